/*
 * Calls GetAllNetName with a 64-byte buffer and matching length and expects XVSR_INIT back.
 */
package com.ralvalor.vhsm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SetNetInfoTest {

	@Test
	public void nativesAnswerFromTheirLibrary() {
		assertEquals(SetNetInfo.XVSR_INIT, new SetNetInfo().GetAllNetName(new byte[64], new int[] { 64 }));
	}
}
