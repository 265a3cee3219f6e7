/*
 * Dialog showing one pop-up image: initView picks the night or day drawable, and createBinding
 * inflates the view through ImagePopUpBinding.
 */
package com.obrovan.test;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alpha.common.R;

public class PopUpImageDialog extends BaseDialogFragment<ImagePopUpBinding> {
    public static PopUpImageDialog newInstance() {
        Bundle arguments = new Bundle();
        PopUpImageDialog dialog = new PopUpImageDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void initView() {
        // Night mode is checked each time initView runs, and the drawable is chosen from its value
        // then.
        if (DeviceUtils3.isNightMode(requireContext())) {
            ((ImagePopUpBinding) this.binding).imageView.setImageResource(R.drawable.img_pop_up_night);
        } else {
            ((ImagePopUpBinding) this.binding).imageView.setImageResource(R.drawable.img_pop_up_day);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Returns without changes when there is no dialog or window, for example when the fragment
        // is not shown as a dialog.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(-1, -2);
    }

    @Override
    protected ImagePopUpBinding createBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Passes false so the inflated view is not added to viewGroup here.
        return ImagePopUpBinding.inflate(layoutInflater, viewGroup, false);
    }
}
