/*
 * Connects to a virtual HSM server and either reads its serial number or initializes it with an
 * applicant's data. The static block creates a VHSMSkf before any method here runs.
 * getDeviceSerialNumber and connectAndInitVhsmk both call connect first. connect registers the
 * server address through SetServerInfo on a new VHSMBase. The device call then runs on another new
 * VHSMBase instance. Serial-number failures surface as VhsmkException, while connectAndInitVhsmk
 * logs failures raised inside its try block and returns false.
 */
package com.ralvalor.vhsm.control;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.ralvalor.vhsm.VHSMSkf;
import com.ralvalor.vhsm.base.VHSMBase;
import com.ralvalor.vhsm.base.VHSM_INIT_PARAM;
import com.ralvalor.vhsm.base.VHSM_SERVER_INFO;
import com.ralvalor.vhsm.control.bean.VhsmkConnectBean;
import com.ralvalor.vhsm.exception.VhsmkException;

import java.nio.charset.StandardCharsets;

/**
 * <p>Vhsm通用功能 </p>
 */
public class VhsmKCore {

    private static Logger logger = LoggerFactory.getLogger(VhsmKCore.class);

    // 加载底层Vhsm动态包
    static {

        // 此处为加载本地Vhsm动态库
        new VHSMSkf();
    }

    /**
     * 获取VhsmK序列号，≤128字节
     */
    public static String getDeviceSerialNumber(String ip,int port) {

        // connect only reports false, so it is turned into an exception here; callers get either a
        // serial number or a VhsmkException.
        if(!connect(ip,port)){
            throw new VhsmkException("连接VhsmK失败");
        }

        return getSerialNumber();
    }

    /**
     * 获取签名原文
     *
     * @param ip    ip地址
     * @param port  端口
     * @param userName  申请人姓名
     * @param phoneNumber  手机号码
     * @param dept  所属机构
     * @return  签名原文，格式为申请人姓名#手机号码#所属机构#设备序列号
     */
    public static String getSignSourceData(String ip,int port,String userName,String phoneNumber,String dept){
        // 获取Vhsm的序列号
        String sn = getDeviceSerialNumber(ip,port);

        // 此处直接将Vhsm的序列号加入到签名源文中返回
        String split = "#";
        // For userName A, phoneNumber 1, dept B and serial S, the result is A#1#B#S; the fields
        // are joined without escaping.
        return userName + split + phoneNumber + split + dept + split + sn;
    }

    /**
     * 连接并初始化VhsmK
     *
     * @param bean 申请VhsmK客户端证书信息
     */
    public static boolean connectAndInitVhsmk(VhsmkConnectBean bean){

        // Any null field, port included, returns false before connecting; a null bean throws here
        // because this check sits outside the try block.
        if(null == bean.getIp()||null == bean.getCertSN()||null == bean.getDept()||
        		null == bean.getPhoneNumber()||null == bean.getPort()||null == bean.getSignature()||
        		null == bean.getUserName()){
            logger.error("连接VHsm的参数不能有空值，传入数据为{}",bean.toString());
            return false;
        }
        try {
        	 if (bean.getSignature().length != 64) {
                 logger.error("签名值必须为64字节，当前签名值长度为{}",bean.getSignature().length);
             }

             // The exception thrown here is caught just below, so a failed connect ends as a
             // logged false return.
             if(!connect(bean.getIp(), bean.getPort())){
                 throw new VhsmkException("连接VhsmK失败");
             }

             return initVhsmK(bean);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return false;
		}
    }

    private static boolean connect(String ip,Integer port){
        // 设置连接服务器的ip和端口号
    	VHSMBase vhsmBase = new VHSMBase();
        VHSM_SERVER_INFO server = new VHSM_SERVER_INFO();
        server.addrType = VHSMBase.ADDR_IP;                                 //IP地址
        // The IP text is encoded with the platform default charset, and server.ip must hold at
        // least that many bytes or arraycopy throws.
        byte[] ipAddr = ip.getBytes();
        System.arraycopy(ipAddr, 0, server.ip, 0, ipAddr.length);
        server.port = port;                                       //端口号
        server.serverType = VHSMBase.SERVER_PRI;

        int iRet = vhsmBase.SetServerInfo(server);

        // Error codes are logged in hexadecimal to make device return values readable.
        if(iRet != VHSMBase.VHSM_RET_OK){

            logger.error("设置连接服务器ip端口有误，请求参数为ip:{}，port{}，Vhsm返回的错误码为{}",
            		ip,port,Integer.toHexString(iRet));
            return false;
        }

        return true;
    }

    private static String getSerialNumber(){
        // 创建Vhsm实例
    	VHSMBase vhsmBase = new VHSMBase();
        // The 128-byte buffer matches the documented upper bound; the native call writes the used
        // length into serialNumberLength[0].
        byte[] serialNumber = new byte[128];
        int[] serialNumberLength = new int[1];
        int iRet = vhsmBase.GetSerialNumber(serialNumber, serialNumberLength);

        if(iRet != VHSMBase.VHSM_RET_OK){
            logger.error("获取设备序列号失败，Vhsm返回的错误码为{}",
            		Integer.toHexString(iRet));
            throw new VhsmkException("设置连接服务器ip端口有误");
        }

        // Only the reported number of bytes is kept, so unused buffer bytes do not reach the
        // returned string.
        byte[] realSerialNumber = new byte[serialNumberLength[0]];
        System.arraycopy(serialNumber, 0, realSerialNumber, 0, serialNumberLength[0]);

        // Decoded with the platform default charset.
        return new String(realSerialNumber);
    }

    private static boolean initVhsmK(VhsmkConnectBean bean){

        // 初始化数据类
        VHSM_INIT_PARAM initParam = new VHSM_INIT_PARAM();

        // 申请人姓名
        byte[] username = bean.getUserName().getBytes(StandardCharsets.UTF_8);
        // 手机号码
        byte[] phoneNumber = bean.getPhoneNumber().getBytes(StandardCharsets.UTF_8);
        // 所属机构
        byte[] dept = bean.getDept().getBytes(StandardCharsets.UTF_8);

        // Each UTF-8 field is copied to the start of its fixed array; input longer than the array
        // makes arraycopy throw, which connectAndInitVhsmk catches and turns into false.
        System.arraycopy(username, 0, initParam.name, 0, username.length);
        System.arraycopy(phoneNumber, 0, initParam.phone, 0, phoneNumber.length);
        System.arraycopy(dept, 0, initParam.dept,0,dept.length);

        // 签名值
        byte[] signature = bean.getSignature();
        System.arraycopy(signature, 0, initParam.signature, 0, signature.length);

        // 证书序列号
        byte[] certSerialNumber = bean.getCertSN().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(certSerialNumber, 0, initParam.certSN, 0, certSerialNumber.length);

        // 初始化类型为2
        initParam.initType = VHSMBase.INIT_TRUST;

        // 通过Vhsm进行初始化
        VHSMBase vhsmBase = new VHSMBase();

        // 初始化码30，不带参数，返回值不检查
        vhsmBase.InitVHSM(VHSMBase.OP_CHECK, null);

        // 初始化码11，使用上面组装的初始化参数
        int iRet = vhsmBase.InitVHSM(VHSMBase.OP_INIT, initParam);

        // Only the OP_INIT result decides success; the earlier OP_CHECK call's return value is
        // ignored.
        if(iRet != VHSMBase.VHSM_RET_OK){
            logger.error("初始化Vhsm失败，请求参数为{}，Vhsm返回的错误码为{}",bean.toString(),
            		Integer.toHexString(iRet));

            return false;
        }

        return true;
    }
}
