/*
 * Returns the MD5 of a string as 32 lowercase hex characters, or an empty string on any exception,
 * null input included.
 */
package com.mitebex.mobile1.common.utils;

import java.security.MessageDigest;

/**
 *MD5工具类
 */
public class MD5Utils {

    public static String md5(String text) {
        try {
            //获取摘要器 MessageDigest
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //通过摘要器对字符串的二进制字节数组进行hash计算 16*8=128
            byte[] bytes = digest.digest(text.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : bytes) {
                //与0xff按位与，取出每个字节的低8位
                int i = b & 0xff;
                String s = Integer.toHexString(i);   //得到16进制的数
                if (s.length() == 1) { //如果转换的16进制字符长度为1，则需要补零
                    s = "0" + s;
                }
                sb.append(s);  //拼串操作
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //返回错误
        return "";
    }
}
