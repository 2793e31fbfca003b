/*
 * Builds '#'-separated strings to be signed, either from varargs or from SignBean fields, and
 * passes signing and verification on to SM2Utils. Generic keys are cast to EC key types, so a key
 * that is not EC fails with ClassCastException. A verifier must rebuild the exact same string and
 * encode it the same way before calling verifySignature.
 */
package com.ralvalor.vhsm.util;

import com.ralvalor.vhsm.bean.SignBean;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 签名验签工具类
 * 
 */

public class SignUtils {

	private static final Logger log = LoggerFactory.getLogger(SignUtils.class);

    /**
     * 验签
     * 
     * @param publicKey
     *            公钥
     * @param signature
     *            签名信息
     * @param data
     *            原始数据
     * @return boolean
     */
    public static boolean verifySignature(PublicKey publicKey, byte[] signature, byte[] data) {
    	// Null or empty signature or data is rejected by SM2Utils.verify with
    	// IllegalArgumentException.
    	return SM2Utils.verify((ECPublicKey) publicKey, signature, data);
    }
    
    /**
     * 签名
     * 
     * @param privateKey
     *            私钥
     * @param data
     *            被签名的数据
     * @return 签名byte数据
     */
    public static byte[] signature(PrivateKey privateKey, byte[] data) {
    	return SM2Utils.sign((ECPrivateKey) privateKey, data);
    }
    
    // 将多个字符串以#拼接成待签名的字符串
  	public static String buildStr2BeSigned(String ... s) {
  		StringBuilder sb = new StringBuilder();
  		for (String str : s) {
  			// A null element is appended as the text "null", because StringBuilder.append prints
  			// null that way.
  			sb.append(str).append("#");
  		}
  		String ss = sb.toString();
  		// Only the final separator is removed. ("a","b") builds "a#b#" and returns "a#b". With no
  		// arguments the result is "", which is returned unchanged.
  		return ss.endsWith("#") ? StringUtils.removeEnd(ss, "#") : ss;
  	}
  			
  	/**
  	 * @Description 对信息进行签名
  	 * @param privateKey 私钥
  	 * @param bean SignBean 待签名的信息
  	 * @return byte[]
  	 */
  	public static byte[] signature(PrivateKey privateKey,SignBean bean) {
  		// Overload resolution picks the SignBean version here, not the varargs one.
  		String str2BeSigned = buildStr2BeSigned(bean);
  		log.info("signature SignBean to string  ----->  {} ", str2BeSigned);
  		// The text is encoded as UTF-8, so verification must use UTF-8 bytes of the same string.
  		return SM2Utils.sign((ECPrivateKey) privateKey,str2BeSigned.getBytes(StandardCharsets.UTF_8));
  	}
  	
  	/**
  	 * @Description 根据bean产生待签名的字符串
  	 * @param bean 待签名的信息
  	 * @return java.lang.String
  	 */
  	public static String buildStr2BeSigned(SignBean bean) {
  		StringBuilder sb = new StringBuilder();
  		// A null or empty field becomes "" so the separator count stays fixed. Name "Ann", phone
  		// null and dept "IT" give "Ann##IT".
  		sb.append(StringUtils.isEmpty(bean.getName()) ? "" : bean.getName()).append("#");
  		sb.append(StringUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone()).append("#");
  		sb.append(StringUtils.isEmpty(bean.getDept()) ? "" : bean.getDept());
  		return sb.toString();
  	}
  	
  	/**
  	 * 构建 bean 成 待签名字符串，包含设备id
  	 * @param bean 待签名的信息
  	 * @return 以#拼接的待签名字符串
  	 */
  	public static String buildStr3BeSignedAndId(SignBean bean) {
  		// The same three fields are followed by deviceId as a fourth field. "Ann", "", "IT" and
  		// "d1" give "Ann##IT#d1". This string differs from the three-field form, so both sides
  		// must use the same builder.
  		StringBuilder sb = new StringBuilder();
  		sb.append(StringUtils.isEmpty(bean.getName()) ? "" : bean.getName()).append("#");
  		sb.append(StringUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone()).append("#");
  		sb.append(StringUtils.isEmpty(bean.getDept()) ? "" : bean.getDept()).append("#");
  		sb.append(StringUtils.isEmpty(bean.getDeviceId()) ? "" : bean.getDeviceId());
  		return sb.toString();
  	}
}
