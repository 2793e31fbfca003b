package com.ralvalor.vhsm.base;

/**
 * 设备信息，GetDevInfo 使用
 */
public class XDJA_VHSM_DEVINFO {
}
