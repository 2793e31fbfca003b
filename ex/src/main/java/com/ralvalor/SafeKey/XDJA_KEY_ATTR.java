package com.ralvalor.SafeKey;

/**
 * 对称密钥属性，VHSMEX.CreateKey 使用
 */
public class XDJA_KEY_ATTR {
}
