/*
 * Holds an applicant's name, phone, department and device id, each of which may be null. SignUtils
 * joins these with '#' to form the string that is signed.
 */
package com.ralvalor.vhsm.bean;

/**
 * @Description 待签名的申请人信息
 */
public class SignBean {

	// 申请人姓名
	private String name;
	// 手机号码
	private String phone;
	// 所属机构
	private String dept;
	// 设备id
	private String deviceId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
