/*
 * Decrypts Base64-encoded DES ciphertext into a trimmed string, building the DES key from a
 * Base64-encoded key string. Every failure reaches the caller as an exception.
 */
package com.obrovan.test;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesCipher {


    public static String decrypt(String decryptData, String key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The bare "DES" transformation leaves mode and padding to the security provider's
        // defaults, so the ciphertext must have been produced with those same defaults.
        Cipher decryptCipher = Cipher.getInstance("DES");
        decryptCipher.init(Cipher.DECRYPT_MODE, buildDesKey(key));
        byte[] bytes = decryptCipher.doFinal(Base64.decode(decryptData, Base64.DEFAULT));
        // Decoded with the platform default charset. trim then strips leading and trailing
        // characters at or below U+0020.
        return new String(bytes, Charset.defaultCharset()).trim();
    }

    private static Key buildDesKey(String key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] bytes = Base64.decode(key, Base64.DEFAULT);
        // DESKeySpec uses the first 8 decoded bytes and throws InvalidKeyException if fewer than 8
        // are present.
        DESKeySpec keySpec = new DESKeySpec(bytes);
        return SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
    }
}
