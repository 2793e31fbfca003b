/*
 * Checks that VHSMEX.GetDiskSerialNumber, given a 32-byte buffer and length 32, answers
 * XKR_NOT_SUPPORT.
 */
package com.ralvalor.vhsm.ex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VHSMEXTest {

    @Test
    public void nativesAnswerFromTheirLibrary() {
        assertEquals(VHSMEX.XKR_NOT_SUPPORT, new VHSMEX().GetDiskSerialNumber(new byte[32], new int[] { 32 }));
    }
}
