package com.obrovan.test;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * An option picker shown as a bottom dialog (stand-in for the Android-PickerView library, which no
 * registry serves): a bar with cancel/confirm and a wheel of the items' texts (a PickerItem2's
 * getPickerViewText, as the library's IPickerViewData, else the item's string), where a tapped text
 * becomes the chosen one (as the library's wheel turns a tapped item to its centre).
 */
public class PickerView<T> {
    private final PickerBuilder builder;
    private final Dialog dialog;
    private final LinearLayout wheel;
    private int selected;
    private final View bar;

    PickerView(PickerBuilder builder) {
        this.builder = builder;
        // The picker is always shown in a Dialog, whereas the library by default adds its view to
        // the activity's decor view and uses a dialog only when set to.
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
        wheel = new LinearLayout(builder.context);
        wheel.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(builder.context);
        scroll.addView(wheel);
        root.addView(scroll);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(builder.gravity == 0 ? Gravity.BOTTOM : builder.gravity);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        wheel.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = new TextView(builder.context);
            row.setText(items.get(i) instanceof PickerItem2 ? ((PickerItem2) items.get(i)).getPickerViewText() : String.valueOf(items.get(i)));
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 24, 0, 24);
            row.setOnClickListener(v -> setSelection(index));
            wheel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        selected = 0;
        setSelection(0);
    }

    public void setItems(List<T> items) {
        setPicker(items);
    }

    /** The chosen text sits on a grey band; all are drawn in the centre colour, so each stays readable. */
    public void setSelection(int index) {
        if (index < 0 || index >= wheel.getChildCount()) return;
        selected = index;
        for (int i = 0; i < wheel.getChildCount(); i++) {
            TextView row = (TextView) wheel.getChildAt(i);
            row.setTextColor(builder.textColorCenter == 0 ? Color.BLACK : builder.textColorCenter);
            row.setBackgroundColor(i == index ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    public void setSelectOptions(int index) {
        setSelection(index);
    }

    public void returnData() {
        builder.listener.onOptionsSelect(selected, 0, 0, bar);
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
