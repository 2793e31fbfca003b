package com.ralvalor.vhsm.base;

/**
 * 服务器相关信息，SetServerInfo / GetServerInfo 使用
 */
public class VHSM_SERVER_INFO {
    //地址类型 ADDR_IP / ADDR_DN
    public int addrType;
    //服务器IP地址或域名全称，以0结尾，域名最长255字节
    public byte[] ip = new byte[256];
    //端口号
    public int port;
    //服务器证书类型 SERVER_PUB / SERVER_MIX / SERVER_PRI
    public int serverType;
}
