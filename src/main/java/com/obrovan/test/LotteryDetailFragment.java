/*
 * Shows a bet-amount panel where the user either taps preset amount chips or types an amount, then
 * reports the choice to a BetListener. initView reads the starting amount and per-bet limit from
 * the arguments, wires the text field and builds the chips; after that, chip taps and text edits
 * keep each other in step through textSyncEnabled, which lets one programmatic text change pass
 * without touching the chips. On confirm, selected chips win and their values are summed; only
 * when none is selected does the typed text become the amount.
 */
package com.obrovan.test;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LotteryDetailFragment extends BaseBindingFragment<ChatBetSetBinding> implements ActivityCallback, View.OnClickListener {
    private double initialValue;
    private int singleBetLimit;
    /**
     * Starts false, so the first afterTextChanged after start only sets it to true without
     * touching the chips.
     */
    private boolean textSyncEnabled;
    private BetUnitAdapter adapter;
    private BetListener listener;
    /**
     * Chip values by position; getSelectedSum reads them by adapter index, so the adapter list
     * must be no longer than this array.
     */
    private final String[] betMultiples = {
            "1", "10", "100", "1000", "5000", "10000", "50000"
    };

    /**
     * Toggles one chip. The flag is set before setText, so it governs the afterTextChanged call
     * that setText itself fires.
     */
    private void onUnitClicked(int position) {
        // Clearing the text keeps a typed amount and chips from being combined; with the flag
        // false, the afterTextChanged fired by the clear skips the sync that would deselect every
        // chip, then re-arms the flag.
        if (!TextUtils.isEmpty(binding.moneyInput.getText())) {
            textSyncEnabled = false;
            binding.moneyInput.setText("");
        } else {
            textSyncEnabled = true;
        }
        if (adapter == null) return;
        if (adapter.getItemCount() <= position || position <= -1) return;
        // Chips toggle independently, so several can be on at once, e.g. 10 and 100 together sum
        // to 110 at confirm.
        adapter.getItem(position).setSelected(!adapter.getItem(position).isSelected());
        adapter.notifyDataSetChanged();
    }

    /**
     * initView reads back only the value and singleBetLimit entries of this Bundle.
     */
    public static LotteryDetailFragment newInstance(String lotteryName, double lotteryMinMoney, int lotteryId, int singleBetLimit) {
        Bundle args = new Bundle();
        args.putString("code", lotteryName);
        args.putDouble("value", lotteryMinMoney);
        args.putInt("data", lotteryId);
        args.putInt("singleBetLimit", singleBetLimit);
        LotteryDetailFragment fragment = new LotteryDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the betMultiples value for every selected position, e.g. positions 1 and 3 give 10 +
     * 1000 = 1010.0; no selection or null data gives 0.0. The caller must have checked that
     * adapter is not null.
     */
    private double getSelectedSum() {
        double sum = 0.0;
        List<SelectableResource> unitList = adapter.getData();
        if (unitList != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelected()) {
                    sum += Integer.parseInt(betMultiples[i]);
                }
            }
        }
        return sum;
    }

    /**
     * Does nothing before initView has created the adapter.
     */
    public void clearSelection() {
        if (adapter == null) return;
        if (adapter.getData() == null) return;
        List<SelectableResource> units = adapter.getData();
        for (SelectableResource item : units) {
            item.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public ChatBetSetBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return ChatBetSetBinding.inflate(inflater, container, false);
    }

    public void setBetListener(BetListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        binding.closeImage.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.sureButton.setOnClickListener(this);
        if (getArguments() != null) {
            getArguments().getString("code");
            initialValue = getArguments().getDouble("value");
            singleBetLimit = getArguments().getInt("singleBetLimit");
        }
        List<String> multiples = Arrays.asList(betMultiples);
        // A leading "0" typed into an empty field is replaced by "1".
        binding.moneyInput.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (source.equals("0") && dest.toString().length() == 0) {
                return "1";
            }
            return null;
        }});
        binding.moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // A limit of zero or less means no cap. Over the cap the text is replaced,
                    // e.g. limit 5000 and typed 6000 becomes 5000 with the cursor at the end; that
                    // setText re-enters this method with 5000, and return keeps the over-limit
                    // text from reaching the chip sync. Text that does not parse as an int, such
                    // as a number beyond int range, is caught and goes on unclamped.
                    if (singleBetLimit > 0) {
                        if (!TextUtils.isEmpty(s)) {
                            if (Integer.parseInt(s.toString()) > singleBetLimit) {
                                String limit = String.valueOf(singleBetLimit);
                                binding.moneyInput.setText(limit);
                                binding.moneyInput.setSelection(limit.length());
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (textSyncEnabled) {
                    if (adapter != null) {
                        if (!TextUtils.isEmpty(s)) {
                            // An exact match selects only that chip, e.g. 100 selects index 2 and
                            // deselects the rest; 150 or empty text clears every chip.
                            int index = multiples.indexOf(s.toString());
                            if (index > -1 && index < multiples.size()) {
                                for (int i = 0; i < adapter.getItemCount(); i++) {
                                    adapter.getItem(i).setSelected(i == index);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                clearSelection();
                            }
                        } else {
                            clearSelection();
                        }
                    }
                } else {
                    // A sync skipped once re-arms itself for the next edit.
                    textSyncEnabled = true;
                }
            }
        });
        // The adapter is still null here, so text set at this point cannot change chips. A
        // starting value whose formatted text matches an entry of betMultiples, or that equals
        // 2.0, leaves the field empty.
        int index = multiples.indexOf(NumberFormatUtils.format(initialValue));
        if (index <= -1 || index >= multiples.size()) {
            if (initialValue != 2.0) {
                binding.moneyInput.setText(NumberFormatUtils.format(initialValue));
            }
        }
        List<SelectableResource> unitList = new ArrayList<>();
        // Each chip gets one resource id from the array, 0 if an entry is not a resource, and
        // starts unselected; the TypedArray is recycled once read.
        TypedArray resIds = getResources().obtainTypedArray(R.array.chat_bet_unit_money);
        int length = resIds.length();
        for (int i = 0; i < length; i++) {
            SelectableResource unit = new SelectableResource();
            unit.setResId(resIds.getResourceId(i, 0));
            unit.setSelected(false);
            unitList.add(unit);
        }
        resIds.recycle();
        binding.unitRecycler.setHasFixedSize(true);
        binding.unitRecycler.setItemAnimator(null);
        binding.unitRecycler.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                .setColor(R.color.transparent)
                .setSize(R.dimen.recycler_devider_margin_12dp)
                .build());
        binding.unitRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        adapter = new BetUnitAdapter(0);
        adapter.setData(unitList);
        adapter.setLabels(betMultiples);
        adapter.setOnItemClickListener(position -> onUnitClicked(position));
        binding.unitRecycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onClick(View v) {
        // Close and cancel act the same: hide the keyboard and tell the listener, if any, to
        // cancel.
        if (v.getId() == R.id.image_chat_bet_set_close || v.getId() == R.id.btn_chat_bet_set_cancel) {
            KeyboardUtils.hideKeyboard(requireContext(), binding.moneyInput);
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId() == R.id.btn_chat_bet_set_sure) {
            KeyboardUtils.hideKeyboard(requireContext(), binding.moneyInput);
            List<Integer> indexList;
            if (adapter != null) {
                double amount = getSelectedSum();
                // Selected chips take precedence over any typed text; their indices go along with
                // the sum and a bet count of 1.
                if (amount > 0.0) {
                    indexList = new ArrayList<>();
                    if (adapter.getData() != null) {
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).isSelected()) {
                                indexList.add(i);
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onConfirm(amount, 1, indexList);
                    }
                } else if (TextUtils.isEmpty(binding.moneyInput.getText())) {
                    ToastUtils.show(R.string.betting_choose_money, requireContext());
                } else {
                    // Typed text is used only when no chip is selected; zero, negative or
                    // non-numeric text shows the choose-money message instead.
                    try {
                        if (Integer.parseInt(binding.moneyInput.getText().toString()) > 0) {
                            if (listener != null) {
                                listener.onConfirm(Integer.parseInt(binding.moneyInput.getText().toString()), 1, null);
                            }
                        } else {
                            ToastUtils.show(R.string.betting_choose_money, requireContext());
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.show(R.string.betting_choose_money, requireContext());
                    }
                }
            }
        }
    }

    /**
     * onConfirm gets either the chip sum with the selected indices, or the typed amount with a
     * null list; this fragment always passes 1 as betCount.
     */
    public interface BetListener {
        void onConfirm(double money, int betCount, List<Integer> unitList);

        void onCancel();
    }
}
