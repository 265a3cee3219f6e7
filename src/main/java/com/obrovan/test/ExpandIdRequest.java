/*
 * Request body holding one string, serialized under the key "expandId" through JsonKey.
 */
package com.obrovan.test;

public class ExpandIdRequest {

    @JsonKey("expandId")
    private String expandId;

    public String getExpandId() {
        return expandId;
    }

    public void setExpandId(String expandId) {
        this.expandId = expandId;
    }

}
