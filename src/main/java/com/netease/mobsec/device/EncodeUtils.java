/*
 * Builds random identifiers and Base64 tokens from the clock and a random UUID. generateToken
 * turns both longs into big-endian bytes with toBytes, merges them bit by bit with interleave,
 * hashes the merged bytes with digest, and lays out 8 hash bytes followed by the 16 merged bytes
 * before encodeBase64 turns them into text. A failure anywhere inside generateToken yields an
 * empty string instead of an exception.
 */
package com.netease.mobsec.device;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.UUID;

public class EncodeUtils {
    public static int CODE_OK = 200;
    public static int CODE_PRODUCT_ERROR = 1001;
    public static int CODE_INIT_ERROR = 1002;
    
    public static String DEFAULT_VALUE = "";
    public static String PRODUCT_ERROR_MESSAGE = "pruduct number error";
    public static String INIT_ERROR_MESSAGE = "init error";
    
    /**
     * Strips the four hyphens from a random UUID, leaving 32 hex characters.
     */
    public static String randomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
    
    /**
     * Fills the array from index 7 downward while shifting right, so the most significant byte
     * comes first; 0x0102 ends as six zero bytes, then 0x01, 0x02.
     */
    public static byte[] toBytes(long val) {
        byte[] b = new byte[8];
        for (int i = 7; i >= 0; i--) {
            b[i] = (byte) (val & 0xff);
            val >>= 8;
        }
        return b;
    }
    

    /**
     * Returns the empty array when the algorithm cannot be obtained or hashing fails, so callers
     * get no exception and must check the length themselves.
     */
    public static byte[] digest(byte[] data) {
        byte[] result = new byte[0];
        try {
            MessageDigest instance = MessageDigest.getInstance("");
            instance.reset();
            instance.update(data);
            result = instance.digest();
        } catch (Exception e) {
        }
        
        return result;
    }

    /**
     * Byte 2k receives the high nibbles of x[k] and y[k], and byte 2k+1 their low nibbles. Within
     * each output byte, x supplies the odd bit positions and y the even ones. For x = 0xFF and y =
     * 0x00, both output bytes are 0xAA. y must be at least as long as x, since it is indexed by
     * the same i / 2.
     */
    public static byte[] interleave(byte[] x, byte[] y) {
        byte[] shuffle = new byte[x.length * 2];
        for (int i = 0; i < shuffle.length; i ++) {
            if (i % 2 == 0) {
                shuffle[i] |= (x[i / 2] & 0x10) >>> 3 |
                    (y[i / 2] & 0x10) >>> 4 |
                    (x[i / 2] & 0x20) >>> 2 |
                    (y[i / 2] & 0x20) >>> 3 |
                    (x[i / 2] & 0x40) >>> 1 |
                    (y[i / 2] & 0x40) >>> 2 |
                    (x[i / 2] & 0x80) >>> 0 |
                    (y[i / 2] & 0x80) >>> 1;
                    
            } else {
                shuffle[i] |= (x[i / 2] & 0x1) << 1 |
                    (y[i / 2] & 0x1) << 0 |
                    (x[i / 2] & 0x2) << 2 |
                    (y[i / 2] & 0x2) << 1 |
                    (x[i / 2] & 0x4) << 3 |
                    (y[i / 2] & 0x4) << 2 |
                    (x[i / 2] & 0x8) << 4 |
                    (y[i / 2] & 0x8) << 3;
            }
        }
        return shuffle;
        
    }
    
    public static String generateToken() {
        String result = "";
        try {
            byte[] token = new byte[24];
            
            long time = System.currentTimeMillis();
            long random = UUID.randomUUID().getLeastSignificantBits();

            byte[] shuffle = interleave(toBytes(time), toBytes(random));
            
            // head is the merged bytes followed by the bytes of a string literal, and only head is
            // hashed.
            byte[] head = new byte[shuffle.length + "".getBytes().length];
            System.arraycopy(shuffle, 0, head, 0, shuffle.length);
            System.arraycopy("".getBytes(), 0, head, shuffle.length, "".getBytes().length);
            
            byte[] t1 = digest(head);
            
            // A digest shorter than 8 bytes makes this copy throw, and the catch then leaves the
            // result empty.
            System.arraycopy(t1, 0, token, 0, 8);
            System.arraycopy(shuffle, 0, token, 8, 16);
            
            result = encodeBase64(token);
        } catch (Exception e) {
        }
        return result;
    }

    public static String encodeBase64(byte[] input) {
        // Base64.DEFAULT inserts line breaks and ends with a newline, so every newline is removed;
        // a 24-byte token becomes exactly 32 characters with no padding.
        String result = Base64.encodeToString(input, Base64.DEFAULT).replaceAll("\\\n", "");
        return result;
    }
}
