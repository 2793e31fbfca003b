package com.ralvalor.alg;

import com.ralvalor.jce.base.util.NativeUtils;

/**
 * JNI binding for the native crypto library. Every method is native and reports status as an int,
 * 0 on success or a negative XALGR_ code; outputs come back through passed-in objects, arrays or
 * builders.
 */
public class XdjaCrypto {

     static {
         // The library is loaded once, when the class is first initialised, so every native method
         // below depends on this block succeeding. Only the substrings "windows" and "linux" in
         // os.name (lowercased) are matched; any other OS fails class loading.
         if(System.getProperty("os.name").toLowerCase().indexOf("windows")>=0)
         {
             try {
                 // The copy bundled in the jar is tried first. If it throws anything, even an
                 // Error, the fallback below is used.
                 NativeUtils.loadLibraryFromJar("/jniLibs/windows/libxdjacrypto_ex.dll");
             } catch (Throwable t) {
                 // System.loadLibrary maps this name to the platform file name, so the "lib"
                 // prefix here is part of the name searched for on java.library.path.
                 System.loadLibrary("libxdjacrypto");
             }
         }else if(System.getProperty("os.name").toLowerCase().indexOf("linux")>=0){
             try {
                 // The same jar-first order applies as on Windows. The bundled file name ends in
                 // "_ex", unlike the fallback name.
                 NativeUtils.loadLibraryFromJar("/jniLibs/linux/libxdjacrypto_ex.so");
             } catch (Throwable t) {
                 // On Linux, System.loadLibrary adds the "lib" prefix and ".so" itself, so this
                 // looks for libxdjacrypto.so.
                 System.loadLibrary("xdjacrypto");
             }
         }else{
             // Thrown from the static initialiser, this surfaces as ExceptionInInitializerError,
             // and later uses of the class then fail with NoClassDefFoundError.
             throw new RuntimeException("Load Libraray error,unSupport osType"+System.getProperty("os.name"));
         }
    }

    public native String XALG_GetVersion();

    /* 返回码 */
    public final static int XALGR_OK             = (0);
    /**
     * The error codes are negative and distinct, so callers can compare the result against
     * XALGR_OK or test for a negative value.
     */
    public final static int XALGR_NO_SPACE       = (-1);
    public final static int XALGR_DATA_LEN       = (-2);
    public final static int XALGR_RANDOM         = (-3);
    public final static int XALGR_VERIFY         = (-4);
    public final static int XALGR_ZERO_ERROR     = (-5);
    public final static int XALGR_MALLOC         = (-6);
    public final static int XALGR_INTER_CALCU    = (-7);
    public final static int XALGR_DECRYPT        = (-8);
    public final static int XALGR_CTXISNULL      = (-9);
    public final static int XALGR_RETRYMAX       = (-10);
    public final static int XALGR_ERRORPARAM     = (-11);


    //==========================================sm2===============================================//
    public final static int SM2_MAX_LEN         = (32);


    /**
     * 初始化SM2计算所需的基础数据。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2InitLUT(byte[] lut);

    /**
     * 初始化SM2使用的有限域、椭圆曲线数据。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2Init();

    /**
     * 非对称算法密钥对产生函数。
     * @param sigPubKey 输出用于产生数字签名的公钥。
     * @param sigPriKey 输出用于产生数字签名的私钥。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2Genkey(SM2PublicKey sigPubKey, SM2PrivateKey sigPriKey);

    /**
     * 由私钥计算公钥。
     * @param Private 私钥内容
     * @param pPublic 返回公钥的数据
     * @return 成功：0 失败：负值错误代码
     */
    public native int XALG_SM2CalPublicKey(byte[] Private, SM2PublicKey pPublic);

    /**
     * 公钥有效性检查算法。
     * @param pucKey 输入用于产生数字签名的公钥。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2CheckPublicKey(SM2PublicKey pucKey);

    /**
     * 私钥有效性检查算法。
     * @param pucKey 输入用于产生数字签名的私钥。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2CheckPrivateKey(SM2PrivateKey pucKey);

    /**
     * 密钥对有效性检查算法。
     * @param pucKey1 输入用于产生数字签名的公钥。
     * @param pucKey2 输入用于产生数字签名的私钥。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2CheckKey(SM2PublicKey pucKey1, SM2PrivateKey pucKey2);

    /**
     * 用加密公钥的非对称加密算法加密数据。
     * @param pPublicKey 加密用的公钥。
     * @param inData 待加密的数据。
     * @param inLen 输入参数。inData指向缓冲区的有效数据长度。单位字节。
     * @param outData 输出参数，保存加密结果。
     * @param outLen 接收加密后数据的长度值。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2Encrypt(SM2PublicKey pPublicKey,byte[] inData,int inLen,byte[] outData,int[] outLen);

    /**
     * 用解密密钥的非对称解密算法解密数据。
     * @param pPrivateKey 解密用的私钥。
     * @param inData 待解密的密文。
     * @param inLen inData指向缓冲区的有效数据长度。单位字节。
     * @param outData 缓冲区保存解密后的数据。
     * @param outLen 接收解密后数据的长度值。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2Decrypt(SM2PrivateKey pPrivateKey,byte[] inData,int inLen,byte[] outData,int[] outLen);

    /**
     * 该函数输入签名私钥、用户身份鉴别数据、待签名消息的摘要值等参数，输出用户对输入消息的SM2签名。
     * @param pPublicKey  SM2公钥信息
     * @param pPrivateKey  签名用私钥信息
     * @param pZ  用户身份鉴别数据
     * @param pIDZlen  用户身份鉴别数据长度
     * @param pDataIn  输入待签名的消息摘要信息，即待签名消息的Hash值
     * @param pDataLen  输入的待签名消息摘要长度
     * @param pSignature  输出的消息签名结果
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2Sign(SM2PublicKey pPublicKey,SM2PrivateKey pPrivateKey,byte[] pZ,int pIDZlen,byte[] pDataIn,int pDataLen,SM2Signature pSignature);

    /**
     * 该函数输入签名公钥、待验证的消息Hash值、该消息签名的用户标识、SM2签名结果等参数，验证SM2签名结果的合法性。
     * @param pPublicKey 签名用的公钥
     * @param pDataIn 待验证的消息Hash值
     * @param pDataLen 消息Hash值长度
     * @param pZ 消息签名的用户标识
     * @param pIDZlen 用户标识的长度，单位字节
     * @param pSignature 该消息的签名结果
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2Verify(SM2PublicKey pPublicKey,byte[] pDataIn,int pDataLen,byte[] pZ,int pIDZlen,SM2Signature pSignature);

     /**
      * 线程退出时释放SM2相关的线程资源。
      */
    public native void XALG_SM2ThreadCleanup();

    //=================================SM3=========================================//

    /**
     * 初始化 SM3 摘要算法相关参数。
     * @param pvCtx 输出参数，返回摘要上下文。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM3Init(long[] pvCtx);//输出参数

    /**
     * 对输入数据分组进行摘要数据计算。
     * @param pvCtx 摘要上下文。
     * @param pucData 保存输入数据缓冲区；计算过程中不更新该缓冲区。
     * @param pwLen 输入数据的字节数
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM3Update(long pvCtx,byte[] pucData,int pwLen);

    /**
     * 结束摘要计算，返回摘要数据。
     * @param pucDigest 保存摘要计算结果。
     * @param pvCtx 该摘要上下文，需和输入的上下文一致。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM3Final(byte[] pucDigest,long pvCtx);//输出参数

   //======================================SM4=========================================//

    public final static int SM4_ENCRYPT = (1);
    /**
     * Passed as isEncrypt to the SM4 methods: 1 encrypts and 0 decrypts.
     */
    public final static int SM4_DECRYPT = (0);
    /**
     *  ecb模式：以sm4算法ECB模式进行数据加密或数据解密；
     * @param pucData 保存加密前或解密前的数据。
     * @param ucLen  输入参数，有效数据实际字节长度。
     * @param isEncrypt 操作标识，SM4_ENCRYPT 加密，SM4_DECRYPT 解密。
     * @param key 加解密密钥
     * @param outData 保存输出的加密/解密后的数据。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM4Ecb(byte[] pucData,int ucLen,int isEncrypt,byte[] key,byte[] outData);

    /**
     * 以sm4算法CBC模式进行数据加密或数据解密。
     * @param pucData 保存加密前或解密前的数据。
     * @param ucLen 输入参数，有效数据实际字节长度。
     * @param isEncrypt 操作标识，SM4_ENCRYPT 加密，SM4_DECRYPT 解密。
     * @param key 加解密密钥。
     * @param iv 初始向量。
     * @param outData 保存输出的加密/解密后的数据。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM4Cbc(byte[] pucData,int ucLen,int isEncrypt,byte[] key,byte[] iv,byte[] outData);

    /**
     * 以sm4算法 CTR 模式进行数据加密或数据解密过程。
     * @param pucData 保存加密前或解密前的数据。
     * @param ucLen 输入参数，有效数据实际字节长度。
     * @param isEncrypt 操作标识，SM4_ENCRYPT 加密，SM4_DECRYPT 解密。
     * @param key 加解密密钥。
     * @param Iv 初始向量。
     * @param outData 保存输出的加密/解密后的数据。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM4Ctr(byte[] pucData,int ucLen,int isEncrypt,byte[] key,byte[] Iv,byte[] outData);

    /**
     * 带填充类型的ecb模式：以sm4算法ECB模式进行数据加密或数据解密；
     * @param pucData 保存加密前或解密前的数据。
     * @param ucLen 输入参数，有效数据实际字节长度。
     * @param isEncrypt 操作标识，SM4_ENCRYPT 加密，SM4_DECRYPT 解密。
     * @param paddingType 填充类型 {PKCS7,ISO10126}
     * @param key 加解密密钥。
     * @param enData 保存输出的加密/解密后的数据。
     * @param enLen 输入参数，enData 指向的缓冲区长度。输出参数，enData 指向缓冲区的有效数据的实际字节长度。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM4PaddingEcb(byte[] pucData,int ucLen,int isEncrypt,int paddingType,byte[] key,byte[] enData,int[] enLen);


    /**
     * 带填充类型的cbc模式：以sm4算法cbc模式进行数据加密或数据解密，加密前进行填充操作，
     * 解密后进行去填充操作。
     * @param pucData 保存加密前或解密前的数据。
     * @param ucLen 输入参数，有效数据实际字节长度。
     * @param isEncrypt 操作标识，SM4_ENCRYPT 加密，SM4_DECRYPT 解密。
     * @param paddingType 填充类型 {PKCS7,ISO10126}
     * @param key 加解密密钥。
     * @param iv 初始向量
     * @param enData 保存输出的加密/解密后的数据。
     * @param enLen 输入参数，enData 指向的缓冲区长度。输出参数，enData 指向缓冲区的有效数据的实际字节长度。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_SM4PaddingCbc(byte[] pucData,int ucLen,int isEncrypt,int paddingType,byte[] key,byte[] iv,byte[] enData,int[] enLen);

//=======================================RSA========================================//
    /**
     *  使用 RSA 公钥对数据分块进行单步的运算。
     * @param pucData 保存用于RSA运算的数据。
     * @param ucLen 输入参数：待处理数据的长度。
     * @param publicKey 使用的RSA 公钥。
     * @param outData RSA 运算结果。
     * @param pwLen 输入参数，缓冲区的大小。输出参数，缓冲区装载的数据长度。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_RSAPublicBlock(byte[] pucData,int ucLen,RSAPublicKey publicKey,byte[] outData,int[] pwLen);

    /**
     * 使用 RSA 私钥对数据分块进行单步的运算。
     * @param pucData 保存用于RSA运算的数据。
     * @param ucLen 输入参数，待处理数据的长度。
     * @param privateKey 使用的RSA 私钥。
     * @param outData RSA 运算结果。
     * @param pwLen 输入参数，缓冲区的大小。输出参数，缓冲区装载的数据长度。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_RSAPrivateBlock(byte[] pucData,int ucLen,RSAPrivateKey privateKey,byte[] outData,int[] pwLen);

    /**
     * 生成指定长度的RSA密钥对。
     * @param keyLen 密钥长度
     * @param publicKey 公钥
     * @param privateKey 私钥
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_RSAGenerateKeys(int keyLen,RSAPublicKey publicKey,RSAPrivateKey privateKey);

    /**
     * The signature buffer must be allocated by the caller. signatureLen is a one-element array
     * used to return a length, in the same in/out style as the other int[] length parameters.
     */
    public native int XALG_RSASign(byte[] data,int len,RSAPrivateKey privateKey,byte[] signature,int[] signatureLen);


    /**
     * The result is a status code: 0 means the signature verified, any other value means failure
     * or an error.
     */
    public native int XALG_RSAVerify(byte[] data,int datalen,byte[] signature,int signatureLen,RSAPublicKey publicKey);



    /**
     * 用公钥的非对称加密算法加密数据
     * @param pucData 保存加密前的数据。
     * @param ucLen 输入参数，待处理数据的长度。
     * @param publicKey 使用的RSA 公钥。
     * @param outData 保存加密结果
     * @param pwLen 输入参数，outData 指向缓冲区的长度。输出参数，加密结果的实际长度。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_RSAEncrypt(byte[] pucData,int ucLen,RSAPublicKey publicKey,byte[] outData,int[] pwLen);

    /**
     * 用私钥的非对称解密算法解密数据。
     * @param pucData 保存待解密的数据。
     * @param ucLen 输入参数，待处理数据的长度。
     * @param privateKey 使用的RSA 私钥。
     * @param outData 保存解密结果
     * @param pwLen 输入参数，outData 指向缓冲区的数据长度。输出参数， outData 指向缓冲区的有效数据实际长度。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_RSADecrypt(byte[] pucData,int ucLen,RSAPrivateKey privateKey,byte[] outData,int[] pwLen);

 //==========================================Digest===============================================//

    /* 摘要算法标识 */
    public final static int ALG_SHA1 = (0);
    /**
     * These values are passed as pwAlgorithm. The same id must be used for DigestInit,
     * DigestUpdate and DigestFinal on a given context.
     */
    public final static int ALG_SHA256 = (1);

    /**
     * 初始化摘要计算。
     * @param pvCtx 输出参数，返回摘要上下文。
     * @param pwAlgorithm 指定使用的摘要算法，如 ALG_SHA1、ALG_SHA256。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_DigestInit(long[] pvCtx,int pwAlgorithm);

    /**
     * 对输入数据分组进行摘要数据计算。
     * @param pvCtx 摘要上下文。
     * @param pwAlgorithm 指定使用的摘要算法。
     * @param pucData 保存输入数据缓冲区。计算过程中不更新该缓冲区。
     * @param pwLen 输入数据的字节长度。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_DigestUpdate(long pvCtx,int pwAlgorithm,byte[]  pucData,int pwLen);

    /**
     * 结束摘要计算，返回摘要数据。
     * @param pvCtx 该摘要上下文，需和输入的上下文一致。
     * @param pwAlgorithm 指定使用的摘要算法。
     * @param pucDigest 保存摘要运算结果的缓冲区。
     * @param pwLen 输入参数，pucDigest指向缓冲区分配的数据空间长度；输出参数，pucDigest指向缓冲区用于存放摘要值的实际字节长度。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_DigestFinal(long pvCtx,int pwAlgorithm,byte[] pucDigest,int[] pwLen);

    /* 对称算法标识 */
    public final static int ALG_AES_ECB = (257);
    /**
     * These algorithm ids (257 and 258) occupy a different numeric range from the digest ids 0 and
     * 1.
     */
    public final static int ALG_AES_CBC = (258);

    /* 填充方式 */
    public final static int PADDING_PKCS7 = (1);
    /**
     * Passed as padmod or paddingType; 1 selects PKCS7 and 2 selects ISO10126.
     */
    public final static int PADDING_ISO10126 = (2);

    /**
     * 对称算法加密数据函数
     * @param wAlgorithm 对称运算标识
     * @param key 保存加密用密钥。
     * @param ucLen 加密用密钥的字节长度，需要满足对称算法的密钥长度。
     * @param ucMode 加密模式。
     * @param Iv 初始向量。
     * @param pucData 保存加密前的数据。
     * @param enData 保存输出的加密后的数据。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_Encrypt(int wAlgorithm,byte[] key,int ucLen,int ucMode,byte[] Iv,byte[] pucData,byte[] enData);

    /**
     *  对称算法解密数据。
     * @param wAlgorithm 对称运算标识
     * @param key 保存解密用密钥。
     * @param ucLen 解密用密钥的字节长度，需要满足对称算法的密钥长度。
     * @param ucMode 加密模式。
     * @param Iv 初始向量。
     * @param pucData 保存待解密的数据。
     * @param enData 保存输出的解密后的数据。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_Decrypt(int wAlgorithm,byte[] key,int ucLen,int ucMode,byte[] Iv,byte[] pucData,byte[] enData);

    /**
     *  对称算法密钥加密数据。
     * @param wAlgorithm 对称算法标识
     * @param padmod 填充方式
     * @param key 加密密钥
     * @param ucLen 加密密钥长度
     * @param ucMode 加密模式
     * @param Iv 初始向量
     * @param pucData 待加密的数据
     * @param enData 加密后的数据
     * @param enLen 加密后数据的有效长度
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_PaddingEncrypt(int wAlgorithm,int padmod,byte[] key,int ucLen,int ucMode,byte[] Iv,byte[] pucData,byte[] enData,int[] enLen);

    /**
     *  对称算法密钥解密数据。
     * @param wAlgorithm   对称运算标识
     * @param padmod       填充模式
     * @param key          保存解密用密钥。
     * @param ucLen        解密用密钥的字节长度，需要满足对称算法的密钥长度。
     * @param ucMode       加密模式。
     * @param Iv           初始向量。
     * @param pucData      保存待解密的数据。
     * @param enData       保存输出的解密后的数据。
     * @param enLen        enData指向缓冲区的有效数据长度。
     * @return 成功返回0，失败返回错误代码。
     */
    public native int XALG_PaddingDecrypt(int wAlgorithm,int padmod,byte[] key,int ucLen,int ucMode,byte[] Iv,byte[] pucData,byte[] enData,int[] enLen);



    /**
     * byte 公钥转换成公钥结构
     * @param keyBytes 公钥
     * @param keyLen   公钥长度
     * @param keys     公钥结构体
     * @return        成功返回0，失败返回错误代码。
     */
    public native int XALG_ByteToSM2PublicKey(byte[] keyBytes,int keyLen ,SM2PublicKey keys);
    /**
     * byte 私钥转换成私钥结构
     * @param keyBytes 私钥
     * @param keys     私钥结构体
     * @return        成功返回0，失败返回错误代码。
     */
    public native int XALG_ByteToSM2PrivateKey(byte[] keyBytes,SM2PrivateKey keys);

    /**
     * SM2公钥转化成byte
     * @param publicKey    公钥 SM2_PublicKey
     * @param keyBytes     返回公钥byte
     * @return          成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2PublicKeyToByte(SM2PublicKey publicKey,byte[] keyBytes);
    /**
     * SM2私钥转化成byte
     * @param privateKey   私钥
     * @param keyBytes     返回私钥byte
     * @return          成功返回0，失败返回错误代码。
     */
    public native int XALG_SM2PrivateKeyToByte(SM2PrivateKey privateKey,byte[] keyBytes);

    //根据格式转公钥(PEM)
    public native int XALG_PemToSM2PublicKey(String pubPem,SM2PublicKey publicKey);

    /**
     * The PEM text is parsed into the caller's SM2PrivateKey object, and success is reported
     * through the return code.
     */
    public native int XALG_PemToSM2PrivateKey(String priPem,SM2PrivateKey privateKey);

    //密钥转PEM格式
    public native int XALG_SM2PublicKeyToPem(SM2PublicKey pubk,StringBuilder builder);

    /**
     * The PEM text is written into the given StringBuilder, so the caller should pass an empty
     * builder.
     */
    public native int XALG_SM2PrivateKeyToPem(SM2PrivateKey prik,StringBuilder builder);

    //byte 签名值转换成签名结构体
    public native int XALG_ByteToSM2Signature(byte[] bytes,SM2Signature signature);

    /**
     * The reverse of XALG_ByteToSM2Signature; the caller supplies the bytes buffer.
     */
    public native int XALG_SM2SignatureToByte(SM2Signature signature,byte[] bytes);
    //ASN1 签名值转换成签名结构体
    public native int XALG_Asn1ToSM2Signature(byte[] bytes,int bytesLen,SM2Signature signature);

    /**
     * bytesLen is a one-element array; it returns the encoded length, since ASN.1 signatures vary
     * in size.
     */
    public native int XALG_SM2SignatureToAsn1(SM2Signature signature,byte[] bytes,int[] bytesLen);
    //根据私钥提取公钥
    public native int XALG_RSAExtractPublicKey(RSAPrivateKey prik,RSAPublicKey pubk);

    //根据格式转公钥/私钥(PEM)
    public native int XALG_PemToRSAPublicKey(String pubPem,RSAPublicKey publicKey);

    /**
     * The same pattern as the SM2 PEM loaders; the output is written into the passed
     * RSAPrivateKey.
     */
    public native int XALG_PemToRSAPrivateKey(String priPem,RSAPrivateKey privateKey);

    //密钥转PEM格式
    public native int XALG_RSAPublicKeyToPem(RSAPublicKey pubk,StringBuilder builder);

    /**
     * The output is written into the builder, and the return value carries only the status.
     */
    public native int XALG_RSAPrivateKeyToPem(RSAPrivateKey prik,StringBuilder builder);

}
