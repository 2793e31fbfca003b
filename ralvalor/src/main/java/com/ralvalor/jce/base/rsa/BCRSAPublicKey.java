/*
 * Presents an RSA public key to JCA code as an RSAPublicKey. The constructor keeps only the
 * modulus and exponent taken from the BouncyCastle parameters. getEncoded wraps a PKCS#1
 * RSAPublicKey in an X.509 SubjectPublicKeyInfo under the algorithm identifier given at
 * construction, encoded as DER.
 */
package com.ralvalor.jce.base.rsa;

import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.params.RSAKeyParameters;

/**
 * RSA公钥，编码为给定算法标识下的X.509 SubjectPublicKeyInfo
 */
public class BCRSAPublicKey implements RSAPublicKey
{
    private static final long serialVersionUID = 1L;

    private final AlgorithmIdentifier algorithmIdentifier;
    private final BigInteger modulus;
    private final BigInteger publicExponent;

    public BCRSAPublicKey(AlgorithmIdentifier algorithmIdentifier, RSAKeyParameters key)
    {
        this.algorithmIdentifier = algorithmIdentifier;
        this.modulus = key.getModulus();
        this.publicExponent = key.getExponent();
    }

    @Override
    public String getAlgorithm()
    {
        return "RSA";
    }

    @Override
    public String getFormat()
    {
        return "X.509";
    }

    @Override
    public byte[] getEncoded()
    {
        try
        {
            // The BouncyCastle RSAPublicKey is written out in full because the simple name is
            // taken by the java.security.interfaces import.
            return new SubjectPublicKeyInfo(algorithmIdentifier,
                new org.bouncycastle.asn1.pkcs.RSAPublicKey(modulus, publicExponent))
                .getEncoded(ASN1Encoding.DER);
        }
        catch (IOException e)
        {
            // An encoding failure yields null, not an exception.
            return null;
        }
    }

    @Override
    public BigInteger getModulus()
    {
        return modulus;
    }

    @Override
    public BigInteger getPublicExponent()
    {
        return publicExponent;
    }
}
