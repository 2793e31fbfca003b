package com.ralvalor.skfapi;

/*
xCoordinate; 与y组成椭圆曲线上的点（x，y）
yCoordinate; 与x组成椭圆曲线上的点（x，y）
hash; 明文的杂凑值
cipherLen; 密文数据长度
cipher; 密文数据
 */
public class EccCipherBlob {
    /**
     * 64-byte coordinates as in EccPublicKeyBlob.
     */
    public byte[]          xCoordinate = new byte[64];
    public byte[]          yCoordinate = new byte[64];
    public byte[]          hash = new byte[32];
    public int             cipherLen;
    /**
     * Fixed buffer; cipherLen says how many of its bytes count.
     */
    public byte[]          cipher = new byte[256];
}
