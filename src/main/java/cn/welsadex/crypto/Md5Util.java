/*
 * Computes an MD5 digest of a string's UTF-8 bytes and renders it as a 32-character lowercase hex
 * string. A null input throws at `getBytes`.
 */
package cn.welsadex.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * 返回字符串 UTF-8 编码后的 MD5 十六进制小写值, 失败时返回 null
     */
    public static String md5(String str) {
        String pwdMd5 = null;
        byte[] hash = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            hash = md.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return pwdMd5;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return pwdMd5;
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // `b & 0xFF` turns the signed byte into 0–255, so -1 becomes "ff". Values below 0x10
            // get a leading "0", so 0x0A gives "0a" and each byte gives two digits.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }

        pwdMd5 = hex.toString();
        return pwdMd5;
    }
}
