/*
 * Calls SKF_GetFileInfo on a new SkfApi with a zero handle and expects the not-yet-supported code.
 */
package com.ralvalor.skfapi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SkfApiTest {

    @Test
    public void nativesAnswerFromTheirLibrary() {
        assertEquals(SkfApi.SAR_NOSUPPORTYETERR,
                new SkfApi().SKF_GetFileInfo(0L, "file".getBytes(), new FileAttribute()));
    }
}
