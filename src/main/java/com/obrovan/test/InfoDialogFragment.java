/*
 * Shows a title and a value in a dialog whose window is transparent and spans the screen width.
 * The factory methods store the title, value, optional data and type, and a status flag in the
 * arguments. onCreateView inflates the layout, and bindViews reads those arguments to fill the
 * texts and choose which of two status layouts is visible. When both value and data are present,
 * the text is built as three colored segments. Close and confirm both just dismiss.
 */
package com.obrovan.test;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.alpha.common.ColorIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;

import java.util.ArrayList;

public class InfoDialogFragment extends DialogFragment implements View.OnClickListener {

    protected TextView titleText;
    protected TextView valueText;
    protected TextView dataText;

    protected LinearLayout statusLinearLayout;

    protected ConstraintLayout statusConstraintLayout;

    private void bindViews(View view) {

        titleText = view.findViewById(IdRes.dialogTitle);
        valueText = view.findViewById(IdRes.dialogValue);
        dataText = view.findViewById(IdRes.dialogData);
        statusLinearLayout = view.findViewById(IdRes.statusLinearLayout);
        statusConstraintLayout = view.findViewById(IdRes.statusConstraintLayout);
        // Both buttons route their clicks to this fragment's onClick.
        view.findViewById(IdRes.dialogClose).setOnClickListener(this);
        view.findViewById(IdRes.dialogConfirm).setOnClickListener(this);
        // Without arguments the texts keep the layout's defaults and neither status layout is
        // toggled.
        if (getArguments() != null) {
            titleText.setText(getArguments().getString("title"));
            String value = getArguments().getString("value");
            String data = getArguments().getString("data");
            String type = getArguments().getString("type");
            // status true shows the constraint layout and hides the linear one. false does the
            // reverse, and so does a missing flag, since getBoolean defaults to false.
            if (getArguments().getBoolean("status")) {
                ViewUtils.setVisible(statusConstraintLayout, true);
                ViewUtils.setVisible(statusLinearLayout, false);
            } else {
                ViewUtils.setVisible(statusLinearLayout, true);
                ViewUtils.setVisible(statusConstraintLayout, false);
            }
            // An empty or null value clears both texts. A value without data, as from
            // newSimpleInstance, is set as plain text. A value with data gets the colored form.
            if (!TextUtils.isEmpty(value)) {
                if (!TextUtils.isEmpty(data)) {
                    this.valueText.setText(this.buildHighlightedText(value, data, type));
                    this.dataText.setText(this.buildHighlightedText(value, data, type));
                } else {
                    this.valueText.setText(value);
                    this.dataText.setText(value);
                }
            } else {
                this.valueText.setText("");
                this.dataText.setText("");
            }

        }
    }

    /**
     * Lays out value, data and type as three items, colored primary, highlight and primary, so
     * only the data segment is highlighted. requireContext throws if the fragment is not attached
     * when this runs.
     */
    private SpannableStringBuilder buildHighlightedText(final String value, final String data, final String type) {
        String[] title = new String[] {value, data, type};
        int[] colors = new int[] {ColorIds.textPrimary, ColorIds.textHighlight, ColorIds.textPrimary};
        final ArrayList<ColorTextItem> textItems = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            final ColorTextItem item = new ColorTextItem();
            item.setStr(title[i]);
            item.setTextColorId(colors[i]);
            textItems.add(item);
        }
        return SpanUtils.build(textItems, requireContext());
    }

    /**
     * Arguments travel in the Bundle so they survive the fragment being recreated.
     */
    public static InfoDialogFragment newInstance(String title, String value, String data,String type, boolean status) {
        Bundle args = new Bundle();
        args.putBoolean("status", status);
        args.putString("title", title);
        args.putString("value", value);
        args.putString("data", data);
        args.putString("type", type);
        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves data and type unset, so bindViews shows the value as plain text.
     */
    public static InfoDialogFragment newSimpleInstance(String title, String value, boolean status) {
        Bundle args = new Bundle();
        args.putBoolean("status", status);
        args.putString("title", title);
        args.putString("value", value);
        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //透明背景，宽度铺满
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Height stays WRAP_CONTENT, so the dialog is only as tall as its content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

    }


    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws
        // after state has been saved.
        if (v.getId() == IdRes.dialogClose) {
            dismissAllowingStateLoss();
        }else if (v.getId() == IdRes.dialogConfirm) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(getDialog() != null &&  getDialog().getWindow() != null){
            // FEATURE_NO_TITLE must be requested before the content is set, so it comes before
            // inflation and binding.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // attachToRoot is false because DialogFragment places the returned view in the dialog
        // itself.
        View contentView = inflater.inflate(LayoutRes.infoDialog, container, false);
        bindViews(contentView);

        return contentView;
    }


}
