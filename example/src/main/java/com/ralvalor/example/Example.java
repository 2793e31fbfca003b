/*
 * Runs the SDK end to end from seven command-line arguments. It builds the text to sign from the
 * server address and applicant fields, signs it with a freshly generated SM2 key and checks the
 * signature, then packs r and s into the 64-byte signature of a VhsmkConnectBean and connects and
 * initialises the VHSM. Afterwards it prints an SM3 digest of the message, one SM4 block under a
 * random key, and the modulus size of a new RSA key pair.
 */
package com.ralvalor.example;

import com.ralvalor.jce.base.util.ConverUtils;
import com.ralvalor.jce.crypto.vhsmk.engine.digest.SM3Digest;
import com.ralvalor.jce.crypto.vhsmk.engine.key.RSAKeyPairGeneratorEngine;
import com.ralvalor.jce.crypto.vhsmk.engine.key.SM2KeyPairGeneratorEngine;
import com.ralvalor.jce.crypto.vhsmk.engine.signer.SM2Signer;
import com.ralvalor.jce.crypto.vhsmk.engine.symmetric.SM4Engine;
import com.ralvalor.vhsm.control.VhsmKCore;
import com.ralvalor.vhsm.control.bean.VhsmkConnectBean;
import com.ralvalor.vhsm.util.SignUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

/**
 * One short example of the SDK: the applicant's text signed with SM2 and checked, the virtual HSM
 * connected and initialised, SM3, SM4 and an RSA key pair.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Any other argument count prints the usage line and exits with status 2.
        if (args.length != 7) {
            System.err.println("usage: Example name phone dept certSN ip port message");
            System.exit(2);
        }
        String name = args[0];
        String phone = args[1];
        String dept = args[2];
        String certSN = args[3];
        String ip = args[4];
        int port = Integer.parseInt(args[5]);
        byte[] message = args[6].getBytes(StandardCharsets.UTF_8);

        // The text is derived from ip, port, name, phone and dept; certSN is not part of it and
        // only reaches the bean.
        String text = VhsmKCore.getSignSourceData(ip, port, name, phone, dept);
        System.out.println("text to sign       : " + text);

        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        KeyPair keyPair = new SM2KeyPairGeneratorEngine().generateKeyPair();
        SM2Signer signer = new SM2Signer();
        signer.init(true, ECUtil.generatePrivateKeyParameter(keyPair.getPrivate()));
        signer.update(data, 0, data.length);
        byte[] signature = signer.generateSignature();
        System.out.println("SM2 signature (DER): " + Hex.toHexString(signature));
        System.out.println("signature verifies : " + SignUtils.verifySignature(keyPair.getPublic(), signature, data));

        // derSignatureDecode throws IOException on a malformed DER signature, which main passes
        // on.
        BigInteger[] rs = ConverUtils.derSignatureDecode(signature);
        VhsmkConnectBean bean = new VhsmkConnectBean();
        bean.setIp(ip);
        bean.setPort(port);
        bean.setUserName(name);
        bean.setPhoneNumber(phone);
        bean.setDept(dept);
        bean.setCertSN(certSN);
        // asUnsignedByteArray(32, r) left-pads r to exactly 32 bytes, so a 31-byte r gains one
        // leading zero; copyOf then extends to 64 zero bytes to hold r in bytes 0 to 31.
        bean.setSignature(Arrays.copyOf(BigIntegers.asUnsignedByteArray(32, rs[0]), 64));
        // s fills bytes 32 to 63 of the same array, which getSignature returns only after
        // setSignature above has stored it.
        System.arraycopy(BigIntegers.asUnsignedByteArray(32, rs[1]), 0, bean.getSignature(), 32, 32);
        System.out.println("connect and init   : " + VhsmKCore.connectAndInitVhsmk(bean));

        SM3Digest digest = new SM3Digest();
        digest.update(message, 0, message.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        System.out.println("SM3(message)       : " + Hex.toHexString(hash));

        // The SM4 key is 16 random bytes and is printed so the block output can be checked.
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        SM4Engine sm4 = new SM4Engine();
        sm4.init(true, new KeyParameter(key));
        byte[] block = new byte[16];
        // copyOf pads a short message with zeros or cuts a long one to exactly one 16-byte block,
        // so "hi" is encrypted as its 2 bytes followed by 14 zeros.
        sm4.processBlock(Arrays.copyOf(message, 16), 0, block, 0);
        System.out.println("SM4 key            : " + Hex.toHexString(key));
        System.out.println("SM4(first 16 bytes): " + Hex.toHexString(block));

        RSAKeyPairGeneratorEngine rsa = new RSAKeyPairGeneratorEngine();
        // Only the public key is kept; its modulus bit length should print 2048.
        rsa.initialize(2048);
        RSAPublicKey rsaPublicKey = (RSAPublicKey) rsa.generateKeyPair().getPublic();
        System.out.println("RSA modulus bits   : " + rsaPublicKey.getModulus().bitLength());
    }
}
