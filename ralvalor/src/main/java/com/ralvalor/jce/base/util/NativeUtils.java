/*
 * Loads a native library packaged as a classpath resource. The resource is copied to a temporary
 * file that is marked for deletion at JVM exit, and that file's absolute path is passed to
 * System.load.
 */
package com.ralvalor.jce.base.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 从jar包中加载本地库
 */
public class NativeUtils
{
    /**
     * 把类路径上的资源复制到临时文件并加载；资源不存在时抛出FileNotFoundException
     *
     * @param path 资源的绝对路径，如 /jniLibs/linux/libxdjacrypto_ex.so
     */
    public static void loadLibraryFromJar(String path) throws IOException
    {
        InputStream in = NativeUtils.class.getResourceAsStream(path);
        if (null == in)
        {
            throw new FileNotFoundException("File " + path + " was not found inside JAR.");
        }
        // The text after the last slash becomes the temp-file suffix, so
        // /jniLibs/linux/libxdjacrypto_ex.so gives a name ending in libxdjacrypto_ex.so.
        String name = path.substring(path.lastIndexOf('/') + 1);
        File temp = File.createTempFile("native", name);
        temp.deleteOnExit();
        try
        {
            Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        finally
        {
            in.close();
        }
        // Loading runs only after the copy has finished and the stream has been closed.
        System.load(temp.getAbsolutePath());
    }
}
