/*
 * Request body carrying a game code and a type, both set through write-only setters.
 */
package com.obrovan.test;

public class GameListRequest {
    private String code;
    private String type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
