/*
 * Holds an ECC private key in a 64-byte buffer with its bit length.
 */
package com.ralvalor.skfapi;

public class EccPrivateKeyBlob {
    public int             bitLen;
    public byte[]          privateKey = new byte[64];
}
