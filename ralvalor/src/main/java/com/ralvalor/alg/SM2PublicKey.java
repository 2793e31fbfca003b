/*
 * Holds the SM2 public point coordinates x and y, each SM2_MAX_LEN bytes.
 */
package com.ralvalor.alg;

/**
 * SM2公钥，x、y为32字节无符号大端
 */
public class SM2PublicKey {
    public byte[] x = new byte[XdjaCrypto.SM2_MAX_LEN];
    public byte[] y = new byte[XdjaCrypto.SM2_MAX_LEN];
}
