/*
 * Tests SM2Signer with one key pair from SM2KeyPairGeneratorEngine, converted to BouncyCastle
 * parameters once for the class. It covers signing and verifying under the default ID and a given
 * ID, refusing a changed message or another key, and working with BouncyCastle's SM3withSM2 in
 * both directions. It also checks that an oversized ID and a malformed signature are rejected.
 */
package com.ralvalor.jce.crypto.vhsmk.engine.signer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvalor.jce.crypto.vhsmk.engine.key.SM2KeyPairGeneratorEngine;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.Signature;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.BeforeClass;
import org.junit.Test;

public class SM2SignerTest
{
    private static final byte[] MESSAGE = "message to sign".getBytes(StandardCharsets.UTF_8);
    private static KeyPair keyPair;
    private static AsymmetricKeyParameter privateKey;
    private static AsymmetricKeyParameter publicKey;

    /**
     * Runs once before all tests, so every test shares this one key pair.
     */
    @BeforeClass
    public static void generateKeys() throws Exception
    {
        keyPair = new SM2KeyPairGeneratorEngine().generateKeyPair();
        privateKey = ECUtil.generatePrivateKeyParameter(keyPair.getPrivate());
        publicKey = ECUtil.generatePublicKeyParameter(keyPair.getPublic());
    }

    /**
     * Each helper call builds a fresh signer; init(true) signs and init(false) verifies.
     */
    private static byte[] sign(CipherParameters param, byte[] message) throws Exception
    {
        SM2Signer signer = new SM2Signer();
        signer.init(true, param);
        signer.update(message, 0, message.length);
        return signer.generateSignature();
    }

    private static boolean verify(CipherParameters param, byte[] message, byte[] signature)
    {
        SM2Signer signer = new SM2Signer();
        signer.init(false, param);
        signer.update(message, 0, message.length);
        return signer.verifySignature(signature);
    }

    @Test
    public void signatureVerifiesUnderTheDefaultIdAndNotOverAChangedMessage() throws Exception
    {
        SM2Signer signer = new SM2Signer();
        signer.init(true, privateKey);
        // One byte and then the rest uses both update overloads on the same message.
        signer.update(MESSAGE[0]);
        signer.update(MESSAGE, 1, MESSAGE.length - 1);
        byte[] first = signer.generateSignature();
        // the buffer is emptied after signing, so the signer serves the next message
        signer.update(MESSAGE, 0, MESSAGE.length);
        byte[] second = signer.generateSignature();

        assertTrue(verify(publicKey, MESSAGE, first));
        assertTrue(verify(publicKey, MESSAGE, second));
        // Appending one character to the message must make verification fail.
        assertFalse(verify(publicKey, "message to sign!".getBytes(StandardCharsets.UTF_8), first));
        // A freshly generated, unrelated public key must not verify the signature.
        assertFalse(verify(ECUtil.generatePublicKeyParameter(
            new SM2KeyPairGeneratorEngine().generateKeyPair().getPublic()), MESSAGE, first));
    }

    @Test
    public void signatureUnderAGivenIdVerifiesOnlyUnderThatId() throws Exception
    {
        byte[] alice = "ALICE123@YAHOO.COM".getBytes(StandardCharsets.US_ASCII);
        // The parameters nest the ID outside the random source, which sits outside the key.
        byte[] signature = sign(new ParametersWithID(new ParametersWithRandom(privateKey, new SecureRandom()), alice),
            MESSAGE);

        assertTrue(verify(new ParametersWithID(publicKey, alice), MESSAGE, signature));
        assertFalse(verify(new ParametersWithID(publicKey, "BILL456@YAHOO.COM".getBytes(StandardCharsets.US_ASCII)),
            MESSAGE, signature));
        // The plain key verifies under the default ID, which is not alice, so this fails.
        assertFalse(verify(publicKey, MESSAGE, signature));
    }

    @Test
    public void signaturesInteroperateWithBouncyCastleSm3WithSm2() throws Exception
    {
        // BouncyCastle's SM3withSM2 with its own default ID accepts our signature, and we accept
        // its signature, so the default ID and the DER format agree.
        Signature bc = Signature.getInstance("SM3withSM2", new BouncyCastleProvider());
        bc.initVerify(keyPair.getPublic());
        bc.update(MESSAGE);
        assertTrue(bc.verify(sign(privateKey, MESSAGE)));

        bc.initSign(keyPair.getPrivate());
        bc.update(MESSAGE);
        assertTrue(verify(publicKey, MESSAGE, bc.sign()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsAnIdOf8192Bytes()
    {
        // 8192 bytes is 65536 bits, one more than the two-byte bit-length field of the SM2 user-ID
        // hash can hold (at most 65535), so init must throw.
        new SM2Signer().init(true, new ParametersWithID(privateKey, new byte[8192]));
    }

    @Test(expected = RuntimeException.class)
    public void malformedSignatureFails()
    {
        // The SEQUENCE length 0x06 covers exactly the two INTEGERs 1 and 1, leaving one trailing
        // 0x00 byte, and verification is expected to throw rather than return false.
        byte[] signature = new byte[] { 0x30, 0x06, 0x02, 0x01, 0x01, 0x02, 0x01, 0x01, 0x00 };
        verify(publicKey, MESSAGE, signature);
    }
}
