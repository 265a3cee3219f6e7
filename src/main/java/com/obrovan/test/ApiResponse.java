/*
 * A generic wrapper parsed from each answer; setCode and setData let code build or alter one
 * locally.
 */
package com.obrovan.test;

/**
 * The answer envelope of every endpoint: {code, msg, data}. Code 0 is success (see ApiObserver).
 */
public class ApiResponse<T> {
    /**
     * Stays 0 if nothing sets it, and 0 reads as success.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
