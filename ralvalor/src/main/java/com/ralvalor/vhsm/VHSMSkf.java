/*
 * Declares the Java entry points to a native SKF-style cryptographic device library and loads the
 * matching native libraries when the class is first initialised. It also holds the status codes,
 * algorithm identifiers and size limits used as arguments to those methods, plus three byte-layout
 * helpers. The native methods follow a handle chain: a device handle opens an application handle,
 * which opens a container handle. The container handle in turn backs keys, signatures and session
 * keys. Array arguments such as long[] and int[] let a call hand back more than its int result,
 * since Java passes the array reference itself.
 */
package com.ralvalor.vhsm;

import com.ralvalor.jce.base.util.NativeUtils;
import com.ralvalor.skfapi.BlockCipherParam;
import com.ralvalor.skfapi.DevInfo;
import com.ralvalor.skfapi.EccCipherBlob;
import com.ralvalor.skfapi.EccPrivateKeyBlob;
import com.ralvalor.skfapi.EccPublicKeyBlob;
import com.ralvalor.skfapi.EccSignatureBlob;
import com.ralvalor.skfapi.EnvelopedKeyBlob;
import com.ralvalor.skfapi.FileAttribute;
import com.ralvalor.skfapi.RsaPrivateKeyBlob;
import com.ralvalor.skfapi.RsaPublicKeyBlob;

public class VHSMSkf {

    static {
        // Only the lowercased name is matched, so "Windows 10" and "Linux" both hit a branch; any
        // other system, macOS included, reaches the else branch.
        String OSType = System.getProperty("os.name").toLowerCase();
        if (OSType.indexOf("windows") >= 0) {
            // The copies bundled in the jar are tried first, and the base library is loaded before
            // the skf library in both this path and the fallback.
            try {
                NativeUtils.loadLibraryFromJar("/jniLibs/windows/vhsmbase.dll");
                NativeUtils.loadLibraryFromJar("/jniLibs/windows/vhsmskf.dll");
            } catch (Throwable t) {
                System.loadLibrary("vhsmbase");
                System.loadLibrary("vhsmskf");
            }
        } else if (OSType.indexOf("linux") >= 0) {
            try {
                NativeUtils.loadLibraryFromJar("/jniLibs/linux/libvhsmbase.so");
                NativeUtils.loadLibraryFromJar("/jniLibs/linux/libvhsmskf.so");
            } catch (Throwable t) {
                System.loadLibrary("vhsmbase");
                System.loadLibrary("vhsmskf");
            }
        }else{
            // Throwing from a static initialiser makes the first use of the class fail with
            // ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
            throw new RuntimeException("Load Libraray error,unSupport osType"+System.getProperty("os.name"));
        }
    }

    /**
     * Status codes: SAR_OK is zero and the error codes count upward from 0x0A000001, so a caller
     * can test success with a plain equality check against SAR_OK.
     */
    public final static int SAR_OK = 0x00000000;
    public final static int SAR_FAIL = 0x0A000001;
    public final static int SAR_UNKNOWNER = 0x0A000002;
    public final static int SAR_NOSUPPORTYETERR = 0x0A000003;
    public final static int SAR_FILEERR = 0x0A000004;
    public final static int SAR_INVALIDHANDLEERR = 0x0A000005;
    public final static int SAR_INVALIDPARAMERR = 0x0A000006;
    public final static int SAR_READFILEERR = 0x0A000007;
    public final static int SAR_WRITEFILEERR = 0x0A000008;
    public final static int SAR_NAMELENERR = 0x0A000009;
    public final static int SAR_KEYUSAGEERR = 0x0A00000A;
    public final static int SAR_MODULUSLENERR = 0x0A00000B;
    public final static int SAR_NOTINITIALIZEERR = 0x0A00000C;
    public final static int SAR_OBJERR = 0x0A00000D;
    public final static int SAR_MEMORYERR = 0x0A00000E;
    public final static int SAR_TIMEOUTERR = 0x0A00000F;
    public final static int SAR_INDATALENERR = 0x0A000010;
    public final static int SAR_INDATAERR = 0x0A000011;
    public final static int SAR_GENRANDERR = 0x0A000012;
    public final static int SAR_HASHOBJERR = 0x0A000013;
    public final static int SAR_HASHERR = 0x0A000014;
    public final static int SAR_GENRSAKEYERR = 0x0A000015;
    public final static int SAR_RSAMODULUSLENERR = 0x0A000016;
    public final static int SAR_CSPIMPRTPUBKEYERR = 0x0A000017;
    public final static int SAR_RSAENCERR = 0x0A000018;
    public final static int SAR_RSADECERR = 0x0A000019;
    public final static int SAR_HASHNOTEQUALERR = 0x0A00001A;
    public final static int SAR_KEYNOTFOUNTERR = 0x0A00001B;
    public final static int SAR_CERTNOTFOUNTERR = 0x0A00001C;
    public final static int SAR_NOTEXPORTERR = 0x0A00001D;
    public final static int SAR_DECRYPTPADERR = 0x0A00001E;
    public final static int SAR_MACLENERR = 0x0A00001F;
    public final static int SAR_BUFFER_TOO_SMALL = 0x0A000020;
    public final static int SAR_KEYINFOTYPRERR = 0x0A000021;
    public final static int SAR_NOT_EVENTERR = 0x0A000022;
    public final static int SAR_DEVICE_REMOVED = 0x0A000023;
    public final static int SAR_PIN_INCORRECT = 0x0A000024;
    public final static int SAR_PIN_LOCKED = 0x0A000025;
    public final static int SAR_PIN_INVALID = 0x0A000026;
    public final static int SAR_PIN_LEN_RANGE = 0x0A000027;
    public final static int SAR_USER_ALREADY_LOGGED_IN = 0x0A000028;
    public final static int SAR_USER_PIN_NOT_INITIALIZED = 0x0A000029;
    public final static int SAR_USER_TYPE_INVALID = 0x0A00002A;
    public final static int SAR_APPLICATION_NAME_INVALID = 0x0A00002B;
    public final static int SAR_APPLICATION_EXISTS = 0x0A00002C;
    public final static int SAR_USER_NOT_LOGGED_IN = 0x0A00002D;
    public final static int SAR_APPLICATION_NOT_EXISTS = 0x0A00002E;
    public final static int SAR_FILE_ALREADY_EXIST = 0x0A00002F;
    public final static int SAR_NO_ROOM = 0x0A000030;
    public final static int SAR_FILE_NOT_EXIST = 0x0A000031;
    public final static int SAR_REACH_MAX_CONTAINER_COUNT = 0x0A000032;
    public final static int SAR_NOCREATEFILE_RIGHT = 0x0A000033;
    public final static int SAR_DEV_NOT_FOUND = 0x0A000034;

    /**
     * A second block of codes sits at 0x0A000100 and 0x0A000BBB onward, so these values cannot
     * collide with the SAR_ codes above.
     */
    public final static int SAR_VHSM_FAIL = 0x0A000100;
    public final static int SAR_VHSM_APPLY_NOAPPROVE = 0x0A000101;
    public final static int SAR_VHSM_APPLY_REJECT = 0x0A000102;
    public final static int ERR_PARAM_USN_ERROR = 0x0A000BBB;
    public final static int ERR_PARAM_DYNAMIC_CODE_ERROR = 0x0A000BBC;
    public final static int ERR_GEN_NOW_PASSWD_FAILED = 0x0A000BBD;
    public final static int ERR_GET_STATIC_CODE_FAILED = 0x0A000BBE;
    public final static int ERR_UNLOCK_ACTION_NOT_EQUAL_CURACTION = 0x0A000BBF;
    public final static int ERR_VERIFY_PACKAGE_FAILED = 0x0A000BC0;
    /**
     * Integer flags kept as int rather than boolean, matching the int-typed arguments and results
     * of the native methods.
     */
    public final static int TRUE = 0x00000001;
    public final static int FALSE = 0x00000000;
    /**
     * Values for the pinType argument of the PIN methods.
     */
    public final static int ADMIN_TYPE = 0;
    public final static int USER_TYPE = 1;
    /**
     * Symmetric algorithm IDs are built as a cipher base plus a mode bit: ECB 0x01, CBC 0x02, CFB
     * 0x04, OFB 0x08, MAC 0x10. For example, SGD_SM4_CBC is 0x400 + 0x02 = 0x402.
     */
    public final static int SGD_SM1_ECB = 0x00000101;
    public final static int SGD_SM1_CBC = 0x00000102;
    public final static int SGD_SM1_CFB = 0x00000104;
    public final static int SGD_SM1_OFB = 0x00000108;
    public final static int SGD_SM1_MAC = 0x00000110;
    public final static int SGD_SSF33_ECB = 0x00000201;
    public final static int SGD_SSF33_CBC = 0x00000202;
    public final static int SGD_SSF33_CFB = 0x00000204;
    public final static int SGD_SSF33_OFB = 0x00000208;
    public final static int SGD_SSF33_MAC = 0x00000210;
    public final static int SGD_SM4_ECB = 0x00000401;
    public final static int SGD_SM4_CBC = 0x00000402;
    public final static int SGD_SM4_CFB = 0x00000404;
    public final static int SGD_SM4_OFB = 0x00000408;
    public final static int SGD_SM4_MAC = 0x00000410;
    public final static int SGD_ZUC_EEA3 = 0x00000801;
    public final static int SGD_ZUC_EIA3 = 0x00000802;
    /**
     * These IDs set the top bit, so as Java ints they are negative. SGD_3DES_ECB prints as
     * -2147483391.
     */
    public final static int SGD_3DES_ECB = 0x80000101;
    public final static int SGD_3DES_CBC = 0x80000102;
    public final static int SGD_3DES24_ECB = 0x80000201;
    public final static int SGD_3DES24_CBC = 0x80000202;
    public final static int SGD_AES_ECB = 0x80000401;
    public final static int SGD_AES_CBC = 0x80000402;
    /**
     * Asymmetric IDs; the three SM2 variants occupy separate bits, 0x200, 0x400 and 0x800, above
     * the 0x20000 family bit.
     */
    public final static int SGD_RSA = 0x00010000;
    public final static int SGD_SM2 = 0x00020100;
    public final static int SGD_SM2_1 = 0x00020200;
    public final static int SGD_SM2_2 = 0x00020400;
    public final static int SGD_SM2_3 = 0x00020800;
    public final static int SGD_SM3 = 0x00000001;
    public final static int SGD_SHA1 = 0x00000002;
    public final static int SGD_SHA256 = 0x00000004;
    /**
     * Signature IDs combine an asymmetric ID with a hash ID. For example, SGD_SHA256_RSA = SGD_RSA
     * | SGD_SHA256 = 0x10000 | 0x4 = 0x10004, and SGD_SM3_SM2 = SGD_SM2_1 | SGD_SM3 = 0x20201.
     */
    public final static int SGD_SM3_RSA = 0x00010001;
    public final static int SGD_SHA1_RSA = 0x00010002;
    public final static int SGD_SHA256_RSA = 0x00010004;
    public final static int SGD_SM3_SM2 = 0x00020201;
    /**
     * Rights values sized to fit the int rights arguments of SKF_CreateApplication and
     * SKF_CreateFile; ANYONE (0xFF) covers both the ADM (0x01) and USER (0x10) bits.
     */
    public final static int SECURE_NEVER_ACCOUNT = 0x00000000;
    public final static int SECURE_ADM_ACCOUNT = 0x00000001;
    public final static int SECURE_USER_ACCOUNT = 0x00000010;
    public final static int SECURE_ANYONE_ACCOUNT = 0x000000FF;
    public final static int DEV_ABSENT_STATE = 0x00000000;
    public final static int DEV_PRESENT_STATE = 0x00000001;
    public final static int DEV_UNKNOW_STATE = 0x00000002;
    /**
     * Byte limits; the modulus limit of 256 is the exact gap between the modulus offset 8 and the
     * exponent offset 264 in bytesToRSAPublicKey.
     */
    public final static int MAX_RSA_MODULUS_LEN = 256;
    public final static int MAX_RSA_EXPONENT_LEN = 4;
    /**
     * 512 bits is 64 bytes, the width eccCipherBlobToBytes copies for each coordinate.
     */
    public final static int ECC_MAX_XCOORDINATE_BITS_LEN = 512;
    public final static int ECC_MAX_YCOORDINATE_BITS_LEN = 512;
    public final static int ECC_MAX_MODULUS_BITS_LEN = 512;
    public final static int MAX_IV_LEN = 32;

    public VHSMSkf() {
    }

    /**
     * Reads a raw public-key buffer whose X coordinate starts at offset 4 and Y at offset 68, that
     * is 4 + 64. The first four bytes are skipped and bitLen is fixed at 256 rather than read from
     * them.
     */
    public EccPublicKeyBlob bytesToECCPublicKey(byte[] pubkey) {
        EccPublicKeyBlob blob = new EccPublicKeyBlob();
        blob.bitLen = 256;
        // The copy length comes from the blob's own arrays, so a pubkey shorter than offset plus
        // that length makes arraycopy throw IndexOutOfBoundsException, and a null pubkey throws
        // NullPointerException.
        System.arraycopy(pubkey, 4, blob.xCoordinate, 0, blob.xCoordinate.length);
        System.arraycopy(pubkey, 68, blob.yCoordinate, 0, blob.yCoordinate.length);
        return blob;
    }

    /**
     * Parses a packed RSA public key: algID at bytes 0-3, bitLen at 4-7, modulus from 8, and
     * exponent from 264. The exponent offset is 8 + MAX_RSA_MODULUS_LEN, so the modulus region is
     * always the full 256 bytes whatever bitLen says.
     */
    public RsaPublicKeyBlob bytesToRSAPublicKey(byte[] pubkey) {
        RsaPublicKeyBlob blob = new RsaPublicKeyBlob();
        // Little-endian decode; bytes 00 08 00 00 give 0 + 8*256 = 2048. When the top byte is 128
        // or more, the int multiplication wraps, giving the same signed value as reading the four
        // bytes as a little-endian int.
        blob.algID = (pubkey[0] & 255) + (pubkey[1] & 255) * 256 + (pubkey[2] & 255) * 65536 + (pubkey[3] & 255) * 16777216;
        blob.bitLen = (pubkey[4] & 255) + (pubkey[5] & 255) * 256 + (pubkey[6] & 255) * 65536 + (pubkey[7] & 255) * 16777216;
        // As in the ECC helper, the copy lengths come from the blob arrays, so pubkey must hold at
        // least 264 bytes plus the exponent array length.
        System.arraycopy(pubkey, 8, blob.modulus, 0, blob.modulus.length);
        System.arraycopy(pubkey, 264, blob.publicExponent, 0, blob.publicExponent.length);
        return blob;
    }

    /**
     * Flattens an EccCipherBlob into X(64) | Y(64) | hash(32) | cipherLen(4, little-endian) |
     * cipher(cipherLen), the reverse of the fixed layout a reader would expect.
     */
    public byte[] eccCipherBlobToBytes(EccCipherBlob cipher) {
        int pos = 0;
        // 164 = 64 + 64 + 32 + 4. With cipherLen 16 the result is 180 bytes: the length bytes 0x10
        // 00 00 00 sit at offsets 160-163 and the cipher occupies 164-179. A negative cipherLen
        // makes this allocation throw NegativeArraySizeException.
        byte[] pbWrapedData = new byte[cipher.cipherLen + 164];
        System.arraycopy(cipher.xCoordinate, 0, pbWrapedData, pos, 64);
        pos += 64;
        System.arraycopy(cipher.yCoordinate, 0, pbWrapedData, pos, 64);
        pos += 64;
        System.arraycopy(cipher.hash, 0, pbWrapedData, pos, 32);
        pos += 32;
        // Low byte first; the shifts pull out each successive byte of cipherLen.
        pbWrapedData[pos] = (byte) (cipher.cipherLen & 255);
        pbWrapedData[pos + 1] = (byte) (cipher.cipherLen >> 8 & 255);
        pbWrapedData[pos + 2] = (byte) (cipher.cipherLen >> 16 & 255);
        pbWrapedData[pos + 3] = (byte) (cipher.cipherLen >> 24 & 255);
        pos += 4;
        // Only the first cipherLen bytes are taken, so cipher may be longer than cipherLen but not
        // shorter.
        System.arraycopy(cipher.cipher, 0, pbWrapedData, pos, cipher.cipherLen);
        return pbWrapedData;
    }

    /**
     * Native declarations begin here; each is bound to a symbol in the libraries loaded by the
     * static block, and calling one before a successful load is impossible because class
     * initialisation would already have failed.
     */
    public native int OpenDevByNameEx(byte[] devName, long[] devHandle);

    /**
     * Device names and name lists travel as byte arrays; the int[] length arguments let the native
     * side report a size back through element 0.
     */
    public native int SKF_WaitForDevEvent(byte[] devName, int[] devNameLen, int[] event);

    public native int SKF_CancelWaitForDevEvent();

    /**
     * Enumerations take the buffer and an int[] size together; the size array is the channel for
     * reporting how many bytes the list occupies.
     */
    public native int SKF_EnumDev(int present, byte[] nameList, int[] size);

    /**
     * The devHandle placed in element 0 here is the long passed as devHandle to the device-level
     * methods below, and it is released through SKF_DisConnectDev.
     */
    public native int SKF_ConnectDev(byte[] devName, long[] devHandle);

    public native int SKF_DisConnectDev(long devHandle);

    public native int SKF_GetDevState(byte[] devName, int[] devState);

    public native int SKF_SetLabel(long devHandle, byte[] label);

    public native int SKF_GetDevInfo(long devHandle, DevInfo devInfo);

    public native int SKF_LockDev(long devHandle, int timeout);

    public native int SKF_UnlockDev(long devHandle);

    public native int SKF_Transmit(long devHandle, byte[] command, int commandLen, byte[] data, int[] dataLen);

    public native int SKF_ChangeDevAuthKey(long devHandle, byte[] keyValue, int keyLen);

    public native int SKF_DevAuth(long devHandle, byte[] authData, int authDataLen);

    /**
     * PIN methods work on an application handle, not a device handle, so SKF_OpenApplication or
     * SKF_CreateApplication must come first; retryCount arrays carry back a count.
     */
    public native int SKF_ChangePIN(long appHandle, int pinType, byte[] oldPin, byte[] newPin, int[] retryCount);

    public native int SKF_GetPINInfo(long appHandle, int pinType, int[] maxRetryCount, int[] remainRetryCount, int[] defaultPin);

    public native int SKF_VerifyPIN(long appHandle, int pinType, byte[] pin, int[] retryCount);

    public native int SKF_UnblockPIN(long appHandle, byte[] adminPin, byte[] newUserPin, int[] retryCount);

    public native int SKF_ClearSecureState(long appHandle);

    /**
     * Creation returns the new application's handle directly through appHandle, so no separate
     * open call is needed afterwards.
     */
    public native int SKF_CreateApplication(long devHandle, byte[] appName, byte[] adminPin, int adminPinRetryCount, byte[] userPin, int userPinRetryCount, int createFileRights, long[] appHandle);

    public native int SKF_EnumApplication(long devHandle, byte[] appNames, int[] size);

    public native int SKF_DeleteApplication(long devHandle, byte[] appName);

    public native int SKF_OpenApplication(long devHandle, byte[] appName, long[] appHandle);

    public native int SKF_CloseApplication(long appHandle);

    public native int SKF_CreateFile(long appHandle, byte[] fileName, int fileSize, int readRights, int writeRights);

    public native int SKF_DeleteFile(long appHandle, byte[] fileName);

    public native int SKF_EnumFiles(long appHandle, byte[] fileList, int[] size);

    public native int SKF_GetFileInfo(long appHandle, byte[] fileName, FileAttribute fileInfo);

    public native int SKF_ReadFile(long appHandle, byte[] fileName, int offset, int size, byte[] outData, int[] outLen);

    public native int SKF_WriteFile(long appHandle, byte[] fileName, int offset, byte[] data, int size);

    /**
     * Container handles are derived from an application handle and are the key store for the
     * certificate, key-pair, signing and session-key methods.
     */
    public native int SKF_CreateContainer(long appHandle, byte[] containerName, long[] containerHandle);

    public native int SKF_DeleteContainer(long appHandle, byte[] containerName);

    public native int SKF_EnumContainer(long appHandle, byte[] nameList, int[] size);

    public native int SKF_OpenContainer(long appHandle, byte[] containerName, long[] containerHandle);

    public native int SKF_CloseContainer(long containerHandle);

    public native int SKF_GetContainerType(long containerHandle, int[] containerType);

    /**
     * signFlag chooses between the container's two key slots; the same flag appears on
     * SKF_ExportCertificate, SKF_ImportECCKeyPairEx and SKF_ExportPublicKey.
     */
    public native int SKF_ImportCertificate(long containerHandle, int signFlag, byte[] cert, int certLen);

    public native int SKF_ExportCertificate(long containerHandle, int signFlag, byte[] cert, int[] certLen);

    public native int SKF_GenRandom(long devHandle, byte[] random, int randomLen);

    /**
     * The Ext methods take a device handle and keys passed in as blobs, whereas the container
     * methods such as SKF_GenRSAKeyPair use keys held in a container.
     */
    public native int SKF_GenExtRSAKey(long devHandle, int bitsLen, RsaPrivateKeyBlob privateKey);

    public native int SKF_GenRSAKeyPair(long containerHandle, int bitsLen, RsaPublicKeyBlob publicKey);

    public native int SKF_ImportRSAKeyPair(long containerHandle, int symAlgId, byte[] wrappedKey, int wrappedKeyLen, byte[] encryptedData, int encryptedDataLen);

    public native int SKF_RSASignData(long containerHandle, byte[] data, int dataLen, byte[] signature, int[] signatureLen);

    public native int SKF_RSAVerify(long devHandle, RsaPublicKeyBlob publicKey, byte[] data, int dataLen, byte[] signature, int signatureLen);

    public native int SKF_RSAExportSessionKey(long containerHandle, int algId, RsaPublicKeyBlob publicKey, byte[] data, int[] dataLen, long[] sessionKeyHandle);

    public native int SKF_ExtRSAPubKeyOperation(long devHandle, RsaPublicKeyBlob publicKey, byte[] input, int inputLen, byte[] output, int[] outputLen);

    public native int SKF_ExtRSAPriKeyOperation(long devHandle, RsaPrivateKeyBlob privateKey, byte[] input, int inputLen, byte[] output, int[] outputLen);

    /**
     * The EccPublicKeyBlob argument is an object the native side fills; bytesToECCPublicKey builds
     * the same type from raw bytes.
     */
    public native int SKF_GenECCKeyPair(long containerHandle, int algId, EccPublicKeyBlob publicKey);

    public native int SKF_ImportECCKeyPair(long containerHandle, EnvelopedKeyBlob envelopedKey);

    public native int SKF_ImportECCKeyPairEx(long containerHandle, int signFlag, EccPublicKeyBlob publicKey, EccPrivateKeyBlob privateKey);

    public native int SKF_ECCPrvKeyDecrypt(long containerHandle, EccCipherBlob cipherText, byte[] plainText, int[] plainTextLen);

    public native int SKF_ECCSignData(long containerHandle, byte[] data, int dataLen, EccSignatureBlob signature);

    public native int SKF_ECCVerify(long devHandle, EccPublicKeyBlob publicKey, byte[] data, int dataLen, EccSignatureBlob signature);

    public native int SKF_ECCExportSessionKey(long containerHandle, int algId, EccPublicKeyBlob publicKey, EccCipherBlob cipherData, long[] sessionKeyHandle);

    public native int SKF_ExtECCEncrypt(long devHandle, EccPublicKeyBlob publicKey, byte[] plainText, int plainTextLen, EccCipherBlob cipherText);

    public native int SKF_ExtECCDecrypt(long devHandle, EccPrivateKeyBlob privateKey, EccCipherBlob cipherText, byte[] plainText, int[] plainTextLen);

    public native int SKF_ExtECCSign(long devHandle, EccPrivateKeyBlob privateKey, byte[] data, int dataLen, EccSignatureBlob signature);

    public native int SKF_ExtECCVerify(long devHandle, EccPublicKeyBlob publicKey, byte[] data, int dataLen, EccSignatureBlob signature);

    /**
     * Key agreement is two-step for the sponsor: this call yields agreementHandle, which
     * SKF_GenerateKeyWithECC consumes together with the responder's keys. The responder uses
     * SKF_GenerateAgreementDataAndKeyWithECC in one call.
     */
    public native int SKF_GenerateAgreementDataWithECC(long containerHandle, int algId, EccPublicKeyBlob tempPublicKey, byte[] id, int idLen, long[] agreementHandle);

    public native int SKF_GenerateAgreementDataAndKeyWithECC(long containerHandle, int algId, EccPublicKeyBlob sponsorPublicKey, EccPublicKeyBlob sponsorTempPublicKey, EccPublicKeyBlob tempPublicKey, byte[] id, int idLen, byte[] sponsorId, int sponsorIdLen, long[] keyHandle);

    public native int SKF_GenerateKeyWithECC(long agreementHandle, EccPublicKeyBlob responsePublicKey, EccPublicKeyBlob responseTempPublicKey, byte[] id, int idLen, long[] keyHandle);

    /**
     * Three overloads share this name, and Java selects one by the third argument's type: an RSA
     * blob, an ECC blob, or a raw byte[] with its length array.
     */
    public native int SKF_ExportPublicKey(long containerHandle, int signFlag, RsaPublicKeyBlob publicKey);

    public native int SKF_ExportPublicKey(long containerHandle, int signFlag, EccPublicKeyBlob publicKey);

    public native int SKF_ExportPublicKey(long containerHandle, int signFlag, byte[] publicKey, int[] publicKeyLen);

    public native int SKF_ImportSessionKey(long containerHandle, int algId, byte[] wrappedData, int wrappedDataLen, long[] keyHandle);

    /**
     * Symmetric key handles come from SKF_SetSymmKey, SKF_ImportSessionKey, the export-session-key
     * calls or key agreement. The cipher, MAC and close methods take them as keyHandle.
     */
    public native int SKF_SetSymmKey(long devHandle, byte[] key, int algId, long[] keyHandle);

    /**
     * Init must precede the single-shot call or the Update/Final pair on the same keyHandle;
     * BlockCipherParam carries the per-operation settings.
     */
    public native int SKF_EncryptInit(long keyHandle, BlockCipherParam encryptParam);

    public native int SKF_Encrypt(long keyHandle, byte[] data, int dataLen, byte[] encryptedData, int[] encryptedDataLen);

    public native int SKF_EncryptUpdate(long keyHandle, byte[] data, int dataLen, byte[] encryptedData, int[] encryptedDataLen);

    public native int SKF_EncryptFinal(long keyHandle, byte[] encryptedData, int[] encryptedDataLen);

    public native int SKF_DecryptInit(long keyHandle, BlockCipherParam decryptParam);

    public native int SKF_Decrypt(long keyHandle, byte[] encryptedData, int encryptedDataLen, byte[] data, int[] dataLen);

    public native int SKF_DecryptUpdate(long keyHandle, byte[] encryptedData, int encryptedDataLen, byte[] data, int[] dataLen);

    public native int SKF_DecryptFinal(long keyHandle, byte[] data, int[] dataLen);

    /**
     * Digest setup takes an optional public key and ID besides the algorithm, and yields
     * hashHandle for SKF_Digest or the Update/Final sequence.
     */
    public native int SKF_DigestInit(long devHandle, int algId, EccPublicKeyBlob publicKey, byte[] id, int idLen, long[] hashHandle);

    public native int SKF_Digest(long hashHandle, byte[] data, int dataLen, byte[] hashData, int[] hashLen);

    public native int SKF_DigestUpdate(long hashHandle, byte[] data, int dataLen);

    public native int SKF_DigestFinal(long hashHandle, byte[] hashData, int[] hashLen);

    /**
     * MAC setup turns a key handle into a separate macHandle, which the following three methods
     * use instead of the key handle.
     */
    public native int SKF_MacInit(long keyHandle, BlockCipherParam macParam, long[] macHandle);

    public native int SKF_Mac(long macHandle, byte[] data, int dataLen, byte[] macData, int[] macDataLen);

    public native int SKF_MacUpdate(long macHandle, byte[] data, int dataLen);

    public native int SKF_MacFinal(long macHandle, byte[] macData, int[] macDataLen);

    /**
     * Generic release taking a long handle, such as the session, hash, MAC and agreement handles
     * returned above.
     */
    public native int SKF_CloseHandle(long handle);
}
