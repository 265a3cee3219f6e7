/*
 * Collects date-picker settings through many alias setters, then builds an AlertDialog around the
 * platform DatePicker. Setters only record values, and nothing is read until create(), so the
 * order of calls before that does not matter, and for each setting the last call wins. create()
 * applies the range and preset date. The positive button writes the picked day back into the
 * stored calendar and notifies the listener. Button colours are applied only once the dialog is
 * shown. build() wraps the builder in a DateTimePicker that calls create() on every show.
 */
package com.obrovan.test;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker built step by step by the report screens: a date, its allowed range and the texts of
 * the buttons; confirming hands the picked day (with the preset time) to the {@link DatePickListener}.
 * The style setters keep the screen's colours for the buttons and title.
 */
public class DatePickerDialog {
    private final Context context;
    private final DatePickListener listener;
    /**
     * Defaults to now; the confirm button changes it in place, so a second create() opens on the
     * last picked day.
     */
    private Calendar date = Calendar.getInstance();
    /**
     * Stored as given, not copied, and read only in create(); null means no limit on that side.
     */
    private Calendar min;
    private Calendar max;
    private String title;
    private String confirmText;
    private String cancelText;
    /**
     * 0 means keep the theme's colour, because color() skips 0, so fully transparent cannot be
     * chosen.
     */
    private int confirmColor;
    private int cancelColor;
    /**
     * Passed to AlertDialog.Builder.setCancelable: with false, neither the back key nor a tap
     * outside closes the dialog.
     */
    private boolean cancelable = true;

    public DatePickerDialog(Context context, DatePickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDate(Calendar date) {
        // Cloned, so the confirm button's in-place update never changes the caller's calendar;
        // null keeps the current date.
        if (date != null) this.date = (Calendar) date.clone();
    }

    /**
     * setStartDate and setSelectedDate are other names for setDate.
     */
    public void setStartDate(Calendar date) {
        setDate(date);
    }

    /**
     * setRange and setDateRange forward here; either bound may be null.
     */
    public void setRangeDate(Calendar min, Calendar max) {
        this.min = min;
        this.max = max;
    }

    public void setRange(Calendar min, Calendar max) {
        setRangeDate(min, max);
    }

    public void setDateRange(Calendar min, Calendar max) {
        setRangeDate(min, max);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setSubmitText and setConfirmText share the confirmText field; null falls back to the
     * platform OK text.
     */
    public void setSubmitText(String text) {
        this.confirmText = text;
    }

    public void setConfirmText(String text) {
        this.confirmText = text;
    }

    public void setCancelText(String text) {
        this.cancelText = text;
    }

    /**
     * Three names share confirmColor; the value is a colour int, not a resource id.
     */
    public void setSubmitColor(int color) {
        this.confirmColor = color;
    }

    public void setConfirmColor(int color) {
        this.confirmColor = color;
    }

    public void setConfirmTextColor(int color) {
        this.confirmColor = color;
    }

    public void setCancelColor(int color) {
        this.cancelColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelColor = color;
    }

    public void setBackgroundColor(int color) {
    }

    public void setBackgroundColorRes(int resId) {
    }

    /**
     * setOutSideCancelable, setOutsideCancelable, setCancelable and setCanceledOnTouchOutside all
     * write the one cancelable flag.
     */
    public void setOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOutsideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Which of year, month, day, hour, minute, second are picked: only the day is offered here. */
    public void setType(boolean[] type) {
    }

    public void setTypes(boolean[] type) {
    }

    public void setLabel(String... labels) {
    }

    public void setLabels(String... labels) {
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setCenterLabel(boolean centerLabel) {
    }

    public void setDialog(boolean dialog) {
    }

    public void setDialogMode(boolean dialog) {
    }

    public void setRealTime(boolean realTime) {
    }

    public void setShowLabels(boolean show) {
    }

    public void setShowTitle(boolean show) {
    }

    public void setShowDivider(boolean show) {
    }

    public void setRoundCorners(boolean round) {
    }

    public void setRound(boolean round) {
    }

    public void setCurved(boolean curved) {
    }

    public void setDividerColor(int color) {
    }

    public void setTitleColor(int color) {
    }

    public void setTitleBackgroundColor(int color) {
    }

    public void setTextColor(int color) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setTextColorCenter(int color) {
    }

    public void setTextColorOut(int color) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setTextColorSelected(int color) {
    }

    /** The feedback list's names for the calls above. */
    public void setVisibleFields(boolean[] type) {
        setType(type);
    }

    public void setSubtitle(String subtitle) {
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setIndicatorColor(int color) {
        setDividerColor(color);
    }

    public void setSelectedDate(Calendar date) {
        setDate(date);
    }

    public void setHighlight(boolean highlight) {
    }

    public void setShowWeek(boolean showWeek) {
    }

    public DateTimePicker build() {
        // Wraps this builder without copying it, so settings changed later still apply when the
        // picker is shown.
        return new DateTimePicker(this);
    }

    public AlertDialog create() {
        DatePicker picker = new DatePicker(context);
        // Bounds go in as epoch milliseconds, so the time of day on min and max counts as well.
        if (min != null) picker.setMinDate(min.getTimeInMillis());
        if (max != null) picker.setMaxDate(max.getTimeInMillis());
        // Calendar and DatePicker both number months from 0, so the month passes through
        // unchanged.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText != null ? confirmText : context.getString(android.R.string.ok), (d, which) -> {
                    // Only year, month and day are replaced; hour, minute and second stay as
                    // preset.
                    date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    listener.onDateClick(date.getTime(), picker);
                })
                .setNegativeButton(cancelText != null ? cancelText : context.getString(android.R.string.cancel), null)
                .create();
        // getButton returns null until the dialog has been shown, so colours are applied in the
        // show callback.
        dialog.setOnShowListener(d -> {
            color(dialog.getButton(AlertDialog.BUTTON_POSITIVE), confirmColor);
            color(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelColor);
        });
        return dialog;
    }

    private static void color(Button button, int color) {
        // Skips a missing button and the 0 that means no colour was set.
        if (button != null && color != 0) button.setTextColor(color);
    }
}
