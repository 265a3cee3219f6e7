/*
 * Response holding a single content string, which can only be read.
 */
package com.obrovan.test;

public class UrlQueryResult {
    private String content;

    public String getContent() {
        return content;
    }
}
