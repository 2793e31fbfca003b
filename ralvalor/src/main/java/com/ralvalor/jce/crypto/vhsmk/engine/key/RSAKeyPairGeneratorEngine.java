package com.ralvalor.jce.crypto.vhsmk.engine.key;

import com.ralvalor.alg.RSAPrivateKey;
import com.ralvalor.alg.RSAPublicKey;
import com.ralvalor.alg.XdjaCryptoEx;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import com.ralvalor.jce.base.rsa.BCRSAPrivateCrtKey;
import com.ralvalor.jce.base.rsa.BCRSAPublicKey;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

/**
 * 〈功能简述〉 〈功能详细描述：〉调用虚拟加密机和加密卡的RSA密钥对生成算法
 *
 */
public class RSAKeyPairGeneratorEngine extends KeyPairGenerator
{
    private static final AlgorithmIdentifier PKCS_ALGID = new AlgorithmIdentifier(
        PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE);

    private Logger logger = LoggerFactory.getLogger(getClass());
    // RSAPublicKey and RSAPrivateKey hold at most 2048 bits, the size used when initialize is not
    // called.
    private int keySize = 2048;

    public RSAKeyPairGeneratorEngine()
    {
        super("RSA");
    }

    @Override
    public void initialize(int keySize, SecureRandom random)
    {
        // KeyPairGenerator.initialize(keySize) comes here too. The size is passed unchecked to the
        // native generator, which draws its own randomness.
        this.keySize = keySize;
    }

    @Override
    public KeyPair generateKeyPair()
    {
        KeyPair keyPair = null;

        RSAPublicKey publicKey = new RSAPublicKey();
        RSAPrivateKey privateKey = new RSAPrivateKey();
        // A false result is logged and gives no key pair.
        boolean flag = XdjaCryptoEx.getInstance().rsaGenerateKeys(keySize,
                publicKey, privateKey);

        if (flag)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("RSA产生公私钥对成功！");
            }
        }
        else
        {
            logger.error("RSA产生公私钥对失败！错误码："
                + XdjaCryptoEx.getInstance().getErrorCode());
            return keyPair;
        }

        // Unsigned conversion treats each native byte array as a positive big-endian number, so a
        // high top bit cannot make it negative.
        RSAPrivateCrtKeyParameters privateCrtKeyParameters =
            new RSAPrivateCrtKeyParameters(new BigInteger(1, privateKey.m), new BigInteger(1, privateKey.e),
                    new BigInteger(1, privateKey.d), new BigInteger(1, privateKey.p), new BigInteger(1, privateKey.q),
                    new BigInteger(1, privateKey.dp), new BigInteger(1, privateKey.dq), new BigInteger(1, privateKey.ce));

        RSAKeyParameters publicKeyParameters = new RSAKeyParameters(false,
            new BigInteger(1, publicKey.m), new BigInteger(1, publicKey.e));

        try
        {
            // Both keys carry the rsaEncryption identifier with NULL parameters.
            keyPair = new KeyPair(new BCRSAPublicKey(PKCS_ALGID, publicKeyParameters),
                    new BCRSAPrivateCrtKey(PKCS_ALGID, privateCrtKeyParameters));
        }
        catch (Exception e)
        {

            logger.error("VHSM--构造RSA密钥对异常");
            e.printStackTrace();
        }

        // Null is returned when the library fails or building the key objects throws; callers must
        // check for it.
        return keyPair;

    }
}
