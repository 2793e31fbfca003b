package com.ralvalor.vhsm.base;

/**
 * 初始化硬密模块扩展参数，InitVHSMEx 使用
 */
public class VHSM_INIT_PARAM_EX {
}
