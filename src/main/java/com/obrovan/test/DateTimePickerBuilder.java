/*
 * Subclass that adds nothing; it takes the same context and listener as DatePickerDialog.
 */
package com.obrovan.test;

import android.content.Context;

/**
 * The agent report's name for the {@link DatePickerDialog} builder.
 */
public class DateTimePickerBuilder extends DatePickerDialog {
    public DateTimePickerBuilder(Context context, DatePickListener listener) {
        super(context, listener);
    }
}
