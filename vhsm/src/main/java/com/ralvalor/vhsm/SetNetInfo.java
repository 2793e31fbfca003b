package com.ralvalor.vhsm;

/**
 * Length parameters marked in & out are int arrays because Java passes ints by value. SetNetInfo
 * below has a return type, so it is a method, not a constructor.
 */
public class SetNetInfo {
	
	public static final int XVSR_OK = 0;
	public static final int XVSR_INIT = -1;
	public static final int XVSR_DATALEN = -2;
	public static final int XVSR_PARAM = -3;
	public static final int XVSR_PIN = -4;
	public static final int XVSR_SM2PRI = -5;
	public static final int XVSR_BADCERT = -6;
	
	static{
		// If the native library cannot load, class initialization fails and no method here is
		// usable.
		System.loadLibrary("SetNetInfo");
	}
	
	/**
	 * 说明：读取设备的网卡信息，包括ip、子网掩码、网关和mac地址。
	 * 参数：
	 * 		pNetName	[in]	网卡名
	 * 		iNetNameLen	[in]	网卡名长度
	 * 		ip			[in & out]	IP地址
	 * 		ipLen			[in & out]	IP地址长度
	 * 		mask		[in & out]	子网掩码
	 * 		maskLen			[in & out]	子网掩码长度
	 * 		gateway		[in & out]	网关
	 * 		gatewayLen		[in & out]	网关长度
	 * 		mac			[in & out]	mac地址
	 * 		macLen			[in & out]	mac地址长度
	 * 
	 * 返回值：
	 * 		XVSR_OK 以及其它 XVSR_ 错误码
	 */
	public native int GetNetInfo(byte[] pNetName, int iNetNameLen,byte[] ip, int[] ipLen,byte[] mask, int[] maskLen,
			byte[] gateway, int[] gatewayLen,byte[] mac, int[] macLen);

	/**
	 * 说明：遍历设备的网卡名信息
	 * 参数：
	 * 		net_Name	[in & out]	网卡名
	 * 		len			[in & out]	网卡名长度
	 * 
	 * 返回值：
	 * 		XVSR_OK 以及其它 XVSR_ 错误码
	 */
	public native int GetAllNetName(byte[] net_Name, int[] len);

	/**
	 * 说明：设置设备的网卡信息，包括ip、子网掩码、网关和mac地址。
	 * 参数：
	 * 		pNetName	[in]	网卡名
	 * 		iNetNameLen	[in]	网卡名长度
	 * 		ip			[in]	IP地址
	 * 		ipLen			[in]	IP地址长度
	 * 		mask		[in]	子网掩码
	 * 		maskLen			[in]	子网掩码长度
	 * 		gateway		[in]	网关
	 * 		gatewayLen		[in]	网关长度
	 * 		mac			[in]	mac地址
	 * 		macLen			[in]	mac地址长度
	 * 
	 * 返回值：
	 * 		XVSR_OK 以及其它 XVSR_ 错误码
	 */
	public native int SetNetInfo(byte[] pNetName, int iNetNameLen, byte[] ip, int ipLen, byte[] mask, int maskLen, 
			byte[] gateway, int gatewayLen, byte[] mac, int macLen);

}
