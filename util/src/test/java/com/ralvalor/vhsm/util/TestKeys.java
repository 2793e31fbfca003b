/*
 * Registers BouncyCastle if no "BC" provider is present, then generates a fresh random SM2 key
 * pair with its EC generator. Each call returns a new, unrelated pair.
 */
package com.ralvalor.vhsm.util;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.spec.ECGenParameterSpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * SM2 key pairs on sm2p256v1 for the tests.
 */
final class TestKeys {

	private TestKeys() {
	}

	static KeyPair sm2KeyPair() throws Exception {
		if (Security.getProvider("BC") == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "BC");
		generator.initialize(new ECGenParameterSpec("sm2p256v1"));
		return generator.generateKeyPair();
	}
}
