package com.obrovan.test;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * An option picker shown as a bottom dialog (stand-in for the Android-PickerView library, which no
 * registry serves): a bar with cancel/confirm and a wheel of the items' texts.
 */
public class PickerView<T> {
    private final PickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker wheel;
    private final View bar;

    PickerView(PickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        if (builder.layoutRes != 0) {
            bar = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
            builder.customListener.customLayout(bar);
        } else {
            LinearLayout buttons = new LinearLayout(builder.context);
            buttons.addView(button(builder.cancelText, builder.cancelColor, v -> dismiss()));
            TextView title = new TextView(builder.context);
            title.setText(builder.titleText);
            title.setTextColor(builder.titleColor);
            buttons.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(button(builder.submitText, builder.submitColor, v -> {
                returnData();
                dismiss();
            }));
            buttons.setBackgroundColor(builder.titleBgColor);
            bar = buttons;
        }
        root.addView(bar);
        wheel = new NumberPicker(builder.context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(builder.textColorCenter);
        }
        root.addView(wheel);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(builder.gravity == 0 ? Gravity.BOTTOM : builder.gravity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.bgColor));
        }
    }

    private Button button(String text, int color, View.OnClickListener listener) {
        Button button = new Button(builder.context);
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(listener);
        return button;
    }

    public void setPicker(List<T> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    public void setItems(List<T> items) {
        setPicker(items);
    }

    public void setSelection(int index) {
        if (index >= wheel.getMinValue() && index <= wheel.getMaxValue()) wheel.setValue(index);
    }

    public void setSelectOptions(int index) {
        setSelection(index);
    }

    public void returnData() {
        builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, bar);
    }

    public void confirmSelection() {
        returnData();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
