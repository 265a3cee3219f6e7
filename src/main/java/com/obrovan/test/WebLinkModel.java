/*
 * Holds three strings behind getters. No constructor or setter assigns them, so a new instance
 * returns null from each getter.
 */
package com.obrovan.test;

/**
 * A link the server answers with: url, code and info (the remark shown with it).
 */
public class WebLinkModel {
    private String url;
    private String code;
    private String info;

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
