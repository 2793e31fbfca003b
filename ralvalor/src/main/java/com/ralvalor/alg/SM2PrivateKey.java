/*
 * Holds an SM2 private scalar d in a buffer of XdjaCrypto.SM2_MAX_LEN bytes.
 */
package com.ralvalor.alg;

/**
 * SM2私钥，d为32字节无符号大端
 */
public class SM2PrivateKey {
    public byte[] d = new byte[XdjaCrypto.SM2_MAX_LEN];
}
