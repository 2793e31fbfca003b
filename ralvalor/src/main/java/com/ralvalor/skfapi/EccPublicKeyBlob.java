/*
 * Holds an ECC public point as two 64-byte coordinates plus bit length.
 */
package com.ralvalor.skfapi;

public class EccPublicKeyBlob {
    public int             bitLen;
    public byte[]          xCoordinate = new byte[64];
    public byte[]          yCoordinate = new byte[64];
}
