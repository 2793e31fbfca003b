/*
 * Exposes a native key-device library to Java. The shared library "vhsmkeyex" is loaded when the
 * class is first initialised, and each declared method is then bound to a native function. The int
 * constants give status codes, file types, roles, key sizes and mode values that callers pass to
 * those methods or compare their results against. Every method returns an int status. Other
 * outputs go into arrays and structure objects the caller supplies. OpenDev writes a long device
 * handle into an array. CloseDev, LockDev, UnlockDev, GetDevInfo and GetServerInfo take a long
 * named hDev, while most other calls take one named hApp.
 */
package com.ralvalor.vhsm.ex;

import com.ralvalor.SafeKey.XDJA_DEVINFO;
import com.ralvalor.SafeKey.XDJA_FILE;
import com.ralvalor.SafeKey.XDJA_KEY_ATTR;
import com.ralvalor.SafeKey.XDJA_RSA_PRIKEY;
import com.ralvalor.SafeKey.XDJA_RSA_PUBKEY;
import com.ralvalor.SafeKey.XDJA_SM2_PRIKEY;
import com.ralvalor.SafeKey.XDJA_SM2_PUBKEY;
import com.ralvalor.vhsm.base.VHSMBase;
import com.ralvalor.vhsm.base.VHSM_SERVER_INFO;

public class VHSMEX extends VHSMBase{

	static {
		// Runs once, during class initialisation. If the library is not on java.library.path,
		// System.loadLibrary throws UnsatisfiedLinkError and the class fails to initialise, so
		// none of its native methods can be used. The name is mapped to the platform file name,
		// for example libvhsmkeyex.so on Linux or vhsmkeyex.dll on Windows.
		System.loadLibrary("vhsmkeyex");
	}

	//起始值
	public static final int     XKR_BASE            = 0x00000000;


    /**
     * Every failure code has the top bit set, so as a Java int it is negative: 0xFFFFFFFF is -1
     * and 0xFFFFFFFB is -5. XKR_OK is the only zero, so a result can be tested with == XKR_OK or
     * with < 0.
     */
    public static final int     XKR_OK              = 0x00000000;    //正确返回    
    public static final int     XKR_NO_HANDLE       = 0xFFFFFFFF;    //无效的句柄    
    public static final int     XKR_RESET_FAILED    = 0xFFFFFFFB;    //复位失败
    public static final int     XKR_NO_ROLE         = 0xFFFFFFFA;    //无此角色
    public static final int     XKR_DATAIN_SIZE     = 0xFFFFFFF9;    //数据长度不符
    public static final int     XKR_OUTBUF_SIZE     = 0xFFFFFFF8;    //输出缓冲区长度不够
    public static final int     XKR_INVALID_PARA    = 0xFFFFFFF7;    //参数错误    
    public static final int     XKR_PASSWORD        = 0xFFFFFFF6;    //口令错误
    public static final int     XKR_NO_POWER        = 0xFFFFFFF1;    //无权限
    public static final int     XKR_KEY_LOCKED      = 0xFFFFFFF0;    //身份认证被锁死
    public static final int     XKR_FILE_NOT_EXIST  = 0xFFFFFFEC;    //文件不存在
    public static final int     XKR_NO_FILE_SPACE   = 0xFFFFFFEB;    //无可用的文件空间
    public static final int     XKR_NOT_GET_RANDOM  = 0xFFFFFFEA;    //未调用获取随机数函数
    public static final int     XKR_FILE_EXIST      = 0xFFFFFFE9;    //文件己存在无法创建
    public static final int     XKR_FILE_CONTENT    = 0xFFFFFFE8;    //文件错误
    public static final int     XKR_WRONG_STATE     = 0xFFFFFFE7;    //权限状态出错
    public static final int     XKR_INVALID_DATA    = 0xFFFFFFE3;    //无效的数据    
    public static final int     XKR_KEYFILE_NOT_EXIST = 0xFFFFFFE1;  //密钥文件不存在
    public static final int     XKR_KEY_NOT_EXIST   = 0xFFFFFFE0;    //密钥不存在
    public static final int     XKR_WRONG_KEY_TYPE  = 0xFFFFFFDF;    //密钥类型错
    public static final int     XKR_BAD_PUBKEY      = 0xFFFFFFDE;    //非法公钥
    public static final int     XKR_HASH_FAILED     = 0xFFFFFFDD;    //hash 操作失败
    public static final int     XKR_RSAPUBLIC_FAILED= 0xFFFFFFDC;    //公钥运算失败    
    public static final int     XKR_BAD_PRIKEY      = 0xFFFFFFDB;    //非法私钥
    public static final int     XKR_CONDITION       = 0xFFFFFFD8;    //条件不满足
    public static final int     XKR_DECRYPT_FAIL    = 0xFFFFFFD7;    //解密失败
    public static final int     XKR_NOT_FIND_DATA   = 0xFFFFFFD6;    //读取的数据条件找不到    
    public static final int     XKR_EXAUTH_FAIL     = 0xFFFFFFD3;    //外部认证失败
    public static final int     XKR_RSA_NOT_FIND    = 0xFFFFFFD2;    //RSA未找到
    public static final int     XKR_TLOCK_FAILD     = 0xFFFFFFD1;    //锁定失败
    public static final int     XKR_TLOCK_TIMEOUT   = 0xFFFFFFD0;    //锁定超时
    public static final int     XKR_BAD_CERT        = 0xFFFFFFCF;    //证书错误
    public static final int     XKR_SIGN_VERIFY     = 0xFFFFFFCE;    //验签失败。

    /**
     * This second group counts down from 0xFFFFFFA1, apart from the group above. Both groups skip
     * values (0xFFFFFFFE to 0xFFFFFFFC are absent, for example), so the codes do not form a
     * contiguous range and should be matched by name.
     */
    public static final int     XKR_MALLOC_FALID    = 0xFFFFFFA1;    //内存分配失败
    public static final int     XKR_BUFFERISNULL    = 0xFFFFFFA0;    //缓存为空
    public static final int     XKR_NO_KEY          = 0xFFFFFF9F;    //密钥不存在
    public static final int     XKR_NOT_SUPPORT     = 0xFFFFFF9E;    //不支持
    public static final int     XKR_UNKNOWN         = 0xFFFFFF9C;    //不可预知的错误
    public static final int     XKR_DEV_NOT_FOUND   = 0xFFFFFF9B;    //设备未找到(或连接断开)
    public static final int     XKR_READ_FILE_INFO  = 0xFFFFFF9A;    //读文件信息失败
    public static final int     XKR_DEV_TYPE        = 0xFFFFFF99;    //设备类型错误
    public static final int     XKR_DEV_VERIFY      = 0xFFFFFF98;    //验证设备失败
    public static final int     XKR_WRITE_DEV_SN    = 0xFFFFFF97;    //写设备序列区失败
    public static final int     XKR_CLOSE_DEV_FAIL  = 0xFFFFFF96;    //关闭设备失败
    public static final int     XKR_DEV_ERR         = 0xFFFFFF95;    //设备错误
    public static final int     XKR_RSA_GEN_FAIL    = 0xFFFFFF94;    //生成 RSA密钥对失败
    public static final int     XKR_SM2_GEN_FAIL    = 0xFFFFFF93;    //生成 SM2密钥对失败
    public static final int     XKR_FILE_TYPE       = 0xFFFFFF92;    //文件类型错误
    public static final int     XKR_RSAPRIVATE_FAILED= 0xFFFFFF91;    //私钥运算失败
    public static final int     XKR_SM2_GET_PARAM   = 0xFFFFFF90;    //读取SM2密钥参数错误
    public static final int     XKR_SIGN_FAIL       = 0xFFFFFF8F;    //签名失败
    public static final int     XKR_SM2PUBLIC_FAILED= 0xFFFFFF8E;    //公钥运算失败
    public static final int     XKR_SM2PRIVATE_FAILED= 0xFFFFFF8D;    //私钥运算失败
    public static final int     XKR_SM2_GEN_COMPUTE = 0xFFFFFF8C;    //协商计算出错
    public static final int     XKR_SM2_GEN_VERIFY  = 0xFFFFFF8B;    //协商验证出错
    public static final int     XKR_PACK_ENVELOPE   = 0xFFFFFF8A;    //打封数字信封失败
    public static final int     XKR_UNPACK_ENVELOPE = 0xFFFFFF89;    //解开数字信封失败

    ///////////////////////////////////////////////////////////////
    // USC-CARD API Macro DEFINE
    ///////////////////////////////////////////////////////////////
    public static final int          CT_ALL          = 0x00000000;
    public static final int          CT_VHSMNET      = 0x00000810;
    
    ///////////////////////////////////////////////////////////////
    // USC-CARD API Macro DEFINE
    ///////////////////////////////////////////////////////////////
    public static final int        FILE_BINARY         = 1;
    public static final int       FILE_PUBLIC         = 2;
    public static final int       FILE_PRIVATE        = 3;
    /**
     * These bounds are constants only. ChangePIN, VerifyPIN, UnlockPIN and ReloadPIN take each PIN
     * length as a separate int, and nothing in this class checks those lengths against these
     * limits.
     */
    public static final int        PIN_MAX_LEN         = 16;
    public static final int        PIN_MIN_LEN         = 3;
    public static final int        FILE_ID_LEN         = 2;
    public static final int        KEY_LEN_MAX         = 32;
    public static final int        DIR_NAME_LEN        = 8;    
    public static final int        KEY_PIN_UNLOCK      = 3;
    public static final int        KEY_PIN_ROLE        = 4;
    public static final int        KEY_DES_RELOAD      = 6;
    public static final int        KEY_SM4_EAUTH       = 8;
    public static final int        KEY_SM4_ENCRYPT     = 10;
    public static final int        KEY_SM4_DECRYPT     = 11;

    public static final int        OP_DECRYPT          = 0;
    public static final int        OP_ENCRYPT          = 1;
    public static final int        ECB_MODE            = 0x00000000; 
    public static final int        CBC_MODE            = 0x00000010; 

    /**
     * Each mode value adds a chaining-mode value to a direction value. The two occupy different
     * bits (0x10 and 0x01), so the sum equals a bitwise OR: ECB_DECRYPT = 0, ECB_ENCRYPT = 1,
     * CBC_DECRYPT = 0x10, CBC_ENCRYPT = 0x11.
     */
    public static final int        ECB_DECRYPT          = ECB_MODE + OP_DECRYPT;
    public static final int        ECB_ENCRYPT          = ECB_MODE + OP_ENCRYPT;
    public static final int        CBC_DECRYPT          = CBC_MODE + OP_DECRYPT;
    public static final int        CBC_ENCRYPT          = CBC_MODE + OP_ENCRYPT;

    public static final int        XDD_SM3              = 2;
    public static final int        TMP_ALG_SM4          = 3;

    //////////////////////////////////////////////////////////////
    public static final int        CARD_RSA_LEN        = 128;
    /**
     * CARD_RSA_LEN is 128 bytes, the size of a 1024-bit modulus, and CARD_PRIME_LEN is half of
     * that. These fixed sizes are separate from the 2048-bit maximum sizes derived below.
     */
    public static final int        CARD_PRIME_LEN      = 64;     
     
    public static final int        MAX_RSA_MODULUS_BITS = 2048;  
    /**
     * Adding 7 before dividing by 8 rounds a bit count up to whole bytes: (2048 + 7) / 8 = 2055 /
     * 8 = 256 bytes.
     */
    public static final int        MAX_CARD_RSA_LEN     = ((MAX_RSA_MODULUS_BITS + 7) / 8);
    /**
     * Gives half the modulus size in bytes, rounded up, which is the size of each RSA prime: (2048
     * + 15) / 16 = 2063 / 16 = 128.
     */
    public static final int        MIN_CARD_PRIME_LEN   = ((MAX_RSA_MODULUS_BITS + 15) / 16);    
    
    //SM2密钥长度
    public static final int        KEY_LEN_SM2         = 32;    
    
    public static final int        SM2_KEY_GENERATE_DICT_SEND = 0;
    public static final int        SM2_KEY_GENERATE_DICT_RECV = 1;

    public static final int        SM2_UID_MAX         = 64;
    public static final int        SM2_BLOCK_MAX       = 158;
    
    public static final int        SIGN_HASH           = 0;
    public static final int        SIGN_NOHASH         = 1;
    
    public static final int        ROLE_A              = 1;    //角色A，管理员
    public static final int        ROLE_B              = 2;    //角色B，操作员
    public static final int        ROLE_C              = 3;
    public static final int        ROLE_D              = 4;
    public static final int        ROLE_E              = 5;    //角色E
    public static final int        ROLE_Q              = 17;    //外部认证密钥角色
    
    public static final int        CRAET_ALWAYS        = 0x00;
    public static final int        CRAET_IFNOTEXIST    = 0x01;
   
    // 封装VHSMKEY接口
    @Override public native int CreateDevFile(int storageType, byte[] devName, int devNameLen, byte[] adminPin, int adminPinLen, byte[] userPin, int userPinLen);                           
    /**
     * caCert and slotId come with length arguments that give how many bytes are meant. IP has no
     * length argument, so its extent is not stated here.
     */
    @Override public native int InitModule(byte[] IP, int portNumber, byte[] caCert, int caCertLen, byte[] slotId, int slotIdLen);
    /**
     * Java cannot pass a primitive out by reference. Lengths therefore come back through an int
     * array such as snLen, which leaves the return value free for the status code. GetVersion,
     * GetDateTime, ReadCert and the signing, decryption and key-agreement calls use the same int[]
     * form.
     */
    public native int GetDiskSerialNumber(byte[] sn, int[] snLen);
    @Override public native int GetVersion(byte[] version, int[] versionLen);
    @Override public native int GetDateTime(byte[] dateTime, int[] dateTimeLen);
    @Override public native int EnumDev(int ulDevType, int[] nDevNum);
    /**
     * The handle is a native value held in a long and written into the hDev array. The methods
     * below whose first argument is named hDev, including GenSM2KeyPair, take a long of this kind.
     */
    @Override public native int OpenDev(int nDevIndex, long[] hDev);
    @Override public native int CloseDev(long hDev);                                                 
    @Override public native int LockDev(long hDev);	
    @Override public native int UnlockDev(long hDev);	
    /**
     * The caller creates the XDJA_DEVINFO object and passes it in to be filled. GetServerInfo,
     * GetFileInfo and the key read calls take their structure arguments the same way.
     */
    public native int GetDevInfo(long hDev, XDJA_DEVINFO sDevInfo);
    @Override public native int GetServerInfo(long hDev, VHSM_SERVER_INFO serverInfo);

    @Override public native int ChangePIN(long hApp, int ulRole, byte[] oldPin, int oldPinLen, byte[] newPin, int newPinLen);
    @Override public native int GetPinTryCount(long hApp, int ulRole);
    @Override public native int VerifyPIN(long hApp, int ulRole, byte[] pin, int pinLen);
    public native int CoVerifyPIN(long hApp, int ulRole, byte[] pin, int pinLen, byte[] seed, int seedLen, byte[] encryptome, int encryptomeLen);
    @Override public native int UnlockPIN(long hApp, int ulRole1, byte[] pin1, int pin1Len, byte[] pin2, int pin2Len);
    @Override public native int ReloadPIN(long hApp, int ulRole, byte[] pin, int pinLen, byte[] data, int dataLen);
    @Override public native int CardReset(long hApp);
    @Override public native int ExternalAuth(long hApp, byte bPbKeyID, byte[] inRandom);
    public native int CreateFile(long hApp, XDJA_FILE pFileInfo);
    @Override public native int SelectFile(long hApp, byte[] fileId);
    @Override public native int DeleteFile(long hApp, byte[] fileId);
    public native int GetFileInfo(long hApp, byte[] fileId, XDJA_FILE fileInfo);
    /**
     * Reads length bytes starting at offset into readData. The array must hold at least length
     * bytes.
     */
    @Override public native int ReadFile(long hApp, byte[] fileId, int offset, int length, byte[] readData);
    /**
     * Works like ReadFile: offset and length select the region of file fileId, and writeData
     * supplies the bytes to store.
     */
    @Override public native int WriteFile(long hApp, byte[] fileId, int offset, int length, byte[] writeData);
    public native int ReadRsaPubKey(long hApp, byte[] keyId, XDJA_RSA_PUBKEY rsaPubKey);
    public native int WriteRsaPubKey(long hApp, byte[] keyId, XDJA_RSA_PUBKEY rsaPubKey);
    public native int WriteRsaPriKey(long hApp, byte[] keyId, XDJA_RSA_PRIKEY rsaPriKey);
    public native int ReadSm2PubKey(long hApp, byte[] keyId, XDJA_SM2_PUBKEY sm2PubKey);
    public native int WriteSm2PubKey(long hApp, byte[] keyId, XDJA_SM2_PUBKEY sm2PubKey);
    public native int WriteSm2PriKey(long hApp, byte[] keyId, XDJA_SM2_PRIKEY sm2PriKey);
    @Override public native int ReadCert(long hApp, byte[] certId, byte[] certBuf, int[] certLen);
    /**
     * Unlike ReadCert, certLen here is a plain int, because the length is only passed in and
     * nothing comes back through it.
     */
    @Override public native int WriteCert(long hApp, byte[] certId, byte[] certBuf, int certLen);
    @Override public native int GenRandom(long hApp, int requiredLen, byte[] randomBuffer);
        
    public native int CreateKey(long hApp, XDJA_KEY_ATTR keyAttr);
    /**
     * Key ids in ImportKey and DeleteKey are a single byte. SM4KEY, SM1KEY and the RSA and SM2 key
     * read and write calls name keys with a byte array instead.
     */
    @Override public native int ImportKey(long hApp, int type, byte[] key, byte keyId);
    @Override public native int DeleteKey(long hApp, byte id);
    /**
     * mode is a byte, so an int constant such as CBC_ENCRYPT must be cast with (byte) in the call.
     * Java applies no implicit narrowing to method arguments, even for constants.
     */
    @Override public native int SM4(long hApp, byte[] key, int keyLen, int role, byte[] c, byte mode, byte[] m);
    @Override public native int SM4KEY(long hApp, byte[] keyId, byte[] c, int mLen, int ulRole, byte[] iv, byte[] m);
    @Override public native int AESKEY(long hApp, byte[] key, int keyLen, byte[] c, int mLen, int type, byte[] iv, byte[] m);
    @Override public native int SM1(long hApp, byte[] key, int keyLen, int role, byte[] c, byte mode, byte[] m);
    @Override public native int SM1KEY(long hApp, byte[] keyId, byte[] c, int mLen, int ulRole, byte[] iv, byte[] m);
    public native int GenRSAKeyPair(long hApp, int type, byte[] expect, byte[] privateKey, XDJA_RSA_PUBKEY rsaPubKey, XDJA_RSA_PRIKEY rsaPriKey);	
    
    @Override public native int SM3(long hApp, byte[] c, int hLen, byte[] hVal );
    /**
     * The input length is passed as an int, and the output length comes back through uiOutLen. An
     * RSA result is as long as the modulus, which is up to MAX_CARD_RSA_LEN (256) bytes for the
     * 2048-bit maximum, so p must be sized for that.
     */
    public native int RSAPubKeyCalc(long hApp, byte[] c, XDJA_RSA_PUBKEY rsaPubKey, byte[] m, int uiInLen, byte[] p, int[] uiOutLen);
    @Override public native int RSAPriKeyCalc(long hApp, byte[] c, byte[] m, int keyLen, byte[] p, int[] uiOutLen);
    @Override public native int RSASign(long hApp, int ulMode, byte[] c, int ulLen, byte[] m, int uiInLen , byte[] p, int[] uiOutLen);	
    public native int RSASignVerify(long hApp, int ulMode, byte[] c, XDJA_RSA_PUBKEY rsaPubKey, int ulHashMethod, byte[] hash, int mLen , byte[] p);
    
    @Override public native int SetSM2Id(long hApp, byte[] id, int uiLen);
    @Override public native int GetSM2Id(long hApp, byte[] id, int[] uiLen);
    /**
     * Unlike the other SM2 calls, the first argument here is named hDev, as in the device calls,
     * not hApp. The generated pair comes back in the two structure objects the caller passes in.
     */
    public native int GenSM2KeyPair(long hDev, byte[] pulClientId, byte[] clientId, XDJA_SM2_PUBKEY pPbKey,XDJA_SM2_PRIKEY pPriKey);
    public native int SM2Encrypt(long hApp, byte[] ID, XDJA_SM2_PUBKEY sm2PubKey, byte[] data, int ulLen, byte[] pEnc, int[] uiOutlen);
    public native int SM2EncryptGM(long hApp, byte[] ID, XDJA_SM2_PUBKEY sm2PubKey, byte[] data, int ulLen, byte[] pEnc, int[] uiOutlen);
    @Override public native int SM2Decrypt(long hApp, byte[] c, byte[] m, int uiKeyLen, byte[] p, int[] ulLen);
    @Override public native int SM2DecryptGM(long hApp, byte[] c, byte[] m, int uiKeyLen, byte[] p, int[] ulLen);
    @Override public native int SM2Sign(long hApp, byte[] c, byte[] m, int mLen, byte[] keyID, int uiKeyLen,  byte[] p, int[] pLen);
    public native int SM2SignVerify(long hApp, byte[] m, int mLen,  XDJA_SM2_PUBKEY sm2PubKey, byte[] ID, int idLen, byte[] signature);
    @Override public native int SM2KeyGenInit(long hApp, byte[] keyId, byte[] clientId,int[] uiLength);
    /**
     * mode and keyKAB are single bytes, so any int value given for them needs a (byte) cast. The
     * output length comes back through pLen, as in SM2Sign.
     */
    @Override public native int SM2KeyGenCompute(long hApp, byte[] c, byte[] m, byte[] keyIDK, int mLen, byte[] p, int[] pLen,byte mode, byte keyKAB);
    @Override public native int SM2KeyGenVerify(long hApp,byte[] pcVerify,int verifyLen);
}
