/*
 * Tests the project's SM3Digest against BouncyCastle's SM3 as the reference. The cases are a fixed
 * digest of "abc", long input fed in mixed pieces, reuse after doFinal, copy and reset(other)
 * partway through a message, and output written at an offset.
 */
package com.ralvalor.jce.crypto.vhsmk.engine.digest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class SM3DigestTest
{
    /**
     * Deterministic bytes from i*31+7 cut to a byte, so i = 0, 1, 2 give 7, 38, 69.
     */
    private static byte[] message(int length)
    {
        byte[] message = new byte[length];
        for (int i = 0; i < length; i++)
        {
            message[i] = (byte) (i * 31 + 7);
        }
        return message;
    }

    /**
     * The expected value is BouncyCastle's SM3 over the whole message.
     */
    private static byte[] reference(byte[] message)
    {
        org.bouncycastle.crypto.digests.SM3Digest digest = new org.bouncycastle.crypto.digests.SM3Digest();
        digest.update(message, 0, message.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }

    /**
     * Also checks that doFinal reports 32 bytes written.
     */
    private static byte[] finish(SM3Digest digest)
    {
        byte[] out = new byte[32];
        assertEquals(32, digest.doFinal(out, 0));
        return out;
    }

    @Test
    public void digestsAbc()
    {
        SM3Digest digest = new SM3Digest();
        byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        digest.update(abc, 0, abc.length);

        // A fixed expected digest of the three bytes of "abc".
        assertArrayEquals(Hex.decode("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0"),
            finish(digest));
    }

    @Test
    public void digestsMoreThan1024BytesFedInPieces()
    {
        byte[] message = message(3000);
        SM3Digest digest = new SM3Digest();

        // Mixes array and single-byte updates over the 3000 bytes: 2100 + 1 + 899 = 3000.
        digest.update(message, 0, 2100);
        digest.update(message[2100]);
        digest.update(message, 2101, 899);

        assertArrayEquals(reference(message), finish(digest));
        // doFinal resets: the same digest serves the next message
        digest.update(message, 0, 10);
        assertArrayEquals(reference(Arrays.copyOf(message, 10)), finish(digest));
    }

    @Test
    public void copyTakenMidwayFinishesLikeTheOriginal()
    {
        byte[] message = message(2500);
        SM3Digest digest = new SM3Digest();
        digest.update(message, 0, 1500);

        // The copy is taken after 1500 bytes and both get the same last 1000; a shared state would
        // take those bytes twice and match neither reference.
        SM3Digest copy = (SM3Digest) digest.copy();
        digest.update(message, 1500, 1000);
        copy.update(message, 1500, 1000);

        assertArrayEquals(reference(message), finish(copy));
        assertArrayEquals(reference(message), finish(digest));
    }

    @Test
    public void resetFromAnotherDigestTakesItsState()
    {
        byte[] message = message(1200);
        SM3Digest source = new SM3Digest();
        source.update(message, 0, 1100);
        SM3Digest target = new SM3Digest();
        target.update(message, 0, 7);

        // target's own 7 bytes are dropped; after reset(source) it continues from source's 1100
        // bytes, and a copy taken then does too.
        target.reset(source);
        SM3Digest copy = (SM3Digest) target.copy();
        target.update(message, 1100, 100);
        copy.update(message, 1100, 100);

        assertArrayEquals(reference(message), finish(target));
        assertArrayEquals(reference(message), finish(copy));
    }

    @Test
    public void oneSavedStateRestoresForEachMessage()
    {
        byte[] message = message(1300);
        SM3Digest digest = new SM3Digest();
        digest.update(message, 0, 1100);
        SM3Digest saved = (SM3Digest) digest.copy();

        // Restoring twice from the same saved copy shows reset does not use it up: each pass adds
        // the last 200 bytes to 1100 and gives the digest of all 1300.
        digest.reset(saved);
        digest.update(message, 1100, 200);
        assertArrayEquals(reference(message), finish(digest));
        digest.reset(saved);
        digest.update(message, 1100, 200);
        assertArrayEquals(reference(message), finish(digest));
    }

    @Test
    public void doFinalWritesAtANonZeroOffset()
    {
        byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        SM3Digest digest = new SM3Digest();
        digest.update(abc, 0, abc.length);
        byte[] out = new byte[45];

        // Output at offset 9 fills bytes 9 to 40; the 9 bytes before and the 4 after (45 - 41)
        // stay zero.
        assertEquals(32, digest.doFinal(out, 9));

        assertArrayEquals(new byte[9], Arrays.copyOf(out, 9));
        assertArrayEquals(reference(abc), Arrays.copyOfRange(out, 9, 41));
        assertArrayEquals(new byte[4], Arrays.copyOfRange(out, 41, 45));
    }
}
