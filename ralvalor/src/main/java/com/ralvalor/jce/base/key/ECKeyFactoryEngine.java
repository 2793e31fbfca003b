/*
 * Exposes BouncyCastle's EC key-factory methods, protected in KeyFactorySpi, as public methods of
 * a nested subclass. Code can thus turn a KeySpec into a PublicKey or PrivateKey directly, without
 * going through a JCA provider.
 */
package com.ralvalor.jce.base.key;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import org.bouncycastle.jcajce.provider.asymmetric.ec.KeyFactorySpi;

/**
 * EC密钥工厂，由密钥规范直接生成密钥对象
 */
public class ECKeyFactoryEngine
{
    /**
     * BouncyCastle的EC密钥工厂，engineGeneratePublic / engineGeneratePrivate 公开调用
     */
    public static class ECEngine extends KeyFactorySpi.EC
    {
        @Override
        public PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException
        {
            // Delegates unchanged; the override only widens access.
            return super.engineGeneratePublic(keySpec);
        }

        @Override
        public PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException
        {
            return super.engineGeneratePrivate(keySpec);
        }
    }
}
