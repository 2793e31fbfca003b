/*
 * RSA public key record with a 256-byte modulus buffer and a 4-byte exponent buffer, both sized
 * from SkfApi constants.
 */
package com.ralvalor.skfapi;

/*
bitLen; 模数的实际位长度。
modulus; 模数。该数组前面的字节没有使用的要填充为0（既最在有效位记录在数组前面，无效位填充0）
publicExponent; 公开密钥对中的公开指数。公开指数保存在对应数组的后面4个字节，
如果没有，对应数组的前4个字节应填充为0.
 */
public class RsaPublicKeyBlob {

    public int    algID;
    public int    bitLen;
    public byte[] modulus          = new byte[SkfApi.MAX_RSA_MODULUS_LEN];
    public byte[] publicExponent   = new byte[SkfApi.MAX_RSA_EXPONENT_LEN];
}
