/*
 * Replacement of the native crypto library libxdjacrypto, for the members that
 * com.ralvalor.alg.XdjaCryptoEx calls: XALG_SM2Init, XALG_SM2Genkey, XALG_SM2Sign,
 * XALG_SM2Verify, XALG_SM3Init, XALG_SM3Update, XALG_SM3Final, XALG_SM4Ecb and
 * XALG_RSAGenerateKeys. The real work is handed on to OpenSSL's libcrypto.
 * Results are XdjaCrypto's XALGR_ codes.
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>
#include <openssl/bn.h>
#include <openssl/core_names.h>
#include <openssl/ec.h>
#include <openssl/evp.h>
#include <openssl/obj_mac.h>
#include <openssl/param_build.h>
#include <openssl/rsa.h>

#define XALGR_OK          0
#define XALGR_NO_SPACE   (-1)
#define XALGR_DATA_LEN   (-2)
#define XALGR_VERIFY     (-4)
#define XALGR_MALLOC     (-6)
#define XALGR_INTER_CALCU (-7)
#define XALGR_CTXISNULL  (-9)
#define XALGR_ERRORPARAM (-11)

#define SM2_LEN   32
#define SM4_BLOCK 16
#define MAX_FIELD 512

/* The byte[] field `name` of obj. */
static jbyteArray field(JNIEnv *env, jobject obj, const char *name)
{
    jfieldID fid = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, "[B");
    return fid == NULL ? NULL : (jbyteArray) (*env)->GetObjectField(env, obj, fid);
}

/* Writes bn big-endian, right-aligned and zero-padded, into the byte[] field `name` of obj. */
static int put_bn(JNIEnv *env, jobject obj, const char *name, const BIGNUM *bn)
{
    unsigned char buf[MAX_FIELD];
    jbyteArray arr = field(env, obj, name);
    jsize len = arr == NULL ? 0 : (*env)->GetArrayLength(env, arr);

    if (arr == NULL || len > MAX_FIELD || BN_bn2binpad(bn, buf, len) < 0)
        return 0;
    (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *) buf);
    return 1;
}

/* Reads the byte[] field `name` of obj as an unsigned big-endian number into buf, left-padded to len bytes. */
static int get_field(JNIEnv *env, jobject obj, const char *name, unsigned char *buf, jsize len)
{
    jbyteArray arr = field(env, obj, name);
    jsize n = arr == NULL ? 0 : (*env)->GetArrayLength(env, arr);

    if (arr == NULL || n > len)
        return 0;
    memset(buf, 0, len);
    (*env)->GetByteArrayRegion(env, arr, 0, n, (jbyte *) buf + (len - n));
    return 1;
}

/* The bytes of a Java array, or NULL for a null array; len must not exceed its length. */
static jbyte *bytes(JNIEnv *env, jbyteArray arr, jint len, int *ok)
{
    *ok = len >= 0 && (len == 0 || (arr != NULL && (*env)->GetArrayLength(env, arr) >= len));
    return (*ok && arr != NULL) ? (*env)->GetByteArrayElements(env, arr, NULL) : NULL;
}

/* Releases what bytes() gave, unchanged. */
static void release(JNIEnv *env, jbyteArray arr, jbyte *elems)
{
    if (elems != NULL)
        (*env)->ReleaseByteArrayElements(env, arr, elems, JNI_ABORT);
}

/* An SM2 key from the uncompressed point 04||x||y and, when d is not NULL, the private scalar. */
static EVP_PKEY *sm2_key(const unsigned char *point, const BIGNUM *d)
{
    EVP_PKEY *pkey = NULL;
    OSSL_PARAM *params = NULL;
    OSSL_PARAM_BLD *bld = OSSL_PARAM_BLD_new();
    EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new_from_name(NULL, "SM2", NULL);

    if (bld != NULL && ctx != NULL
        && OSSL_PARAM_BLD_push_utf8_string(bld, OSSL_PKEY_PARAM_GROUP_NAME, "SM2", 0)
        && OSSL_PARAM_BLD_push_octet_string(bld, OSSL_PKEY_PARAM_PUB_KEY, point, 1 + 2 * SM2_LEN)
        && (d == NULL || OSSL_PARAM_BLD_push_BN(bld, OSSL_PKEY_PARAM_PRIV_KEY, d))
        && (params = OSSL_PARAM_BLD_to_param(bld)) != NULL
        && EVP_PKEY_fromdata_init(ctx) > 0)
        EVP_PKEY_fromdata(ctx, &pkey, d == NULL ? EVP_PKEY_PUBLIC_KEY : EVP_PKEY_KEYPAIR, params);
    OSSL_PARAM_free(params);
    OSSL_PARAM_BLD_free(bld);
    EVP_PKEY_CTX_free(ctx);
    return pkey;
}

/* The point 04||x||y of a Java SM2PublicKey. */
static int java_point(JNIEnv *env, jobject pub, unsigned char *point)
{
    point[0] = 0x04;
    return get_field(env, pub, "x", point + 1, SM2_LEN) && get_field(env, pub, "y", point + 1 + SM2_LEN, SM2_LEN);
}

/* The point 04||x||y of d·G on the SM2 curve. */
static int derive_point(const BIGNUM *d, unsigned char *point)
{
    int ok = 0;
    EC_GROUP *group = EC_GROUP_new_by_curve_name(NID_sm2);
    EC_POINT *q = group == NULL ? NULL : EC_POINT_new(group);

    if (q != NULL && EC_POINT_mul(group, q, d, NULL, NULL, NULL))
        ok = EC_POINT_point2oct(group, q, POINT_CONVERSION_UNCOMPRESSED, point, 1 + 2 * SM2_LEN, NULL)
             == 1 + 2 * SM2_LEN;
    EC_POINT_free(q);
    EC_GROUP_free(group);
    return ok;
}

/* A digest-sign or digest-verify context over SM3 with the user ID, as GB/T 32918 defines e = SM3(Z || M). */
static EVP_MD_CTX *sm2_md_ctx(EVP_PKEY *pkey, const jbyte *id, jint idLen, int sign, EVP_PKEY_CTX **pctx)
{
    EVP_MD_CTX *mctx = EVP_MD_CTX_new();

    *pctx = EVP_PKEY_CTX_new(pkey, NULL);
    if (mctx == NULL || *pctx == NULL || EVP_PKEY_CTX_set1_id(*pctx, id, idLen) <= 0) {
        EVP_MD_CTX_free(mctx);
        return NULL;
    }
    EVP_MD_CTX_set_pkey_ctx(mctx, *pctx);
    if ((sign ? EVP_DigestSignInit(mctx, NULL, EVP_sm3(), NULL, pkey)
              : EVP_DigestVerifyInit(mctx, NULL, EVP_sm3(), NULL, pkey)) <= 0) {
        EVP_MD_CTX_free(mctx);
        return NULL;
    }
    return mctx;
}

JNIEXPORT jint JNICALL Java_com_ralvalor_alg_XdjaCrypto_XALG_1SM2Init(JNIEnv *env, jobject self)
{
    /* OpenSSL needs nothing prepared. */
    return XALGR_OK;
}

JNIEXPORT jint JNICALL Java_com_ralvalor_alg_XdjaCrypto_XALG_1SM2Genkey(JNIEnv *env, jobject self,
                                                                      jobject pub, jobject pri)
{
    BIGNUM *d = NULL, *x = NULL, *y = NULL;
    EVP_PKEY *pkey = EVP_PKEY_Q_keygen(NULL, NULL, "SM2");
    jint ret = XALGR_INTER_CALCU;

    if (pkey != NULL
        && EVP_PKEY_get_bn_param(pkey, OSSL_PKEY_PARAM_PRIV_KEY, &d)
        && EVP_PKEY_get_bn_param(pkey, OSSL_PKEY_PARAM_EC_PUB_X, &x)
        && EVP_PKEY_get_bn_param(pkey, OSSL_PKEY_PARAM_EC_PUB_Y, &y))
        ret = put_bn(env, pri, "d", d) && put_bn(env, pub, "x", x) && put_bn(env, pub, "y", y)
              ? XALGR_OK : XALGR_ERRORPARAM;
    BN_clear_free(d);
    BN_free(x);
    BN_free(y);
    EVP_PKEY_free(pkey);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_ralvalor_alg_XdjaCrypto_XALG_1SM2Sign(JNIEnv *env, jobject self,
        jobject pub, jobject pri, jbyteArray id, jint idLen, jbyteArray data, jint dataLen, jobject sig)
{
    unsigned char dbuf[SM2_LEN], point[1 + 2 * SM2_LEN], der[128];
    const unsigned char *p = der;
    size_t derLen = sizeof der;
    int idOk, dataOk;
    jbyte *idBytes = bytes(env, id, idLen, &idOk);
    jbyte *dataBytes = bytes(env, data, dataLen, &dataOk);
    BIGNUM *d = NULL;
    EVP_PKEY *pkey = NULL;
    EVP_PKEY_CTX *pctx = NULL;
    EVP_MD_CTX *mctx = NULL;
    ECDSA_SIG *rs = NULL;
    jint ret = XALGR_ERRORPARAM;

    if (idOk && dataOk && get_field(env, pri, "d", dbuf, SM2_LEN)
        && (d = BN_bin2bn(dbuf, SM2_LEN, NULL)) != NULL
        && (pub == NULL ? derive_point(d, point) : java_point(env, pub, point))
        && (pkey = sm2_key(point, d)) != NULL) {
        ret = XALGR_INTER_CALCU;
        if ((mctx = sm2_md_ctx(pkey, idBytes, idLen, 1, &pctx)) != NULL
            && EVP_DigestSign(mctx, der, &derLen, (const unsigned char *) dataBytes, dataLen) > 0
            && (rs = d2i_ECDSA_SIG(NULL, &p, (long) derLen)) != NULL)
            ret = put_bn(env, sig, "r", ECDSA_SIG_get0_r(rs)) && put_bn(env, sig, "s", ECDSA_SIG_get0_s(rs))
                  ? XALGR_OK : XALGR_ERRORPARAM;
    }
    OPENSSL_cleanse(dbuf, sizeof dbuf);
    ECDSA_SIG_free(rs);
    EVP_MD_CTX_free(mctx);
    EVP_PKEY_CTX_free(pctx);
    EVP_PKEY_free(pkey);
    BN_clear_free(d);
    release(env, id, idBytes);
    release(env, data, dataBytes);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_ralvalor_alg_XdjaCrypto_XALG_1SM2Verify(JNIEnv *env, jobject self,
        jobject pub, jbyteArray data, jint dataLen, jbyteArray id, jint idLen, jobject sig)
{
    unsigned char point[1 + 2 * SM2_LEN], r[SM2_LEN], s[SM2_LEN];
    unsigned char *der = NULL;
    int derLen = 0, idOk, dataOk;
    jbyte *idBytes = bytes(env, id, idLen, &idOk);
    jbyte *dataBytes = bytes(env, data, dataLen, &dataOk);
    EVP_PKEY *pkey = NULL;
    EVP_PKEY_CTX *pctx = NULL;
    EVP_MD_CTX *mctx = NULL;
    ECDSA_SIG *rs = NULL;
    jint ret = XALGR_ERRORPARAM;

    if (idOk && dataOk && pub != NULL && sig != NULL && java_point(env, pub, point)
        && get_field(env, sig, "r", r, SM2_LEN) && get_field(env, sig, "s", s, SM2_LEN)
        && (pkey = sm2_key(point, NULL)) != NULL && (rs = ECDSA_SIG_new()) != NULL) {
        BIGNUM *br = BN_bin2bn(r, SM2_LEN, NULL), *bs = BN_bin2bn(s, SM2_LEN, NULL);

        ret = XALGR_INTER_CALCU;
        if (br != NULL && bs != NULL && ECDSA_SIG_set0(rs, br, bs)) {
            if ((derLen = i2d_ECDSA_SIG(rs, &der)) > 0
                && (mctx = sm2_md_ctx(pkey, idBytes, idLen, 0, &pctx)) != NULL)
                ret = EVP_DigestVerify(mctx, der, derLen, (const unsigned char *) dataBytes, dataLen) == 1
                      ? XALGR_OK : XALGR_VERIFY;
        } else {
            BN_free(br);
            BN_free(bs);
        }
    }
    OPENSSL_free(der);
    ECDSA_SIG_free(rs);
    EVP_MD_CTX_free(mctx);
    EVP_PKEY_CTX_free(pctx);
    EVP_PKEY_free(pkey);
    release(env, id, idBytes);
    release(env, data, dataBytes);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_ralvalor_alg_XdjaCrypto_XALG_1SM3Init(JNIEnv *env, jobject self, jlongArray pvCtx)
{
    EVP_MD_CTX *ctx;
    jlong handle;

    if (pvCtx == NULL || (*env)->GetArrayLength(env, pvCtx) < 1)
        return XALGR_ERRORPARAM;
    if ((ctx = EVP_MD_CTX_new()) == NULL)
        return XALGR_MALLOC;
    if (EVP_DigestInit_ex(ctx, EVP_sm3(), NULL) <= 0) {
        EVP_MD_CTX_free(ctx);
        return XALGR_INTER_CALCU;
    }
    handle = (jlong) (intptr_t) ctx;
    (*env)->SetLongArrayRegion(env, pvCtx, 0, 1, &handle);
    return XALGR_OK;
}

JNIEXPORT jint JNICALL Java_com_ralvalor_alg_XdjaCrypto_XALG_1SM3Update(JNIEnv *env, jobject self,
        jlong pvCtx, jbyteArray data, jint len)
{
    EVP_MD_CTX *ctx = (EVP_MD_CTX *) (intptr_t) pvCtx;
    int ok;
    jbyte *in;
    jint ret;

    if (ctx == NULL)
        return XALGR_CTXISNULL;
    in = bytes(env, data, len, &ok);
    if (!ok)
        return XALGR_DATA_LEN;
    ret = EVP_DigestUpdate(ctx, in, len) > 0 ? XALGR_OK : XALGR_INTER_CALCU;
    release(env, data, in);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_ralvalor_alg_XdjaCrypto_XALG_1SM3Final(JNIEnv *env, jobject self,
        jbyteArray digest, jlong pvCtx)
{
    EVP_MD_CTX *ctx = (EVP_MD_CTX *) (intptr_t) pvCtx;
    unsigned char out[EVP_MAX_MD_SIZE];
    unsigned int outLen = 0;
    jint ret = XALGR_INTER_CALCU;

    if (ctx == NULL)
        return XALGR_CTXISNULL;
    if (digest == NULL || (*env)->GetArrayLength(env, digest) < SM2_LEN)
        ret = XALGR_NO_SPACE;
    else if (EVP_DigestFinal_ex(ctx, out, &outLen) > 0) {
        (*env)->SetByteArrayRegion(env, digest, 0, (jsize) outLen, (const jbyte *) out);
        ret = XALGR_OK;
    }
    EVP_MD_CTX_free(ctx);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_ralvalor_alg_XdjaCrypto_XALG_1SM4Ecb(JNIEnv *env, jobject self,
        jbyteArray data, jint len, jint isEncrypt, jbyteArray key, jbyteArray outData)
{
    unsigned char k[SM4_BLOCK];
    int inOk, outLen = 0, finLen = 0;
    jbyte *in;
    unsigned char *out;
    EVP_CIPHER_CTX *ctx;
    jint ret = XALGR_INTER_CALCU;

    if (len < 0 || len % SM4_BLOCK != 0 || outData == NULL || (*env)->GetArrayLength(env, outData) < len)
        return XALGR_DATA_LEN;
    if (key == NULL || (*env)->GetArrayLength(env, key) != SM4_BLOCK)
        return XALGR_ERRORPARAM;
    (*env)->GetByteArrayRegion(env, key, 0, SM4_BLOCK, (jbyte *) k);
    in = bytes(env, data, len, &inOk);
    if (!inOk)
        return XALGR_DATA_LEN;
    out = OPENSSL_malloc(len + SM4_BLOCK);
    ctx = EVP_CIPHER_CTX_new();
    if (out == NULL || ctx == NULL)
        ret = XALGR_MALLOC;
    else if (EVP_CipherInit_ex(ctx, EVP_sm4_ecb(), NULL, k, NULL, isEncrypt == 1) > 0
             && EVP_CIPHER_CTX_set_padding(ctx, 0) > 0
             && EVP_CipherUpdate(ctx, out, &outLen, (const unsigned char *) in, len) > 0
             && EVP_CipherFinal_ex(ctx, out + outLen, &finLen) > 0) {
        (*env)->SetByteArrayRegion(env, outData, 0, len, (const jbyte *) out);
        ret = XALGR_OK;
    }
    OPENSSL_cleanse(k, sizeof k);
    OPENSSL_clear_free(out, len + SM4_BLOCK);
    EVP_CIPHER_CTX_free(ctx);
    release(env, data, in);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_ralvalor_alg_XdjaCrypto_XALG_1RSAGenerateKeys(JNIEnv *env, jobject self,
        jint keyLen, jobject pub, jobject pri)
{
    static const char *const names[] = {
        OSSL_PKEY_PARAM_RSA_N, OSSL_PKEY_PARAM_RSA_E, OSSL_PKEY_PARAM_RSA_D,
        OSSL_PKEY_PARAM_RSA_FACTOR1, OSSL_PKEY_PARAM_RSA_FACTOR2, OSSL_PKEY_PARAM_RSA_EXPONENT1,
        OSSL_PKEY_PARAM_RSA_EXPONENT2, OSSL_PKEY_PARAM_RSA_COEFFICIENT1
    };
    /* The Java fields that take them: m, e, d, p, q, dp, dq, ce. */
    static const char *const fields[] = { "m", "e", "d", "p", "q", "dp", "dq", "ce" };
    jbyteArray m = (pub == NULL || pri == NULL) ? NULL : field(env, pub, "m");
    EVP_PKEY *pkey;
    jint ret = XALGR_OK;
    size_t i;

    if (m == NULL || keyLen <= 0 || keyLen > 8 * (*env)->GetArrayLength(env, m))
        return XALGR_ERRORPARAM;
    /* e = 65537 */
    if ((pkey = EVP_RSA_gen((unsigned int) keyLen)) == NULL)
        return XALGR_ERRORPARAM;
    for (i = 0; i < sizeof names / sizeof names[0] && ret == XALGR_OK; i++) {
        BIGNUM *bn = NULL;

        if (!EVP_PKEY_get_bn_param(pkey, names[i], &bn))
            ret = XALGR_INTER_CALCU;
        else if (!put_bn(env, pri, fields[i], bn) || (i < 2 && !put_bn(env, pub, fields[i], bn)))
            ret = XALGR_ERRORPARAM;
        BN_clear_free(bn);
    }
    EVP_PKEY_free(pkey);
    return ret;
}
