package com.galtaria.billpay.tools;

import java.security.MessageDigest;

public class CryptTool {

    /**
     * 文本UTF-8字节的MD5,32位小写十六进制
     */
    public static String md5Digest(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        // Each of the 16 digest bytes becomes two lowercase digits, giving 32 characters.
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
