package com.ralvalor.vhsm.base;

/**
 * SM2私钥
 */
public class XDJA_VHSM_SM2_PRIKEY {
}
