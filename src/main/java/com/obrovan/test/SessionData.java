/*
 * Plain mutable holder for one session's timestamp, token, account, payload bytes and status, with
 * a getter and setter for each and no checks. Unset fields read as 0 or null, and the payload
 * array is stored and returned by reference, not copied.
 */
package com.obrovan.test;

public class SessionData {
    private long timestamp;
    private String token;
    private String account;
    private byte[] payload;
    private int status;

    public long getTimestamp() {
        return timestamp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public String getAccount() {
        return account;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getStatus() {
        return status;
    }
}
