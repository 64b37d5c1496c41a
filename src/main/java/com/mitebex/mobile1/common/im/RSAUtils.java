/*
 * Checks RSA signatures on parameter sets. buildSignContent turns a map into key=value pairs
 * sorted by key and joined with "&". verifySign takes the MD5 hex digest of that text and checks a
 * Base64 signature over the digest's UTF-8 bytes with SHA1withRSA and a Base64 X.509 public key.
 * It returns false rather than throwing when any step fails.
 */
package com.mitebex.mobile1.common.im;

import android.text.TextUtils;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;

public class RSAUtils {

    /**
     * The key string must be Base64 of an X.509-encoded RSA public key; bad Base64 or a bad
     * encoding makes generatePublic throw.
     */
    private static PublicKey parsePublicKey(String key) throws Exception {
        Base64 base64 = new Base64();
        byte[] keyBytes = base64.decode(key);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * Example: {b=2, a=1, ""=x} gives "a=1&b=2"; empty keys are skipped and a null value is
     * written as "null".
     */
    public static String buildSignContent(Map<String, String> parameters) {
        String[] paramArr = parameters.keySet().toArray(new String[0]);
        Arrays.sort(paramArr);

        StringBuilder buffer = new StringBuilder();
        for (String key : paramArr) {
            if (!TextUtils.isEmpty(key)) {
                if (buffer.length() > 0) {
                    buffer.append("&");
                }
                buffer.append(key);
                buffer.append("=");
                buffer.append(parameters.get(key));
            }
        }
        return buffer.toString();
    }

    public static Boolean verifySign(String contentText, String sign, String publicKey) {
        if (TextUtils.isEmpty(contentText)) {
            return false;
        }
        boolean result = false;
        // An empty sign or public key is only logged; verification is still attempted, and the
        // exception it then raises is caught below, leaving false.
        if (TextUtils.isEmpty(sign)) {
            Logan.log("RSAUtils", "被加签获得的sign不能为空");
        }
        if (TextUtils.isEmpty(publicKey)) {
            Logan.log("RSAUtils", "验签公钥不能为空");
        }
        try {

            Logan.log("RSAUtils", "验签 1.被加签内容：" + contentText);
            // The signature covers the 32-character lowercase hex MD5 of the content, not the
            // content itself.
            String text = DigestUtils.md5Hex(contentText);
            Logan.logFormat("RSAUtils", "验签 2.被加签内容做MD5加密：{}", text);
            Logan.logFormat("RSAUtils", "验签 3.被加签获得的sign：{}", sign);

            PublicKey pubKey = parsePublicKey(publicKey);
            Signature signNature = Signature.getInstance("SHA1withRSA");
            signNature.initVerify(pubKey);
            signNature.update(text.getBytes(StandardCharsets.UTF_8));
            result = signNature.verify(Base64.decodeBase64(sign));

            Logan.log("RSAUtils", "验签 4.验签结果：" + result);
        } catch (Exception e) {
            Logan.log("RSAUtils", "验签失败");
        }
        return result;
    }

}
