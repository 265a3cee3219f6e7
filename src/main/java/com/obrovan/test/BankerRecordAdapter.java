/*
 * Binds lottery draw history rows into a grid-based item view, choosing the grid adapter and
 * summary text by the game type stored through setGameType. Each bind first resets the row's
 * colors, divider, grid margins and spacing. It then either shows the no-data view for an empty
 * draw number or fills the grid according to the game type, and finally writes the period label.
 * The game type is shared by all rows, so it should be set before rows bind; changing it affects
 * only rows bound afterward.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

public class BankerRecordAdapter extends BaseRecyclerAdapter<LotteryHistoryItem, LotteryItemHolder> {

    /**
     * Game type read on every bind; a null or empty value falls through to the default grid
     * layout.
     */
    private String gameType;

    public BankerRecordAdapter() {
        // Ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    @Override
    public @NonNull LotteryItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLotteryBinding binding = ItemLotteryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LotteryItemHolder(binding.getRoot(), binding.noDataView, binding.headerView,
                binding.dividerView, binding.summaryView, binding.periodView, binding.numberGrid);
    }

    @Override
    public void onBindViewHolder(@NonNull LotteryItemHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        LotteryHistoryItem item = getItem(position);
        holder.noDataView.setTextColor(ContextCompat.getColor(context, R.color.white));
        holder.summaryView.setTextColor(ContextCompat.getColor(context, R.color.white));
        ViewUtils.setVisible(holder.dividerView, false);
        // Assumes the grid's layout params are margin params, since the cast fails otherwise.
        // Margins and spacing are reset on every bind because the pk10 branch changes them, and a
        // recycled holder would otherwise keep that layout.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.numberGrid.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        holder.numberGrid.setLayoutParams(layoutParams);
        holder.numberGrid.setHorizontalSpacing(0);
        if (!TextUtils.isEmpty(item.getLotteryNumber())) {
            ViewUtils.setVisible(holder.numberGrid, true);
            ViewUtils.setVisible(holder.noDataView, false);

            // Six-ball style types split the number on plus signs and use one grid column per
            // part, so a seven-part string gives seven columns; the summary is hidden.
            if (LotteryUtils.is6hcType(gameType)) {
                ViewUtils.setVisible(holder.summaryView, false);
                RecentLotteryAdapter adapter = new RecentLotteryAdapter(context, true);
                List<String> numberList = LotteryUtils.splitPlusExpression(item.getLotteryNumber());
                adapter.setItems(numberList);
                adapter.setDate(item.getPrizeTime());
                holder.numberGrid.setNumColumns(numberList.size());
                holder.numberGrid.setAdapter(adapter);
            } else {
                // Built on every bind, but the pk10 branch builds and uses its own adapter
                // instead.
                LotteryBallAdapter adapter = new LotteryBallAdapter(context, null);
                // The comma split sets the column count in every branch below except pcdd.
                List<String> numbers = LotteryUtils.splitCommaList(item.getLotteryNumber());
                // A null or empty game type is bound through the default case.
                {
                    switch (TextUtils.isEmpty(gameType) ? "" : gameType) {
                        case "pk10": {
                            ViewUtils.setVisible(holder.summaryView, false);
                            // Only pk10 insets the grid by 5dp on the left and 10dp on the right
                            // and spaces balls by 2dp. Its columns still follow the comma-split
                            // count, not the size of the built ball list.
                            layoutParams.setMargins(ViewUtils.dpToPx(5.0F, context), 0, ViewUtils.dpToPx(10.0F, context), 0);
                            holder.numberGrid.setLayoutParams(layoutParams);
                            holder.numberGrid.setHorizontalSpacing(ViewUtils.dpToPx(2.0F, context));
                            List<LotteryBall> extendList = LotteryTrendBuilder.buildBallList(item.getLotteryNumber());
                            PK10Adapter pk10Adapter = new PK10Adapter(context, extendList);
                            holder.numberGrid.setNumColumns(numbers.size());
                            holder.numberGrid.setAdapter(pk10Adapter);
                            break;
                        }
                        case "pcdd": {
                            ViewUtils.setVisible(holder.summaryView, true);
                            adapter.setSumMode(true);
                            // pcdd shows a derived sum expression instead of the raw numbers, so
                            // the column count is read back from the adapter's data rather than
                            // from numbers.
                            adapter.setData(LotteryUtils.buildSumExpression(numbers));
                            adapter.setSumMode(true);
                            holder.summaryView.setText(LotteryUtils.formatZodiacDetail(context, numbers));
                            holder.numberGrid.setNumColumns(adapter.getData().size());
                            holder.numberGrid.setAdapter(adapter);
                            break;
                        }
                        case "ksan": {
                            ViewUtils.setVisible(holder.summaryView, true);
                            adapter.setSumMode(false);
                            adapter.setData(numbers);
                            // ksan and ssc differ only in which formatter builds the summary line
                            // shown below the grid.
                            holder.summaryView.setText(LotteryUtils.formatSummaryRow(context, numbers));
                            holder.numberGrid.setNumColumns(numbers.size());
                            holder.numberGrid.setAdapter(adapter);
                            break;
                        }
                        case "ssc": {
                            ViewUtils.setVisible(holder.summaryView, true);
                            adapter.setSumMode(false);
                            adapter.setData(numbers);
                            holder.summaryView.setText(LotteryUtils.formatSumSizeParityDetail(context, numbers));
                            holder.numberGrid.setNumColumns(numbers.size());
                            holder.numberGrid.setAdapter(adapter);
                            break;
                        }
                        default: {
                            ViewUtils.setVisible(holder.summaryView, false);
                            adapter.setSumMode(false);
                            adapter.setData(numbers);
                            holder.numberGrid.setNumColumns(numbers.size());
                            holder.numberGrid.setAdapter(adapter);
                            break;
                        }
                    }
                }
            }
        } else {
            // A null or empty draw number hides the grid and summary and shows only the no-data
            // view.
            ViewUtils.setVisible(holder.numberGrid, false);
            ViewUtils.setVisible(holder.summaryView, false);
            ViewUtils.setVisible(holder.noDataView, true);
        }
        // Set in both branches, so rows without a draw still show their period.
        holder.periodView.setText(buildPeriodLabel(context, item.getPeriodNo()));
    }

    private SpannableStringBuilder buildPeriodLabel(Context context, String period) {
        // Three parts: rank unit, period, period unit; the middle part stays empty when period is
        // null or empty.
        String[] parts = new String[]{context.getString(R.string.unit_rank), "", context.getString(R.string.unit_period)};
        if (!TextUtils.isEmpty(period)) {
            // Only the last four characters are kept, so "123456789" becomes "6789"; shorter
            // periods pass unchanged.
            if (period.length() > 4) {
                period = period.substring(period.length() - 4);
            }
            parts[1] = period;
        }
        // One color per part, index-aligned with parts, so the period appears in yellow between
        // two white units.
        int[] colors = new int[]{R.color.white, R.color.yellow_ffdc18, R.color.white};
        ArrayList<ColorTextItem> items = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            ColorTextItem item = new ColorTextItem();
            item.setStr(parts[i]);
            item.setTextColorId(colors[i]);
            items.add(item);
        }
        return SpanUtils.build(items, context);
    }

    /**
     * Applies to rows bound after the call; rows already bound keep their layout until they are
     * rebound.
     */
    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public long getItemId(int position) {
        // Because ids equal positions, an item that moves to another position gets a different id.
        return position;
    }

    @Override
    public void onViewRecycled(@NonNull LotteryItemHolder holder) {
        super.onViewRecycled(holder);
    }
}
