package com.ralvalor.SafeKey;

/**
 * RSA私钥
 */
public class XDJA_RSA_PRIKEY {
}
