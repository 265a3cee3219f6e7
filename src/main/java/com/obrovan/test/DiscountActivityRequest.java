/*
 * Request body identifying one discount activity by its resource id.
 */
package com.obrovan.test;

public class DiscountActivityRequest {
    private String resourceId;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
