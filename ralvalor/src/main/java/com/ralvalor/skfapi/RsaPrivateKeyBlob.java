/*
 * RSA private key record that SkfApi uses for external key generation and private-key operations.
 * Every array is sized from SkfApi constants, so a 256-byte modulus buffer and a 4-byte public
 * exponent buffer are allocated up front whatever the actual bitLen.
 */
package com.ralvalor.skfapi;

/*
modulus; 模数。该数组前面的字节没有使用的要填充为0（既最在有效位记录在数组前面，无效位填充0）
publicExponent; 公开密钥对中的公开指数。公开指数保存在对应数组的后面4个字节，如果没有，对应数组的前
4个字节应填充为0。
privateExponent; 私有指数。该数组前面的字节没有使用的要填充为0（既最在有效位记录在数组前面，无效位
填充0）
prime1; 素数p（质数）。该数组前面的字节没有使用的要填充为0（既最在有效位记录在数组前面，无效位填充
0）
prime2; 素数q。该数组前面的字节没有使用的要填充为0（既最在有效位记录在数组前面，无效位填充0）
prime1Exponent; 私钥模p的指数（dp）。该数组前面的字节没有使用的要填充为0（既最在有效位记录在数
组前面，无效位填充0）
prime2Exponent; 私钥模q的指数（dq）。该数组前面的字节没有使用的要填充为0（既最在有效位记录在数
组前面，无效位填充0）
coefficient; Coefficient = (InverseofqmodP)Prime1。该数组前面的字节没有使用的要填充为0（既最在有效
位记录在数组前面，无效位填充0）
*/
public class RsaPrivateKeyBlob {
    public int    algID;
    public int    bitLen;
    public byte[] modulus          = new byte[SkfApi.MAX_RSA_MODULUS_LEN];
    public byte[] publicExponent   = new byte[SkfApi.MAX_RSA_EXPONENT_LEN];
    public byte[] privateExponent  = new byte[SkfApi.MAX_RSA_MODULUS_LEN];
    /**
     * With MAX_RSA_MODULUS_LEN of 256, each CRT field gets 128 bytes, half the modulus buffer,
     * since each prime is half the modulus size.
     */
    public byte[] prime1           = new byte[SkfApi.MAX_RSA_MODULUS_LEN / 2];
    public byte[] prime2           = new byte[SkfApi.MAX_RSA_MODULUS_LEN / 2];
    public byte[] prime1Exponent   = new byte[SkfApi.MAX_RSA_MODULUS_LEN / 2];
    public byte[] prime2Exponent   = new byte[SkfApi.MAX_RSA_MODULUS_LEN / 2];
    public byte[] coefficient      = new byte[SkfApi.MAX_RSA_MODULUS_LEN / 2];

}
