/*
 * Supplies request header name-value pairs; DEFAULT comes from a HeaderSet builder built with no
 * settings.
 */
package com.obrovan.test;

import java.util.Map;

/**
 * 动态Header外部配置接口
 * 定义外部获取 header
 */
public interface HeaderProvider {
    HeaderProvider DEFAULT = new HeaderSet.Builder().build();
    Map<String, String> getHeaders();
}
