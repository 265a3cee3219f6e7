package com.obrovan.test

import java.nio.charset.Charset
import okio.ByteString

object BasicAuthUtil {

    /**
     * 根据用户名、密码、字符集构建 Basic Auth 请求头
     *
     * @param username 用户名
     * @param password 密码
     * @param charset 字符集
     * @return Basic Auth 的 Header 字符串
     */
    @JvmStatic
    fun buildBasicAuth(username: String, password: String, charset: Charset): String {
        // For example, user "a" and password "b" give the bytes of "a:b" in the chosen charset,
        // which become "Basic YTpi".
        val credentials = "$username:$password"
        val encoded = ByteString.encodeString(credentials, charset).base64()
        return "Basic $encoded"
    }
}
