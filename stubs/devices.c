/*
 * Plain stand-in for the device libraries libvhsmbase, libvhsmskf, libsafekey, libvhsmkeyex
 * and libSetNetInfo: these machines have no device. The Makefile builds it once for each
 * library with two definitions:
 *   BOUND_CLASS    the class whose natives the library binds, e.g. "com/ralvalor/vhsm/VHSMSkf"
 *   NOT_SUPPORTED  that library's own "not supported" code
 * On load it binds every native method of that class that returns int to one function that
 * answers NOT_SUPPORTED. Built with VHSM_MODULE (libvhsmbase), it also does plainly what
 * VhsmKCore needs of the module: SetServerInfo, GetSerialNumber and InitVHSM. The stand-in
 * device's serial number is the setting VHSM_SERIAL_NUMBER, an environment variable.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#ifndef BOUND_CLASS
#error "BOUND_CLASS is not defined"
#endif
#ifndef NOT_SUPPORTED
#error "NOT_SUPPORTED is not defined"
#endif

#define ACC_NATIVE 0x0100

/* One function serves every int native: the arguments after self are not read. */
static jint not_supported(JNIEnv *env, jobject self)
{
    return NOT_SUPPORTED;
}

#ifdef VHSM_MODULE
#define VHSM_RET_OK              0
#define VHSM_RET_OUTBUF_SIZE    (-8)
#define VHSM_RET_INVALID_PARA   (-9)
#define VHSM_RET_DEV_NOT_FOUND  (-101)
#define VHSM_RET_CONNECT_REQUEST (-121)
#define VHSM_RET_INVALID_ADDR   (-140)
#define ADDR_IP 1
#define ADDR_DN 2
#define OP_INIT 11
#define IP_MAX  256

/* The server setting; it lives in the library, so it holds across VHSMBase objects. */
static struct {
    int set;
    int addrType;
    char ip[IP_MAX + 1];
    int port;
    int serverType;
} server;

static jint int_field(JNIEnv *env, jclass cls, jobject obj, const char *name)
{
    return (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, name, "I"));
}

static jint set_server_info(JNIEnv *env, jobject self, jobject info)
{
    jclass cls;
    jbyteArray ip;
    jsize n;
    char buf[IP_MAX + 1];
    jint addrType, port;

    if (info == NULL)
        return VHSM_RET_INVALID_PARA;
    cls = (*env)->GetObjectClass(env, info);
    ip = (jbyteArray) (*env)->GetObjectField(env, info, (*env)->GetFieldID(env, cls, "ip", "[B"));
    addrType = int_field(env, cls, info, "addrType");
    port = int_field(env, cls, info, "port");
    n = ip == NULL ? 0 : (*env)->GetArrayLength(env, ip);
    if (n > IP_MAX)
        n = IP_MAX;
    if (n > 0)
        (*env)->GetByteArrayRegion(env, ip, 0, n, (jbyte *) buf);
    buf[n] = '\0';
    if ((addrType != ADDR_IP && addrType != ADDR_DN) || buf[0] == '\0' || port <= 0 || port > 65535)
        return VHSM_RET_INVALID_ADDR;
    server.addrType = addrType;
    strcpy(server.ip, buf);
    server.port = port;
    server.serverType = int_field(env, cls, info, "serverType");
    server.set = 1;
    return VHSM_RET_OK;
}

static jint get_serial_number(JNIEnv *env, jobject self, jbyteArray serial, jintArray len)
{
    const char *sn = getenv("VHSM_SERIAL_NUMBER");
    jint n;

    if (!server.set)
        return VHSM_RET_CONNECT_REQUEST;
    if (sn == NULL || *sn == '\0')
        return VHSM_RET_DEV_NOT_FOUND;
    n = (jint) strlen(sn);
    if (serial == NULL || len == NULL || n > (*env)->GetArrayLength(env, serial)
        || (*env)->GetArrayLength(env, len) < 1)
        return VHSM_RET_OUTBUF_SIZE;
    (*env)->SetByteArrayRegion(env, serial, 0, n, (const jbyte *) sn);
    (*env)->SetIntArrayRegion(env, len, 0, 1, &n);
    return VHSM_RET_OK;
}

static jint init_vhsm(JNIEnv *env, jobject self, jint mode, jobject param)
{
    if (!server.set)
        return VHSM_RET_CONNECT_REQUEST;
    if (mode == OP_INIT && param == NULL)
        return VHSM_RET_INVALID_PARA;
    return VHSM_RET_OK;
}
#endif

/* The function bound to the native `name` with JNI signature `sig`. */
static void *function_for(const char *name, const char *sig)
{
#ifdef VHSM_MODULE
    if (strcmp(name, "SetServerInfo") == 0 && strcmp(sig, "(Lcom/ralvalor/vhsm/base/VHSM_SERVER_INFO;)I") == 0)
        return (void *) set_server_info;
    if (strcmp(name, "GetSerialNumber") == 0 && strcmp(sig, "([B[I)I") == 0)
        return (void *) get_serial_number;
    if (strcmp(name, "InitVHSM") == 0 && strcmp(sig, "(ILcom/ralvalor/vhsm/base/VHSM_INIT_PARAM;)I") == 0)
        return (void *) init_vhsm;
#endif
    return (void *) not_supported;
}

/* Appends the JNI type descriptor of Class c to sig; 0 when it does not fit. */
static int append_descriptor(JNIEnv *env, jobject c, jmethodID getName, char *sig, size_t size)
{
    static const char *const primitives[][2] = {
        { "int", "I" }, { "long", "J" }, { "byte", "B" }, { "boolean", "Z" },
        { "short", "S" }, { "char", "C" }, { "float", "F" }, { "double", "D" }
    };
    jstring jname = (jstring) (*env)->CallObjectMethod(env, c, getName);
    const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
    size_t used = strlen(sig), i;
    char desc[512];

    desc[0] = '\0';
    for (i = 0; i < sizeof primitives / sizeof primitives[0]; i++)
        if (strcmp(name, primitives[i][0]) == 0)
            strcpy(desc, primitives[i][1]);
    if (desc[0] == '\0' && strlen(name) + 3 <= sizeof desc)
        strcat(strcat(strcat(desc, name[0] == '[' ? "" : "L"), name), name[0] == '[' ? "" : ";");
    for (i = 0; desc[i] != '\0'; i++)
        if (desc[i] == '.')
            desc[i] = '/';
    (*env)->ReleaseStringUTFChars(env, jname, name);
    (*env)->DeleteLocalRef(env, jname);
    if (desc[0] == '\0' || used + strlen(desc) + 1 > size)
        return 0;
    strcat(sig, desc);
    return 1;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass cls, classClass, methodClass, intClass;
    jmethodID getDeclaredMethods, getName, getModifiers, getReturnType, getParameterTypes, className;
    jobject intType;
    jobjectArray methods;
    jsize i, count;

    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK
        || (cls = (*env)->FindClass(env, BOUND_CLASS)) == NULL)
        return JNI_ERR;
    classClass = (*env)->FindClass(env, "java/lang/Class");
    methodClass = (*env)->FindClass(env, "java/lang/reflect/Method");
    intClass = (*env)->FindClass(env, "java/lang/Integer");
    getDeclaredMethods = (*env)->GetMethodID(env, classClass, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;");
    className = (*env)->GetMethodID(env, classClass, "getName", "()Ljava/lang/String;");
    getName = (*env)->GetMethodID(env, methodClass, "getName", "()Ljava/lang/String;");
    getModifiers = (*env)->GetMethodID(env, methodClass, "getModifiers", "()I");
    getReturnType = (*env)->GetMethodID(env, methodClass, "getReturnType", "()Ljava/lang/Class;");
    getParameterTypes = (*env)->GetMethodID(env, methodClass, "getParameterTypes", "()[Ljava/lang/Class;");
    intType = (*env)->GetStaticObjectField(env, intClass,
                                           (*env)->GetStaticFieldID(env, intClass, "TYPE", "Ljava/lang/Class;"));
    methods = (jobjectArray) (*env)->CallObjectMethod(env, cls, getDeclaredMethods);
    if (methods == NULL || (*env)->ExceptionCheck(env))
        return JNI_ERR;
    count = (*env)->GetArrayLength(env, methods);
    for (i = 0; i < count; i++) {
        jobject method = (*env)->GetObjectArrayElement(env, methods, i);
        jobject returnType = (*env)->CallObjectMethod(env, method, getReturnType);

        if (((*env)->CallIntMethod(env, method, getModifiers) & ACC_NATIVE)
            && (*env)->IsSameObject(env, returnType, intType)) {
            jobjectArray params = (jobjectArray) (*env)->CallObjectMethod(env, method, getParameterTypes);
            jstring jname = (jstring) (*env)->CallObjectMethod(env, method, getName);
            const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
            char sig[1024] = "(";
            jsize p, n = (*env)->GetArrayLength(env, params);
            int ok = 1;
            JNINativeMethod native;

            for (p = 0; p < n && ok; p++) {
                jobject type = (*env)->GetObjectArrayElement(env, params, p);
                ok = append_descriptor(env, type, className, sig, sizeof sig - 2);
                (*env)->DeleteLocalRef(env, type);
            }
            strcat(sig, ")I");
            native.name = (char *) name;
            native.signature = sig;
            native.fnPtr = function_for(name, sig);
            if (ok)
                ok = (*env)->RegisterNatives(env, cls, &native, 1) == 0;
            (*env)->ReleaseStringUTFChars(env, jname, name);
            (*env)->DeleteLocalRef(env, jname);
            (*env)->DeleteLocalRef(env, params);
            if (!ok)
                return JNI_ERR;
        }
        (*env)->DeleteLocalRef(env, returnType);
        (*env)->DeleteLocalRef(env, method);
    }
    return JNI_VERSION_1_6;
}
