package com.ralvalor.vhsm.base;

/**
 * 文件结构描述，CreateFile / GetFileInfo 使用
 */
public class XDJA_VHSM_FILE {
}
