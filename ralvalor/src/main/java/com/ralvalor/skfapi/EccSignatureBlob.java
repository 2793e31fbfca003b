/*
 * Holds the r and s signature values in two 64-byte buffers.
 */
package com.ralvalor.skfapi;

public class EccSignatureBlob {
    public byte[] r = new byte[64];
    public byte[] s = new byte[64];
}
