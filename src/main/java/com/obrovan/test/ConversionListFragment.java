/*
 * Builds the conversion page in code and keeps it in step with the server. loadBalances fetches
 * the wallet balance and the platform accounts. Each account reply rebuilds the radio buttons from
 * the accounts list, using the list index as the button id, so the checked id doubles as the index
 * into accounts. A transfer sends the picked platform code, the typed amount and a direction code;
 * its reply, also a list of accounts, goes through the same rebuild. Every subscription is
 * collected so onDestroyView can drop them together.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alpha.common.StringRes;
import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * First page of the credit conversion screen: the wallet balance, each game platform with its
 * credit, an amount and two buttons that move it from the wallet to the picked platform and back.
 */
public class ConversionListFragment extends BaseFragment {
    private TextView walletView;
    private RadioGroup platformGroup;
    private EditText amountInput;
    /**
     * Index i here matches RadioButton id i; getSelectedItems hands out this same list, which the
     * next reply clears and refills.
     */
    private final ArrayList<GameAccount> accounts = new ArrayList<>();
    /**
     * Receives every subscription through Observer.onBind and is cleared in onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by the first transfer reply with code 0; nothing in this class sets it back to false,
     * and hasChanges reports it.
     */
    private boolean changed;

    public static ConversionListFragment newInstance() {
        return new ConversionListFragment();
    }

    public boolean hasChanges() {
        return changed;
    }

    public ArrayList<GameAccount> getSelectedItems() {
        return accounts;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = ViewUtils.dpToPx(12f, requireContext());
        root.setPadding(pad, pad, pad, pad);
        walletView = new TextView(requireContext());
        root.addView(walletView);
        platformGroup = new RadioGroup(requireContext());
        root.addView(platformGroup);
        amountInput = new EditText(requireContext());
        // Allows digits and a decimal point only; the amount is still sent as the trimmed text
        // without parsing.
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountInput.setHint(R.string.take_cash_amount_hint);
        root.addView(amountInput);
        Button in = new Button(requireContext());
        in.setText(R.string.game_transfer_in);
        // "1" is the direction code for the transfer-in button and "2" for transfer-out; it
        // becomes the type field of TransformRequest.
        in.setOnClickListener(v -> transfer("1"));
        root.addView(in);
        Button out = new Button(requireContext());
        out.setText(R.string.game_transfer_out);
        out.setOnClickListener(v -> transfer("2"));
        root.addView(out);
        // The buttons stay reachable below a long platform list.
        ScrollView page = new ScrollView(requireContext());   // the buttons stay reachable below a long platform list
        page.addView(root);
        return page;
    }

    @Override
    public void initView(View view) {
        loadBalances();
    }

    /**
     * The wallet and the account list are requested independently, so either reply may arrive
     * first.
     */
    protected void loadBalances() {
        loadWallet();
        String base = getString(StringRes.apiBase);
        subscribe(ApiClient.getInstance().getService().queryLotUserAccount(base, RequestHeaders.getUserHeaders(requireContext()), new GameUserRequest()));
    }

    private void transfer(String type) {
        int checked = platformGroup.getCheckedRadioButtonId();
        String amount = amountInput.getText().toString().trim();
        // getCheckedRadioButtonId is -1 when nothing is checked; the upper bound also rejects an
        // id left over after the list shrank. For example, with three accounts and the second one
        // checked, checked is 1 and accounts.get(1) is used.
        if (checked < 0 || checked >= accounts.size()) {
            ToastUtils.show(StringRes.select_platform_title, requireContext());
        } else if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(R.string.amount_empty, requireContext());
        } else {
            TransformRequest request = new TransformRequest(accounts.get(checked).getPlatformCode(), amount, type);
            // The reply goes through subscribe, so a transfer also refreshes the platform list.
            subscribe(ApiClient.getInstance().getService()
                    .transformGameCoins(getString(StringRes.apiBase), RequestHeaders.getUserHeaders(requireContext()), request)
                    .doOnNext(r -> changed |= r.getCode() == 0));
        }
    }

    private void subscribe(Observable<ApiResponse<List<GameAccount>>> call) {
        // The network call runs on the io scheduler and the callbacks on the main thread, because
        // they touch views.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GameAccount>>() {
                    @Override
                    public void onSuccess(List<GameAccount> list) {
                        // Stops when the fragment is no longer added, since requireContext and the
                        // views are unusable then.
                        if (list == null || !isAdded()) return;
                        // The checked id is read before removeAllViews so the same platform can be
                        // re-checked after the rebuild.
                        int checked = platformGroup.getCheckedRadioButtonId();
                        accounts.clear();
                        accounts.addAll(list);
                        platformGroup.removeAllViews();
                        for (int i = 0; i < accounts.size(); i++) {
                            RadioButton button = new RadioButton(requireContext());
                            button.setId(i);
                            button.setText(accounts.get(i).getPlatformName() + "  " + NumberFormatUtils.format(accounts.get(i).getBalance()));
                            platformGroup.addView(button);
                        }
                        // The old selection is restored only while its index still exists in the
                        // new list.
                        if (checked >= 0 && checked < accounts.size()) platformGroup.check(checked);
                        // Because changed stays true, every later account reply, including those
                        // from loadBalances, clears the amount and refetches the wallet.
                        if (changed) {
                            amountInput.setText("");
                            loadWallet();
                        }
                    }
                });
    }

    private void loadWallet() {
        ApiClient.getInstance().getService().balanceAndSign(getString(StringRes.apiBase), RequestHeaders.getUserHeaders(requireContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BalanceInfo>() {
                    @Override
                    public void onSuccess(BalanceInfo info) {
                        if (info != null && isAdded()) walletView.setText(getString(R.string.game_wallet_balance, NumberFormatUtils.format(info.getBalance())));
                    }
                });
    }

    /**
     * Inner class, so it can reach requireContext and disposables; the constructor calls
     * requireContext, so creating one while the fragment is detached throws IllegalStateException.
     */
    private abstract class Observer<T> extends ApiObserver<T> {
        Observer() {
            super(requireContext());
        }

        @Override
        public void onFailure(String msg) {
            // Failures only show the message as a toast; the page keeps its previous values.
            ToastUtils.show(msg, requireContext());
        }

        @Override
        public void onRequestDone() {
        }

        @Override
        public void onBind(Disposable d) {
            // Registering here lets onDestroyView cancel calls that are still running.
            disposables.add(d);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that no reply arrives after the views it updates are gone.
        disposables.clear();
        super.onDestroyView();
    }
}
