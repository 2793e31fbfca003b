/*
 * Constructing an SM2Init runs the library's SM2 initialisation until one call succeeds. The
 * static flag is read and set under the class lock, and it stays false after a failure, so the
 * next construction tries again and logs the new error code.
 */
package com.ralvalor.jce.crypto.vhsmk.engine;

import com.ralvalor.alg.XdjaCryptoEx;
import org.slf4j.LoggerFactory;

/**
 * 〈功能简述〉 〈功能详细描述：〉SM2算法使用前，初始化算法库的SM2（每个进程一次）
 *
 */
public class SM2Init
{
    private static boolean initialized = false;

    public SM2Init()
    {
        synchronized (SM2Init.class)
        {
            if (!initialized)
            {
                initialized = XdjaCryptoEx.getInstance().sm2Init();
                if (!initialized)
                {
                    LoggerFactory.getLogger(SM2Init.class).error("VHSM--SM2算法初始化失败！错误码："
                        + XdjaCryptoEx.getInstance().getErrorCode());
                }
            }
        }
    }
}
