/*
 * Tests SignUtils' signing and verification of raw bytes and of a SignBean, and the '#'-joined
 * strings it builds. The bean test verifies against buildStr2BeSigned's UTF-8 bytes, so signing a
 * bean must sign exactly that string.
 */
package com.ralvalor.vhsm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvalor.vhsm.bean.SignBean;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;

import org.junit.Test;

public class SignUtilsTest {

	private static SignBean bean(String name, String phone, String dept, String deviceId) {
		SignBean bean = new SignBean();
		bean.setName(name);
		bean.setPhone(phone);
		bean.setDept(dept);
		bean.setDeviceId(deviceId);
		return bean;
	}

	@Test
	public void signedBeanVerifiesOverItsStringAndNotOverAChangedBean() throws Exception {
		KeyPair keys = TestKeys.sm2KeyPair();
		SignBean bean = bean("张三", "13800000000", "研发部", null);

		byte[] signature = SignUtils.signature(keys.getPrivate(), bean);

		assertTrue(SignUtils.verifySignature(keys.getPublic(), signature,
				SignUtils.buildStr2BeSigned(bean).getBytes(StandardCharsets.UTF_8)));
		// Changing one field changes the joined string, so the old signature no longer verifies.
		bean.setDept("市场部");
		assertFalse(SignUtils.verifySignature(keys.getPublic(), signature,
				SignUtils.buildStr2BeSigned(bean).getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void signedDataVerifiesAndChangedDataOrSignatureDoesNot() throws Exception {
		KeyPair keys = TestKeys.sm2KeyPair();
		byte[] data = "data to sign".getBytes(StandardCharsets.UTF_8);

		byte[] signature = SignUtils.signature(keys.getPrivate(), data);

		assertTrue(SignUtils.verifySignature(keys.getPublic(), signature, data));
		assertFalse(SignUtils.verifySignature(keys.getPublic(), signature,
				"data to sign!".getBytes(StandardCharsets.UTF_8)));
		assertFalse(SignUtils.verifySignature(TestKeys.sm2KeyPair().getPublic(), signature, data));
		// A DER SEQUENCE header with a one-byte body is not a usable signature; verifySignature
		// must return false rather than throw.
		assertFalse(SignUtils.verifySignature(keys.getPublic(), new byte[] { 0x30, 0x01, 0x00 }, data));
	}

	@Test
	public void stringsToSignJoinFieldsWithHash() {
		assertEquals("a#b#c", SignUtils.buildStr2BeSigned("a", "b", "c"));
		// Separators go only between arguments, so a single argument passes through unchanged even
		// when it holds '#', and no arguments give the empty string.
		assertEquals("a#", SignUtils.buildStr2BeSigned("a#"));
		assertEquals("", SignUtils.buildStr2BeSigned());

		// Only name, phone and department are joined, deviceId is dropped, and null is written as
		// empty, so three fields always give two separators.
		assertEquals("A#P#D", SignUtils.buildStr2BeSigned(bean("A", "P", "D", "ID")));
		assertEquals("##", SignUtils.buildStr2BeSigned(bean(null, "", null, null)));
		assertEquals("A##D", SignUtils.buildStr2BeSigned(bean("A", null, "D", null)));

		// This variant appends deviceId as a fourth field, so four empty or null fields give three
		// separators.
		assertEquals("A#P#D#ID", SignUtils.buildStr3BeSignedAndId(bean("A", "P", "D", "ID")));
		assertEquals("###", SignUtils.buildStr3BeSignedAndId(bean(null, "", null, "")));
	}
}
