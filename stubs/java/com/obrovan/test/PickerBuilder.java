package com.obrovan.test;

import android.content.Context;
import android.view.View;

/**
 * Builds an option picker (stand-in for the Android-PickerView library's builder, which no registry
 * serves): the look of the picker and the listener that gets the chosen index.
 */
public class PickerBuilder {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public interface CustomListener {
        void customLayout(View v);
    }

    final Context context;
    final OnOptionsSelectListener listener;
    int layoutRes;
    CustomListener customListener;
    String titleText;
    String cancelText;
    String submitText;
    int titleBgColor;
    int titleColor;
    int dividerColor;
    int textColorCenter;
    int textColorOut;
    int submitColor;
    int cancelColor;
    int bgColor;
    int gravity;

    public PickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setLayout(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
    }

    public PickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Several setters return void here, unlike the library builder, whose setters all return it
     * for chaining.
     */
    public void setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public PickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
    }

    /** Where the picker's text sits; the wheel centres it already. */
    public PickerBuilder setTextGravity(int gravity) {
        // The argument is dropped; the library builder sets the wheel text's gravity from it.
        return this;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public PickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public void setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
    }

    public PickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setLayoutRes(int layoutRes, CustomListener customListener) {
        setLayout(layoutRes, customListener);
    }

    public void setTitleBackgroundColor(int color) {
        this.titleBgColor = color;
    }

    public void setBackgroundColor(int color) {
        this.bgColor = color;
    }

    public void setConfirmColor(int color) {
        this.submitColor = color;
    }

    public void setConfirmText(String text) {
        this.submitText = text;
    }

    public void setCenterTextColor(int color) {
        this.textColorCenter = color;
    }

    public void setOuterTextColor(int color) {
        this.textColorOut = color;
    }

    /**
     * The size is ignored; the library builder sets the wheel's text size.
     */
    public void setContentTextSize(int size) {
    }

    /** The language picker's names for the calls above. */
    public void setSelectedTextColor(int color) {
        setTextColorCenter(color);
    }

    public void setTitleTextColor(int color) {
        setTitleColor(color);
    }

    /**
     * Ignored here; the library's centre-label flag limits labels to the selected item.
     */
    public void setCenterLabel(boolean centerLabel) {
    }

    /** The picker shows as a dialog over the whole screen, whatever view it is given. */
    public void setDecorView(android.view.ViewGroup decorView) {
    }

    public <T> PickerView<T> build() {
        return new PickerView<>(this);
    }
}
