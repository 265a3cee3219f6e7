/*
 * One static Context slot, null until App.onCreate assigns it.
 */
package com.alpha.book.iMlib;

import android.content.Context;

/** The application context for chat code that has no context of its own; the Application sets it. */
public class ValueHolder {
    public static Context value;
}
