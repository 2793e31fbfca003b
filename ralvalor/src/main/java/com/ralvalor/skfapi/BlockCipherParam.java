/*
 * Holds the IV buffer and settings passed to native cipher and MAC initialisation.
 */
package com.ralvalor.skfapi;

public class BlockCipherParam {
    public byte[] IV = new byte[32];
    public int 	    IVLen;
    public int 		paddingType;
    public int 		feedBitLen;
}
