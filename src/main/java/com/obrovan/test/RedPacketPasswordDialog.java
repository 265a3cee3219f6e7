/*
 * A dialog that collects a password in a grid input and hands it to a PasswordCallback once the
 * input is complete. Tapping the close image dismisses it, and tapping the grid focuses it and
 * shows the soft keyboard. initData restores a "value" text from saved state and focuses the grid,
 * and the keyboard is hidden again before the view is destroyed.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alpha.common.widget.gridPassword.GridPasswordView;
import com.alpha.tg050201.R;

/**
 * 抢红包二级密码窗口
 */
public class RedPacketPasswordDialog extends BaseBindingDialogFragment<DialogRedPacketPasswordBinding> implements View.OnClickListener {

    private PasswordCallback callback;

    @Override
    protected DialogRedPacketPasswordBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogRedPacketPasswordBinding.inflate(inflater, container, false);
    }

    public void setCallback(PasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initView() {
        binding.imageRedPacketPasswordClose.setOnClickListener(this);
        binding.gpvRedPacketPasswordPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_red_packet_password_close) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.gpv_red_packet_password_pwd) {
            binding.gpvRedPacketPasswordPwd.requestInputFocus();
            binding.gpvRedPacketPasswordPwd.setSoftInputVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the binding still holds the view, before super tears the view
        // down.
        binding.gpvRedPacketPasswordPwd.hideSoftInput();
        super.onDestroyView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On a first open there is no saved state, so the value text keeps its layout default.
        if (savedInstanceState != null) {
            binding.valueText.setText(savedInstanceState.getString("value"));
        }
        binding.gpvRedPacketPasswordPwd.setFocusable(true);
        binding.gpvRedPacketPasswordPwd.setFocusableInTouchMode(true);
        binding.gpvRedPacketPasswordPwd.requestFocus();
        binding.gpvRedPacketPasswordPwd.requestInputFocus();
    }


    @Override
    public void initListener() {
        binding.gpvRedPacketPasswordPwd.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onPasswordCompleted(String psw) {
                // Without a callback, the completed password is ignored and the dialog stays open.
                if (callback != null) {
                    callback.onSuccess(psw);
                    binding.gpvRedPacketPasswordPwd.hideSoftInput();
                    // Allowing state loss lets the dismiss go through even after the host has
                    // saved its state.
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onPasswordChanged(String psw) {
            }
        });
    }

    public interface PasswordCallback {
        void onSuccess(String pwd);
    }
}
