/*
 * Tests RSAKeyPairGeneratorEngine. A 2048-bit pair is checked by arithmetic and by a round trip
 * through the JDK's RSA cipher. The key size comes from initialize, with or without a
 * SecureRandom, or defaults to 2048, and a size the library refuses makes generateKeyPair return
 * null.
 */
package com.ralvalor.jce.crypto.vhsmk.engine.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

import org.junit.Test;

public class RSAKeyPairGeneratorEngineTest
{
    @Test
    public void generates2048BitKeyPairThatTheJdkCipherUses() throws Exception
    {
        RSAKeyPairGeneratorEngine generator = new RSAKeyPairGeneratorEngine();
        generator.initialize(2048);

        KeyPair keyPair = generator.generateKeyPair();

        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) keyPair.getPrivate();
        BigInteger p = privateKey.getPrimeP();
        BigInteger q = privateKey.getPrimeQ();
        BigInteger pm1 = p.subtract(BigInteger.ONE);
        BigInteger qm1 = q.subtract(BigInteger.ONE);
        // lcm(p-1, q-1) is the smallest modulus the check needs: e*d ≡ 1 mod it holds whether d
        // was derived mod lcm or mod (p-1)(q-1).
        BigInteger lcm = pm1.multiply(qm1).divide(pm1.gcd(qm1));
        assertEquals(2048, publicKey.getModulus().bitLength());
        assertEquals(publicKey.getModulus(), p.multiply(q));
        assertEquals(BigInteger.ONE,
            publicKey.getPublicExponent().multiply(privateKey.getPrivateExponent()).mod(lcm));

        byte[] plain = "RSA 2048".getBytes(StandardCharsets.UTF_8);
        // Encrypting with the public key and decrypting with the private key through the JDK
        // cipher shows the keys work outside the library.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encrypted = cipher.doFinal(plain);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        assertArrayEquals(plain, cipher.doFinal(encrypted));
    }

    @Test
    public void sizeComesFromInitializeWithARandomOrTheDefault()
    {
        RSAKeyPairGeneratorEngine initialized = new RSAKeyPairGeneratorEngine();
        initialized.initialize(1024, new SecureRandom());

        assertEquals(1024, ((RSAPublicKey) initialized.generateKeyPair().getPublic()).getModulus().bitLength());
        // A fresh engine with no initialize call yields 2048 bits.
        assertEquals(2048, ((RSAPublicKey) new RSAKeyPairGeneratorEngine().generateKeyPair().getPublic())
            .getModulus().bitLength());
    }

    @Test
    public void sizeTheLibraryRefusesGivesNoKeyPair()
    {
        RSAKeyPairGeneratorEngine generator = new RSAKeyPairGeneratorEngine();
        // 4096 bits is beyond the 256-byte modulus buffer of the library's RSA key structures;
        // generateKeyPair answers with null rather than an exception.
        generator.initialize(4096);

        assertNull(generator.generateKeyPair());
    }
}
