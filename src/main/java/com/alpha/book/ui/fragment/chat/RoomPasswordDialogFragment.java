/*
 * Dialog that asks for a room password and has a RoomPasswordPresenter verify it against the room
 * id passed in the arguments. Confirm taps are throttled and submit the entered password. The
 * onSuccess view callback runs the listener's onConfirm and then onFinish before dismissing. Every
 * dismissal also hides the keyboard, and destroying the view destroys the presenter and hides the
 * chat panels when the host is ChatRoomActivity.
 */
package com.alpha.book.ui.fragment.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alpha.book.ui.activity.chat.ChatRoomActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.BaseBindingDialogFragment;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.Logger2;
import com.obrovan.test.ChatMoreRoomPasswordBinding;
import com.obrovan.test.RoomPasswordPresenter;
import com.obrovan.test.RoomPasswordPresenterImpl;
import com.obrovan.test.RoomPasswordView;
import com.obrovan.test.ToastUtils;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class RoomPasswordDialogFragment extends BaseBindingDialogFragment<ChatMoreRoomPasswordBinding> implements RoomPasswordView, View.OnClickListener {

    private RoomPasswordPresenter presenter;
    /**
     * Room id read from the arguments in initView and passed to verifyPassword.
     */
    private String targetId;

    private ConfirmListener listener;

    /**
     * The room id goes under the targetId key, which initView reads back.
     */
    public static RoomPasswordDialogFragment newInstance(String roomId, String name) {
        Bundle args = new Bundle();
        args.putString("targetId", roomId);
        args.putString("name", name);

        RoomPasswordDialogFragment fragment = new RoomPasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public float getDialogWidth() {
        return 250f;
    }

    @Override
    protected ChatMoreRoomPasswordBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return ChatMoreRoomPasswordBinding.inflate(inflater, container, false);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;

    }

    /**
     * onConfirm runs unguarded, while an exception from onFinish is only logged so that the dialog
     * still dismisses.
     */
    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onConfirm();
        }
        try {
            if (listener != null) {
                listener.onFinish();
            }
        } catch (Exception ex) {
            Logger2.log(ex.toString());
        }
        dismiss();

    }


    @Override
    public void dismiss() {
        // The keyboard is hidden after the framework dismissal; dismissAllowingStateLoss does the
        // same.
        super.dismiss();
        hideKeyboard();
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(requireActivity(), binding.passwordView);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        hideKeyboard();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        binding.closeView.setOnClickListener(this);
        binding.passwordView.setOnClickListener(this);
        // The presenter is created here, so submitPassword and onDestroyView depend on initView
        // having run.
        presenter = new RoomPasswordPresenterImpl(requireActivity(), this);

        if (getArguments() != null) {
            targetId = getArguments().getString("targetId");
            getArguments().getString("name");
        }


        // Ignore repeated taps on the confirm button within one second
        RxView.clicks(binding.sureView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::submitPassword);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close) {
            hideKeyboard();
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.et_password) {
            // Tapping the password field re-enables the input that submitPassword turned off.
            binding.passwordView.setInputAllowed(true);
            binding.passwordView.showKeyboard();
        }
    }

    /**
     * An empty password only shows a toast. In either case input is locked and the keyboard hidden
     * until the field is tapped again.
     */
    private void submitPassword(Object obj) throws Exception {
        if (!TextUtils.isEmpty(binding.passwordView.getPassWord())) {
            presenter.verifyPassword(targetId, binding.passwordView.getPassWord());
        } else {
            ToastUtils.show(getString(R.string.room_password_not_empty), requireContext());
        }
        binding.passwordView.setInputAllowed(false);
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the view goes away, guarded in case initView never
        // created it.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (requireActivity() instanceof ChatRoomActivity) {
            ((ChatRoomActivity) requireActivity()).hideChatPanels();
        }
        super.onDestroyView();
    }

    /**
     * Host callbacks after a verified password, called in this order: onConfirm, then onFinish.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onFinish();
    }
}
