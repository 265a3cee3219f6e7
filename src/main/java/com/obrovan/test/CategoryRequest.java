package com.obrovan.test;

public class CategoryRequest {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
