/*
 * Shows the room password layout, checks the typed password with the server and reports the
 * outcome through ConfirmListener. The close button reports onCancel and dismisses at once. The
 * confirm button runs submit, which sends the room id from the arguments together with the
 * password. Only a successful check calls onConfirm and dismisses; a failed check leaves the
 * dialog open with a toast so the user can try again.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alpha.tg050201.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Asks for a red-envelope room's password and checks it (checkHbRoomPassword); it closes only once accepted or cancelled. */
public class RedEnvelopePasswordDialog extends BaseBindingDialogFragment<ChatMoreRoomPasswordBinding> {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The room id is stored under "id", which submit reads back. Arguments survive the fragment
     * being recreated, unlike constructor values.
     */
    public static RedEnvelopePasswordDialog newInstance(String chatId, String title) {
        Bundle args = new Bundle();
        args.putString("id", chatId);
        args.putString("name", title);
        RedEnvelopePasswordDialog dialog = new RedEnvelopePasswordDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The listener is optional: every call site checks it for null, so with none set the dialog
     * still dismisses.
     */
    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected ChatMoreRoomPasswordBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ChatMoreRoomPasswordBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.closeView.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismissAllowingStateLoss();
        });
        binding.sureView.setOnClickListener(v -> submit());
    }

    private void submit() {
        String password = binding.passwordView.getPassWord();
        // A null or empty password stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(R.string.room_password_not_empty, requireContext());
            return;
        }
        RoomPasswordRequest request = new RoomPasswordRequest();
        request.setRoomId(requireArguments().getString("id"));
        request.setPassword(password);
        ApiClient.getInstance().getService().checkHbRoomPassword("lottery-api-tg0502", RequestHeaders.getUserHeaders(requireContext()), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(requireContext()) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The listener is told before dismissing, so it runs while the dialog is
                        // still attached.
                        if (listener != null) listener.onConfirm();
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A blank message falls back to the generic network error text.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.network_error) : msg, requireContext());
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing a pending check here keeps its callbacks, which call requireContext, from
        // running after the view is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
