package com.ralvalor.SafeKey;

/**
 * SM2公钥
 */
public class XDJA_SM2_PUBKEY {
}
