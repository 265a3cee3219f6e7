/*
 * Category record with a getter and setter for each field, all strings and null until set; status
 * is text, so the shown value is the string "1" rather than a number.
 */
package com.obrovan.test;

/** A promotion category of the type filter: its code, name and status ("1" shown). */
public class PromotionType {
    private String code;
    private String typeName;
    private String status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
