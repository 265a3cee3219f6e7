/*
 * Request body with a single field named string, for the user image update.
 */
package com.obrovan.test;

public class UpdateUserImgRequest {
    private String string;

    public void setString(String string) {
        this.string = string;
    }
}
