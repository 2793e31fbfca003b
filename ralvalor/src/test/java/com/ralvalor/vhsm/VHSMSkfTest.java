/*
 * Tests VHSMSkf's conversions between flat byte buffers and the ECC and RSA blob objects, plus one
 * native call. Every input comes from counting, so a slice taken from the wrong offset shows up in
 * the array comparisons.
 */
package com.ralvalor.vhsm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralvalor.skfapi.EccCipherBlob;
import com.ralvalor.skfapi.EccPublicKeyBlob;
import com.ralvalor.skfapi.RsaPublicKeyBlob;

import java.util.Arrays;

import org.junit.Test;

public class VHSMSkfTest {

    /**
     * Fills bytes with start, start+1, ...; the cast wraps modulo 256, so counting(64, 65) runs
     * 65..127 and then -128.
     */
    private static byte[] counting(int length, int start) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (start + i);
        }
        return bytes;
    }

    @Test
    public void eccPublicKeyIsReadAfterAFourByteHeader() {
        byte[] pubkey = counting(132, 0);

        EccPublicKeyBlob blob = new VHSMSkf().bytesToECCPublicKey(pubkey);

        // bitLen is expected to be 256 though the four header bytes count 0, 1, 2, 3, so that
        // header is not read as bitLen.
        assertEquals(256, blob.bitLen);
        assertArrayEquals(Arrays.copyOfRange(pubkey, 4, 68), blob.xCoordinate);
        assertArrayEquals(Arrays.copyOfRange(pubkey, 68, 132), blob.yCoordinate);
    }

    @Test
    public void rsaPublicKeyHeaderIsLittleEndian() {
        byte[] pubkey = counting(268, 0);
        // algID SGD_RSA, bitLen 1152 (0x480): the low byte has its top bit set
        System.arraycopy(new byte[] { 0x00, 0x00, 0x01, 0x00, (byte) 0x80, 0x04, 0x00, 0x00 }, 0, pubkey, 0, 8);

        RsaPublicKeyBlob blob = new VHSMSkf().bytesToRSAPublicKey(pubkey);

        // Bytes 00 00 01 00 read little-endian give 0x00010000, which must equal SGD_RSA.
        assertEquals(VHSMSkf.SGD_RSA, blob.algID);
        // If the header bytes were combined without masking, 0x80 would sign-extend to 0xFFFFFF80
        // and bitLen would not come out as 1152.
        assertEquals(1152, blob.bitLen);
        assertArrayEquals(Arrays.copyOfRange(pubkey, 8, 264), blob.modulus);
        assertArrayEquals(Arrays.copyOfRange(pubkey, 264, 268), blob.publicExponent);
    }

    @Test
    public void eccCipherBlobIsXYHashLengthThenCipher() {
        EccCipherBlob cipher = new EccCipherBlob();
        cipher.xCoordinate = counting(64, 1);
        cipher.yCoordinate = counting(64, 65);
        cipher.hash = counting(32, 129);
        cipher.cipherLen = 0x90;
        System.arraycopy(counting(0x90, 7), 0, cipher.cipher, 0, 0x90);

        byte[] bytes = new VHSMSkf().eccCipherBlobToBytes(cipher);

        // 64 X, 64 Y, 32 hash and 4 length bytes make the 164-byte prefix; cipherLen 0x90 adds
        // 144, giving 308.
        assertEquals(164 + 0x90, bytes.length);
        assertArrayEquals(cipher.xCoordinate, Arrays.copyOfRange(bytes, 0, 64));
        assertArrayEquals(cipher.yCoordinate, Arrays.copyOfRange(bytes, 64, 128));
        assertArrayEquals(cipher.hash, Arrays.copyOfRange(bytes, 128, 160));
        // cipherLen is written little-endian, so 0x90 comes first.
        assertArrayEquals(new byte[] { (byte) 0x90, 0, 0, 0 }, Arrays.copyOfRange(bytes, 160, 164));
        // Only cipherLen bytes of the cipher array are serialised.
        assertArrayEquals(Arrays.copyOf(cipher.cipher, 0x90), Arrays.copyOfRange(bytes, 164, bytes.length));
    }

    @Test
    public void nativesAnswerFromTheirLibrary() {
        // SKF_EnumDev is called with TRUE, a null name buffer and a one-element size array, and
        // must return the not-yet-supported code.
        assertEquals(VHSMSkf.SAR_NOSUPPORTYETERR, new VHSMSkf().SKF_EnumDev(VHSMSkf.TRUE, null, new int[1]));
    }
}
