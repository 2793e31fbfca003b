/*
 * Adapts a native SM4 ECB call to the Bouncy Castle BlockCipher interface, one 16-byte block at a
 * time. init must run first: it stores the direction and the 16-byte key, and processBlock refuses
 * to work until a key is set. Each block is copied out of the input and passed with the key and a
 * direction flag to the XdjaCryptoEx singleton. The 16-byte result is then copied into the output
 * at the given offset. No chaining state is held, so reset has nothing to clear.
 */
package com.ralvalor.jce.crypto.vhsmk.engine.symmetric;

import com.ralvalor.alg.XdjaCrypto;
import com.ralvalor.alg.XdjaCryptoEx;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import com.ralvalor.jce.base.util.ArraysUtils;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.OutputLengthException;
import org.bouncycastle.util.Arrays;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SM4Engine implements BlockCipher {

    private Logger logger = LoggerFactory.getLogger(getClass());

    private boolean forEncryption;
    private static final int BLOCK_SIZE = 16;
    /**
     * Stays null until init assigns it, which is the condition processBlock checks to detect an
     * uninitialised engine.
     */
    private byte[] key;

    @Override
    public void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException {
        this.forEncryption = forEncryption;
        if(params instanceof KeyParameter){
            this.key = ((KeyParameter)params).getKey();
            // Only 128-bit keys pass; note that forEncryption and key are already assigned when
            // this check throws.
            if(key.length != BLOCK_SIZE){
                throw new IllegalArgumentException("SM4 requires a 128 bit key");
            }
        } else {
            throw new IllegalArgumentException("invalid parameter passed to SM4 init - " + params.getClass().getName());
        }
    }

    @Override
    public String getAlgorithmName() {
        return "SM4";
    }

    @Override
    public int getBlockSize() {
        return BLOCK_SIZE;
    }

    @Override
    public int processBlock(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        if(null == key){
            throw new IllegalStateException("sm4未初始化");
        }
        // Each buffer needs 16 bytes from its offset; for example a 20-byte input with inOff 5
        // fails because 5 + 16 = 21 > 20.
        if (inOff + BLOCK_SIZE > in.length) {
            throw new DataLengthException("input buffer too short");
        }

        if (outOff + BLOCK_SIZE > out.length) {
            throw new OutputLengthException("output buffer too short");
        }
        // Working on private copies means in and out may be the same array, even overlapping,
        // since out is written only after the native call returns.
        byte[] incopy = Arrays.copyOfRange(in, inOff,inOff + BLOCK_SIZE);
        byte[] outcopy = new byte[BLOCK_SIZE];
        if(forEncryption){
            if (logger.isDebugEnabled()) {
                logger.debug("SM4_ENCRYPT");
                ArraysUtils.printHexBinary(logger, "in ", in);
                logger.debug("SM4_ENCRYPT");
                logger.debug("inOff: {}", inOff);
                ArraysUtils.printHexBinary(logger, "out ", out);
                logger.debug("outOff: {}", outOff);
                ArraysUtils.printHexBinary(logger, "incopy  ", incopy);
            }
            // The length passed is always 16.
            XdjaCryptoEx.getInstance().sm4Ecb(key,XdjaCrypto.SM4_ENCRYPT,incopy.length,incopy, outcopy);
            ArraysUtils.printHexBinary(logger, "outcopy  ", outcopy);
        }else{
            if (logger.isDebugEnabled()) {
                ArraysUtils.printHexBinary(logger, "in ", in);
                logger.debug("SM4_DECRYPT");
                logger.debug("inOff: {}", inOff);
                ArraysUtils.printHexBinary(logger, "out ", out);
                logger.debug("outOff: {}", outOff);
                ArraysUtils.printHexBinary(logger, "incopy  ", incopy);
            }
            XdjaCryptoEx.getInstance().sm4Ecb(key,XdjaCrypto.SM4_DECRYPT,incopy.length,incopy, outcopy);
            ArraysUtils.printHexBinary(logger, "outcopy  ", outcopy);
        }
        System.arraycopy(outcopy,0,out,outOff,outcopy.length);
        // Callers advance their offsets by this value, so it must match getBlockSize.
        return BLOCK_SIZE;
    }

    @Override
    public void reset() {

    }
}
