package io.rong.imlib.common;

import java.security.MessageDigest;

/** Small stand-in for the IM SDK (not the SDK): a short MD5 key of some strings. */
public class DeviceUtils {
    public static String ShortMD5(int type, String... args) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            for (String s : args) md.update(String.valueOf(s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.substring(8, 24);
        } catch (Exception e) {
            return String.valueOf(type);
        }
    }
}
