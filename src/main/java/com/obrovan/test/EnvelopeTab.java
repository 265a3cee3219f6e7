/*
 * Read-only description of one envelope room type shown as a tab; EnvelopeTabAdapter displays only
 * typeName.
 */
package com.obrovan.test;

public class EnvelopeTab {
    private String status;
    private String typeCode;
    private String typeId;
    private String typeName;

    public String getStatus() {
        return status;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
