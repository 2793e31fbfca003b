/*
 * Wraps an external SM2 cipher for public-key encryption, private-key decryption, signing and
 * verification. Each method rejects null or empty input with IllegalArgumentException, then builds
 * a new SM2CipherImpl for the call. Encryption and decryption turn the key into fixed-width raw
 * bytes and pass them to the cipher as a Base64 string. Signing and verification hand the Java key
 * objects to the cipher directly. Keys taken from an X509Certificate are cast to ECPublicKey
 * first.
 */
package com.ralvalor.vhsm.util;

import com.ralvalor.cssp.sm2cipher.sm2.ISM2Cipher;
import com.ralvalor.cssp.sm2cipher.sm2.cipher.Base64Util;
import com.ralvalor.cssp.sm2cipher.sm2.cipher.SM2CipherImpl;

import java.security.Security;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * SM2算法 公钥加密、私钥解密、签名、验签，使用BouncyCastle Provider
 */
public class SM2Utils {

	static {
		// The static block runs before any method is used. It registers BouncyCastle only when no
		// provider named "BC" exists yet, so loading this class never adds a second copy.
		if (Security.getProvider("BC") == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	/**
	 * SM2公钥加密，公钥按未压缩格式传入
	 *
	 * @param publicKey 公钥
	 * @param plainText 待加密数据
	 * @return 密文
	 */
	public static byte[] encrypt(ECPublicKey publicKey, byte[] plainText)
	{
		// An empty array is rejected along with null, even though the message mentions only null.
		if (publicKey == null || plainText == null || plainText.length <= 0) {
			throw new IllegalArgumentException("param error: publicKey,plainText can not be null");
		}

		// The 65-byte buffer is the uncompressed point form: the 0x04 prefix, then X in bytes 1 to
		// 32, then Y in bytes 33 to 64.
		byte[] pubkeydata = new byte[65];
		pubkeydata[0] = 0x04;
		byte[] xbyte = publicKey.getW().getAffineX().toByteArray();
		byte[] ybyte = publicKey.getW().getAffineY().toByteArray();
		// 坐标右对齐为32字节：去掉符号位前导0，不足32字节时左侧补0
		System.arraycopy(xbyte, Math.max(0, xbyte.length - 32), pubkeydata, 1 + Math.max(0, 32 - xbyte.length), Math.min(32, xbyte.length));
		// Y is handled the same way as X but starts at offset 33.
		System.arraycopy(ybyte, Math.max(0, ybyte.length - 32), pubkeydata, 33 + Math.max(0, 32 - ybyte.length), Math.min(32, ybyte.length));
		ISM2Cipher cipher = new SM2CipherImpl();
		String base64key = new String(Base64Util.encode(pubkeydata));
		return cipher.encrypt_gb(base64key, plainText);
	}

	/**
	 * @Description SM2公钥加密，公钥取自证书，按未压缩格式传入
	 * @param certificate 证书
	 * @param plainText 待加密数据
	 * @return 密文
	 */
	public static byte[] encrypt(X509Certificate certificate, byte[] plainText)
	{
		if (certificate == null || plainText == null || plainText.length <= 0) {
			throw new IllegalArgumentException("param error: certificate,plainText can not be null");
		}

		byte[] pubkeydata = new byte[65];
		// A certificate whose key is not an elliptic-curve key fails here with ClassCastException.
		ECPublicKey publicKey = (ECPublicKey) certificate.getPublicKey();
		pubkeydata[0] = 0x04;
		byte[] xbyte = publicKey.getW().getAffineX().toByteArray();
		byte[] ybyte = publicKey.getW().getAffineY().toByteArray();

		// Worked example: a 33-byte X with a leading sign byte is copied from source offset 1, 32
		// bytes, to offset 1. A 31-byte X is copied whole to offset 2, leaving byte 1 as zero.
		System.arraycopy(xbyte, Math.max(0, xbyte.length - 32), pubkeydata, 1 + Math.max(0, 32 - xbyte.length), Math.min(32, xbyte.length));
		System.arraycopy(ybyte, Math.max(0, ybyte.length - 32), pubkeydata, 33 + Math.max(0, 32 - ybyte.length), Math.min(32, ybyte.length));
		ISM2Cipher cipher = new SM2CipherImpl();
		String base64key = new String(Base64Util.encode(pubkeydata));
		return cipher.encrypt_gb(base64key, plainText);
	}

	/**
	 * SM2私钥解密
	 * @param privateKey 私钥
	 * @param cipherText 密文
	 * @return 明文
	 */
	public static byte[] decrypt(ECPrivateKey privateKey, byte[] cipherText)
	{
		if (privateKey == null || cipherText == null || cipherText.length <= 0) {
			throw new IllegalArgumentException("param error: privateKey,cipherText can not be null");
		}

		// The private scalar S is packed as a 32-byte big-endian value using the same alignment
		// rule as the public coordinates.
		byte[] prikeydata = new byte[32];
		byte[] temp = privateKey.getS().toByteArray();
		// Example: a 33-byte S is read from offset 1, giving 32 bytes at offset 0. A 30-byte S
		// lands at offset 2, and bytes 0 and 1 stay zero.
		System.arraycopy(temp, Math.max(0, temp.length - 32), prikeydata, Math.max(0, 32 - temp.length), Math.min(32, temp.length));
		ISM2Cipher cipher = new SM2CipherImpl();

		String base64key = new String(Base64Util.encode(prikeydata));
		return cipher.decrypt_gb(base64key, cipherText);
	}

	/**
	 * SM2 算法签名
	 * @param privateKey 私钥
	 * @param original 原文
	 * @return byte[]
	 * @throws IllegalArgumentException 私钥或原文为空
	 */
	public static byte[] sign(ECPrivateKey privateKey, byte[] original) throws IllegalArgumentException
	{
		if (privateKey == null || original == null || original.length <= 0) {
			throw new IllegalArgumentException("param error: privateKey,original can not be null");
		}
		ISM2Cipher cipher = new SM2CipherImpl();
		// The key object goes to the cipher as is, with no Base64 conversion like the one used in
		// encrypt and decrypt.
		return cipher.sign(privateKey, original);
	}

	/**
	 * SM2验签
	 * @param publicKey 公钥
	 * @param sign 签名后数据
	 * @param original 原文
	 * @return boolean
	 */
	public static boolean verify(ECPublicKey publicKey, byte[] sign, byte[] original) throws IllegalArgumentException
	{
		// An empty signature or an empty original is rejected with an exception instead of
		// returning false.
		if (publicKey == null || original == null || sign == null || original.length <= 0 || sign.length <= 0) {
			throw new IllegalArgumentException("param error: publicKey,sign,original can not be null");
		}

		ISM2Cipher cipher = new SM2CipherImpl();
		return cipher.verify(publicKey, sign, original);
	}

	/**
	 * @Description SM2 验签
	 * @param certificate 证书
	 * @param sign 签名后数据
	 * @param original 原文
	 * @return boolean
	 */
	public static boolean verify(X509Certificate certificate, byte[] sign, byte[] original) throws IllegalArgumentException
	{
		if (certificate == null || original == null || sign == null || original.length <= 0 || sign.length <= 0) {
			throw new IllegalArgumentException("param error: certificate,sign,original can not be null");
		}

		ISM2Cipher cipher = new SM2CipherImpl();
		// A certificate whose key is not an elliptic-curve key fails here with ClassCastException.
		return cipher.verify((ECPublicKey) certificate.getPublicKey(), sign, original);
	}
}
