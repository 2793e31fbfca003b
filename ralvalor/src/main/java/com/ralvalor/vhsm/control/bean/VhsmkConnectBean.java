/*
 * Holds the server address and applicant details used to connect and initialise the VHSM, as plain
 * mutable properties.
 */
package com.ralvalor.vhsm.control.bean;

import java.util.Arrays;

/**
 * <p>连接并初始化VhsmK的参数：服务器地址与申请VhsmK客户端证书信息 </p>
 */
public class VhsmkConnectBean {

    // 服务器ip地址
    private String ip;
    // 服务器端口
    private Integer port;
    // 申请人姓名
    private String userName;
    // 手机号码
    private String phoneNumber;
    // 所属机构
    private String dept;
    // 证书序列号
    private String certSN;
    // 签名值，64字节
    private byte[] signature;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Port is an Integer, so it stays null until it is set.
     */
    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getCertSN() {
        return certSN;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    /**
     * Returns the stored array itself, so callers can fill it in place, as Example does with the s
     * half.
     */
    public byte[] getSignature() {
        return signature;
    }

    /**
     * Keeps the caller's reference without copying, so later changes to that array show through.
     */
    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // The signature prints as decimal bytes, and the name, phone and every other field appear
        // in full.
        return "VhsmkConnectBean{ip=" + ip + ", port=" + port + ", userName=" + userName + ", phoneNumber="
                + phoneNumber + ", dept=" + dept + ", certSN=" + certSN + ", signature="
                + Arrays.toString(signature) + "}";
    }
}
