package com.ralvalor.cssp.sm2cipher.sm2;

import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

/**
 * SM2 公钥加密、私钥解密、签名、验签
 */
public interface ISM2Cipher {

	/**
	 * GB/T 32918 公钥加密，密文顺序 C1C3C2
	 * @param publicKey 未压缩公钥(04||X||Y，65字节)的Base64
	 * @param plainText 待加密数据
	 * @return 密文
	 */
	byte[] encrypt_gb(String publicKey, byte[] plainText);

	/**
	 * GB/T 32918 私钥解密，密文顺序 C1C3C2
	 * @param privateKey 32字节私钥的Base64
	 * @param cipherText 密文
	 * @return 明文
	 */
	byte[] decrypt_gb(String privateKey, byte[] cipherText);

	/**
	 * SM3withSM2 签名，默认用户ID，DER编码
	 */
	byte[] sign(ECPrivateKey privateKey, byte[] original);

	/**
	 * SM3withSM2 验签，默认用户ID，DER编码
	 */
	boolean verify(ECPublicKey publicKey, byte[] sign, byte[] original);
}
