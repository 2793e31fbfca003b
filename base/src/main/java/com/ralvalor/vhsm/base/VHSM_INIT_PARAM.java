package com.ralvalor.vhsm.base;

/**
 * 初始化硬密模块参数，InitVHSM 使用。文本字段为以0结尾的UTF-8字节
 */
public class VHSM_INIT_PARAM {
    //申请人姓名
    public byte[] name = new byte[64];
    //手机号码
    public byte[] phone = new byte[32];
    //所属机构
    public byte[] dept = new byte[128];
    //证书序列号
    public byte[] certSN = new byte[64];
    //签名值，64字节
    public byte[] signature = new byte[64];
    //初始化类型
    public int initType;
}
