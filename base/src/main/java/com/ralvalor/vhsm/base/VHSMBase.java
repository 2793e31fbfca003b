package com.ralvalor.vhsm.base;

public class VHSMBase {
    /**
     * Every return code below is VHSM_RET_BASE minus a fixed offset, so success is 0 and each
     * failure is a negative int. Changing the base shifts all the codes together, and the native
     * library returns its own values, so the two sides would then no longer match.
     */
    static final int VHSM_RET_BASE = 0X0;

    //成功
    public static final int VHSM_RET_OK = VHSM_RET_BASE + 0;
    //句柄无效
    public static final int VHSM_RET_NO_HANDLE = VHSM_RET_BASE - 1;
    //重置卡失败
    public static final int VHSM_RET_RESET_FAILED = VHSM_RET_BASE - 5;
    //权限不够
    public static final int VHSM_RET_NO_ROLE = VHSM_RET_BASE - 6;
    //数据输入长度错误
    public static final int VHSM_RET_DATAIN_SIZE = VHSM_RET_BASE - 7;
    //数据输出长度错误
    public static final int VHSM_RET_OUTBUF_SIZE = VHSM_RET_BASE - 8;
    //无效的参数
    public static final int VHSM_RET_INVALID_PARA = VHSM_RET_BASE - 9;
    //密码错误
    public static final int VHSM_RET_PASSWORD = VHSM_RET_BASE - 10;
    //权限不足
    public static final int VHSM_RET_NO_POWER = VHSM_RET_BASE - 15;
    //PIN锁死
    public static final int VHSM_RET_KEY_LOCKED = VHSM_RET_BASE - 16;
    //文件不存在
    public static final int VHSM_RET_FILE_NOT_EXIST = VHSM_RET_BASE - 20;
    //空间不够
    public static final int VHSM_RET_NO_FILE_SPACE = VHSM_RET_BASE - 21;
    //随机数生成失败
    public static final int VHSM_RET_NOT_GET_RANDOM = VHSM_RET_BASE - 22;
    //文件已存在
    public static final int VHSM_RET_FILE_EXIST = VHSM_RET_BASE - 23;
    //文件内容错误
    public static final int VHSM_RET_FILE_CONTENT = VHSM_RET_BASE - 24;
    //错误的卡状态
    public static final int VHSM_RET_WRONG_STATE = VHSM_RET_BASE - 25;
    //无效的数据存储长度
    public static final int VHSM_RET_INVALID_DATA = VHSM_RET_BASE - 29;
    //密钥文件不存在
    public static final int VHSM_RET_KEYFILE_NOT_EXIST = VHSM_RET_BASE - 31;
    //密钥不存在
    public static final int VHSM_RET_KEY_NOT_EXIST = VHSM_RET_BASE - 32;
    //密钥类型错误
    public static final int VHSM_RET_WRONG_KEY_TYPE = VHSM_RET_BASE - 33;
    //未能识别的公钥
    public static final int VHSM_RET_BAD_PUBKEY = VHSM_RET_BASE - 34;
    //哈希计算失败
    public static final int VHSM_RET_HASH_FAILED = VHSM_RET_BASE - 35;
    //rsa运算失败
    public static final int VHSM_RET_RSAPUBLIC_FAILED = VHSM_RET_BASE - 36;
    //未能识别的私钥
    public static final int VHSM_RET_BAD_PRIKEY = VHSM_RET_BASE - 37;
    //条件不满足
    public static final int VHSM_RET_CONDITION = VHSM_RET_BASE - 40;
    //内部解密失败
    public static final int VHSM_RET_DECRYPT_FAIL = VHSM_RET_BASE - 41;
    //未搜索到密钥
    public static final int VHSM_RET_NOT_FIND_DATA = VHSM_RET_BASE - 42;
    //外部认证失败
    public static final int VHSM_RET_EXAUTH_FAIL = VHSM_RET_BASE - 45;
    //未找到RSA密钥对
    public static final int VHSM_RET_RSA_NOT_FIND = VHSM_RET_BASE - 46;
    //双人双控失败
    public static final int VHSM_RET_TLOCK_FAILD = VHSM_RET_BASE - 47;
    //双人双控超时
    public static final int VHSM_RET_TLOCK_TIMEOUT = VHSM_RET_BASE - 48;
    //未能识别的证书
    public static final int VHSM_RET_BAD_CERT = VHSM_RET_BASE - 49;
    //签名验证失败
    public static final int VHSM_RET_SIGN_VERIFY = VHSM_RET_BASE - 50;
    //内存分配失败
    public static final int VHSM_RET_MALLOC_FALID = VHSM_RET_BASE - 95;
    // 输出buffer为空
    public static final int VHSM_RET_BUFFERISNULL = VHSM_RET_BASE - 96;
    //CPK密钥不存在
    public static final int VHSM_RET_NO_KEY = VHSM_RET_BASE - 97;
    //暂时不支持此功能
    public static final int VHSM_RET_NOT_SUPPORT = VHSM_RET_BASE - 98;
    //设备被禁用
    public static final int VHSM_RET_DEV_DISABLE = VHSM_RET_BASE - 99;
    //未知错误
    public static final int VHSM_RET_UNKNOWN = VHSM_RET_BASE - 100;
    //设备未找到
    public static final int VHSM_RET_DEV_NOT_FOUND = VHSM_RET_BASE - 101;
    //读取设备文件信息错误
    public static final int VHSM_RET_READ_FILE_INFO = VHSM_RET_BASE - 102;
    //设备类型错误
    public static final int VHSM_RET_DEV_TYPE = VHSM_RET_BASE - 103;
    //设备校验失败
    public static final int VHSM_RET_DEV_VERIFY = VHSM_RET_BASE - 104;
    //写设备信息错误，类型信息+SN号
    public static final int VHSM_RET_WRITE_DEV_SN = VHSM_RET_BASE - 105;
    //关闭设备错误
    public static final int VHSM_RET_CLOSE_DEV_FAIL = VHSM_RET_BASE - 106;
    //设备出错
    public static final int VHSM_RET_DEV_ERR = VHSM_RET_BASE - 107;
    //RSA密钥对生成错误
    public static final int VHSM_RET_RSA_GEN_FAIL = VHSM_RET_BASE - 108;
    //SM2密钥对生成错误
    public static final int VHSM_RET_SM2_GEN_FAIL = VHSM_RET_BASE - 109;
    //文件属性错误
    public static final int VHSM_RET_FILE_TYPE = VHSM_RET_BASE - 110;
    //rsa私钥运算失败
    public static final int VHSM_RET_RSAPRIVATE_FAILED = VHSM_RET_BASE - 111;

    //设置密钥参数错误
    public static final int VHSM_RET_SM2_SET_PARAM = VHSM_RET_BASE - 112;
    //获取密钥参数错误
    public static final int VHSM_RET_SM2_GET_PARAM = VHSM_RET_BASE - 113;
    //签名失败
    public static final int VHSM_RET_SIGN_FAIL = VHSM_RET_BASE - 114;
    //sm2公钥运算错误
    public static final int VHSM_RET_SM2PUBLIC_FAILED = VHSM_RET_BASE - 115;
    //sm2私钥运算错误
    public static final int VHSM_RET_SM2PRIVATE_FAILED = VHSM_RET_BASE - 116;

    //SM2密钥协商计算错误
    public static final int VHSM_RET_SM2_GEN_COMPUTE = VHSM_RET_BASE - 117;
    //SM2密钥协商验证错误
    public static final int VHSM_RET_SM2_GEN_VERIFY = VHSM_RET_BASE - 118;
    //数字信封封装错误
    public static final int VHSM_RET_PACK_ENVELOPE = VHSM_RET_BASE - 119;
    //数字信封解封错误
    public static final int VHSM_RET_UNPACK_ENVELOPE = VHSM_RET_BASE - 120;

    //请求数据发送失败
    public static final int VHSM_RET_CONNECT_REQUEST = VHSM_RET_BASE - 121;
    //创建设备文件错误
    public static final int VHSM_RET_CREATE_FILE = VHSM_RET_BASE - 122;
    //打开设备文件错误
    public static final int VHSM_RET_OPEN_FILE = VHSM_RET_BASE - 123;
    //写设备文件错误
    public static final int VHSM_RET_WRITE_FILE = VHSM_RET_BASE - 124;
    //读设备文件错误
    public static final int VHSM_RET_READ_FILE = VHSM_RET_BASE - 125;
    //写对称密钥错误
    public static final int VHSM_RET_WRITE_KEY = VHSM_RET_BASE - 126;
    //创建证书文件错误
    public static final int VHSM_RET_CREATE_BIN = VHSM_RET_BASE - 127;
    //写证书文件错误
    public static final int VHSM_RET_WRITE_BIN = VHSM_RET_BASE - 128;
    //读取证书文件错误
    public static final int VHSM_RET_READ_BIN = VHSM_RET_BASE - 129;
    //服务器成功收到请求但是处理出错
    public static final int VHSM_RET_SERVER_ERROR = VHSM_RET_BASE - 130;
    //读取数据失败
    public static final int VHSM_RET_SOCKET_READ = VHSM_RET_BASE - 131;
    //写数据失败
    public static final int VHSM_RET_SOCKET_WRITE = VHSM_RET_BASE - 132;
    //接收数据超时
    public static final int VHSM_RET_SOCKET_TIMEOUT = VHSM_RET_BASE - 133;
    //校验设备ID错误
    public static final int VHSM_RET_VERIFY_DEVID = VHSM_RET_BASE - 134;

    //无效的地址
    public static final int VHSM_RET_INVALID_ADDR = VHSM_RET_BASE - 140;



    //所有设备类型
    public static final int CT_ALL = 0X0;
    //单机版硬密模块类型设备
    public static final int CT_VHSM = (CT_ALL + 0x00000800);
    //网络版硬密模块类型设备
    public static final int CT_VHSMNET = (CT_VHSM + 0x00000010);

    //生成二进制文件
    public static final int FILE_BINARY = 1;
    //生成公钥文件
    public static final int FILE_PUBLIC = 2;
    //生成私钥文件
    public static final int FILE_PRIVATE = 3;


    /**
     * These length limits are declared here and nothing in this class enforces them. The natives
     * receive caller-supplied lengths as they are, so callers must check ranges themselves, for
     * example a PIN between 3 and 16 bytes.
     */
    public final static int PIN_MAX_LEN = 16;
    /**
     * The minimum PIN length is 3 bytes, matching the lower bound of the PIN range noted above.
     */
    public final static int PIN_MIN_LEN = 3;
    /**
     * File ids are 2 bytes long. The fileid arrays given to the file natives are expected to have
     * this length.
     */
    public final static int FILE_ID_LEN = 2;
    /**
     * The largest symmetric key length, in bytes.
     */
    public final static int KEY_LEN_MAX = 32;
    /**
     * Directory names are 8 bytes long.
     */
    public final static int DIR_NAME_LEN = 8;
    /**
     * KEY_* values identify key slots or key usages. They are declared next to the lengths above
     * but form a separate numbering, so they should not be mistaken for sizes.
     */
    public final static int KEY_PIN_UNLOCK = 3;
    /**
     * KEY_PIN_ROLE = 4. The gap at 5 is part of the numbering.
     */
    public final static int KEY_PIN_ROLE = 4;
    /**
     * KEY_DES_RELOAD = 6, with no value for 7.
     */
    public final static int KEY_DES_RELOAD = 6;
    /**
     * KEY_SM4_EAUTH = 8, with no value for 9.
     */
    public final static int KEY_SM4_EAUTH = 8;
    /**
     * The SM4 encrypt and decrypt key identifiers are consecutive, 10 and 11.
     */
    public final static int KEY_SM4_ENCRYPT = 10;
    /**
     * KEY_SM4_DECRYPT = 11 is the last key identifier declared here.
     */
    public final static int KEY_SM4_DECRYPT = 11;


    /**
     * The mode flags are built by OR-ing a direction bit (0 or 1) with a mode bit (0 or 16). The
     * results are ECB_DECRYPT = 0, ECB_ENCRYPT = 1, CBC_DECRYPT = 16 and CBC_ENCRYPT = 17. The
     * direction and mode values must keep using separate bits for these combinations to stay
     * distinct.
     */
    public final static int OP_DECRYPT = 0;   /* SM4 decryption */
    /**
     * OP_ENCRYPT = 1 takes the low bit, which CBC_MODE = 16 leaves free.
     */
    public final static int OP_ENCRYPT = 1;   /* SM4 encryption */
    /**
     * ECB_MODE = 0 contributes no bits, so ECB combinations equal the bare direction value.
     */
    public final static int ECB_MODE = 0;
    /**
     * CBC_MODE = 16 is 0x10, a single bit above the direction bit.
     */
    public final static int CBC_MODE = 16;
    /**
     * ECB_DECRYPT is 0 | 0 = 0, the same value as OP_DECRYPT and ECB_MODE. A flag of 0 therefore
     * cannot tell "unset" apart from "ECB decrypt".
     */
    public final static int ECB_DECRYPT = (ECB_MODE | OP_DECRYPT);
    /**
     * ECB_ENCRYPT = 0 | 1 = 1.
     */
    public final static int ECB_ENCRYPT = (ECB_MODE | OP_ENCRYPT);
    /**
     * CBC_DECRYPT = 16 | 0 = 16.
     */
    public final static int CBC_DECRYPT = (CBC_MODE | OP_DECRYPT);
    /**
     * CBC_ENCRYPT = 16 | 1 = 17.
     */
    public final static int CBC_ENCRYPT = (CBC_MODE | OP_ENCRYPT);

    //hash 算法
    public final static int XDD_SHA1 = 0x00;
    /**
     * These hash identifiers are consecutive, from 0x00 to 0x04, and are passed as int algorithm
     * selectors.
     */
    public final static int XDD_SHA256 = 0x01;
    /**
     * XDD_SM3 = 0x02 selects the SM3 hash in the same numbering as the SHA variants.
     */
    public final static int XDD_SM3 = 0x02;
    /**
     * Continues the same selector sequence: SHA-384 is 0x03.
     */
    public final static int XDD_SHA384 = 0x03;
    /**
     * The last selector is 0x04 for SHA-512. Any new hash identifier must not reuse a value from
     * 0x00 to 0x04.
     */
    public final static int XDD_SHA512 = 0x04;



    //临时密钥sm4
    public final static int TMP_ALG_SM4 = 0x03;


    //CARD_RSA_LEN:RSA算法密钥结构体的字节长
    public final static int CARD_RSA_LEN = 256;
    //MAX_CARD_RSA_LEN :RSA算法密钥结构体的字节最大长度
    public final static int MAX_CARD_RSA_LEN = 0x200;
    //sm2密钥最大长度
    public final static int KEY_LEN_SM2 = 32;
    /**
     * Direction values for the SM2 key agreement: 0 for the send side and 1 for the receive side.
     * SM2KeyGenCompute takes this value as a byte, so it has to be cast.
     */
    public final static int SM2_KEY_GENERATE_DICT_SEND = 0;
    /**
     * The receive direction is 1, the complement of SEND = 0.
     */
    public final static int SM2_KEY_GENERATE_DICT_RECV = 1;
    /**
     * SM2_UID_MAX caps the SM2 user id at 64 bytes. GetSM2Id and SetSM2Id use the id buffer and
     * length exactly as the caller passes them.
     */
    public final static int SM2_UID_MAX = 64;
    //sm2加解密时，分段加密解密的块大小
    public final static int SM2_BLOCK_MAX = 158;


    //签名 hash模式
    public final static int SIGN_HASH = 0;
    //签名 no hash模式
    public final static int SIGN_NOHASH = 1;

    /**
     * The role codes run from 0x01 to 0x05, and then jump to 0x11 for ROLE_Q. The PIN methods take
     * these values as an int role, and ExternalAuth takes them as a byte type.
     */
    public final static int ROLE_A = 0x01;
    /**
     * ROLE_B = 0x02.
     */
    public final static int ROLE_B = 0x02;
    /**
     * ROLE_C = 0x03.
     */
    public final static int ROLE_C = 0x03;
    /**
     * ROLE_D = 0x04.
     */
    public final static int ROLE_D = 0x04;
    /**
     * ROLE_E = 0x05, the last of the consecutive roles.
     */
    public final static int ROLE_E = 0x05;
    /**
     * ROLE_Q = 0x11 is set apart from the 0x01–0x05 range, so code that loops over roles as a
     * continuous range will miss it.
     */
    public final static int ROLE_Q = 0x11;

    /**
     * CRAET_ALWAYS is 0 and CRAET_IFNOTEXIST is 1. The spelling is part of the public constant
     * names, so renaming them would break callers.
     */
    public final static int CRAET_ALWAYS = 0;
    /**
     * Value 1 selects creation only when the target is not already present.
     */
    public final static int CRAET_IFNOTEXIST = 1;


    //地址类型 IP地址
    public final static int ADDR_IP = 1;
    //地址类型 域名
    public final static int ADDR_DN = 2;

    //服务器证书类型:签名加密证书
    public final static int SERVER_PUB = 1;
    //服务器证书类型:签名加密混合证书
    public final static int SERVER_MIX = 2;
    //服务器证书类型:签名加密分离证书
    public final static int SERVER_PRI = 3;

    //初始化模式：普通模式(需要认证)
    public final static int INIT_APPROVE = 1;
    //初始化模式：信任模式(适用于不同账户下)
    public final static int INIT_TRUST = 2;
    //初始化模式：直接模式(适用于同一个账户下)
    public final static int INIT_DIRECT = 3;


    //操作类型：查询
    public final static int OP_QUERY = 1;
    //操作类型：拒绝(认证通知)
    public final static int OP_REJECT_NOTIFY = 2;
    //操作类型：申请初始化
    public final static int OP_APPLY_INIT = 10;
    //操作类型：同意初始化
    public final static int OP_INIT = 11;
    //操作类型：申请解除PIN锁
    public final static int OP_APPLY_UNBLOCKPIN = 20;
    //操作类型：解除PIN锁
    public final static int OP_UNBLOCKPIN = 21;
    //操作类型：校验Pin
    public final static int OP_CHECK = 30;


    //申请初始化：未申请
    public final static int APPLY_STATE_NOTAPPLY = 0;
    //申请初始化：未审批
    public final static int APPLY_STATE_NOAPPROVE = 1;
    //申请初始化：已审批
    public final static int APPLY_STATE_APPROVED = 2;
    //申请初始化：已拒绝
    public final static int APPLY_STATE_REJECT = 3;
    //申请初始化：已通知
    public final static int APPLY_STATE_NOTIFIED = 4;

    //设备状态：启用
    public final static int DEV_STATE_ENABLE = 0;
    //设备状态：禁用
    public final static int DEV_STATE_DISABLE = 1;


    //加载本地库，两个平台使用同一库名
    static {
        // Both branches load the same library name, "vhsmbase", so the OS check changes nothing
        // about which library is loaded. System.loadLibrary maps the name per platform, to
        // vhsmbase.dll on Windows and libvhsmbase.so elsewhere. Because this runs in a static
        // initializer, a failed load surfaces when the class is first initialized.
        if (System.getProperty("os.name").toLowerCase().indexOf("windows") >= 0) {
            try {
                // Resolved through java.library.path, so the native library must be on that path
                // when the JVM starts.
                System.loadLibrary("vhsmbase");
            } catch (Throwable e) {
                // Any Throwable from the load, including UnsatisfiedLinkError, is replaced by a
                // RuntimeException that carries neither the cause nor the library path. Once class
                // initialization has failed this way, later uses of VHSMBase get
                // NoClassDefFoundError instead.
                throw new RuntimeException("Load Libraray error");
            }
        } else {
            try {
                // The same name and path lookup as the Windows branch.
                System.loadLibrary("vhsmbase");
            } catch (Throwable e) {
                // As with the Windows branch, the original error and its message are dropped.
                throw new RuntimeException("Load Libraray error");
            }
        }
    }


    /**
     * Every native method returns an int status that is VHSM_RET_OK on success or one of the
     * negative VHSM_RET_* codes. Output arrays and objects are filled in place and must be
     * allocated by the caller beforehand.
     */
    public native int CreateDevFile(int type, byte[] fileId, int fileIdLen, byte[] path, int pathLen, byte[] data, int dataLen);

    /*
    名称：	InitModule
    功能：	初始化模块
    类型：	非重入可操作函数
    */
    public native int InitModule(byte[] init, int port, byte[] soPath, int logMode, byte[] log, int logLen);


    /*
    名称：	GetSerialNumber
    功能：	获取模块的序列号
    类型：	可重入函数,安全
    输出参数：
        serial				模块唯一的序列号
        len					序列号的长度
    */
    public native int GetSerialNumber(byte[] serial ,int[] len);

    /*
    名称：	GetCardIdBySerialNumber
    功能：	通过序列号获取模块的id。
    类型：	可重入函数,安全
    输入参数：
        serial				设备序列号
        serialLen			设备序列号长度
    输出参数：
        cardId				模块号
        cardIdLen			模块号的长度
    */
    public native int GetCardIdBySerialNumber(byte[] serial ,int serialLen,byte[] cardId , int[] cardIdLen);

    /*
    名称：	GetVersion
    功能：	获取卡的版本
    类型：	可重入函数,安全
    输出参数：
        version				卡的版本号
        len					卡的版本长度
    */
    public native int GetVersion(byte[] version ,int[] len);
    /*
    名称：	GetDateTime
    功能：	获取卡的日期和时间
    类型：	可重入函数,安全
    输出参数：
        time				卡日期与时间
        len					该日期与时间的长度
        */
    public native int GetDateTime(byte[] time ,int[] len);
    /*
    名称：	SetDevPath
    功能：	设置设备路径
    类型：	可重入函数,安全
    输入参数：
        devPath				设备路径
    */
    public native int SetDevPath(byte[] devPath );

    /*
    名称：	GetDevPath
    功能：	获取设备路径
    类型：	可重入函数,安全
    输入参数：
        hDev				句柄
    输出参数：
        devPath				设备路径
        devPathLen			设备路径长度
        */
    public native int GetDevPath(long hDev,byte[] devPath,int[] devPathLen );

    /*
    名称：	EnumDev
    功能：	枚举设备
    类型：	可重入函数,安全
    输入参数：
        type				设备类型
    输出参数：
        out					设备数量
    */
    public native int EnumDev(int type,int[] out);
    /*
    名称：	OpenDev
    功能：	打开设备
    类型：	可重入函数,安全
    输入参数：
        type				设备类型
    输出参数：
        handles				打开设备句柄
    */
    public native int OpenDev(int type,long[] handles);
    /*
    名称：	CloseDev
    功能：	关闭设备
    输入参数：
        handle				打开设备句柄
    */
    public native int CloseDev(long handle);
    /*
    名称：	LockDev
    功能：	对设备加锁
    类型：	可重入函数,安全
    输入参数：
        handle				打开设备句柄
    */
    public native int LockDev(long handle);

    /*
    名称：	UnlockDev
    功能：	对设备解锁
    类型：	可重入函数,安全
    输入参数：
        handle				打开设备句柄
    */
    public native int UnlockDev(long handle);
    /*
    名称：	GetDevInfo
    功能：	获取设备信息
    类型：	可重入函数,安全
    输入参数：
        handle				打开设备句柄
    输出参数：
        devInfo				设备信息
    */
    public native int GetDevInfo(long handle,XDJA_VHSM_DEVINFO devInfo);
    /*
    名称：	ChangePIN
    功能：	改变PIN码
    类型：	可重入函数,安全
    输入参数：
        handle				打开设备句柄
        role				角色 –枚举
    */
    public native int ChangePIN(long handle,int role,byte[] PIN, int pinLen, byte[] oldPin,int oldPinLen);

    /*
    名称：	GetPinTryCount
    功能：	获取PIN码的剩余重试次数
    类型：	可重入函数,安全
    输入参数：
        handle				打开设备句柄
        role				角色 –枚举
    */
    public native int GetPinTryCount(long handle,int role);
    /*
    名称：	VerifyPIN
    功能：	校验PIN码
    类型：	可重入，不安全
    输入参数：
        hDev				打开设备句柄
        dwRole				角色 –枚举
        szPin				验证PIN码
        dwPinLen			PIN码长度
    */
    public native int VerifyPIN(long hDev,int dwRole,byte[] szPin, int dwPinLen);
    /*
    名称：	CoVerifyPIN
    功能：	双人双控校验PIN码
    类型：	可重入函数,安全
        */
    public native int CoVerifyPIN(int hDev,byte[] szPin, int dwPinLen,byte[] rnd, int dwRndLen );
    /*
    名称：	UnlockPIN
    功能：	解除锁PIN码
    类型：	可重入函数,安全
    输入参数：
        hDev				打开设备句柄
        dwRole				角色 –枚举
        szPin				解锁码
        */
    public native int UnlockPIN(long hDev,int dwRole,byte[] szPin, int dwPinLen,byte[] oldData, int oldDataLen);
    /*
    名称：	ReloadPIN
    功能：	重装PIN码
    类型：	可重入函数,安全
    输入参数：
        hDev				打开设备句柄
        dwRole				角色 –枚举
        szPin				解锁码
    */
    public native int ReloadPIN(long hDev,int dwRole,byte[] szPin, int dwPinLen,byte[] oldData, int oldDataLen);
    /*
    名称：	CardReset
    功能：	设备重置
    类型：	可重入函数,安全
    输入参数：
        handle				打开设备句柄
    */
    public native int CardReset(long handle );
    /*
    名称：	ExternalAuth
    功能：	外部认证验证
    类型：	可重入函数,安全
    输入参数：
        handle				打开设备句柄
        type				角色 –枚举
        oldData				认证数据
    */
    public native int ExternalAuth(long handle,byte type,byte[] oldData );
    /*
    名称：	UnblockPIN
    功能：	恢复被锁PIN码
    类型：	可重入函数,安全
    输入参数：
        handle				打开设备句柄
        role				角色 –枚举
        oldData				认证数据
    */
    public native int UnblockPIN(long handle,int role,byte[] oldData );

    /*
    名称：	ResetPIN
    功能：	重置用户PIN码
    类型：	可重入函数,安全
    输入参数：
        handle				打开设备句柄
        role				角色 –枚举
        data				数据
        */
    public native int ResetPIN(long handle ,int role ,byte[] data );

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////// 3.文件接口 ////////////////////////////////////////////////////////////////
    /*
    名称：	CreateFile
    功能：	创建文件
    类型：	可重入函数,安全
    输入参数：
        handle				打开设备句柄
        pFile				生成文件结构描述
        */
    public native int CreateFile(long handle,XDJA_VHSM_FILE pFile );
    /*
    名称：	SelectFile
    功能：	选择文件
    类型：	可重入函数，安全
    输入参数：
        handle				打开设备句柄
        fileid				文件id
    */
    public native int SelectFile(long handle,byte[] fileid );
    /*
    名称：	DeleteFile
    功能：	删除文件
    类型：	可重入函数，安全
    输入参数：
        handle				打开设备句柄
        fileid				文件标识
        */
    public native int DeleteFile(long handle ,byte[] fileid );
    /*
    名称：	GetFileInfo
    功能：	获取文件信息
    类型：	可重入函数，安全
    输入参数：
        fileid				文件id
    输出参数：
        file				文件详细信息
        */
    public native int GetFileInfo(long handle ,byte[] fileid ,XDJA_VHSM_FILE file );
    /*
    名称：	ReadFile
    功能：	读文件
    输入参数：
        handle				打开设备句柄
        fileid				文件id
        offSet				数据偏移量
        Len					获取数据长度
    输出参数：
        buffer				数据
        */
    public native int ReadFile(long handle ,byte[] fileid ,int offSet ,int Len ,byte[] buffer );
    /*
    名称：	WriteFile
    功能：	写文件
    输入参数：
        handle				打开设备句柄
        fileid				文件id
        offSet				数据偏移量
        Len					数据长度
        buffer				数据内容
        */
    public native int WriteFile(long handle ,byte[] fileid ,int offSet ,int Len ,byte[] buffer );
    /*
    名称：	ReadRsaPubKey
    功能：	读rsa公钥
    输入参数：
        handle				打开设备句柄
        fileid				文件的唯一id
    输出参数：
        rsa					已存储在模块中的公钥
        */
    public native int ReadRsaPubKey(long handle ,byte[] fileid ,XDJA_VHSM_RSA_PUBKEY rsa );
    /*
    名称：	WriteRsaPubKey
    功能：	写rsa公钥
    输入参数：
        handle				打开设备句柄
        fileid				文件的唯一id
        rsa					需要写入的公钥
*/

    public native int WriteRsaPubKey(long handle ,byte[] fileid ,XDJA_VHSM_RSA_PUBKEY rsa);
/*
    名称：	WriteRsaPriKey
    功能：	写rsa私钥
    类型：	可重入函数，安全
    输入参数：
        handle				打开设备句柄
        fileid				文件的唯一id
        rsa					需要写入的私钥
     */
    public native int WriteRsaPriKey(long handle ,byte[] fileid ,XDJA_VHSM_RSA_PRIKEY rsa);
/*
    名称：	ReadSm2PubKey
    功能：	读sm2公钥
    类型：	可重入函数，安全
    输入参数：
        handle				打开设备句柄
        fileid				文件的唯一id
    输出参数：
        Sm2					已存储在模块中的公钥
     */
    public native int ReadSm2PubKey(long handle ,byte[] fileid ,XDJA_VHSM_SM2_PUBKEY Sm2 );

    /**
     * Write counterpart to ReadSm2PubKey: stores the SM2 public key object under the given file
     * id.
     */
    public native int WriteSm2PubKey(long handle ,byte[] fileid ,XDJA_VHSM_SM2_PUBKEY Sm2);
/*
    名称：	WriteSm2PriKey
    功能：	写sm2私钥
    类型：	可重入函数，安全
    输入参数：
        handle				打开设备句柄
        fileid				文件的唯一id
        Sm2					需要写入的私钥
*/

    public native int WriteSm2PriKey(long handle ,byte[] fileid ,XDJA_VHSM_SM2_PRIKEY Sm2);

/*
    名称：	ReadCert
    功能：	读取证书
    类型：	可重入函数，安全
    输入参数：
        handle				打开设备句柄
        fileid				文件的唯一id
    输出参数：
        data				证书数据
        len					证书长度
*/
    public native int ReadCert(long handle ,byte[] fileid ,byte[] data ,int[] len );

    /**
     * Write counterpart to ReadCert. Here the certificate length is passed in as a plain int,
     * while ReadCert returns it through the first element of an int[].
     */
    public native int WriteCert(long handle ,byte[] fileid ,byte[] data ,int len );

/*
    名称：	GenRandom
    功能：	产生随机数
    类型：	可重入函数，安全
    输入参数：
        handle				打开设备句柄
        len					随机数长度
    输出参数：
        buf					随机数
    */
    public native int  GenRandom(long handle,int len ,byte[] buf);

/*
    名称：	CreateKey
    功能：	创建对称密钥
    类型：	可重入函数，安全
    输入参数：
        handle				打开设备句柄
        key					密钥属性
    */
    public native int CreateKey(long handle,XDJA_VHSM_KEY_ATTR key);

    /*
    名称：		ImportKey
    功能：		导入密钥
    类型：		可重入函数，安全
    输入参数：
        handle		打开设备句柄
        len			输入data数据长度
        data		输入密钥数据
        alg			操作算法
    */
    public native int ImportKey(long handle,int len,byte[] data,byte alg);


/*
    名称：	DeleteKey
    功能：	删除对称密钥
    类型：	可重入函数，安全
    输入参数：
        handle				打开设备句柄
        keyType				密钥类型
    */
    public native int DeleteKey(final long handle, final byte keyType);

/*
    名称：	SM4
    功能：	SM4加解密
    类型：	可重入函数，安全
    */
    public native int SM4(long handle ,byte[] key ,int keyLen ,int flag , byte[] iv , byte alg ,byte[] result);

    /**
     * Like the other SM4/SM1 entry points, this returns an int status and writes its results into
     * the caller-supplied pKeyMap and pKeyData arrays.
     */
    public native int SM4KEY(long handle ,byte[] keyMap ,byte[] keyData ,int nKeyIndex ,int dwBlockNum, byte[] pKeyMap ,byte[]  pKeyData);

    /*
    AES加解密
     */
    public native int AESKEY(long handle ,byte[] key ,int keyIndex ,byte[] iv ,int len , int flag , byte[] alg ,byte[] result);

    //SM1加解密
    public native int SM1(long handle ,byte[] key ,int keyLen ,int flag , byte[] iv ,byte alg,byte[] result);


    //SM1密钥
    public native int SM1KEY(long handle ,byte[] sessionKeyMap ,byte[] KeyMap ,int nKeyIndex ,int nKeyCount,byte[] pKeyMap ,byte[]  pKeyData);

/*
    名称：	GenRSAKeyPair
    功能：	生成RSA密钥对
    输入参数：
        handle				打开设备句柄
        len					产生的rsa的长度
        keyId				存储容器id和密钥id
        arrt				存储容器中的存储属性
    输出参数：
        pub					公钥
        pri					私钥
*/
    public native int GenRSAKeyPair(long handle , int len,byte[] keyId ,byte[] arrt ,XDJA_VHSM_RSA_PUBKEY pub ,XDJA_VHSM_RSA_PRIKEY pri);



    /**
     * SM3 hash of the first len bytes of data, written into result. result must be preallocated.
     * The SM3 digest is 32 bytes.
     */
    public native int SM3(long handle ,byte[] data ,int len ,byte[] result);

/*
    名称：	RSAPubKeyCalc
    功能：	RSA公钥运算
    类型：	可重入函数，安全
*/
    public native int RSAPubKeyCalc(long handle ,byte[] data ,XDJA_VHSM_RSA_PUBKEY pub,byte[] p,int len ,byte[] key,int[] keyLen);
/*
    名称：	RSAPriKeyCalc
    功能：	RSA私钥运算
    类型：	可重入函数，安全
*/
    public native int RSAPriKeyCalc(long handle ,byte[] data ,byte[] key,int len ,byte[] in, int[] inLen);
/*
    名称：	RSASign
    功能：	RSA签名运算
    类型：	可重入函数，安全
    输入参数：
        handle				设备句柄
        algo				算法标识
        pkey				签名的密钥
        hashFlag			是否进行hash运算
        data				待签名数据
        datalen				待签名数据长度
    输出参数：
        signData			签名数据
        signDataLen			签名数据长度
*/
    public native int RSASign(long handle, int algo, byte[] pkey ,int hashFlag, byte[] data, int datalen, byte[] signData, int[] signDataLen);
/*
    名称：	RSASignVerify
    功能：	RSA签名验证
    类型：	可重入函数，安全
    输入参数：
        handle				打开设备句柄
        algo				相应的算法标识
        data				输入数据
        pub					相应的公钥
        len					数据长度
        p					相应的签名数据
        in					相应的数据长度
    输出参数：
        isTrue				是否验证通过
*/
    public native int RSASignVerify(long handle ,int algo,byte[] data ,XDJA_VHSM_RSA_PUBKEY pub,int len ,byte[] p,int in ,byte[] isTrue);
/*
    名称：	GetSM2Id
    功能：	SM2获取ID
    类型：	可重入函数，安全
*/
    public native int GetSM2Id(long handle ,byte[] id ,int[] idLen);
    /*
    名称：	SetSM2Id
    功能：	SM2设置ID
    类型：	可重入函数，安全
    */
    public native int SetSM2Id(long handle ,byte[] id ,int idLen);

/*
    名称：	GenSM2KeyPair
    功能：	SM2产生密钥对
    类型：	可重入函数，安全
    输入参数：
            handle				打开设备句柄
            keyId				存储容器id和密钥id
            keyCotrl			存储容器中的存储属性
    输出参数：
            sm2Pub				公钥
            sm2Pri				私钥
*/

    public native int GenSM2KeyPair(long handle ,byte[] keyId,byte[] keyCotrl ,XDJA_VHSM_SM2_PUBKEY sm2Pub,XDJA_VHSM_SM2_PRIKEY sm2Pri);
/*

    名称：	SM2Encrypt
    功能：	SM2加密运算
    类型：	可重入函数，安全
    输出参数：
        cipher				密文数据
        cipherLen			密文长度
*/
    public native int SM2Encrypt(long handle ,byte[] listk,XDJA_VHSM_SM2_PUBKEY sm2Pub ,byte[] datas ,int len ,byte[] cipher ,int[] cipherLen);

/*
    名称：	SM2EncryptGM
    功能：	SM2加密运算，国密标准
    类型：	可重入函数，安全
    输出参数：
        cipher				密文数据
        cipherLen			密文长度
*/
    public native int SM2EncryptGM(long handle ,byte[] listk,XDJA_VHSM_SM2_PUBKEY sm2Pub ,byte[] datas ,int len ,byte[] cipher ,int[] cipherLen);

/*
    名称：	SM2Decrypt
    功能：	SM2解密运算
    类型：	可重入函数，安全
*/
    public native int SM2Decrypt(long handle ,byte[] keyId,byte[] datas ,int len ,byte[] cipher ,int[] cipherLen);


    /*
            名称：	SM2DecryptGM
            功能：	SM2解密运算，国密标准
            类型：	可重入函数，安全
*/
    public native int SM2DecryptGM(long handle ,byte[] keyId,byte[] datas ,int len ,byte[] cipher ,int[] cipherLen);


/*
   名称：	SM2Sign
   功能：	SM2签名运算
   类型：	可重入函数，安全
   输入参数：
       handle				打开设备句柄
       keyId				密钥id
       pdwUserId			用户ID
       len					用户ID的长度
       plainData			需要签名的数据
       plainLen				需要签名的数据长度
   输出参数：
       signData			签名数据
       pdwSignLen			签名数据的长度
*/
    public native  int SM2Sign(long handle ,byte[] keyId,byte[] pdwUserId ,int len ,byte[] plainData ,int plainLen ,byte[] signData ,int[] pdwSignLen);

/*
   名称：	SM2SignVerify
   功能：	SM2签名验证
   类型：	可重入函数，安全
   输入参数：
       handle				打开设备句柄
       Plaindata			明文数据
       len					明文数据的长度
       pub					SM2公钥
       signData			签名数据
       signLen				签名数据长度
    输出参数：
        返回的是签名是否通过
*/
    public native int SM2SignVerify(long handle ,byte[] Plaindata ,final int len,XDJA_VHSM_SM2_PUBKEY pub ,byte[] signData ,int signLen ,byte[] result);

/*
        名称：	SM2KeyGenInit
        功能：	SM2密钥协商第一步
        类型：	可重入函数，安全
*/
    public native int SM2KeyGenInit(long handle ,byte[] keyId,byte[] pdwParam ,int pdwKeyLen[]);

/*
    名称：	SM2KeyGenCompute
    功能：	SM2密钥协商第二步
    类型：	可重入函数，安全
*/
    public native int SM2KeyGenCompute(long handle ,byte[] keyId,byte[] Rb, byte[] pdwParam ,int dwParam, byte[] Sb ,int[] SbLen ,byte role ,byte direction);


/*
        名称：	SM2KeyGenVerify
        功能：	SM2密钥协商第三步
        类型：	可重入函数，安全
*/
    public native int SM2KeyGenVerify(long handle ,byte[] data ,final int len);

/*
        名称：	InitVHSM
        功能：	初始化硬密模块参数
        类型：	不可重入 安全
        输入参数：
    dwMode				初始化模式
            INIT_APPROVE 初始化模式：普通模式(需要认证)
            INIT_TRUST 初始化模式：信任模式(适用于不同账户下)
            INIT_DIRECT 初始化模式：直接模式(适用于同一个账户下)
    param				初始化参数
        */
    public native int InitVHSM(int dwMode,VHSM_INIT_PARAM  param);

    /**
     * 初始化硬密模块扩展参数
     * @param dwMode 初始化模式
     * @param param 初始化参数
     * @return 返回状态
     */
    public native int InitVHSMEx(int dwMode, VHSM_INIT_PARAM_EX param);

    /*
        名称:  GetServerInfo
        功能：   获取服务器相关信息
        输入参数:
                    dev             设备句柄
        输出参数:
                    VHSM_SERVER_INFO        服务器相关信息
    */
    public native int GetServerInfo( long dev, VHSM_SERVER_INFO param);


    /*
        名称:  SetServerInfo
        功能：   设置服务器相关信息
        输入参数:
                    VHSM_SERVER_INFO        服务器相关信息
    */
    public native int SetServerInfo( VHSM_SERVER_INFO param);


    /*
        名称:  UpdateServerInfo
        功能：   更新服务器相关信息
        输入参数:
                    dev             设备句柄
                    AddrType        地址类型
                            ADDR_IP
                            ADDR_DN
                    Addr            服务器IP地址或域名全称
                    AddrLen         地址长度
    */
    public native int UpdateServerInfo( long dev,int addrType,byte[] addr,int addrlen);

    /*
        名称:  GetServerErrorCode
        功能：   获取服务器错误码
    */
    public native int GetServerErrorCode();

    /*
        名称:  GetDevState
        功能：   获取设备状态
        输出参数:
                    devState
    */
    public native int GetDevState(int[] devState);

    /*
        名称:  SetDevState
        功能：   设置设备状态
        输入参数:
                    devState:设置状态 DEV_STATE_ENABLE / DEV_STATE_DISABLE
    */
    public native int SetDevState( int devState );



}
