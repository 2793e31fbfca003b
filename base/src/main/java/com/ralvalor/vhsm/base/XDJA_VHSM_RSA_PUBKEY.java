package com.ralvalor.vhsm.base;

/**
 * RSA公钥
 */
public class XDJA_VHSM_RSA_PUBKEY {
}
