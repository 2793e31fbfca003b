/*
 * Wraps the XALG_ natives of XdjaCrypto behind one shared instance. Each method forwards its
 * arguments, reordered where the native takes them in another order, stores the return code in
 * errorCode through result, and reports success as a boolean or as the result object, with null on
 * failure. Because each call overwrites errorCode, getErrorCode must be read straight after the
 * call it should explain.
 */
package com.ralvalor.alg;

/**
 * XdjaCrypto 的封装：每个方法调用对应的 XALG_ 本地方法，返回 XALGR_OK 时为成功，
 * 最近一次的返回码由 getErrorCode() 取得。
 */
public class XdjaCryptoEx extends XdjaCrypto {

    /**
     * The single instance shared by all callers, so errorCode is shared too.
     */
    private static final XdjaCryptoEx INSTANCE = new XdjaCryptoEx();

    /**
     * 最近一次 XALG_ 调用的返回码
     */
    private int errorCode = XALGR_OK;

    public static XdjaCryptoEx getInstance() {
        return INSTANCE;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Records the code before testing it, so a failure code stays readable afterwards.
     */
    private boolean result(int ret) {
        errorCode = ret;
        return ret == XALGR_OK;
    }

    public boolean sm2Init() {
        return result(XALG_SM2Init());
    }

    public boolean sm2Genkey(SM2PublicKey publicKey, SM2PrivateKey privateKey) {
        return result(XALG_SM2Genkey(publicKey, privateKey));
    }

    /**
     * SM2签名，公钥为null时由私钥计算
     * @return 签名值，失败返回null
     */
    public SM2Signature sm2Sign(SM2PublicKey publicKey, SM2PrivateKey privateKey, byte[] id, int idLen,
            byte[] data, int dataLen) {
        SM2Signature signature = new SM2Signature();
        return result(XALG_SM2Sign(publicKey, privateKey, id, idLen, data, dataLen, signature)) ? signature : null;
    }

    public boolean sm2Verify(SM2PublicKey publicKey, byte[] id, int idLen, byte[] data, int dataLen,
            SM2Signature signature) {
        // The native takes data before id, the reverse of this method's parameters.
        return result(XALG_SM2Verify(publicKey, data, dataLen, id, idLen, signature));
    }

    /**
     * @return 摘要上下文 ctx[0]，失败返回null
     */
    public long[] sm3Init() {
        long[] ctx = new long[1];
        // ctx[0] receives the native digest handle that sm3Update and sm3Final read back.
        return result(XALG_SM3Init(ctx)) ? ctx : null;
    }

    public boolean sm3Update(long[] ctx, byte[] data, int len) {
        return result(XALG_SM3Update(ctx[0], data, len));
    }

    public boolean sm3Final(long[] ctx, byte[] out) {
        return result(XALG_SM3Final(out, ctx[0]));
    }

    public boolean sm4Ecb(byte[] key, int isEncrypt, int len, byte[] in, byte[] out) {
        // The native order is input, length, mode, key, output.
        return result(XALG_SM4Ecb(in, len, isEncrypt, key, out));
    }

    public boolean rsaGenerateKeys(int bits, RSAPublicKey publicKey, RSAPrivateKey privateKey) {
        return result(XALG_RSAGenerateKeys(bits, publicKey, privateKey));
    }
}
