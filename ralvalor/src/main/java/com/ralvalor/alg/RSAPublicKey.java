package com.ralvalor.alg;

/**
 * RSA公钥，最大2048位。各字段为无符号大端，右对齐，前面补0
 */
public class RSAPublicKey {
    //模数
    public byte[] m = new byte[256];
    //公开指数
    public byte[] e = new byte[4];
}
