/*
 * Converts signatures between raw r and s values and a DER SEQUENCE of two INTEGERs. Decoding
 * checks its input by re-encoding what it parsed and comparing that with the original bytes.
 */
package com.ralvalor.jce.base.util;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/**
 * 签名值格式转换
 */
public class ConverUtils
{
    /**
     * r、s（无符号大端）编码为DER SEQUENCE { INTEGER r, INTEGER s }
     */
    public static byte[] derSignatureEncode(byte[] r, byte[] s) throws IOException
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // Signum 1 reads the bytes as non-negative, so a leading 0x80 byte does not make r
        // negative.
        v.add(new ASN1Integer(new BigInteger(1, r)));
        v.add(new ASN1Integer(new BigInteger(1, s)));
        return new DERSequence(v).getEncoded(ASN1Encoding.DER);
    }

    /**
     * DER SEQUENCE { INTEGER r, INTEGER s } 解码为 {r, s}；负数、非DER编码或多余数据均抛出异常
     */
    public static BigInteger[] derSignatureDecode(byte[] signature) throws IOException
    {
        ASN1Sequence seq = ASN1Sequence.getInstance(signature);
        if (seq.size() == 2)
        {
            BigInteger r = ASN1Integer.getInstance(seq.getObjectAt(0)).getValue();
            // Example: a negative r encoded as 02 01 FF reads back as -1; its toByteArray FF
            // becomes unsigned 255, which re-encodes as 02 02 00 FF, so the comparison fails.
            BigInteger s = ASN1Integer.getInstance(seq.getObjectAt(1)).getValue();
            // 按无符号重新编码，与原编码一致才是合法签名
            if (Arrays.equals(derSignatureEncode(r.toByteArray(), s.toByteArray()), signature))
            {
                return new BigInteger[] { r, s };
            }
        }
        // A sequence that does not hold exactly two elements, or that does not re-encode byte for
        // byte, ends here.
        throw new IOException("malformed signature");
    }
}
