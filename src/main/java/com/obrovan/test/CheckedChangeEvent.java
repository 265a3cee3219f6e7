/*
 * Carries a single flag that stays false until setChecked runs; receivers read it with isChecked.
 */
package com.obrovan.test;

/**
 * Posted on EventBus when the red-packet / chat switch of the settings changes.
 */
public class CheckedChangeEvent {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
