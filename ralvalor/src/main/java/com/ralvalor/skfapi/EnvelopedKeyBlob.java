/*
 * Wraps an encrypted private key with its public key and ECC cipher blob; version defaults to 1
 * and both nested objects are created eagerly.
 */
package com.ralvalor.skfapi;

public class EnvelopedKeyBlob {
    public int            version = 1;
    public int            ulSymmAlgID;
    public int            ulBits;
    public byte[]         cbEncryptedPriKey = new byte[64];
    public EccPublicKeyBlob      pubKey;
    public EccCipherBlob eccCipherBlob;

    public EnvelopedKeyBlob() {
        this.pubKey = new EccPublicKeyBlob();
        this.eccCipherBlob = new EccCipherBlob();
    }
}
