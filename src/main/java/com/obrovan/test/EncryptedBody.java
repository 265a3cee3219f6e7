/*
 * Mutable holder for the encrypted text: set body before sending and read it after receiving.
 */
package com.obrovan.test;

/**
 * The JSON wrapper of an encrypted request or response: {"body": "<AES text>"}.
 */
public class EncryptedBody {
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
