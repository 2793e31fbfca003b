/*
 * Presents BouncyCastle RSA CRT private-key parameters as a JCA RSAPrivateCrtKey. Each getter
 * reads straight from the wrapped parameters object. getEncoded rebuilds the PKCS#1 RSAPrivateKey
 * structure from those getters and wraps it in a PKCS#8 PrivateKeyInfo under the algorithm
 * identifier given to the constructor, so that identifier is what a reader of the encoding sees.
 */
package com.ralvalor.jce.base.rsa;

import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

/**
 * RSA CRT私钥，编码为给定算法标识下的PKCS#8 PrivateKeyInfo
 */
public class BCRSAPrivateCrtKey implements RSAPrivateCrtKey
{
    private static final long serialVersionUID = 1L;

    private final AlgorithmIdentifier algorithmIdentifier;
    private final RSAPrivateCrtKeyParameters key;

    public BCRSAPrivateCrtKey(AlgorithmIdentifier algorithmIdentifier, RSAPrivateCrtKeyParameters key)
    {
        this.algorithmIdentifier = algorithmIdentifier;
        this.key = key;
    }

    @Override
    public String getAlgorithm()
    {
        return "RSA";
    }

    @Override
    public String getFormat()
    {
        return "PKCS#8";
    }

    @Override
    public byte[] getEncoded()
    {
        try
        {
            // The eight values go in PKCS#1 order: modulus, public exponent, private exponent, p,
            // q, d mod (p-1), d mod (q-1), q^-1 mod p; DER makes the bytes the same for the same
            // key.
            return new PrivateKeyInfo(algorithmIdentifier,
                new RSAPrivateKey(getModulus(), getPublicExponent(), getPrivateExponent(), getPrimeP(),
                    getPrimeQ(), getPrimeExponentP(), getPrimeExponentQ(), getCrtCoefficient()))
                .getEncoded(ASN1Encoding.DER);
        }
        catch (IOException e)
        {
            // An encoding failure yields null rather than an exception, so callers must check the
            // result.
            return null;
        }
    }

    @Override
    public BigInteger getModulus()
    {
        return key.getModulus();
    }

    @Override
    public BigInteger getPrivateExponent()
    {
        // In RSAPrivateCrtKeyParameters the private exponent d is what getExponent returns.
        return key.getExponent();
    }

    @Override
    public BigInteger getPublicExponent()
    {
        return key.getPublicExponent();
    }

    @Override
    public BigInteger getPrimeP()
    {
        return key.getP();
    }

    @Override
    public BigInteger getPrimeQ()
    {
        return key.getQ();
    }

    @Override
    public BigInteger getPrimeExponentP()
    {
        return key.getDP();
    }

    @Override
    public BigInteger getPrimeExponentQ()
    {
        return key.getDQ();
    }

    @Override
    public BigInteger getCrtCoefficient()
    {
        // The CRT coefficient q^-1 mod p is the value BouncyCastle calls QInv.
        return key.getQInv();
    }
}
