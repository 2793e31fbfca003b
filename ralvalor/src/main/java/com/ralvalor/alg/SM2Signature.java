/*
 * Holds SM2 signature values r and s, each SM2_MAX_LEN bytes, filled by sm2Sign.
 */
package com.ralvalor.alg;

/**
 * SM2签名值，r、s为32字节无符号大端
 */
public class SM2Signature {
    public byte[] r = new byte[XdjaCrypto.SM2_MAX_LEN];
    public byte[] s = new byte[XdjaCrypto.SM2_MAX_LEN];
}
