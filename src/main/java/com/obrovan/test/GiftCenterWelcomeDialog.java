/*
 * Dialog that shows the bet and prize amounts passed in at creation and lets the user share them.
 * newInstance stores both strings in the arguments. onCreateView puts each amount after its label
 * and wires the share button, and share posts the request with the user's headers. Success toasts
 * and closes the dialog; failure toasts and leaves it open for another try.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alpha.common.StringRes;
import com.alpha.tg050201.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Today's bet and prize money, with a button that shares them (betShare/shareTodayBetWin). */
public class GiftCenterWelcomeDialog extends DialogFragment {

    /**
     * Use this rather than the constructor, because onCreateView calls requireArguments, which
     * throws when no arguments are set. A null amount is shown as the text "null" by the string
     * concatenation.
     */
    public static GiftCenterWelcomeDialog newInstance(String betMoney, String prizeMoney) {
        Bundle bundle = new Bundle();
        bundle.putString("betMoney", betMoney);
        bundle.putString("prizeMoney", prizeMoney);
        GiftCenterWelcomeDialog dialog = new GiftCenterWelcomeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift_center_welcome, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.gift_center_bet_money)).setText(getString(R.string.bet_money) + ": " + args.getString("betMoney"));
        ((TextView) view.findViewById(R.id.gift_center_prize_money)).setText(getString(R.string.prize_money) + ": " + args.getString("prizeMoney"));
        view.findViewById(R.id.gift_center_share).setOnClickListener(v -> share());
        return view;
    }

    private void share() {
        // Passes StringRes.apiHeader as the first argument, where the other calls in these files
        // pass apiBase.
        ApiClient.getInstance().getService()
                .shareTodayBetWin(getString(StringRes.apiHeader), RequestHeaders.getUserHeaders(requireContext()), new ShareBetWinRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(requireContext()) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        ToastUtils.show(R.string.share_success, getContext());
                        // dismissAllowingStateLoss still closes the dialog when the host's state
                        // has already been saved, where a plain dismiss would throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(String message) {
                        // An empty server message falls back to the requestFailed string resource.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.requestFailed, getContext());
                        } else {
                            ToastUtils.show(message, getContext());
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }
}
