/*
 * The callback also receives the dialog, so one handler can act on the dialog as well as the view.
 */
package com.obrovan.test;

import android.view.View;

/** A tapped view (one with an id) inside a CenterDialog. */
public interface ViewClickListener {
    void onClick(CenterDialog dialog, View view);
}
