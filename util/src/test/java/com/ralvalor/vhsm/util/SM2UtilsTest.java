/*
 * Checks SM2Utils' encrypt, decrypt, sign and verify on fresh sm2p256v1 key pairs, taking the
 * public key either directly or from a self-signed certificate. The round trip also decrypts with
 * BouncyCastle's SM2Engine, which pins the ciphertext layout rather than only SM2Utils' own
 * consistency. Negative tests cover decryption under an unrelated key, verification against
 * another certificate, and a table of null or empty arguments that must each raise
 * IllegalArgumentException.
 */
package com.ralvalor.vhsm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.util.Date;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

public class SM2UtilsTest {

	private static final byte[] DATA = "SM2 加密的数据".getBytes(StandardCharsets.UTF_8);

	/**
	 * Subject and issuer share one name and the certificate is signed by the key it carries, valid
	 * for 3600000 ms (one hour); the BC provider must already be registered, which the preceding
	 * TestKeys.sm2KeyPair call ensures.
	 */
	private static X509Certificate selfSigned(KeyPair keys) throws Exception {
		X500Name name = new X500Name("CN=SM2 test");
		Date now = new Date();
		JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, now,
				new Date(now.getTime() + 3600000L), name, keys.getPublic());
		return new JcaX509CertificateConverter().setProvider("BC").getCertificate(
				builder.build(new JcaContentSignerBuilder("SM3withSM2").setProvider("BC").build(keys.getPrivate())));
	}

	@Test
	public void encryptThenDecryptGivesTheDataBackInC1C3C2Order() throws Exception {
		KeyPair keys = TestKeys.sm2KeyPair();

		byte[] cipherText = SM2Utils.encrypt((ECPublicKey) keys.getPublic(), DATA);

		// 65 bytes of uncompressed C1 point, 32 of SM3 hash C3, then C2 as long as the data: DATA
		// is 19 UTF-8 bytes, so 116 in all.
		assertEquals(65 + 32 + DATA.length, cipherText.length);
		assertArrayEquals(DATA, SM2Utils.decrypt((ECPrivateKey) keys.getPrivate(), cipherText));
		X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
		// An independent engine set to C1C3C2 decrypts the same bytes, so output in C1C2C3 order
		// would fail here.
		SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
		engine.init(false, new ECPrivateKeyParameters(((ECPrivateKey) keys.getPrivate()).getS(),
				new ECDomainParameters(curve)));
		assertArrayEquals(DATA, engine.processBlock(cipherText, 0, cipherText.length));
	}

	@Test
	public void certificateEncryptsAndVerifiesForItsKey() throws Exception {
		KeyPair keys = TestKeys.sm2KeyPair();
		X509Certificate certificate = selfSigned(keys);

		byte[] cipherText = SM2Utils.encrypt(certificate, DATA);
		assertArrayEquals(DATA, SM2Utils.decrypt((ECPrivateKey) keys.getPrivate(), cipherText));

		byte[] signature = SM2Utils.sign((ECPrivateKey) keys.getPrivate(), DATA);
		assertTrue(SM2Utils.verify(certificate, signature, DATA));
		// A signature must not verify against a certificate for a freshly generated, unrelated
		// key.
		assertFalse(SM2Utils.verify(selfSigned(TestKeys.sm2KeyPair()), signature, DATA));
	}

	@Test(expected = RuntimeException.class)
	public void decryptUnderAnotherKeyFails() throws Exception {
		// The two sm2KeyPair calls give unrelated keys, so decryption cannot succeed; any
		// RuntimeException subclass satisfies the test.
		byte[] cipherText = SM2Utils.encrypt((ECPublicKey) TestKeys.sm2KeyPair().getPublic(), DATA);

		SM2Utils.decrypt((ECPrivateKey) TestKeys.sm2KeyPair().getPrivate(), cipherText);
	}

	/**
	 * Lets the table hold lambdas that throw checked exceptions, which Runnable cannot.
	 */
	private interface Call {
		void run() throws Exception;
	}

	@Test
	public void nullOrEmptyArgumentsAreRejected() throws Exception {
		KeyPair keys = TestKeys.sm2KeyPair();
		final ECPublicKey pub = (ECPublicKey) keys.getPublic();
		final ECPrivateKey pri = (ECPrivateKey) keys.getPrivate();
		final X509Certificate certificate = selfSigned(keys);
		final byte[] empty = new byte[0];
		// Each entry passes one null or empty argument with the rest valid; the casts on null
		// choose the ECPublicKey or X509Certificate overload.
		Call[] calls = {
			() -> SM2Utils.encrypt((ECPublicKey) null, DATA),
			() -> SM2Utils.encrypt(pub, empty),
			() -> SM2Utils.encrypt((X509Certificate) null, DATA),
			() -> SM2Utils.encrypt(certificate, null),
			() -> SM2Utils.decrypt(null, DATA),
			() -> SM2Utils.decrypt(pri, empty),
			() -> SM2Utils.sign(pri, empty),
			() -> SM2Utils.sign(null, DATA),
			() -> SM2Utils.verify(pub, empty, DATA),
			() -> SM2Utils.verify(pub, DATA, null),
			() -> SM2Utils.verify((X509Certificate) null, DATA, DATA),
			() -> SM2Utils.verify(certificate, DATA, empty),
		};
		for (int i = 0; i < calls.length; i++) {
			try {
				calls[i].run();
				// fail throws AssertionError, which the catch does not intercept, so a call that
				// returns normally fails the test; any exception other than
				// IllegalArgumentException also escapes and fails it.
				fail("call " + i + " was not rejected");
			} catch (IllegalArgumentException expected) {
				// rejected as it should be
			}
		}
	}
}
