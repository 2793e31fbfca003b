/*
 * Produces SM2 key pairs by asking the native library for a key, then wrapping the raw values as
 * keys on the sm2p256v1 named curve. The library fills the private scalar d and the public
 * coordinates x and y as byte arrays. A factory turns the resulting specs into key objects. A
 * failure, whether native or while building the keys, yields null instead of a KeyPair.
 */
package com.ralvalor.jce.crypto.vhsmk.engine.key;

import com.ralvalor.alg.SM2PrivateKey;
import com.ralvalor.alg.SM2PublicKey;
import com.ralvalor.alg.XdjaCryptoEx;
import org.bouncycastle.jce.ECNamedCurveTable;
import com.ralvalor.jce.base.key.ECKeyFactoryEngine;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPrivateKeySpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import com.ralvalor.jce.crypto.vhsmk.engine.SM2Init;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

/**
 * 〈功能简述〉 〈功能详细描述：〉调用虚拟加密机和加密卡的SM2椭圆曲线密钥生成算法
 *
 */
public class SM2KeyPairGeneratorEngine extends KeyPairGenerator
{

    private Logger logger = LoggerFactory.getLogger(getClass());

    public SM2KeyPairGeneratorEngine()
    {
        super("EC");
        // An SM2Init instance is created during construction and not kept.
        new SM2Init();
    }

    @Override
    public KeyPair generateKeyPair()
    {
        KeyPair keyPair = null;
        SM2PublicKey sm2PublicKey = new SM2PublicKey();
        SM2PrivateKey sm2PrivateKey = new SM2PrivateKey();
        boolean flag =
            XdjaCryptoEx.getInstance().sm2Genkey(sm2PublicKey, sm2PrivateKey);
        // Failure is logged and gives no key pair.
        if (!flag)
        {
            logger.error("VHSM--生成SM2密钥对失败！错误码："
                + XdjaCryptoEx.getInstance().getErrorCode());
            return keyPair;
        }

        try
        {
            ECParameterSpec spec = ECNamedCurveTable
                .getParameterSpec("sm2p256v1");
            // new BigInteger(1, ...) reads the bytes as a positive number, so a leading byte of
            // 0x80 or higher does not give a negative scalar.
            ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(new BigInteger(1, sm2PrivateKey.d),spec);
            ECPublicKeySpec publicKeySpec =
                    new ECPublicKeySpec(spec.getCurve().createPoint(new BigInteger(1, sm2PublicKey.x),
                            new BigInteger(1, sm2PublicKey.y)), spec);

            ECKeyFactoryEngine.ECEngine factory =
                new ECKeyFactoryEngine.ECEngine();
            keyPair = new KeyPair(factory.engineGeneratePublic(publicKeySpec),
                    factory.engineGeneratePrivate(privateKeySpec));
        }
        catch (Exception e)
        {

            logger.error("VHSM--构造SM2密钥对异常");
            e.printStackTrace();

        }

        // Null is returned when the library fails or building the key spec or the keys throws.
        return keyPair;
    }
}
