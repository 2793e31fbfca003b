package com.ralvalor.vhsm.base;

/**
 * RSA私钥
 */
public class XDJA_VHSM_RSA_PRIKEY {
}
