package com.ralvalor.skfapi;

/*
fileName; 文件名称，以‘\0’结尾的ASCII字符串，最大长度为32
fileSize; 文件大小
readRights; 文件读取权限
writeRights; 文件写入权限
 */
public class FileAttribute {

    /**
     * Holds a '\0'-terminated ASCII name in a fixed 32-byte buffer.
     */
    public byte[] fileName = new byte[32]; // string type
    public int    fileSize;
    public int    readRights;
    public int    writeRights;

}
