package com.ralvalor.SafeKey;

/**
 * RSA公钥
 */
public class XDJA_RSA_PUBKEY {
}
