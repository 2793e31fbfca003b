/*
 * Logs a label followed by the data in hex at debug level, building the hex string only when debug
 * is enabled.
 */
package com.ralvalor.jce.base.util;

import org.bouncycastle.util.encoders.Hex;
import org.slf4j.Logger;

/**
 * 数组工具
 */
public class ArraysUtils
{
    /**
     * debug级别打印标签与数据的十六进制
     */
    public static void printHexBinary(Logger logger, String label, byte[] data)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("{}{}", label, Hex.toHexString(data));
        }
    }
}
