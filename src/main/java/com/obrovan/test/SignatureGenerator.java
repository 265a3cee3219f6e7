/*
 * Builds a SHA-256 digest of the app id, business type and current time, and returns both the time
 * and the digest through a callback.
 */
package com.obrovan.test;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class SignatureGenerator {

    public interface Callback {

        void onGenerated(long time, byte[] signature);

    }

    public static void generate(String appId, String bizType, Callback callback) throws NoSuchAlgorithmException {
        String source = appId + bizType;
        byte[] hash;
        MessageDigest sha256Digest = MessageDigest.getInstance("SHA-256");
        long time = System.currentTimeMillis();
        // The time is appended as decimal digits, e.g. appId "a", bizType "b", time 42 gives
        // "ab42", and the same time goes to the callback.
        source += time;
        try {
            hash = sha256Digest.digest(source.getBytes("UTF-8"));
            // With a null callback the digest is computed and discarded.
            if (callback != null) {
                callback.onGenerated(time, hash);
            }
        } catch (UnsupportedEncodingException e) {
            // On failure only a warning is logged and the callback never runs.
            Log.w("Generator", "getHmac(): UnsupportedEncodingException: Exception when writing the log file.");
        }
    }

}
