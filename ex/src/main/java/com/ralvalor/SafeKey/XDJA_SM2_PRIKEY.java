package com.ralvalor.SafeKey;

/**
 * SM2私钥
 */
public class XDJA_SM2_PRIKEY {
}
