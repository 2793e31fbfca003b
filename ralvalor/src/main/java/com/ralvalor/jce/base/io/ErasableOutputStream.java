/*
 * A ByteArrayOutputStream whose backing array can be read directly and wiped in place.
 */
package com.ralvalor.jce.base.io;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * 可擦除的字节输出流：可直接取得内部缓冲区，擦除时清零
 */
public class ErasableOutputStream extends ByteArrayOutputStream
{
    /**
     * 内部缓冲区，有效数据长度为size()
     */
    public byte[] getBuf()
    {
        return buf;
    }

    /**
     * 缓冲区清零并清空流
     */
    public void erase()
    {
        // Zeroes the whole array, including bytes beyond size(), before reset sets the count to
        // zero.
        Arrays.fill(buf, (byte) 0);
        reset();
    }
}
