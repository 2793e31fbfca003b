/*
 * Implements ISM2Cipher on the sm2p256v1 curve: encryption and decryption use BouncyCastle's
 * SM2Engine in C1C3C2 mode, while signing and verifying use the JCA Signature API with the "BC"
 * provider. Encryption keys arrive as Base64 strings and become engine parameters on each call;
 * signing keys arrive as JCA key objects. A new engine or Signature is built per call. Failures
 * become IllegalStateException, except in verify, which returns false.
 */
package com.ralvalor.cssp.sm2cipher.sm2.cipher;

import com.ralvalor.cssp.sm2cipher.sm2.ISM2Cipher;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;

/**
 * SM2 实现，曲线 sm2p256v1，使用BouncyCastle
 */
public class SM2CipherImpl implements ISM2Cipher {

	private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");
	private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2_CURVE);
	private static final String SIGN_ALGORITHM = "SM3withSM2";

	@Override
	public byte[] encrypt_gb(String publicKey, byte[] plainText) {
		// decodePoint rejects bytes that do not encode a point on the curve, and that exception is
		// not wrapped.
		ECPublicKeyParameters key = new ECPublicKeyParameters(
				SM2_CURVE.getCurve().decodePoint(Base64Util.decode(publicKey)), DOMAIN);
		SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
		// Encryption draws a random ephemeral C1 point from this SecureRandom, so the same
		// plaintext gives a different ciphertext each call.
		engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
		try {
			return engine.processBlock(plainText, 0, plainText.length);
		} catch (InvalidCipherTextException e) {
			throw new IllegalStateException("SM2 encrypt error", e);
		}
	}

	@Override
	public byte[] decrypt_gb(String privateKey, byte[] cipherText) {
		ECPrivateKeyParameters key = new ECPrivateKeyParameters(
				new BigInteger(1, Base64Util.decode(privateKey)), DOMAIN);
		SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
		// Decryption needs no random source, so the bare key is passed.
		engine.init(false, key);
		try {
			return engine.processBlock(cipherText, 0, cipherText.length);
		} catch (InvalidCipherTextException e) {
			// A C3 hash mismatch, as from a wrong key or altered bytes, arrives as
			// InvalidCipherTextException and is rethrown unchecked.
			throw new IllegalStateException("SM2 decrypt error", e);
		}
	}

	@Override
	public byte[] sign(ECPrivateKey privateKey, byte[] original) {
		try {
			// Needs the BC provider registered; otherwise NoSuchProviderException is wrapped here.
			Signature signature = Signature.getInstance(SIGN_ALGORITHM, "BC");
			signature.initSign(privateKey);
			signature.update(original);
			return signature.sign();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("SM2 sign error", e);
		}
	}

	@Override
	public boolean verify(ECPublicKey publicKey, byte[] sign, byte[] original) {
		try {
			Signature signature = Signature.getInstance(SIGN_ALGORITHM, "BC");
			signature.initVerify(publicKey);
			signature.update(original);
			return signature.verify(sign);
		} catch (GeneralSecurityException e) {
			// Any GeneralSecurityException, including a missing BC provider, counts as a failed
			// verification rather than an error.
			return false;
		}
	}
}
