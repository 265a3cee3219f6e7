/*
 * Helpers that shorten text for display by keeping its ends and replacing the middle with
 * asterisks.
 */
package com.obrovan.test;

import android.text.TextUtils;

public class MaskUtils {

    /**
     * 脱敏显示
     */
    public static String maskWithFallback(String accountNo, String account){
        // A non-empty accountNo is returned exactly as given; only when it is null or empty is
        // account masked instead, by the same length rules as maskMiddle.
        if(!TextUtils.isEmpty(accountNo)){
            return accountNo;
        }
        String maskAccount = account;
        if (!TextUtils.isEmpty(account)) {
            //隐藏中间部分
            if (account.length() > 4) {
                maskAccount = account.substring(0, 2) + "***" + account.substring(account.length() - 2);
            } else if (account.length() > 2) {
                maskAccount = account.substring(0, 1) + "**" + account.substring(account.length() - 1);
            }
        }
        return maskAccount;
    }

    /**
     * 脱敏显示
     */
    public static String maskMiddle(String text){
        if (!TextUtils.isEmpty(text)) {
            //隐藏中间部分
            String maskText;
            // More than four characters keeps two at each end, e.g. "abcdef" becomes "ab***ef";
            // three or four keep one at each end, e.g. "abcd" becomes "a**d"; two or fewer come
            // back unchanged, as do null and empty.
            if (text.length() > 4) {
                maskText = text.substring(0, 2) + "***" + text.substring(text.length() - 2);
            } else if (text.length() > 2) {
                maskText = text.substring(0, 1) + "**" + text.substring(text.length() - 1);
            } else {
                maskText = text;
            }
            return maskText;
        }
        return text;
    }
}
