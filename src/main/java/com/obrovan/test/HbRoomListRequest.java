/*
 * Holds typeId, current and size behind setters only; a field never set keeps null or 0.
 */
package com.obrovan.test;

/** Asks for a page of red-envelope rooms of one type. */
public class HbRoomListRequest {
    private String typeId;
    private int current;
    private int size;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
