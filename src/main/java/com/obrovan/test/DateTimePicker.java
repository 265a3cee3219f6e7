/*
 * Handle returned by DatePickerDialog.build(). show() creates a fresh dialog from the builder's
 * current settings each time. dismiss() closes only the last dialog shown and does nothing before
 * the first show.
 */
package com.obrovan.test;

import android.app.AlertDialog;

import java.util.Calendar;

/**
 * The picker a {@link DatePickerDialog} builds: it may still move to another date before it shows.
 */
public class DateTimePicker {
    private final DatePickerDialog builder;
    private AlertDialog dialog;

    DateTimePicker(DatePickerDialog builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        // Changes the builder itself, so the new date is used on the next show(), not by a dialog
        // already open.
        builder.setDate(date);
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
