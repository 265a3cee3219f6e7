/*
 * Request body carrying the new real name.
 */
package com.obrovan.test;

public class UpdateNameRequest {
    private String newRealname;

    public void setNewRealname(String newRealname) {
        this.newRealname = newRealname;
    }
}
