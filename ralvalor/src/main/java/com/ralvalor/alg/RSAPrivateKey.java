package com.ralvalor.alg;

/**
 * RSA私钥，最大2048位。各字段为无符号大端，右对齐，前面补0
 */
public class RSAPrivateKey {
    //模数
    public byte[] m = new byte[256];
    //公开指数
    public byte[] e = new byte[4];
    //私有指数
    public byte[] d = new byte[256];
    //素数p
    public byte[] p = new byte[128];
    //素数q
    public byte[] q = new byte[128];
    //d mod (p-1)
    public byte[] dp = new byte[128];
    //d mod (q-1)
    public byte[] dq = new byte[128];
    //q^-1 mod p
    public byte[] ce = new byte[128];
}
