package com.ralvalor.skfapi;

/**
 * JNI binding to the library loaded in the static block. Every method is an instance native, so
 * callers need a SkfApi object even though it has no fields. Values the native side hands back
 * come through array arguments, because Java passes primitives by value: long[] for handles and
 * int[] for lengths, counts, states and retry numbers. Callers allocate these arrays before the
 * call. Handles form a chain: a device handle from SKF_ConnectDev leads to an application handle
 * from SKF_OpenApplication or SKF_CreateApplication, and that leads to a container handle from
 * SKF_OpenContainer. Key, hash and MAC handles come from their own init or import calls, and
 * SKF_CloseHandle releases them. Names go over as raw byte arrays. The name-list calls return
 * '\0'-separated names that end with a double '\0'. Several calls accept a null output buffer and
 * then report only the needed length, so the usual pattern is: query the size, allocate, then call
 * again.
 */
public class SkfApi {
    //
    //Return values
    //
    public static final int SAR_OK		 		   		= 0x00000000;

    /**
     * Every failure code shares the 0x0A000000 prefix and counts up from 0x0A000001 to 0x0A000034
     * (SAR_DEV_NOT_FOUND), with SAR_OK at 0. SKF_WaitForDevEvent and SKF_CancelWaitForDevEvent use
     * a different scheme: 1 is success, 2 is cancelled and 0 is failure. Their 0 must not be read
     * as SAR_OK.
     */
    public static final int SAR_FAIL			   		= 0x0A000001;

    public static final int SAR_UNKNOWNER	   		= 0x0A000002;

    public static final int SAR_NOSUPPORTYETERR		 	= 0x0A000003;

    public static final int SAR_FILEERR			   		= 0x0A000004;

    public static final int SAR_INVALIDHANDLEERR	 	= 0x0A000005;

    public static final int SAR_INVALIDPARAMERR	 		= 0x0A000006;

    public static final int SAR_READFILEERR		   		= 0x0A000007;

    public static final int SAR_WRITEFILEERR	   		= 0x0A000008;

    public static final int SAR_NAMELENERR		   		= 0x0A000009;

    public static final int SAR_KEYUSAGEERR		   		= 0x0A00000A;

    public static final int SAR_MODULUSLENERR	   		= 0x0A00000B;

    public static final int SAR_NOTINITIALIZEERR   		= 0x0A00000C;

    public static final int SAR_OBJERR			   		= 0x0A00000D;

    public static final int SAR_MEMORYERR		   		= 0x0A00000E;

    public static final int SAR_TIMEOUTERR		   		= 0x0A00000F;

    public static final int SAR_INDATALENERR		 	= 0x0A000010;

    public static final int SAR_INDATAERR		   		= 0x0A000011;

    public static final int SAR_GENRANDERR		   		= 0x0A000012;

    public static final int SAR_HASHOBJERR		   		= 0x0A000013;

    public static final int SAR_HASHERR	   			 	= 0x0A000014;

    public static final int SAR_GENRSAKEYERR	   		= 0x0A000015;

    public static final int SAR_RSAMODULUSLENERR   		= 0x0A000016;

    public static final int SAR_CSPIMPRTPUBKEYERR  		= 0x0A000017;

    public static final int SAR_RSAENCERR		   		= 0x0A000018;

    public static final int SAR_RSADECERR		   		= 0x0A000019;

    public static final int SAR_HASHNOTEQUALERR	 		= 0x0A00001A;

    public static final int SAR_KEYNOTFOUNTERR	 		= 0x0A00001B;

    public static final int SAR_CERTNOTFOUNTERR	 		= 0x0A00001C;

    public static final int SAR_NOTEXPORTERR	   		= 0x0A00001D;

    public static final int SAR_DECRYPTPADERR	 		= 0x0A00001E;

    public static final int SAR_MACLENERR			 	= 0x0A00001F;

    public static final int SAR_BUFFER_TOO_SMALL   		= 0x0A000020;

    public static final int SAR_KEYINFOTYPRERR	 		= 0x0A000021;

    public static final int SAR_NOT_EVENTERR		   	= 0x0A000022;

    public static final int SAR_DEVICE_REMOVED	   		= 0x0A000023;

    public static final int SAR_PIN_INCORRECT	   		= 0x0A000024;

    public static final int SAR_PIN_LOCKED				= 0x0A000025;

    public static final int SAR_PIN_INVALID				= 0x0A000026;

    public static final int SAR_PIN_LEN_RANGE			= 0x0A000027;

    public static final int SAR_USER_ALREADY_LOGGED_IN	= 0x0A000028;

    public static final int SAR_USER_PIN_NOT_INITIALIZED= 0x0A000029;

    public static final int SAR_USER_TYPE_INVALID		= 0x0A00002A;

    public static final int SAR_APPLICATION_NAME_INVALID = 0x0A00002B;

    public static final int SAR_APPLICATION_EXISTS		= 0x0A00002C;

    public static final int SAR_USER_NOT_LOGGED_IN		= 0x0A00002D;

    public static final int SAR_APPLICATION_NOT_EXISTS	= 0x0A00002E;

    public static final int SAR_FILE_ALREADY_EXIST		= 0x0A00002F;

    public static final int SAR_NO_ROOM					= 0x0A000030;

    public static final int SAR_FILE_NOT_EXIST			= 0x0A000031;

    public static final int SAR_REACH_MAX_CONTAINER_COUNT= 0x0A000032;

    public static final int SAR_NOCREATEFILE_RIGHT     	= 0x0A000033;

    public static final int SAR_DEV_NOT_FOUND			= 0x0A000034;

    /**
     * These codes run from 0x0A000BBB to 0x0A000BC0, well above the standard 0x0A000001 to
     * 0x0A000034 range, so the two sets can be told apart by value alone.
     */
    public static final int ERR_PARAM_USN_ERROR         = 0x0A000BBB;
    public static final int ERR_PARAM_DYNAMIC_CODE_ERROR= 0x0A000BBC;
    public static final int ERR_GEN_NOW_PASSWD_FAILED   = 0x0A000BBD;
    public static final int ERR_GET_STATIC_CODE_FAILED  = 0x0A000BBE;
    public static final int ERR_UNLOCK_ACTION_NOT_EQUAL_CURACTION=0x0A000BBF;
    public static final int ERR_VERIFY_PACKAGE_FAILED   = 0x0A000BC0;

    //
    // Common  TRUE/FALSE constant
    //
    public static final int TRUE			= 0x00000001;

    /**
     * Integer booleans for native int flags such as bPresent in SKF_EnumDev.
     */
    public static final int FALSE			= 0x00000000;

    // SKF Reference

    // USER Type
    public static final int ADMIN_TYPE    	= 0x00000000;

    /**
     * User types for the CSTUserType argument of the PIN calls. They are not the SECURE_* rights
     * values: USER_TYPE is 1, which equals SECURE_ADM_ACCOUNT, while SECURE_USER_ACCOUNT is 0x10.
     */
    public static final int USER_TYPE    	= 0x00000001;

    //Symmetric
    public static final int SGD_SM1_ECB			= 0x00000101;  //SM1 ECB mode / User type/ Secure Communication data encryption and decryption / Algorithm support
    /**
     * Symmetric IDs keep the algorithm in the upper bits and the mode in the low byte: ECB 0x01,
     * CBC 0x02, CFB 0x04, OFB 0x08, MAC 0x10. For example, SGD_SM4_CBC = 0x400 | 0x02 = 0x402.
     */
    public static final int SGD_SM1_CBC			= 0x00000102;  //SM1 CBC mode / User type / Secure Communication data encryption and decryption / Algorithm support
    public static final int SGD_SM1_CFB			= 0x00000104;  //SM1 CFB mode / User type / Secure Communication data encryption and decryption / Algorithm support
    public static final int SGD_SM1_OFB			= 0x00000108;  //SM1 OFB mode / User type / Secure Communication data encryption and decryption / Algorithm support
    public static final int SGD_SM1_MAC			= 0x00000110;  //SM1 MAC / User type / Secure Communication data MAC encryption and decryption / Algorithm support

    /**
     * SSF33 uses base 0x200 with the same mode bits as SM1 at 0x100.
     */
    public static final int SGD_SSF33_ECB		= 0x00000201;  // SSF33 ECB / User type / Secure Communication data encryption and decryption / Algorithm support
    public static final int SGD_SSF33_CBC		= 0x00000202;  // SSF33 CBC / User type / Secure Communication data encryption and decryption / Algorithm support
    public static final int SGD_SSF33_CFB		= 0x00000204;  // SSF33 CFB / User type /Secure Communication data encryption and decryption/ Algorithm support
    public static final int SGD_SSF33_OFB		= 0x00000208;  // SSF33 OFB / User type / Secure Communication data encryption and decryption / Algorithm support
    public static final int SGD_SSF33_MAC		= 0x00000210;  // SSF33 MAC / User type /Secure Communication data MAC encryption and decryption / Algorithm support

    /**
     * SM4 uses base 0x400 with the same mode bits.
     */
    public static final int SGD_SM4_ECB 	    = 0x00000401;  // SM4 ECB / User type / Secure Communication data encryption and decryption / Algorithm support
    public static final int SGD_SM4_CBC 	    = 0x00000402;  // SM4 CBC / User type / Secure Communication data encryption and decryption / Algorithm support
    public static final int SGD_SM4_CFB 	    = 0x00000404;  // SM4 CFB / User type /Secure Communication data encryption and decryption/ Algorithm support
    public static final int SGD_SM4_OFB 	    = 0x00000408;  // SM4 OFB / User type / Secure Communication data encryption and decryption / Algorithm support
    public static final int SGD_SM4_MAC 	    = 0x00000410;  // SM4 MAC / User type /Secure Communication data MAC encryption and decryption / Algorithm support

    /**
     * ZUC gives the low byte its own meaning: 0x802 is EIA3, not a CBC mode, so the low byte alone
     * does not identify a mode here.
     */
    public static final int SGD_ZUC_EEA3 	    = 0x00000801;  // ZUC / User type /data encryption　and decryption / Algorithm support
    public static final int SGD_ZUC_EIA3 	    = 0x00000802;  // ZUC / User type /data encryption　and decryption / Algorithm support
    /**
     * The 3DES and AES IDs set the top bit, which makes them negative as Java ints (0x80000101 is
     * -2147483391). Compare the whole value, not its sign or a signed shift of it.
     */
    public static final int SGD_3DES_ECB        = 0x80000101;  // 3DES ECB / User type /data encryption　and decryption / Algorithm support
    public static final int SGD_3DES_CBC        = 0x80000102;  // 3DES CBC / User type /data encryption　and decryption / Algorithm support
    /**
     * 3DES24 differs from SGD_SSF33_ECB and SGD_SSF33_CBC (0x201, 0x202) only in the top bit, so
     * masking that bit off would confuse the two.
     */
    public static final int SGD_3DES24_ECB      = 0x80000201;  // 3DES24 ECB / User type /data encryption　and decryption / Algorithm support
    public static final int SGD_3DES24_CBC      = 0x80000202;  // 3DES24 CBC / User type /data encryption　and decryption / Algorithm support
    /**
     * Likewise, AES ECB (0x80000401) matches SGD_SM4_ECB except for the top bit.
     */
    public static final int SGD_AES_ECB         = 0x80000401;  // AES ECB / User type /data encryption　and decryption / Algorithm support
    public static final int SGD_AES_CBC         = 0x80000402;  // AES CBC / User type /data encryption　and decryption / Algorithm support

    //Asymmetric
    public static final int SGD_RSA				= 0x00010000;		//RSA algorithm / User type /Key generation and symmetric encryption and decryption / Algorithm support

    /**
     * The SM2 IDs each set one bit above 0x20000: 0x100, 0x200, 0x400 and 0x800. SKF_GenECCKeyPair
     * takes SGD_SM2_1.
     */
    public static final int SGD_SM2				= 0x00020100;   //SM2 Public/User type /key import / Algorithm support
    public static final int SGD_SM2_1			= 0x00020200;   //SM2 signature / User type /key import / Algorithm support
    public static final int SGD_SM2_2			= 0x00020400;   //SM2 key limit /User type /Key exchange / Algorithm support
    public static final int SGD_SM2_3			= 0x00020800;   //SM2 encryption and decryption / User type /Key exchange/ Algorithm support

    //Hash
    public static final int SGD_SM3				= 0x00000001;    //SM3 / User type / Signature/verify and algorithm derivation / Algorithm support
    /**
     * Hash IDs are single low bits: 1, 2 and 4. SGD_SM3 has the same value as TRUE, so the context
     * decides which one is meant.
     */
    public static final int SGD_SHA1			= 0x00000002;    //SHA1 / User type /Signature/verify and algorithm derivation / Algorithm support
    public static final int SGD_SHA256			= 0x00000004;    //SHA256 / User type /Signature/verify and algorithm derivation / Algorithm support

    //Signature algorithm flag
    public static final int SGD_SM3_RSA			= 0x00010001;    //Use RSA algorithm for the signature verification of the preprocessing result of sm3 digest algorithm   User type /Signature/verify / Algorithm support
    /**
     * Signature IDs are an asymmetric ID ORed with a hash ID. For example, SGD_SHA1_RSA = SGD_RSA
     * | SGD_SHA1 = 0x10000 | 0x2 = 0x10002.
     */
    public static final int SGD_SHA1_RSA		= 0x00010002;    //Use RSA algorithm for the signature verification of the preprocessing result of SHA1 digest algorithm   User type /Signature/verify / Algorithm support
    public static final int SGD_SHA256_RSA		= 0x00010004;    //Use RSA algorithm for the signature verification of the preprocessing result of SHA256 digest algorithm   User type /Signature/verify / Algorithm support
    /**
     * This one builds on SGD_SM2_1, not SGD_SM2: 0x20200 | SGD_SM3 (0x1) = 0x20201.
     */
    public static final int SGD_SM3_SM2        	= 0x00020201;    //Use SM2 algorithm for the signature verification of the preprocessing result of SM3 digest algorithm   User type /Signature/verify / Algorithm support

    //DEVAPI security state
    public static final int SECURE_NEVER_ACCOUNT	= 0x00000000;   //No permission / 不应使用 /
    /**
     * Rights values for dwCreateFileRights, dwReadRights and dwWriteRights. SECURE_ANYONE_ACCOUNT
     * (0xFF) covers both the admin bit 0x01 and the user bit 0x10, and SECURE_NEVER_ACCOUNT (0)
     * grants neither.
     */
    public static final int SECURE_ADM_ACCOUNT		= 0x00000001;   //Management Rights/Manager (SO) / DevAut Login/change dev auth / Management Rights
    public static final int SECURE_USER_ACCOUNT  	= 0x00000010;   //User privileges/user (USER) / Search/open / Operation rights
    public static final int SECURE_ANYONE_ACCOUNT	= 0x000000FF;   //Unlimited privileges /unlimited rights / free access / free access

    //Device status
    public static final int DEV_ABSENT_STATE		= 0x00000000;   //device does not exist
    /**
     * States written into the int[] argument of SKF_GetDevState.
     */
    public static final int DEV_PRESENT_STATE		= 0x00000001;   //Device already exists
    public static final int DEV_UNKNOW_STATE		= 0x00000002;   //Unknown device status

    /**
     * Byte sizes for the RSA blob fields. 256 bytes holds a 2048-bit modulus, and the CRT fields
     * take half of it, 128 bytes. The RSA generation calls cap moduli at 1024 bits, which leaves
     * the first 128 bytes of the modulus zero.
     */
    public static final int MAX_RSA_MODULUS_LEN     = 256;
    /**
     * Four bytes, enough for the common exponent 65537 (0x00010001).
     */
    public static final int MAX_RSA_EXPONENT_LEN	= 4;

    /**
     * These are bit lengths. The ECC blob arrays are 512 / 8 = 64 bytes.
     */
    public static final int ECC_MAX_XCOORDINATE_BITS_LEN	        = 512;
    public static final int ECC_MAX_YCOORDINATE_BITS_LEN	        = 512;
    public static final int ECC_MAX_MODULUS_BITS_LEN	            = 512;

    /**
     * Matches the 32-byte IV array in BlockCipherParam.
     */
    public static final int   MAX_IV_LEN                            = 32;


    static {
        // Any failure to load the library, UnsatisfiedLinkError included, is caught and its cause
        // printed, so the class still initialises. The first native call then throws
        // UnsatisfiedLinkError instead.
        try {
            // Runs once, when SkfApi is first initialised. The name maps to the platform's library
            // file, for example libsafekey.so on Linux.
            System.loadLibrary("safekey");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as SKF_ConnectDev: a device name goes in and the handle comes back in phDev.
     */
    public native int OpenDevByNameEx(byte[] devName, long[] phDev);

    /**
     * 等待设备插拔事件
     *
     * @param devName   设备名，得到个数的时候，设为NULL
     * @param devNameLen  输入表示szDevName的大小，输出szDevName的真实大小
     * @param event 输出表示设备的插拔状态
     * @return 返回1成功，返回2：取消， 0 失败
     */
    public native int SKF_WaitForDevEvent(byte[] devName, int[] devNameLen, int[] event);

    /**
     * 取消等待设备插拔
     *
     * @return 返回1成功，返回2：取消， 0 失败
     */
    public native int SKF_CancelWaitForDevEvent();

    /**
     * 枚举设备
     *
     * @param bPresent  TRUE:枚举系统中所有的设备，FALSE：枚举当前系统已插入的设备 =1表示只枚举当前已插入的设备
     * @param devNameList  设备列表，返回表示加密设备名称的字符串数组，每个字符串以'\0'结尾，双'\0'表示列表的结尾。
     * @param devListLen   设备列表存储空间的大小，调用成功后，返回实际设备列表的大小
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_EnumDev(int bPresent, byte[] devNameList,  int[] devListLen);


    /**
     * 连接设备
     *
     * @param szDevName  用于标识设备的名称，来源于函数SKF_EnumDev 返回的设备名称列表
     * @param hDev 连接成功后返回的设备操作句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ConnectDev(byte[] szDevName, long[] hDev);

    /**
     * 断开设备
     *
     * @param hDev 需断开的设备操作句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_DisConnectDev(long hDev);

    /**
     * 获取设备状态
     *
     * @param devName  用于标识设备的名称
     * @param devState 设备状态
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GetDevState(byte[] devName, int[] devState);

    /**
     * 设置设备标签,若szLabel 的值和原先的值相同，返回成功
     *
     * @param hDev 设备操作句柄
     * @param label  待设置的标签名称串，长度小于32个字节
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_SetLabel(long hDev, byte[] label);

    /**
     * 获取设备信息
     *
     * @param hDev  设备操作句柄
     * @param info  设备信息
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GetDevInfo(long hDev, DevInfo info);

    /**
     *
     * 锁定设备
     * @param hDev 设备操作句柄
     * @param iTimeOut 超时时间
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_LockDev(long hDev, int iTimeOut);

    /**
     *
     * 解锁设备
     * @param hDev 设备操作句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_UnlockDev(long hDev);

    /**
     * 传输命令到设备
     *
     * @param hDev 设备操作句柄
     * @param DataIn    数据输入
     * @param DataInLen 输入数据长度
     * @param DataOut   数据输出
     * @param DataOutLen    数据输出，需取得实际长度
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_Transmit(long hDev, byte[] DataIn, int DataInLen, byte[] DataOut, int[] DataOutLen);

    /**
     * 修改设备认证(设备管理员认证)密钥
     *
     * @param hDev 设备操作句柄
     * @param NewAuthKey  新的授权密钥，长度固定为48字节（中间3DES密钥24字节+Hmac密钥24 字节）
     * @param AuthKeyLen  授权密钥长度，目前只支持48字节
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ChangeDevAuthKey(long hDev, byte[] NewAuthKey, int AuthKeyLen);

    /**
     * 设备认证(设备管理员认证)
     *
     * @param hDev 设备操作句柄
     * @param AuthData  授权密钥，长度固定为48字节（中间3DES密钥24字节+Hmac密钥24 字节）
     * @param AuthDataLen  授权密钥长度，目前只支持48字节
     * @return 0 成功，非0-只是错误代码
     */
    public native int SKF_DevAuth(long hDev, byte[] AuthData, int AuthDataLen);

    /**
     * 修改PIN码,若登录的是USER帐户，则修改用户口令。
     *
     * @param hApp 应用操作句柄
     * @param CSTUserType    CST 用户类型
     * @param OldPin    CST 用户的原来口令值
     * @param NewPin    新口令
     * @param RetryCount 返回验证口令的剩开次数，需获取接口地址
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ChangePIN(long hApp, int CSTUserType, byte[] OldPin, byte[] NewPin, int[] RetryCount);

    /**
     * 获取PIN码信息
     *
     * @param hApp 应用操作句柄
     * @param CSTUserType  CST 用户类型
     * @param MaxRetryCount  返回最大重试次数，需获取接口地址
     * @param RemainRetryCount 返回剩余重试次数,，需获取接口地址
     * @param DefaultPin 返回 CST是否是默认口令,TRUE: 默认口令，FALSE: 非默认口令,，需获取接口地址
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GetPINInfo(long hApp, int CSTUserType, int[] MaxRetryCount, int[] RemainRetryCount, int[] DefaultPin);

    /**
     * 验证PIN码
     *
     * @param hApp 应用操作句柄
     * @param CSTUserType 访问Password的用户类型
     * @param PIN 校验 PIN
     * @param RetryCount 返回验证PIN 的剩开次数，需获取接口地址
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_VerifyPIN(long hApp, int CSTUserType, byte[] PIN, int[] RetryCount);

    /**
     * 解锁PIN，并修改PIN
     *
     * @param hApp 应用操作句柄
     * @param AdminPIN 超级用户口令
     * @param NewUserPIN 新的普通口令
     * @param RetryCount 返回最大重试次数,需获取接口地址
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_UnblockPIN(long hApp, byte[] AdminPIN, byte[] NewUserPIN, int[] RetryCount);

    /**
     * 清除应用程序的安全状态
     *
     * @param hApp 应用操作句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ClearSecureState(long hApp);

    /**
     *创建应用
     * @param hDev 设备操作句柄
     * @param szAppName 应用名，必须满足ASCII可见字符串，且区分大小写
     * @param szAdminPin 超级管理员PIN
     * @param dwAdminPinRetryCount 管理员PIN的重试次数
     * @param szUserPin 普通用户操作PIN
     * @param dwUserPinRetryCount 普通用户操作PIN的重试次数
     * @param dwCreateFileRights 在该应用下创建文件和容器的安全状态，SECURE_ANYONE_ACCOUNT: 无限权(表示无需验证PIN,即可创建文件和容器)；SECURE_USER_ACCOUNT: 用户权(需要验证普通用户PIN后才能创建)；SECURE_ADM_ACCOUNT:管理员权(需要验证管理员PIN后才能创建)
     * @param phApplication 返回应用句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_CreateApplication(long hDev, byte[] szAppName, byte[] szAdminPin, int dwAdminPinRetryCount, byte[] szUserPin, int dwUserPinRetryCount, int dwCreateFileRights, long[] phApplication);

    /**
     *枚举应用
     * @param hDev 设备操作句柄
     * @param szAppName 应用名称列表
     * @param pdwSize 应用名列表大小
     * @return 0 成功，非0-只是错误代码
     */
    public native int SKF_EnumApplication(long hDev, byte[] szAppName, int[] pdwSize);


    /**
     *删除应用
     *
     * @param hDev 设备操作句柄
     * @param szAppName 应用名称
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_DeleteApplication(long hDev, byte[] szAppName);

    /**
     *打开应用
     * @param hDev 设备操作句柄
     * @param szAppName 应用名称
     * @param phApplication 返回应用句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_OpenApplication(long hDev, byte[] szAppName, long[] phApplication);

    /**
     *关闭应用
     * @param hApplication 应用句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_CloseApplication(long hApplication);

    /**
     * 创建文件
     *
     * @param hApp 应用操作句柄
     * @param szFileName 文件名，必须满足ASCII可见字符串，且区分大小写，长度小于等于32字节。
     * @param dwFileSize 文件大小
     * @param dwReadRights 文件读取权限
     * @param dwWriteRights 文件写入权限
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_CreateFile(long hApp, byte[] szFileName, int dwFileSize, int dwReadRights, int dwWriteRights );

    /**
     * 删除文件
     *
     * @param hApp 应用操作编码
     * @param szFileName 文件名称
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_DeleteFile(long hApp, byte[] szFileName);

    /**
     * 枚举文件
     *
     * @param hApp 应用操作编码
     * @param szFileList 文件名称列表
     * @param pdwSize 返回所有文件名称列表的大小
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_EnumFiles(long hApp, byte[] szFileList, int[] pdwSize);

    /**
     * 获取文件属性
     *
     * @param hApp 应用操作编码
     * @param szFileName 文件名称，长度不能大于32字节。
     * @param info 文件属性
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GetFileInfo(long hApp, byte[] szFileName, FileAttribute info);

    /**
     * 读文件
     *
     * @param hApp 应用操作编码
     * @param szFileName 文件名称
     * @param dwOffset 读取文件的偏移位置
     * @param dwSize 文件大小
     * @param buffer 输出读的文件的内容
     * @param pdwSize 返回实际读到的文件长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ReadFile(long hApp, byte[] szFileName, int dwOffset, int dwSize, byte[] buffer, int[] pdwSize);

    /**
     * 写文件
     *
     * @param hApp 应用操作编码
     * @param szFileName 文件名称
     * @param dwOffset 文件位置的偏移量
     * @param szData 待写入的数据
     * @param dwSize 写入数据的大小。
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_WriteFile( long hApp, byte[] szFileName, int dwOffset, byte[] szData, int dwSize);

    /**
     * 创建容器
     *
     * @param hApp 应用操作句柄
     * @param szContainerName 容器名，必须满足ASCII可见字符串，且区分大小写
     * @param phContainer 返回容器句柄
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_CreateContainer(long hApp, byte[] szContainerName,  long[] phContainer);


    /**
     * 删除容器
     *
     * @param hApp 应用操作句柄
     * @param szContainerName 容器名
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_DeleteContainer(long hApp, byte[] szContainerName);

    /**
     * 枚举容器
     *
     * @param hApp 应用操作句柄
     * @param szContainerNames 容器名称列表
     * @param pdwSize 容器名称列表的大小
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_EnumContainer(long hApp, byte[] szContainerNames, int[] pdwSize);

    /**
     * 打开容器
     *
     * @param hApp 应用操作句柄
     * @param szContainerName 容器名,当容器名不存在时，该方法返回失败
     * @param phContainer 打开容器的句柄
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_OpenContainer(long hApp, byte[] szContainerName, long[] phContainer);

    /**
     * 获取容器类型及使用状态
     *
     * @param hContainer 容器句柄
     * @param type 容器类型，0：unknown，1：RSA，2：ECC
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GetContainerType(long hContainer, int[] type);

    /**
     * 关闭容器
     *
     * @param hContainer 容器句柄
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_CloseContainer(long hContainer);

    /**
     * 获取容器里的证书
     *
     * @param hContainer 容器句柄
     * @param flag 是否查找签名证书（1：签名证书， 0：加密证书）
     * @param cert 返回容器内部的证书，如不需要取得证书数据，可传NULL，设置pbCert为NULL成功后，pulCertLen返回实际的数据证书长度。
     * @param certLen 证书的长度，出错或容器中无证书数据时，pulCertLen返回0。
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ExportCertificate(long hContainer, int flag, byte[] cert, int[] certLen);


    /**
     * 导入证书
     * @param hContainer 容器句柄
     * @param flag 是否查找签名证书（1：签名证书， 0：加密证书）
     * @param cert 证书数据
     * @param certLen 证书数据长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ImportCertificate(long hContainer, int flag, byte[] cert, int certLen);

    /**
     * 产生随机数
     * @param hDev 设备操作句柄
     * @param data 返回的随机数，如果 pbRandom 为 NULL，只取长度
     * @param dataLen 随机数的长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GenRandom(long hDev, byte[] data, int dataLen);

    /**
     * 生成外部RSA密钥
     *
     * @param hDev 设备操作句柄
     * @param bitLen 密钥模长最大1024
     * @param blob 返回的 RSA 私钥结构，不返回公钥
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GenExtRSAKey( long hDev, int bitLen, RsaPrivateKeyBlob blob);

    /**
     * 产生RSA密钥对//生成RSA密钥对，保存密钥，输出RSA公钥数据结构。调用者可输出或保存公钥数据结构
     *
     * @param hContainer 容器句柄
     * @param bitLen 密钥模长最大1024
     * @param blob 返回RSA公钥数据结构，如不需要取得公钥数据，可传NULL
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GenRSAKeyPair(long hContainer, int bitLen, RsaPublicKeyBlob blob);

    /**
     * 导入公钥加密的RSA会话密钥//使用内部RSA公私钥对，导入已加密的会话密钥
     *
     * @param hContainer 容器句柄
     * @param algId 会话密钥加密对算法标识，当前支持：SGD_RSA
     * @param wrapedKey 打包了的会话密钥
     * @param wrapedKeyLen 打包的会话密钥的长度
     * @param encryptedData 加密的密钥对数据
     * @param encryptedDataLen 加密的密钥对数据长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ImportRSAKeyPair(long hContainer, int algId, byte[] wrapedKey, int wrapedKeyLen, byte[] encryptedData, int encryptedDataLen);

    /**
     * RSA签名//使用容器对哈希数据进行签名
     *
     * @param hContainer 容器句柄
     * @param data 待签名的哈希数据，即原文数据，长度不要求等于RSA密钥长度模。RSA输入长度可以大于密钥模长，但不能大于64KB
     * @param dataLen 待签名的哈希数据长度
     * @param signature 签名的结果
     * @param signatureLen 签名的结果长度,需获取接口地址pbSignature为NULL时，pulsignatureLen返回签名结果的长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_RSASignData(long hContainer, byte[] data, int dataLen, byte[] signature, int[] signatureLen);

    /**
     * RSA验签//利用RSA公钥对签名结果进行验证
     *
     * @param hDev 设备操作句柄
     * @param blob RSA公钥数据结构
     * @param data 待验证的哈希数据，即原文数据
     * @param dataLen 待验证的哈希数据长度
     * @param signature 签名值，即原文的签名值
     * @param signatureLen 签名值长度，若用户不是摘要算法原始值进行验签，而是使用摘要算法值和摘要算法ID值进行验签
     * 则 pbData 宏定义下为原文数据的摘要算法值，dataLen 宏为摘要算法ID值，如SGD_SM3 或 SGD_SHA1，
     * 此方式则要求ulDataLen > 0 且 > 摘要值的长度 且 ulDataLen <= RSA密钥模数的字节长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_RSAVerify(long hDev, RsaPublicKeyBlob blob, byte[] data, int dataLen, byte[] signature, int signatureLen);

    //
    // API功能类：非对称密码算法
    //
    /**
     *导出公钥加密的RSA会话密钥
     *
     * @param hContainer 容器句柄
     * @param algId  会话密钥对算法标识
     * @param blob 公钥结构
     * @param wrappedKey 返回打包了的会话密钥
     * @param wrappedKeyLen 打包的会话密钥的长度
     * @param hKey 返回会话密钥句柄地址
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_RSAExportSessionKey(long hContainer, int algId, RsaPublicKeyBlob blob, byte[] wrappedKey, int[] wrappedKeyLen, long[] hKey);

    /**
     * 使用外部RSA公钥操作
     *
     * @param hDev 设备操作句柄
     * @param pubKeyBlob RSA 公钥结构
     * @param data 待运算的数据
     * @param dataLen 数据长度
     * @param out 返回运算结果
     * @param outLen 返回计算结果实际长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ExtRSAPubKeyOperation(long hDev, RsaPublicKeyBlob pubKeyBlob, byte[] data, int dataLen, byte[] out, int[] outLen);

    /**
     * 使用外部RSA私钥操作
     *
     * @param hDev 设备操作句柄
     * @param priKeyBlob RSA私钥结构
     * @param data 待运算的数据
     * @param dataLen 数据长度
     * @param out 返回运算结果
     * @param outLen 返回计算结果实际长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ExtRSAPriKeyOperation(long hDev, RsaPrivateKeyBlob priKeyBlob, byte[] data, int dataLen, byte[] out, int[] outLen);


    /**
     * 生成ECC密钥对
     *
     * @param hContainer  容器句柄
     * @param algId  密钥对算法标识，当前仅支持：SGD_SM2_1
     * @param blob   返回ECC公钥数据结构，如不需要取得公钥数据，可传NULL
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GenECCKeyPair(long hContainer, int algId, EccPublicKeyBlob blob);

    /**
     * 导入SM2加密的会话密钥
     *
     * @param hContainer  容器句柄
     * @param wrapedKey  SM2公钥加密的对称密钥结构
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ImportECCKeyPair(long hContainer, EnvelopedKeyBlob wrapedKey);

    /**
     * 直接导入明文ECC密钥对
     *
     * @param hContainer 容器句柄
     * @param flag 签名标志，1：签名密钥对，0：加密密钥对
     * @param pubKey 公钥数据
     * @param priKey 私钥数据
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ImportECCKeyPairEx( long hContainer, int flag, EccPublicKeyBlob pubKey, EccPrivateKeyBlob priKey);

    /**
     * ECC私钥解密
     *
     * @param hContainer 容器句柄
     * @param encData 待解密的数据
     * @param plain 返回解密结果
     * @param plainLen 输入表示szData 的大小，输出表示解密后的数据长度,
     * 如果从设备中取出解密后的密钥又需要用密码机作运算，则解密后的数据长度<=1680, 与具体密码机限制有关<br>
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ECCPrvKeyDecrypt(long hContainer,  EccCipherBlob encData, byte[] plain, int[] plainLen);

    /**
     * ECC数字签名
     *
     * @param hContainer 容器句柄
     * @param data 待签名的哈希数据，即原文的摘要值
     * @param dataLen 待签名的哈希数据长度
     * @param sig 签名的结果
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ECCSignData(long hContainer, byte[] data, int dataLen, EccSignatureBlob sig);

    /**
     * ECC数字签名验证
     *
     * @param hDev 设备操作句柄
     * @param pubKeyBlob ECC 公钥结构
     * @param data 待验证的哈希数据，即原文的摘要值
     * @param dataLen 待验证的哈希数据长度<br>
     * @param sig EccSignatureBlob ECC 签名结构<br>
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ECCVerify(long hDev, EccPublicKeyBlob pubKeyBlob, byte[] data, int dataLen, EccSignatureBlob sig);

    /**
     * 导出会话密钥
     *
     * @param hContainer 容器句柄
     * @param algId 会话密钥算法标识，当前支持：SGD_SM1_ECB
     * @param ePubKeyBlob 公钥结构
     * @param blob 返回的会话密钥密文结构
     * @param hKey 会话密钥句柄地址
     *
     * @return 0 成功，非0-只是错误代码
     */
    public native int SKF_ECCExportSessionKey(long hContainer, int algId, EccPublicKeyBlob ePubKeyBlob, EccCipherBlob blob, long[] hKey);

    /**
     * 外部公钥ECC加密
     *
     * @param hDev 设备操作句柄
     * @param pubKeyBlob ECC 公钥结构
     * @param plain 明文
     * @param plainLen 明文长度
     * @param cipherBlob 密文结构
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ExtECCEncrypt(long hDev, EccPublicKeyBlob pubKeyBlob, byte[] plain, int plainLen, EccCipherBlob cipherBlob);

    /**
     * 外部私钥ECC解密
     *
     * @param hDev      设备操作句柄
     * @param priKeyBlob ECC私钥结构
     * @param cipher 密文
     * @param plain 明文
     * @param plainLen 明文长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ExtECCDecrypt(long hDev, EccPrivateKeyBlob priKeyBlob, EccCipherBlob cipher, byte[] plain, int[] plainLen);

    /**
     * 外部私钥ECC签名
     *
     * @param hDev 设备操作句柄
     * @param priBlob ECC私钥结构
     * @param hash 待签名的哈希数据，即原文的摘要值
     * @param hashLen 待签名的哈希数据长度
     * @param sig 签名结果结构
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ExtECCSign(long hDev, EccPrivateKeyBlob priBlob, byte[] hash, int hashLen,EccSignatureBlob sig );

    /**
     * 外部公钥ECC验签
     *
     * @param hDev 设备操作句柄
     * @param pubkeyBlob ECC公钥结构
     * @param hash 待验证的哈希数据，即原文的摘要值
     * @param hashLen 待验证的哈希数据长度
     * @param sig 签名结果结构
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ExtECCVerify(long hDev, EccPublicKeyBlob pubkeyBlob, byte[] hash, int hashLen,EccSignatureBlob sig );

    /**
     * 产生密钥协商参数并输出
     * @param hContainer  容器句柄
     * @param algId  密钥协商算法标识
     * @param tmpPubKey  返回临时ECC公钥数据
     * @param sponsorId  发起方的ID值
     * @param idLen  发起方的ID长度
     * @param hAgreementHandle   返回密钥协商句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GenerateAgreementDataWithECC(long hContainer, int algId, EccPublicKeyBlob tmpPubKey, byte[] sponsorId, int idLen, long[] hAgreementHandle);

    /**
     * 计算密钥并对计算出的密钥使用协商密钥进行加密并输出(输入的参数均为使用协商算法协商使用)
     * @param hContainer  容器句柄
     * @param algId  密钥协商算法标识
     * @param sponsorPubKey  发起方的ECC公钥
     * @param sponsorTmpPubKey  发起方的临时ECC公钥
     * @param tmpPubKey   响应方的临时ECC公钥
     * @param responseId  响应方的ID值
     * @param responseIdLen  响应方的ID长度
     * @param sponsorId  发起方的ID值
     * @param sponsorIdLen  发起方的ID长度
     * @param hKey   返回产生的协商会话密钥句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GenerateAgreementDataAndKeyWithECC(long hContainer, int algId, EccPublicKeyBlob sponsorPubKey,
                                                             EccPublicKeyBlob sponsorTmpPubKey, EccPublicKeyBlob tmpPubKey,
                                                             byte[] responseId, int responseIdLen, byte[] sponsorId, int sponsorIdLen,
                                                             long[] hKey);

    /**
     * 计算会话密钥
     * @param hAgreementHandle  密钥协商句柄
     * @param responsePubKey  响应方的ECC公钥
     * @param responseTmpPubKey  响应方的临时ECC公钥
     * @param responseId  响应方的ID值
     * @param responseIdLen   响应方的ID长度
     * @param hKey   返回产生的协商会话密钥句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_GenerateKeyWithECC(long hAgreementHandle, EccPublicKeyBlob responsePubKey,
                                             EccPublicKeyBlob responseTmpPubKey, byte[] responseId, int responseIdLen, long[] hKey);

    /**
     * 导出ECC公钥
     * @param hContainer  容器句柄
     * @param flag  是否导出签名密钥对的公钥（1：签名密钥对的公钥，0：加密密钥对的公钥）
     * @param pubKey  返回公钥数据，如不需要取得公钥数据，可传NULL
     * @param keyLen  保存实际公钥长度
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ExportPublicKey(long hContainer, int flag, byte[] pubKey, int[] keyLen);

    /**
     * 生成密钥内部接口
     *
     * @param hDev 设备操作句柄
     * @param data 会话密钥
     * @param algId 对称算法标识,如果需要将密钥导出到设备外部作加密解密运算时注意密钥的长度,来源于常量定义
     * @param hKey 返回会话密钥句柄地址
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_SetSymmKey (long hDev, byte[] data,  int algId, long[]  hKey);


    /**
     * 导入会话密钥
     *
     * @param hContainer 容器句柄
     * @param algId 密钥算法标识,来源常量宏定义
     * @param wrappedKey 密文 使用RSA加密,或生成的ECCCipher
     * @param wrappedKeyLen 密码长度
     * @param hKey 返回会话密钥句柄地址
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_ImportSessionKey(long hContainer, int algId, byte[] wrappedKey, int wrappedKeyLen, long[] hKey);

    //
    // API功能类： 对称算法运算
    // -- 数据加密
    //
    /**
     * 对称密码算法加密初始化
     *
     * @param hKey 密钥句柄
     * @param param 加密算法参数
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_EncryptInit(long hKey, BlockCipherParam param);

     /**
     * 单一分组数据的加密操作
     *
     * @param hKey 存储对称密钥信息的密钥句柄
     * @param plain 原始数据，输入待加密原始数据
     * @param plainLen 原始数据长度
     * @param cipherText 密文存储地址，返回加密后的密文
     * @param cipherLen 密文长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_Encrypt(long hKey, byte[] plain, int plainLen, byte[] cipherText, int[] cipherLen);

    /**
     * 多个分组数据的加密操作
     *
     * @param hKey 密钥句柄
     * @param plain 输入待加密数据
     * @param plainLen 待加密数据长度
     * @param cipherText 输出加密结果
     * @param cipherTextLen 返回的加密结果长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_EncryptUpdate(long hKey, byte[] plain, int plainLen, byte[] cipherText, int[] cipherTextLen);

    /**
     * 结束多个分组数据的加密操作
     *
     * @param hKey 密钥句柄
     * @param cipherText 输出的加密结果
     * @param cipherTextLen 返回的加密结果长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_EncryptFinal(long hKey, byte[] cipherText, int[] cipherTextLen);

    //
    // API功能类： 对称算法运算
    // -- 数据解密运算
    //
    /**
     * 对称密码算法解密初始化
     *
     * @param hKey 密钥句柄
     * @param param 解密算法参数
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_DecryptInit(long hKey, BlockCipherParam param);


    /**
     * 单一分组数据的解密操作
     *
     * @param hKey 算法句柄
     * @param cipherText 密文数据地址
     * @param cipherLen   密文长度
     * @param plainText 明文数据缓冲区
     * @param plainLen 明文缓冲区长度，初始值为明文缓冲区的最大长度，返回值为明文缓冲区的实际长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_Decrypt(long hKey, byte[] cipherText,  int cipherLen, byte[] plainText, int[] plainLen);

    /**
     * 多个分组数据的解密操作
     *
     * @param hKey 密钥句柄
     * @param cipherText 密文数据地址
     * @param cipherTextLen 密文长度
     * @param plainText 明文数据缓冲区
     * @param plainTextLen 明文缓冲区长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_DecryptUpdate(long hKey,  byte[] cipherText, int cipherTextLen, byte[] plainText, int[] plainTextLen);

    /**
     * 结束多个分组数据的解密操作
     *
     * @param hKey 密钥句柄
     * @param plainText 明文数据
     * @param plainLen 明文数据长度地址
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_DecryptFinal(long hKey, byte[] plainText, int[] plainLen);

    //
    // API功能类：消息摘要
    //
    /**
     * 杂凑初始化
     *
     * @param hDev 设备句柄
     * @param algId 杂凑算法标识
     * @param pubKey ECC公钥
     * @param id 签名者的ID值
     * @param idLen ID值的长度
     * @param hHash 返回哈希运算句柄
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_DigestInit(long hDev, int algId, EccPublicKeyBlob pubKey, byte[] id, int idLen, long[] hHash);

    /**
     * 单一分组数据的杂凑运算操作
     *
     * @param hHash 杂凑算法句柄
     * @param data 输入待运算数据
     * @param dataLen 待运算数据长度
     * @param hashValue 摘要数据存储地址,如pbHashData 为NULL，则只返回所需缓冲区长度，不做实际运算。
     * @param hashValueLen 摘要长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_Digest(long hHash, byte[] data, int dataLen, byte[] hashValue, int[] hashValueLen);

    /**
     * 多个分组数据的杂凑运算操作
     *
     * @param hHash  杂凑算法句柄
     * @param data 输入待运算数据
     * @param dataLen 待运算数据长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_DigestUpdate(long hHash, byte[] data, int dataLen);

    /**
     * 结束多个分组数据的杂凑运算操作
     *
     * @param hHash  杂凑算法句柄
     * @param hashValue  数据存储地址,如pbHashData 为NULL，则只返回所需缓冲区长度，不做实际运算。
     * @param hashValueLen  返回哈希结果长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_DigestFinal(long hHash, byte[] hashValue, int[] hashValueLen);

    //////////////////////////////////MAC运算 ///////////////////////////
    /**
     * 使用 MAC 算法运算
     *
     * @param hKey   密钥句柄
     * @param mac    输入IV向量结构
     * @param hMac   MAC 算法句柄
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_MacInit(long hKey, BlockCipherParam mac, long[] hMac);

    /**
     * 单一分组数据的 MAC 运算操作
     *
     * @param hMac  MAC 算法句柄
     * @param data  数据地址
     * @param dataLen  输入加密数据缓冲区大小
     * @param mac  MAC 值,如pMacData 为NULL 则只返回所需缓冲区长度，不做实际运算。
     * @param macLen  输入表示pbData 的大小，输出表示计算出来的MAC数据长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_Mac(long hMac,  byte[] data, int dataLen, byte[] mac,  int[] macLen);

    /**
     *  多个分组数据的MAC运算操作
     *
     * @param hMac  MAC 算法句柄
     * @param data 输入数据地址
     * @param dataLen 输入加密数据缓冲区大小
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_MacUpdate(long hMac,  byte[] data, int dataLen);

    /**
     * 结束多个分组数据的MAC运算操作
     *
     * @param hMac  MAC算法句柄
     * @param mac  数据
     * @param macLen  表示计算出来的MAC数据长度
     *
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_MacFinal(long hMac,  byte[] mac, int[] macLen);

    /**
     * 关闭句柄
     * @param handle 待关闭的句柄
     * @return 0-成功，非0-只是错误代码
     */
    public native int SKF_CloseHandle(long handle);
}
