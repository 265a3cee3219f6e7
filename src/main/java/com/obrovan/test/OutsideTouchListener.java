/*
 * Gets the cancelled dialog itself, so one listener can serve several dialogs.
 */
package com.obrovan.test;

/** A CenterDialog was cancelled (Back or a touch outside it). */
public interface OutsideTouchListener {
    void onCancel(CenterDialog dialog);
}
