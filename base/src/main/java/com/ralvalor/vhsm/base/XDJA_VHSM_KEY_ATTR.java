package com.ralvalor.vhsm.base;

/**
 * 对称密钥属性，CreateKey 使用
 */
public class XDJA_VHSM_KEY_ATTR {
}
