/*
 * Wraps java.util.Base64's basic encoder and decoder; decode reads its input as US-ASCII, so any
 * other character fails decoding.
 */
package com.ralvalor.cssp.sm2cipher.sm2.cipher;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 编解码
 */
public class Base64Util {

	public static byte[] encode(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	public static byte[] decode(String data) {
		return Base64.getDecoder().decode(data.getBytes(StandardCharsets.US_ASCII));
	}
}
