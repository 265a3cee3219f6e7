/*
 * Builds a byte signature from a uid, a timestamp, a random string and a fixed suffix.
 */
package com.obrovan.test;

public final class SignatureUtil {

    public static byte[] buildSignature(String uid, int timestamp, String randstr) {
        StringBuffer sb = new StringBuffer();
        if (uid != null) {
            sb.append(uid);
        }
        sb.append(timestamp);
        sb.append(randstr);
        sb.append("mMcShCsTr");
        // Takes characters 1 to 8 of the joined text and passes them to Base64Util.encode. A null
        // uid is skipped, but a null randstr is appended as the text "null".
        return Base64Util.encode(sb.toString().substring(1, 9).getBytes()).getBytes();
    }
}
