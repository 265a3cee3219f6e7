/*
 * Hosts two child fragments, an amount view and a cash view, in one container and shows only one
 * at a time. It picks which one from a "0"/"1" switch state, first read from AppConfig in
 * initView. Parent code pushes values in through setters; these are cached in fields and forwarded
 * only to children that are currently added. Getters read from the amount child when it is added
 * and otherwise fall back to cached values or fixed defaults. Children call back through their
 * Listener interfaces, and those events are relayed to a single BetInputListener. A child must
 * first be created by switchFragment(true), since toggleFragments only acts when one child is
 * already visible.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;

public class BetInputFragment extends BaseFragment implements AmountFragment.Listener, CashFragment.Listener {
    /**
     * Receives every relayed child event; when it is null, events are silently dropped.
     */
    private BetInputListener listener;
    private String code;
    /**
     * Cached together with rate and cashLimitDescription and handed to newInstance when a child is
     * created lazily, so a value set before that child exists still reaches it.
     */
    private double amount;
    private double rate;
    private String cashLimitDescription;
    private AmountFragment amountFragment;
    private CashFragment cashFragment;
    /**
     * "1" while the cash child is the one shown and "0" while the amount child is, as set by
     * toggleFragments; any other value, including null from initView, counts as the amount side in
     * isSwitched and switchFragment.
     */
    private String switchState;

    /**
     * Stores code in the arguments Bundle under "code"; initView reads it back from there, so the
     * code field stays unset until initView runs unless setCode is called first.
     */
    public static BetInputFragment newInstance(String code) {
        BetInputFragment fragment = new BetInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.betInputFragment, container, false);
    }

    @Override
    public void initView(View view) {
        // Arguments are absent when the fragment was built without newInstance; code then keeps
        // whatever value it already had.
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
        switchState = AppConfig.SWITCH_STATE.get(requireContext());
    }

    public interface BetInputListener {
        void onSwitched(boolean isOn);
        void onOptionSelected(int option);
        void onAmountChanged(double amount);
        void onStatusChanged(int status);
        void onResult(boolean result, String message);
    }

    public void setListener(BetInputListener listener) {
        this.listener = listener;
    }

    /**
     * The cache is always updated, but only an added amount child receives the values here; a cash
     * child gets amount and rate only through newInstance.
     */
    public void setAmounts(double amount, double rate) {
        this.amount = amount;
        this.rate = rate;
        if (amountFragment != null && amountFragment.isAdded()) {
            amountFragment.setAmounts(amount, rate);
        }
    }

    public void setStatus(int status) {
        if (amountFragment != null && amountFragment.isAdded()) {
            amountFragment.setStatus(status);
        }
    }

    /**
     * Each added child first has its amount reset and then receives the new code; the amount child
     * also gets the new amount, while the cash child gets only the code.
     */
    public void setCode(String code, double amount) {
        this.code = code;
        this.amount = amount;
        if (amountFragment != null && amountFragment.isAdded()) {
            amountFragment.resetAmount();
            amountFragment.setCode(code, amount);
        }
        if (cashFragment != null && cashFragment.isAdded()) {
            cashFragment.resetAmount();
            cashFragment.setCode(code);
        }
    }

    public void setRate(double mode) {
        if (amountFragment != null && amountFragment.isAdded()) {
            amountFragment.setRate(mode);
        }
    }

    /**
     * With no added amount child this reports true, whereas isCashFragmentEnabled reports false in
     * that case; both take their answer from the amount child.
     */
    public boolean isAmountFragmentEnabled() {
        return amountFragment == null || !amountFragment.isAdded() || amountFragment.isAmountEnabled();
    }

    public boolean isCashFragmentEnabled() {
        return amountFragment != null && amountFragment.isAdded() && amountFragment.isCashEnabled();
    }

    public void resetFragments() {
        if (amountFragment != null && amountFragment.isAdded()) {
            amountFragment.reset();
        }
        if (cashFragment != null && cashFragment.isAdded()) {
            cashFragment.reset();
        }
    }

    /**
     * Checks isVisible rather than isAdded, so a hidden or not yet added cash child is left
     * untouched; refreshCashFragment below follows the same rule.
     */
    public void hideCashFragment() {
        if (cashFragment != null && cashFragment.isVisible()) {
            cashFragment.setShown(false);
        }
    }

    public void refreshCashFragment() {
        if (cashFragment != null && cashFragment.isVisible()) {
            cashFragment.refresh();
        }
    }

    @Override
    public void onOptionSelected(int option) {
        if (listener != null) {
            listener.onOptionSelected(option);
        }
    }

    @Override
    public void onAmountChanged(double amount) {
        if (listener != null) {
            listener.onAmountChanged(amount);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    /**
     * Reflects the cached switchState, which toggleFragments updates but switchFragment does not.
     */
    public boolean isSwitched() {
        return "1".equals(switchState);
    }

    @Override
    public void notifyResult(boolean result, String message) {
        if (listener != null) {
            listener.onResult(result, message);
        }
    }

    /**
     * Prefers the live value from an added amount child; otherwise returns the amount cached by
     * setAmounts or setCode.
     */
    public double getAmount() {
        return (amountFragment != null && amountFragment.isAdded()) ? amountFragment.getAmount() : amount;
    }

    /**
     * Defaults are 1 here and 0 in getCashFragmentState when no amount child is added; the cash
     * state is also read from the amount child.
     */
    public int getAmountFragmentState() {
        return (amountFragment != null && amountFragment.isAdded()) ? amountFragment.getAmountState() : 1;
    }

    public int getCashFragmentState() {
        return (amountFragment != null && amountFragment.isAdded()) ? amountFragment.getCashState() : 0;
    }

    public void pauseAmountFragment() {
        if (amountFragment != null && amountFragment.isAdded()) {
            amountFragment.pause();
        }
    }

    public void resumeAmountFragment() {
        if (amountFragment != null && amountFragment.isAdded()) {
            amountFragment.resume();
        }
    }

    /**
     * Clears only the amount part of each added child; resetCashFragment below clears the cash
     * part of both.
     */
    public void resetAmountFragment() {
        if (amountFragment != null && amountFragment.isAdded()) {
            amountFragment.resetAmount();
        }
        if (cashFragment != null && cashFragment.isAdded()) {
            cashFragment.resetAmount();
        }
    }

    public void resetCashFragment() {
        if (amountFragment != null && amountFragment.isAdded()) {
            amountFragment.resetCash();
        }
        if (cashFragment != null && cashFragment.isAdded()) {
            cashFragment.resetCash();
        }
    }

    public void setCashLimitDescription(String cashLimitDescription) {
        this.cashLimitDescription = cashLimitDescription;
        if (amountFragment != null && amountFragment.isAdded()) {
            amountFragment.setCashLimitDescription(cashLimitDescription);
        }
        if (cashFragment != null && cashFragment.isAdded()) {
            cashFragment.setCashLimitDescription(cashLimitDescription);
        }
    }

    /**
     * A child asking to switch is handled exactly like a direct toggleFragments call.
     */
    @Override
    public void onSwitchRequested() {
        toggleFragments();
    }

    @Override
    public void toggleFragments() {
        // Whichever child is visible is hidden and the other is shown, re-added if it is no longer
        // attached, or created from the cached code, amount, rate and limit text. For example, a
        // visible amount child gives hide(amount), switchState "1", then show or add cash. If
        // neither child is visible, the transaction stays empty and switchState is unchanged.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (amountFragment != null && amountFragment.isVisible()) {
            ft.hide(amountFragment);
            this.switchState = "1";
            if (cashFragment != null) {
                if (!cashFragment.isAdded()) {
                    ft.add(IdRes.fragmentContainer, cashFragment);
                } else {
                    ft.show(cashFragment);
                }
            } else {
                cashFragment = CashFragment.newInstance(code, amount, rate, cashLimitDescription);
                cashFragment.setListener(this);
                ft.add(IdRes.fragmentContainer, cashFragment);
            }
        } else if (cashFragment != null && cashFragment.isVisible()) {
            ft.hide(cashFragment);
            this.switchState = "0";
            if (amountFragment != null) {
                if (!amountFragment.isAdded()) {
                    ft.add(IdRes.fragmentContainer, amountFragment);
                } else {
                    ft.show(amountFragment);
                }
            } else {
                amountFragment = AmountFragment.newInstance(code, amount, rate, cashLimitDescription);
                amountFragment.setListener(this);
                ft.add(IdRes.fragmentContainer, amountFragment);
            }
        }
        // commitAllowingStateLoss lets the toggle run even after the host state is saved, at the
        // cost that the change can be lost on restore. The commit is asynchronous, so the
        // children's isVisible does not yet reflect it when the listener below runs.
        ft.commitAllowingStateLoss();
        // The listener is told the switch state even when nothing toggled, in which case it simply
        // repeats the current state.
        if (listener != null) {
            listener.onSwitched("1".equals(this.switchState));
        }
    }

    /**
     * true shows the side chosen by switchState, creating or re-adding that child as
     * toggleFragments does; false hides the visible child, checking cash before amount. It neither
     * changes switchState nor notifies the listener. It is the only path that can create a child
     * when none is visible yet.
     */
    public void switchFragment(boolean isAdd) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (isAdd) {
            if ("1".equals(switchState)) {
                if (cashFragment != null) {
                    if (!cashFragment.isAdded()) {
                        ft.add(IdRes.fragmentContainer, cashFragment);
                    } else {
                        ft.show(cashFragment);
                    }
                } else {
                    cashFragment = CashFragment.newInstance(code, amount, rate, cashLimitDescription);
                    cashFragment.setListener(this);
                    ft.add(IdRes.fragmentContainer, cashFragment);
                }
            } else {
                if (amountFragment != null) {
                    if (!amountFragment.isAdded()) {
                        ft.add(IdRes.fragmentContainer, amountFragment);
                    } else {
                        ft.show(amountFragment);
                    }
                } else {
                    amountFragment = AmountFragment.newInstance(code, amount, rate, cashLimitDescription);
                    amountFragment.setListener(this);
                    ft.add(IdRes.fragmentContainer, amountFragment);
                }
            }
        } else {
            if (cashFragment != null && cashFragment.isVisible()) {
                ft.hide(cashFragment);
            } else if (amountFragment != null && amountFragment.isVisible()) {
                ft.hide(amountFragment);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
