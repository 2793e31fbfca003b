package com.ralvalor.SafeKey;

/**
 * 设备信息，VHSMEX.GetDevInfo 使用
 */
public class XDJA_DEVINFO {
}
