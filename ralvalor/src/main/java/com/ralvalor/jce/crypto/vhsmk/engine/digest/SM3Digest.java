/*
 * Computes SM3 digests of 32 bytes through a native context handle from XdjaCryptoEx, passing
 * input to sm3Update in pieces of at most 1024 bytes. Every byte passed in is also appended to the
 * in array, because the handle itself cannot be copied. copy and reset(Memoable) instead build a
 * fresh context and replay the recorded bytes into it. doFinal writes the digest and then calls
 * reset, which starts a new context and empties the record, so one instance can hash several
 * messages in turn.
 */
package com.ralvalor.jce.crypto.vhsmk.engine.digest;

import com.ralvalor.alg.XdjaCryptoEx;
import com.ralvalor.jce.base.util.ArraysUtils;
import org.bouncycastle.util.Memoable;
import org.bouncycastle.crypto.Digest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 〈功能简述〉 〈功能详细描述：〉调用虚拟加密机和加密卡的摘要服务
 */
public class SM3Digest implements Digest, Memoable
{
    /**
     * log摘要
     */
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 固定摘要大小
     */
    private static final int DIGEST_LENGTH = 32;

    /**
     * 保存原始摘要数据
     */
    private byte[] in = new byte[0];

    /**
     * 摘要上下文
     */
    private long[] hd;

    public SM3Digest()
    {
        // hd must exist before the first update, so the context is opened here rather than lazily.
        init();
    }

    /**
     * 初始化
     */
    private void init()
    {
        // hd为成员变量，在使用前先init
        hd = XdjaCryptoEx.getInstance().sm3Init();

        // A null handle is only logged, so construction still succeeds even when the library fails
        // to open a context.
        if (null == hd)
        {
            logger.error("VHSM--SM3算法初始化失败!错误码:"
                + XdjaCryptoEx.getInstance().getErrorCode());
        }
        else
        {
            logger.debug("SM3Digest init hd[0] "+hd[0]);
        }

    }

    /**
     * 复制摘要信息
     *
     * @param t
     */
    public SM3Digest(SM3Digest t)
    {
        // The copy does not share t's handle: copyIn opens a new one and rehashes t's recorded
        // input into it.
        copyIn(t);
    }

    /**
     * 获取算法名
     */
    @Override
    public String getAlgorithmName()
    {
        return "SM3";
    }

    /**
     * 获取摘要大小 （返回32字节）
     */
    @Override
    public int getDigestSize()
    {
        return DIGEST_LENGTH;
    }

    /**
     * 摘要更新
     */
    @Override
    public void update(byte in)
    {
        // The single byte is wrapped in a one-element array so it goes through the same chunking
        // and recording path as bulk input.
        byte[] bytes = { in };
        update(bytes, 0, bytes.length);

    }

    /**
     * 摘要更新 ：调SM3 Update JNI方法
     */
    @Override
    public void update(byte[] in, int inOff, int len)
    {
        // Null, empty or zero-length input returns before the context or the record is touched; a
        // negative len is not caught here and fails at the array allocation below.
        if ((null == in) || (in.length == 0) || (len == 0))
        {
            return;
        }

        // 剪切部分in数组，作为需要摘要计算的数据
        byte[] result = new byte[len];
        // Copying from inOff lets all later steps work from offset 0, so result.length always
        // equals len.
        System.arraycopy(in, inOff, result, 0, len);

        // 当原始数据大于1k时，需要分段摘要计算，每次计算数据大小<=1k
        while (len > 1024)
        {
            byte[] m = new byte[1024];
            System.arraycopy(result, 0, m, 0, m.length);

            // 调JNI方法
            boolean ret = XdjaCryptoEx.getInstance().sm3Update(hd, m, m.length);
            if (!ret)
            {
                logger.error("len " + len);
                logger.error("hd " + hd[0]);
                logger.error("VHSM--SM3算法运算失败！错误码:"
                    + XdjaCryptoEx.getInstance().getErrorCode());
                throw new IllegalStateException("VHSM--SM3算法运算失败！");
            }

            len -= 1024;
            // 剪切剩余剩余部分，继续摘要计算
            byte[] dataNow = new byte[result.length - m.length];
            // Drops the chunk just sent so the next pass starts at offset 0 of the remainder.
            System.arraycopy(result, m.length, dataNow, 0,
                result.length - m.length);
            result = dataNow;
            // 保存原始数据
            addIn(m, 0, m.length);
        }

        // 算法摘要计算：一次摘要最大数据长度：1024字节
        boolean ret = XdjaCryptoEx.getInstance().sm3Update(hd, result, len);
        // 保存原始数据
        addIn(result, 0, len);
        // A failed native update throws IllegalStateException after logging the library's error
        // code.
        if (!ret)
        {
            logger.error("len " + len);
            logger.error("hd " + hd[0]);
            logger.error("VHSM--SM3算法运算失败！错误码:"
                + XdjaCryptoEx.getInstance().getErrorCode());
            throw new IllegalStateException("VHSM--SM3算法运算失败！");
        }
    }

    /**
     * 保存摘要计算的原始数据信息
     *
     * @param in
     * @param inOff
     * @param len
     */
    private void addIn(byte[] in, int inOff, int len)
    {
        // Each call reallocates the record, so it grows by len and holds the whole message since
        // the last reset; for example, 2500 bytes of input gives a 2500-byte record.
        byte[] out = new byte[this.in.length + len];
        System.arraycopy(this.in, 0, out, 0, this.in.length);
        System.arraycopy(in, inOff, out, this.in.length, len);
        this.in = out;
    }

    /**
     * 调SM3 Final JNI方法
     */
    @Override
    public int doFinal(byte[] out, int outOff)
    {

        boolean ret;
        // jni接口 final 传入参数outOff>0时，期望传入计算结果保存在out ,需截取计算结果，对结果做处理
        if (outOff == 0)
        {
            ret = XdjaCryptoEx.getInstance().sm3Final(hd, out);
        }
        else
        {
            // 截取传入的摘要
            byte[] result = new byte[DIGEST_LENGTH];
            System.arraycopy(out, outOff, result, 0, DIGEST_LENGTH);
            ret = XdjaCryptoEx.getInstance().sm3Final(hd, result);

            // 拷贝到新到摘要
            System.arraycopy(result, 0, out, outOff, DIGEST_LENGTH);
        }

        if (!ret)
        {
            logger.error("VHSM--SM3运算结束失败!错误码："
                + XdjaCryptoEx.getInstance().getErrorCode());
            throw new IllegalStateException("VHSM--SM3运算结束失败!");
        }
        // 摘要完成后重置hd
        reset();
        return DIGEST_LENGTH;
    }

    /**
     * 重置摘要算法，重新init hd
     */
    @Override
    public void reset()
    {
        // The handle and the record are replaced together, so the record always matches what the
        // current context has seen.
        hd = XdjaCryptoEx.getInstance().sm3Init();

        in = new byte[0];

        if (null == hd)
        {
            logger.error("VHSM--SM3算法初始化失败!错误码:"
                + XdjaCryptoEx.getInstance().getErrorCode());
        }

    }

    /**
     * 复制摘要上下文信息
     */
    @Override
    public Memoable copy()
    {
        // Returns an independent digest whose context was rebuilt from this one's record.
        return new SM3Digest(this);
    }

    /**
     * 拷贝摘要上下文信息
     */
    @Override
    public void reset(Memoable other)
    {
        // Copies the state of other into this digest. other keeps its record, so the same saved
        // state can be restored again.
        copyIn((SM3Digest) other);
    }

    /**
     * 复制上下文信息，hd并不能复制，只是复制了所有摘要的原始数据，重新结算摘要，
     * 把摘要结果复制到需要被复制的对象中
     *
     * @param t
     */
    protected void copyIn(SM3Digest t)
    {
        // 当前对象重新init hd，并丢弃当前对象原有的原始数据
        init();
        in = new byte[0];
        if (logger.isDebugEnabled())
        {
            logger.debug("SM3Digest cony in  hd[0] "+t.hd[0]);
            logger.debug("SM3Digest init hd[0] "+hd[0]);

        }

        // 复制t的原始数据
        if ((t.in != null) && (t.in.length > 0))
        {
            if (logger.isDebugEnabled())
            {
                ArraysUtils.printHexBinary(logger, "data in ", t.in);
            }
            // 用当前对象计算t的摘要
            update(t.in, 0, t.in.length);

        }

    }
}
