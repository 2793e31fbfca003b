/*
 * Checks that VHSMBase.GetVersion, given a 32-byte buffer and length 32, answers
 * VHSM_RET_NOT_SUPPORT.
 */
package com.ralvalor.vhsm.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VHSMBaseTest {

    @Test
    public void nativesAnswerFromTheirLibrary() {
        assertEquals(VHSMBase.VHSM_RET_NOT_SUPPORT, new VHSMBase().GetVersion(new byte[32], new int[] { 32 }));
    }
}
