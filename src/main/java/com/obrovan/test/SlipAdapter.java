/*
 * Binds bet slips into editable rows, each with the picked number (as a zodiac icon or as text),
 * its odds, a stake input and the payout. Optionally, converted amounts are shown using the
 * configured exchange rate and currency symbol. A stake is changed in one of two ways. The first
 * is typing while the input has focus, where the watcher keeps the BetOrder's cost and bet amounts
 * in step. The second is tapping the read-only mirror, which opens a popup of preset amounts
 * handled by selectPreset. Both paths clamp to minAmount and maxAmount, recompute the bet amount
 * as cost times bet count, refresh the odds text and report back through SlipAdapterListener.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ArrayRes;
import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.StringRes;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SlipAdapter extends BaseRecyclerAdapter<BetOrder, BetViewHolder> implements View.OnClickListener {
    private SlipAdapterListener listener;
    private final NumberFormat numberFormat;
    /**
     * An upper limit is applied only when this is above 0, so the default 0 means no cap.
     */
    private double maxAmount;
    /**
     * Applied when a preset is chosen and when the input loses focus, never while the user is
     * still typing.
     */
    private double minAmount;
    private ActivityCallback clickListener;
    /**
     * Filled in order from the zodiac_icons array when icons are enabled. Slot i is shown for the
     * slip whose number equals numberLabels entry i.
     */
    private final int[] iconResIds = new int[12];
    private final boolean iconsEnabled;
    /**
     * Chip labels and stake values for the popup, indexed by the chip position that selectPreset
     * receives.
     */
    private final int[] presetAmounts = {10, 100, 1000, 5000, 10000, 50000};
    /**
     * Used only through indexOf, to turn a slip's number text into a slot of iconResIds.
     */
    private final List<String> numberLabels = Arrays.asList(LotteryUtils.ZODIAC_NAMES);

    public SlipAdapter(Context context) {
        setHasStableIds(true);
        numberFormat = NumberFormatUtils.getNumberFormat();
        iconsEnabled = LotteryUtils.isNonChineseLocale(context);
        if (iconsEnabled) {
            // The TypedArray is recycled right after the ids are copied out, since only the ints
            // are kept.
            TypedArray typedArray = context.getResources().obtainTypedArray(ArrayRes.zodiac_icons);

            for (int index = 0; index < typedArray.length(); index++) {
                iconResIds[index] = typedArray.getResourceId(index, 0);
            }
            typedArray.recycle();
        }
    }

    /**
     * Picks the odds display by play id, and computes the payout as the leading odds value times
     * the cost amount. For example, max odds of 1.95 on a cost of 10 give 19.5, passed to
     * NumberFormatUtils.format. An empty odds list, or a number that fails to parse, lands in the
     * catch and blanks both views. The converted payout is then derived from whatever text
     * betAmountText holds, with "0" standing in for an empty one.
     */
    private void updateOddsText(boolean hasExchangeRate, Context context, BetOrder item, TextView oddsText, TextView betAmountText, TextView amountText2) {

        try {
            String combinedOdds;
            if (LotteryUtils.isLotteryId706(item.getLotteryPlayId())) {
                combinedOdds = LotteryUtils.computeCombinedOdds(item.getOddsList());
                oddsText.setText(combinedOdds);
                betAmountText.setText(NumberFormatUtils.format(Double.parseDouble(combinedOdds) * item.getCostAmount(), 2,4));
            } else if (LotteryUtils.isLotteryId708Or709(item.getLotteryPlayId())) {
                combinedOdds = LotteryUtils.formatOddsRange(item.getOddsList(), ",");
                oddsText.setText(combinedOdds);
                // The odds text is a comma-joined range, and only its first value is used for the
                // payout.
                betAmountText.setText(NumberFormatUtils.format(Double.parseDouble(combinedOdds.split(",")[0]) * item.getCostAmount(), 2,4));
            } else if (LotteryUtils.isLotteryId7070Family(item.getLotteryPlayId())) {
                // Shows max and min odds joined by a comma, while the payout uses the max only.
                oddsText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s,%s",
                        numberFormat.format(item.getOddsList().get(0).getMaxOdds()),
                        numberFormat.format(item.getOddsList().get(0).getMinOdds())));
                betAmountText.setText(NumberFormatUtils.format(item.getOddsList().get(0).getMaxOdds() * item.getCostAmount(), 2,4));
            } else {
                oddsText.setText(numberFormat.format(item.getOddsList().get(0).getMaxOdds()));
                betAmountText.setText(NumberFormatUtils.format(item.getOddsList().get(0).getMaxOdds() * item.getCostAmount(), 2,4));
            }
        } catch (Exception e) {
            oddsText.setText("");
            betAmountText.setText("");
        }
        if (hasExchangeRate) {
            showAmountText(context, amountText2, !TextUtils.isEmpty(betAmountText.getText()) ? betAmountText.getText().toString() : "0");
        }
    }

    /**
     * Writes "= <amount × rate> <symbol>" into the view. For example, s "10" with a rate of 2
     * gives the formatted 20 after "= ". An empty or unparseable s leaves value at 0, so the line
     * still appears with a zero amount.
     */
    private void showEquivalentAmount(Context context, TextView amountTextView, String s) {
        float exchangeRate = AppConfig.EXCHANGE_RATE.get(context);
        float value = 0;
        if (!TextUtils.isEmpty(s)) {
            try {
                value = Float.parseFloat(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            amountTextView.setText("0");
        }
        amountTextView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "= %s %s", NumberFormatUtils.format(value * exchangeRate), AppConfig.CURRENCY_SYMBOL.get(context)));
    }

    /**
     * Same conversion as showEquivalentAmount, but without the leading "= ". Used for the
     * converted payout rather than the stake.
     */
    private void showAmountText(Context context, TextView amountTextView, String s) {
        float exchangeRate = AppConfig.EXCHANGE_RATE.get(context);
        float value = 0;
        if (!TextUtils.isEmpty(s)) {
            try {
                value = Float.parseFloat(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        amountTextView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s %s", NumberFormatUtils.format(value * exchangeRate), AppConfig.CURRENCY_SYMBOL.get(context)));
    }


    /**
     * Builds a one-row popup with a grid of preset chips and a button for entering a custom
     * amount, then anchors it to the stake input. ChipClickListener gets the chip adapter, the
     * row's views, its position and the popup. These are the same values selectPresetAmount takes,
     * so a chip tap can write the stake and dismiss the popup.
     */
    private void showAmountPicker(Context context, int adapterPosition, EditText amountInput, TextView amountEquivalentText, TextView oddsText, TextView betAmountText, TextView betEquivalentText) {
        // 初始化
        PopupMenu popupMenu = new PopupMenu(context);
        popupMenu.setBackgroundColor(Color.parseColor("#5C000000"));
        popupMenu.setOutsideTouchable(false);
        popupMenu.setDimAmount(1.0f);
        popupMenu.setAnimationStyle(0);
        popupMenu.setDividerColor(ColorIds.colorUpperT0);

        // The same 40dp value sets the row height and is passed to showAt.
        int height = ViewUtils.dpToPx(40, context);
        // 创建视图
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.setMargins(context.getResources().getDimensionPixelSize(DimenRes2.horizontal_margin), 0, context.getResources().getDimensionPixelSize(DimenRes2.horizontal_margin), 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(ViewUtils.dpToPx(10, context), 0, ViewUtils.dpToPx(10, context), 0);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setBackgroundResource(DrawableIds.bg_white_10dp_top);
        // 声明数据
        TypedArray typedArray = context.getResources().obtainTypedArray(ArrayRes.preset_amounts);
        int count = typedArray.length();
        List<SelectableResource> selectableResourceList = new ArrayList<>();
        // Only the resource ids come from preset_amounts; the visible text comes from
        // presetAmounts through setLabels.
        for (int index = 0; index < count; index++) {
            SelectableResource selectableResource = new SelectableResource();
            selectableResource.setResId(typedArray.getResourceId(index, 0));
            selectableResourceList.add(selectableResource);
        }
        typedArray.recycle();
        // 创建列表并加入视图中
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        recyclerView.setLayoutParams(layoutParams2);
        recyclerView.setHasFixedSize(true);
        // Uses one column per chip, so every chip sits on a single row. With layout weight 1, the
        // grid takes the width left beside the custom-amount button.
        recyclerView.setLayoutManager(new GridLayoutManager(context, count));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 创建文本并加入视图中
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams3);
        textView.setPadding(ViewUtils.dpToPx(7, context), ViewUtils.dpToPx(5, context), ViewUtils.dpToPx(7, context), ViewUtils.dpToPx(5, context));
        textView.setText(StringRes.zhen_yongjinetip);
        textView.setTextColor(ContextCompat.getColor(context, ColorIds.colorUpperA1));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setBackgroundResource(DrawableIds.bg_green_5dp);
        textView.setGravity(Gravity.CENTER);
        // Closing the popup and focusing the input hands control to onAmountFocusChanged, which
        // attaches the watcher and shows the keyboard.
        textView.setOnClickListener(view -> {
            popupMenu.dismiss();
            // 金额文本输入框获取焦点，弹出键盘
            amountInput.setFocusable(true);
            amountInput.setFocusableInTouchMode(true);
            amountInput.requestFocus();
        });
        //        设置文本数据
        BetUnitAdapter chipAdapter = new BetUnitAdapter(0);
        chipAdapter.setItems(selectableResourceList);
        chipAdapter.setLabels(Arrays.stream(presetAmounts).mapToObj(String::valueOf).toArray(String[]::new));
        chipAdapter.setOnItemClickListener(new ChipClickListener(this, chipAdapter, amountInput, adapterPosition, context, oddsText, betAmountText, betEquivalentText, amountEquivalentText, popupMenu));
        recyclerView.setAdapter(chipAdapter);
        linearLayout.addView(recyclerView);
        linearLayout.addView(textView);
//        设置菜单视图
        popupMenu.showAt(linearLayout, height);
        // 连接弹出框和金额文本输入框
        popupMenu.attachTo(amountInput);
    }

    /**
     * Applies the chip at position to the slip at adapterPosition. For example, with minAmount 50
     * a chip of 10 writes 50, with maxAmount 5000 a chip of 10000 writes 5000, and otherwise the
     * chip value itself is used. The cost then sets the bet amount: a cost of 100 with a bet count
     * of 3 gives 300. Out-of-range positions do nothing, not even dismiss the popup.
     */
    private void selectPreset(BetUnitAdapter adapter,
                              EditText amountInput,
                              int adapterPosition,
                              Context context,
                              TextView oddsText,
                              TextView betAmountText,
                              TextView amountText2,
                              TextView amountText1,
                              PopupMenu popupMenu,
                              int position) {
        if (adapter.getItemCount() > position && position > -1) {
            // 配置选中的状态
            for (int index = 0; index < adapter.getItemCount(); index++) {
                // Exactly one chip ends up selected, and the full notify redraws them all.
                adapter.getItem(index).setSelected(index == position);
            }
            adapter.notifyDataSetChanged();
            String val = String.valueOf(presetAmounts[position]);
            try {
                double amount = Double.parseDouble(val);
                if (amount < minAmount) {
                    amountInput.setText(NumberFormatUtils.format(minAmount));
                    amountInput.setSelection(amountInput.getText().length());
                    getItem(adapterPosition).setCostAmount(minAmount);
                } else if (maxAmount > 0 && amount > maxAmount) {
                    amountInput.setText(NumberFormatUtils.format(maxAmount));
                    amountInput.setSelection(amountInput.getText().length());
                    getItem(adapterPosition).setCostAmount(maxAmount);
                } else {
                    amountInput.setText(val);
                    amountInput.setSelection(val.length());
                    getItem(adapterPosition).setCostAmount(presetAmounts[position]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bet amount is recomputed after clamping, so it always uses the cost that was
            // actually stored.
            getItem(adapterPosition).setBetAmount(getItem(adapterPosition).getCostAmount() * getItem(adapterPosition).getBetCount());
            // The row shows the read-only mirror beside the field (focus is off it), so it gets the new stake too.
            ((TextView) ((View) amountInput.getParent()).findViewById(com.alpha.tg050201.R.id.tv_slip_amount)).setText(NumberFormatUtils.format(getItem(adapterPosition).getCostAmount()));
            // Converted amounts need both device support and a non-empty currency code.
            boolean hasExchangeRate = DeviceUtils3.isSupported(context)
                    && !TextUtils.isEmpty(AppConfig.CURRENCY_CODE.get(context));
            updateOddsText(hasExchangeRate, context, getItem(adapterPosition), oddsText, betAmountText, amountText2);
            if (hasExchangeRate) {
                showEquivalentAmount(context, amountText1,
                        NumberFormatUtils.format(getItem(adapterPosition).getCostAmount()));
            }
            if (listener != null) {
                listener.onBetChanged(adapterPosition);
            }
            popupMenu.dismiss();
        }
    }

    /**
     * onBetChanged fires after a slip's cost and bet amount have been updated. onAmountFocused
     * fires when a row's stake input gains focus. Both pass the row's current adapter position.
     */
    public interface SlipAdapterListener {
        void onBetChanged(int position);

        void onAmountFocused(int position);
    }

    public void setListener(SlipAdapterListener listener) {
        this.listener = listener;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setClickListener(ActivityCallback clickListener) {
        this.clickListener = clickListener;
    }

    /** Replaces the slips; null leaves the list empty. */
    public void setItems(List<BetOrder> items) {
        setData(items);
    }

    public List<BetOrder> getItems() {
        return getData();
    }

    /** A new slip goes first, where the screen scrolls to show it. */
    public void addItem(BetOrder order) {
        items.add(0, order);
        notifyDataSetChanged();
    }

    /**
     * Later rows shift up one and their position-based ids change, hence the full rebind.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position written at bind time, which the listener receives as the row
        // index.
        if (v.getId() == IdRes.btn_action) {
            if (clickListener != null) {
                clickListener.onItemClick((Integer) v.getTag());
            }
        }
    }

    @NonNull
    @Override
    public BetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BetViewHolder(BetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Rebinds one slip: number icon or text, odds and payout, the stake shown in both the input
     * and its mirror, converted amounts, and fresh filter, watcher and focus listeners. Listeners
     * are replaced on each bind, so none from an earlier item stays on a recycled holder, except a
     * watcher still attached while the input keeps focus.
     */
    @Override
    public void onBindViewHolder(@NonNull BetViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        BetOrder betOrder = getItem(position);

        boolean hasExchangeRate;
        // The icon is used only when icons are enabled, the code is of 6hc type and the number
        // text is one of numberLabels; any other case shows the number as text.
        if (iconsEnabled && LotteryUtils.is6hcType(betOrder.getCode())) {
            int index = numberLabels.indexOf(betOrder.getLotteryNumber());
            if (index > -1 && index < iconResIds.length) {
                holder.numberIcon.setVisibility(View.VISIBLE);
                holder.numberText.setVisibility(View.GONE);
                holder.numberIcon.setImageResource(iconResIds[index]);
            } else {
                holder.numberIcon.setVisibility(View.GONE);
                holder.numberText.setVisibility(View.VISIBLE);
                holder.numberText.setText(betOrder.getLotteryNumber());
            }
        } else {
            holder.numberIcon.setVisibility(View.GONE);
            holder.numberText.setVisibility(View.VISIBLE);
            holder.numberText.setText(betOrder.getLotteryNumber());
        }

        {
            hasExchangeRate = DeviceUtils3.isSupported(context)
                    && !TextUtils.isEmpty(AppConfig.CURRENCY_CODE.get(context));
            updateOddsText(hasExchangeRate, context, betOrder, holder.oddsText, holder.betAmountText, holder.betEquivalentText);
        }
        // Input and mirror get the same formatted cost, and the cursor goes to its end.
        String amount = NumberFormatUtils.format(betOrder.getCostAmount());
        holder.amountInput.setText(amount);
        holder.amountMirror.setText(amount);
        holder.amountInput.setSelection(amount.length());
        if (hasExchangeRate) {
            ViewUtils.setVisible(holder.amountEquivalentText, true);
            ViewUtils.setVisible(holder.betEquivalentText, true);
            showEquivalentAmount(context, holder.amountEquivalentText, amount);
        } else {
            ViewUtils.setVisible(holder.amountEquivalentText, false);
            ViewUtils.setVisible(holder.betEquivalentText, false);
        }
        // The position in the tag is read back by onClick.
        holder.actionButton.setTag(position);
        holder.actionButton.setOnClickListener(this);
        holder.amountMirror.setOnClickListener(v -> onAmountClicked(holder, context, v));
        // Limits typed stakes to two decimal places. A "0" typed into an empty field becomes "1",
        // and a "." becomes "0.". An inserted chunk with two or more digits after its dot, such as
        // "1.25", is dropped. Once the text has two decimals, as in "3.55", any insert after the
        // dot is refused, while inserts before the dot still pass. Returning null keeps the input
        // as typed.
        holder.amountInput.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (source.equals("0") && dest.toString().length() == 0) {
                return "1";
            }
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            if (source.toString().contains(".") && source.toString().substring(source.toString().indexOf(".")).length() > 2) {
                return "";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                String subStr = dest.toString().substring(index);
                if (subStr.length() > 2 && dstart > index) {
                    return "";
                }
            }
            return null;
        }});
        // Copied into an effectively final local so the watcher and focus lambda can capture it.
        boolean finalHasExchangeRate = hasExchangeRate;
        // Attached only while the input has focus (see onAmountFocusChanged), so setText calls
        // made during binding do not write back into the BetOrder.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (holder.amountInput.hasFocus()) {
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            if (maxAmount > 0 && Double.parseDouble(s.toString()) > maxAmount) {
                                String maxAmountStr = String.valueOf(maxAmount);
                                // This setText re-enters afterTextChanged once. For example, a
                                // maxAmount of 5000 shows "5000.0" from String.valueOf, and that
                                // value then takes the else branch and is stored.
                                holder.amountInput.setText(maxAmountStr);
                                holder.amountMirror.setText(maxAmountStr);
                                holder.amountInput.setSelection(maxAmountStr.length());
                                getItem(holder.getAdapterPosition()).setCostAmount(maxAmount);
                                if (finalHasExchangeRate) {
                                    showEquivalentAmount(context, holder.amountEquivalentText, maxAmountStr);
                                }
                            } else {
                                getItem(holder.getAdapterPosition()).setCostAmount(Double.parseDouble(s.toString()));
                                if (finalHasExchangeRate) {
                                    showEquivalentAmount(context, holder.amountEquivalentText, NumberFormatUtils.format(getItem(holder.getAdapterPosition()).getCostAmount()));
                                }
                            }
                        } else {
                            // An empty field stores a cost of 0 for now; losing focus later
                            // replaces it with minAmount.
                            getItem(holder.getAdapterPosition()).setCostAmount(0);
                            if (finalHasExchangeRate) {
                                showEquivalentAmount(context, holder.amountEquivalentText, "0");
                            }
                        }
                        getItem(holder.getAdapterPosition())
                                .setBetAmount(getItem(holder.getAdapterPosition()).getCostAmount() * getItem(holder.getAdapterPosition()).getBetCount());
                        if (listener != null) {
                            listener.onBetChanged(holder.getAdapterPosition());
                        }
                        // Refreshing last means the payout uses the cost and bet amount just
                        // stored.
                        updateOddsText(finalHasExchangeRate, context, getItem(holder.getAdapterPosition()), holder.oddsText, holder.betAmountText, holder.betEquivalentText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        holder.amountInput.setOnFocusChangeListener((v, hasFocus) ->
                onAmountFocusChanged(holder, textWatcher, context, finalHasExchangeRate, v, hasFocus));
    }


    /**
     * Moving focus to focusView first sends an input that held focus through its focus-loss
     * handling, which clamps the stake and detaches the watcher, before the picker opens.
     */
    private void onAmountClicked(BetViewHolder holder, Context context, View v) {
        holder.focusView.requestFocus();
        showAmountPicker(context,
                holder.getAdapterPosition(),
                holder.amountInput,
                holder.amountEquivalentText,
                holder.oddsText,
                holder.betAmountText,
                holder.betEquivalentText);
    }

    /**
     * The mirror is visible exactly when the input lacks focus, so only one of the two shows the
     * stake at a time. Gaining focus attaches the watcher and opens the keyboard. Losing focus
     * detaches it, hides the keyboard and raises an empty or too-small stake to minAmount.
     */
    private void onAmountFocusChanged(BetViewHolder holder, TextWatcher textWatcher, Context context, boolean hasExchangeRate, View v, boolean hasFocus) {
        ViewUtils.setVisible(holder.amountMirror, !hasFocus);
        if (hasFocus) {
            holder.amountInput.addTextChangedListener(textWatcher);
            if (listener != null) {
                listener.onAmountFocused(holder.getAdapterPosition());
            }
            // The keyboard opens after a 300 ms delay, posted to the current thread's Handler.
            new Handler().postDelayed(() -> KeyboardUtils.showKeyboard(context, holder.amountInput), 300);
        } else {
            holder.amountInput.removeTextChangedListener(textWatcher);
            KeyboardUtils.hideKeyboard(context, holder.amountInput);
            if (TextUtils.isEmpty(holder.amountInput.getText())) {
                holder.amountInput.setText(NumberFormatUtils.format(minAmount));
                holder.amountMirror.setText(holder.amountInput.getText().toString());
                holder.amountInput.setSelection(holder.amountInput.getText().length());
                getItem(holder.getAdapterPosition()).setCostAmount(minAmount);
                getItem(holder.getAdapterPosition())
                        .setBetAmount(getItem(holder.getAdapterPosition()).getCostAmount() * getItem(holder.getAdapterPosition()).getBetCount());
                if (listener != null) {
                    listener.onBetChanged(holder.getAdapterPosition());
                }
                updateOddsText(hasExchangeRate, context, getItem(holder.getAdapterPosition()), holder.oddsText, holder.betAmountText, holder.betEquivalentText);
                if (hasExchangeRate) {
                    showEquivalentAmount(context, holder.amountEquivalentText, NumberFormatUtils.format(getItem(holder.getAdapterPosition()).getCostAmount()));
                }
            } else {
                try {
                    double amount = Double.parseDouble(holder.amountInput.getText().toString());
                    // For example, with minAmount 50, a typed 20 is replaced by the formatted 50
                    // in both views, and the bet amount is recomputed. A value of at least
                    // minAmount is left as typed.
                    if (amount < minAmount) {
                        holder.amountInput.setText(NumberFormatUtils.format(minAmount));
                        holder.amountMirror.setText(holder.amountInput.getText().toString());
                        holder.amountInput.setSelection(holder.amountInput.getText().length());
                        getItem(holder.getAdapterPosition()).setCostAmount(minAmount);
                        getItem(holder.getAdapterPosition())
                                .setBetAmount(getItem(holder.getAdapterPosition()).getCostAmount() * getItem(holder.getAdapterPosition()).getBetCount());
                        if (listener != null) {
                            listener.onBetChanged(holder.getAdapterPosition());
                        }
                        updateOddsText(hasExchangeRate, context, getItem(holder.getAdapterPosition()), holder.oddsText, holder.betAmountText, holder.betEquivalentText);
                        if (hasExchangeRate) {
                            showEquivalentAmount(context, holder.amountEquivalentText, NumberFormatUtils.format(getItem(holder.getAdapterPosition()).getCostAmount()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull BetViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Position-based ids, matching setHasStableIds in the constructor.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Public entry to selectPreset with the same arguments in the same order, so code outside the
     * adapter can apply a chip choice.
     */
    public void selectPresetAmount(BetUnitAdapter adapter, EditText amountInput, int adapterPosition, Context context, TextView oddsText, TextView betAmountText, TextView amountText2, TextView amountText1, PopupMenu popupMenu, int position) {
        selectPreset(adapter, amountInput, adapterPosition, context, oddsText, betAmountText, amountText2, amountText1, popupMenu, position);
    }
}
