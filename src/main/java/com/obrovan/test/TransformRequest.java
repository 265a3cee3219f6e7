package com.obrovan.test;

/**
 * A request with platform code, money and type, all kept as strings. It has no getters, so only
 * the constructor's values and reflection reach the fields.
 */
public class TransformRequest {
    private String platformCode;
    private String money;
    /** "1": wallet to platform, "2": platform to wallet. */
    private String type;

    public TransformRequest(String platformCode, String money, String type) {
        this.platformCode = platformCode;
        this.money = money;
        this.type = type;
    }
}
