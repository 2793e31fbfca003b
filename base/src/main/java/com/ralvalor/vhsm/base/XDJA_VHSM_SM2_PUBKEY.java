package com.ralvalor.vhsm.base;

/**
 * SM2公钥
 */
public class XDJA_VHSM_SM2_PUBKEY {
}
