/*
 * Request body that names one expand entry by its id for deletion.
 */
package com.obrovan.test;

public class DeleteExpandRequest {
    private String expandId;

    public void setExpandId(String expandId) {
        this.expandId = expandId;
    }
}
