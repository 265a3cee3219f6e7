/*
 * Two read-only flags for one register field, both false unless filled from outside the class.
 */
package com.obrovan.test;

/**
 * One field of the server's REGISTER_COLUMN config: whether the register form shows it and needs it.
 */
public class FieldConfig {
    private boolean show;
    private boolean need;

    public boolean isShow() {
        return show;
    }

    public boolean isNeed() {
        return need;
    }
}
