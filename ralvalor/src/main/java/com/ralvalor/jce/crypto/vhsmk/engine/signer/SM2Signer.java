/*
 * Signs and verifies SM2 signatures by buffering the whole message and passing it, with a user ID
 * and the raw key bytes, to the native library in one call. init picks the key and the user ID,
 * and update only appends to an erasable buffer. generateSignature and verifySignature convert
 * keys and signatures between DER and the fixed-length form the library uses, then erase the
 * buffer. init must run before either final call; the key and user ID stay set across messages
 * until init runs again.
 */
package com.ralvalor.jce.crypto.vhsmk.engine.signer;

import com.ralvalor.alg.SM2PrivateKey;
import com.ralvalor.alg.SM2PublicKey;
import com.ralvalor.alg.SM2Signature;
import com.ralvalor.alg.XdjaCrypto;
import com.ralvalor.alg.XdjaCryptoEx;
import com.ralvalor.jce.base.io.ErasableOutputStream;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.Signer;
import com.ralvalor.jce.base.util.ArraysUtils;
import com.ralvalor.jce.base.util.ConverUtils;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;
import com.ralvalor.jce.crypto.vhsmk.engine.SM2Init;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.math.BigInteger;

/**
 * 〈功能简述〉 〈功能详细描述：〉调用虚拟加密机和加密卡的SM2签名、认证算法
 *
 */
public class SM2Signer extends SM2Init implements Signer
{

    /**
     * log摘要
     */
    private Logger logger = LoggerFactory.getLogger(getClass());

    // 存储椭圆曲线参数
    private ECKeyParameters ecKey;
    /**
     * Set by every init call, either from ParametersWithID or to the default value; its length is
     * passed beside it to the native calls.
     */
    private byte[] userID;
    // 存储待待签名或左验签数据
    private ErasableOutputStream buffer = new ErasableOutputStream();

    @Override
    public void init(boolean forSigning, CipherParameters param)
    {
        CipherParameters baseParam;

        // 用户ID长度须小于2^16位
        // 如果没有指定用户ID，则使用默认的用户ID：31323334353637383132333435363738
        if (param instanceof ParametersWithID)
        {
            baseParam = ((ParametersWithID) param).getParameters();
            userID = ((ParametersWithID) param).getID();

            // 8192 bytes × 8 = 65536 bits = 2^16, so IDs of 2^16 bits or more are rejected; a null
            // ID fails here with NullPointerException.
            if (userID.length >= 8192)
            {
                throw new IllegalArgumentException(
                    "SM2 user ID must be less than 2^16 bits long");
            }
        }
        else
        {
            baseParam = param;
            userID = Hex.decodeStrict("31323334353637383132333435363738");
        }

        // For signing, a ParametersWithRandom wrapper is unwrapped and its random source is
        // dropped. For verification the parameters are cast directly, so a wrapped value there
        // throws ClassCastException.
        if (forSigning)
        {
            if (baseParam instanceof ParametersWithRandom)
            {
                ParametersWithRandom rParam = (ParametersWithRandom) baseParam;

                this.ecKey = (ECKeyParameters) rParam.getParameters();
            }
            else
            {
                this.ecKey = (ECKeyParameters) baseParam;
            }
        }
        else
        {
            this.ecKey = (ECKeyParameters) baseParam;
        }
    }

    @Override
    public void update(byte b)
    {
        buffer.write(b);
    }

    @Override
    public void update(byte[] in, int off, int len)
    {
        buffer.write(in, off, len);
    }

    @Override
    public byte[] generateSignature() throws CryptoException, DataLengthException
    {
        SM2PrivateKey privateKey = new SM2PrivateKey();
        // d is left-padded to SM2_MAX_LEN bytes as an unsigned value; if init was for
        // verification, this cast throws ClassCastException.
        privateKey.d =
            BigIntegers.asUnsignedByteArray(XdjaCrypto.SM2_MAX_LEN,
                ((ECPrivateKeyParameters) ecKey).getD());
        SM2Signature sm2Signature =
            XdjaCryptoEx.getInstance().sm2Sign(null, privateKey, userID,
                userID.length, buffer.getBuf(), buffer.size());
        // The buffer is erased before conversion, so even if the native call gives null and
        // fromVHSMSign throws, the signer is left empty and ready for new data.
        reset();
        return fromVHSMSign(sm2Signature);
    }

    @Override
    public boolean verifySignature(byte[] signature)
    {
        SM2Signature sm2Signature = toVHSMSign(signature);
        SM2PublicKey publicKey = new SM2PublicKey();
        // Both affine coordinates of Q are padded to SM2_MAX_LEN bytes to match the fixed-width
        // fields the library takes.
        publicKey.x =
            BigIntegers.asUnsignedByteArray(XdjaCrypto.SM2_MAX_LEN, ((ECPublicKeyParameters) ecKey)
                .getQ().getAffineXCoord().toBigInteger());
        publicKey.y =
            BigIntegers.asUnsignedByteArray(XdjaCrypto.SM2_MAX_LEN, ((ECPublicKeyParameters) ecKey)
                .getQ().getAffineYCoord().toBigInteger());

        if (logger.isDebugEnabled())
        {
            ArraysUtils.printHexBinary(logger, "buffer ", buffer.getBuf());
            logger.debug("buffer.size {}" , buffer.size());
            ArraysUtils.printHexBinary(logger, "publicKey.x ", publicKey.x);
            ArraysUtils.printHexBinary(logger, "publicKey.y ", publicKey.y);
            ArraysUtils.printHexBinary(logger, "sm2Signature.r ", sm2Signature.r);
            ArraysUtils.printHexBinary(logger, "sm2Signature.s ", sm2Signature.s);
        }

        boolean flag =
            XdjaCryptoEx.getInstance().sm2Verify(publicKey, userID,
                userID.length, buffer.getBuf(), buffer.size(), sm2Signature);
        // The buffer is cleared whether the result is true or false; malformed DER throws earlier
        // in toVHSMSign, before this reset.
        reset();
        return flag;
    }

    @Override
    public void reset()
    {
        // Only the message buffer is cleared; the key and the user ID remain set.
        buffer.erase();
    }

    // ---------- private methond
    private byte[] fromVHSMSign(SM2Signature sm2Signature)
    {
        try
        {
            // Any error while encoding r and s is rethrown as an unchecked exception with the
            // cause attached.
            return ConverUtils.derSignatureEncode(sm2Signature.r,
                sm2Signature.s);
        }
        catch (Exception e)
        {
            throw new RuntimeException("from vhsm sign error", e);
        }
    }

    private SM2Signature toVHSMSign(byte[] bytes)
    {
        try
        {
            // Entries 0 and 1 are taken as r and s and each is padded to SM2_MAX_LEN bytes;
            // malformed input surfaces as RuntimeException rather than as a false verification.
            BigInteger[] bigIntegers = ConverUtils.derSignatureDecode(bytes);
            SM2Signature sm2Signature = new SM2Signature();
            sm2Signature.r =
                BigIntegers.asUnsignedByteArray(XdjaCrypto.SM2_MAX_LEN, bigIntegers[0]);
            sm2Signature.s =
                BigIntegers.asUnsignedByteArray(XdjaCrypto.SM2_MAX_LEN, bigIntegers[1]);
            return sm2Signature;
        }
        catch (Exception e)
        {
            throw new RuntimeException("to vhsm sign error", e);
        }
    }
}
