/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns Base64Codec text, and
 * decrypt reverses this. Both use the key string's first eight bytes as the DES key and as the IV,
 * so the same key string must be passed to both.
 */
package com.zendelia.huangdou.common.tool.lifecycle;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    //加密
    public static String encrypt(String message, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

        // DESKeySpec and the IV read eight bytes, so a key shorter than eight bytes throws.
        DESKeySpec dks = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(dks);

        IvParameterSpec iv = new IvParameterSpec(key.getBytes(), 0, 8);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

        byte[] data = message.getBytes("UTF-8");
        byte[] encryptedData = cipher.doFinal(data);
        return new String(Base64Codec.encode(encryptedData));
    }

    public static String decrypt(String message, String key) throws Exception {
        IvParameterSpec iv = new IvParameterSpec(key.getBytes(), 0, 8);
        SecretKeySpec desKey = new SecretKeySpec(key.getBytes(), 0, 8, "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, desKey, iv);
        // Malformed Base64 makes Base64Codec.decode throw an Error, which is not an Exception.
        byte[] encryptedData = Base64Codec.decode(message.toCharArray());
        byte[] decryptedData = cipher.doFinal(encryptedData);
        return new String(decryptedData);
    }
}
