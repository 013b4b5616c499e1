/*
 * Converts strings to and from Base64 over UTF-8 using Android's codec. It returns the input
 * unchanged whenever the operation throws.
 */
package app.codec.openinstall;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Codec {
    // 通用解码
    public static String decode(String str, int flags) {
        try {
            // Malformed input makes Base64.decode throw IllegalArgumentException, which is caught
            // so the original string is returned.
            byte[] decodeBytes = Base64.decode(str, flags);
            String decodeStr = new String(decodeBytes, Charset.forName("UTF-8"));
            return decodeStr;
        } catch (Exception e) {
        }
        return str;
    }

    // 默认解码
    public static String decode(String str) {
        return decode(str, Base64.DEFAULT);
    }

    // 通用编码
    public static String encode(String str, int flags) {
        try {
            byte[] encodeBytes = Base64.encode(str.getBytes(Charset.forName("UTF-8")), flags);
            String encodeStr = new String(encodeBytes, Charset.forName("UTF-8"));
            return encodeStr;
        } catch (Exception e) {
        }
        return str;
    }
}
