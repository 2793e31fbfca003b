/*
 * Checks SM4Engine's 16-byte block transform against a fixed key and expected ciphertext, and
 * which exception each misuse raises. The round trip reuses one engine, calling init again with
 * false to switch it to decryption before the second processBlock.
 */
package com.ralvalor.jce.crypto.vhsmk.engine.symmetric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.OutputLengthException;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class SM4EngineTest
{
    private static final byte[] KEY = Hex.decode("0123456789abcdeffedcba9876543210");

    @Test
    public void encryptsTheGbT32907ExampleAndDecryptsItBack()
    {
        SM4Engine engine = new SM4Engine();
        // The key bytes double as the plaintext, placed at offset 3 so exactly one 16-byte block
        // follows the offset.
        byte[] in = new byte[19];
        System.arraycopy(KEY, 0, in, 3, 16);
        // Writing at offset 5 into 21 bytes fills 5..20 exactly, so the assertions below check
        // that both offsets are honoured.
        byte[] out = new byte[21];

        engine.init(true, new KeyParameter(KEY));
        assertEquals(16, engine.processBlock(in, 3, out, 5));
        assertArrayEquals(Hex.decode("681edf34d206965e86b3e94f536e4246"), Arrays.copyOfRange(out, 5, 21));

        byte[] back = new byte[16];
        engine.init(false, new KeyParameter(KEY));
        engine.processBlock(out, 5, back, 0);
        assertArrayEquals(KEY, back);
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsA15ByteKey()
    {
        new SM4Engine().init(true, new KeyParameter(new byte[15]));
    }

    @Test(expected = IllegalStateException.class)
    public void processBlockBeforeInitFails()
    {
        new SM4Engine().processBlock(new byte[16], 0, new byte[16], 0);
    }

    @Test(expected = DataLengthException.class)
    public void shortInputFails()
    {
        SM4Engine engine = new SM4Engine();
        engine.init(true, new KeyParameter(KEY));
        // From offset 5 a 20-byte input leaves only 15 bytes, one short of a block.
        engine.processBlock(new byte[20], 5, new byte[16], 0);
    }

    @Test(expected = OutputLengthException.class)
    public void shortOutputFails()
    {
        SM4Engine engine = new SM4Engine();
        engine.init(true, new KeyParameter(KEY));
        // As with input, 20 bytes from offset 5 leave 15 bytes of room, one short of a block.
        engine.processBlock(new byte[16], 0, new byte[20], 5);
    }
}
