/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a caller-supplied
 * key string and one fixed IV shared by both directions, so text from encrypt only decrypts back
 * under the same key. Ciphertext travels as Base64 text through Base64Util, and either method
 * prints the stack trace of any failure and returns null.
 */
package com.obrovan.test;

import androidx.annotation.Nullable;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */
public class AesUtils {
    // 128位IV
    private static final String IV = "Cp99-!qazXSw2-88";

    /**
     * AES 解密
     */
    @Nullable
    public static String decrypt(String key, String encryptedData) {
        try {
            // 1. Base64解码
            byte[] encryptedBytes = Base64Util.decode(encryptedData);

            // 2. 初始化密钥和 IV
            byte[] keyBytes = key.getBytes(); // Android 默认 UTF-8
            // The key string's bytes must total 16, 24 or 32 for AES, otherwise init throws and
            // the method returns null; a key from generateRandomKey gives 16.
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(IV.getBytes());

            // 3. 创建 Cipher 实例（匹配 AES/CBC/PKCS5Padding）
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

            // 4. 执行解密
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            // 5. 转换为字符串（UTF-8 编码）
            return new String(decryptedBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES 加密
     */
    @Nullable
    public static String encrypt(String key, String data) {
        try {
            // 1. 将数据转换为字节（UTF-8 编码）
            byte[] dataBytes = data.getBytes("UTF-8");

            // 2. 初始化密钥和 IV
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(IV.getBytes());

            // 3. 创建 Cipher 实例
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);

            // 4. 执行加密
            byte[] encryptedBytes = cipher.doFinal(dataBytes);

            // 5. 返回Base64编码的结果
            return Base64Util.encode(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成随机AES密钥（16字节）
     */
    public static String generateRandomKey() {
        // Dropping the hyphens from the UUID text leaves 32 lowercase hex digits, and the first 16
        // become a 16-character, 16-byte key.
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        return key;
    }
}
