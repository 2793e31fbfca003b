package com.ralvalor.SafeKey;

/**
 * 文件结构描述，VHSMEX.CreateFile / GetFileInfo 使用
 */
public class XDJA_FILE {
}
