/*
 * RecyclerView adapter for recent draw results: each bind stripes the row background by position,
 * resets the grid and summary layout to defaults, sets the period number, then fills the nested
 * number grid according to the game type. is6hcType results go to RecentLotteryAdapter; other
 * results are split on commas, and a switch on the game type picks plain balls, balls with a
 * summary text, PK10Adapter with extra spacing, or a summed expression. Rows with no lottery
 * number hide the grid and the summary and show the pending view.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alpha.common.ResourceIds;

import java.util.List;

/**
 * 最近开奖记录适配器
 *
 */
public class RecentResultAdapter extends BaseRecyclerAdapter<LotteryResult, RecentResultHolder> {

    /**
     * Set through setGameType and read on each bind, without refreshing rows already shown.
     */
    private String gameType;

    public RecentResultAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecentResultHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);

        LotteryResult entity = getItem(position);

        //背景颜色切换
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundResource(ResourceIds.rowBackgroundEven);
        } else {
            holder.rowLayout.setBackgroundResource(ResourceIds.rowBackgroundOdd);
        }

        //GridView
        ViewGroup.MarginLayoutParams gridLayoutParams = (ViewGroup.MarginLayoutParams) holder.numberGrid.getLayoutParams();
        gridLayoutParams.setMargins(0, 0, 0, 0);
        holder.numberGrid.setLayoutParams(gridLayoutParams);
        holder.numberGrid.setHorizontalSpacing(0);

        holder.summaryText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        //期号
        holder.periodText.setText(entity.getPeriodNo());

        if (!TextUtils.isEmpty(entity.getLotteryNumber())) {
            ViewUtils.setVisible(holder.numberGrid, true);
            ViewUtils.setVisible(holder.pendingView, false);

            // The is6hcType check runs before the switch, so it takes precedence over any matching
            // case label.
            if (LotteryUtils.is6hcType(gameType)) {
                ViewUtils.setVisible(holder.summaryText, false);

                RecentLotteryAdapter recentLotteryAdapter = new RecentLotteryAdapter(context);
                List<String> lotteryNumbers = LotteryUtils.splitPlusExpression(entity.getLotteryNumber());
                recentLotteryAdapter.setItems(lotteryNumbers);
                recentLotteryAdapter.setDate(entity.getTime());
                holder.numberGrid.setNumColumns(lotteryNumbers.size());
                holder.numberGrid.setAdapter(recentLotteryAdapter);
            } else {
                // Created with no data; each case below fills it except pk10, which binds a
                // PK10Adapter instead.
                LotteryBallAdapter adapter = new LotteryBallAdapter(context, null);
                List<String> lotteryNumbers = LotteryUtils.splitCommaList(entity.getLotteryNumber());
                // A null or empty game type is bound through the default case.
                {
                    switch (TextUtils.isEmpty(gameType) ? "" : gameType) {
                        case "ssc":
                            ViewUtils.setVisible(holder.summaryText, true);
                            adapter.setSumMode(false);
                            adapter.setData(lotteryNumbers);

                            // Zero width with weight 1 lets the summary take the row's remaining
                            // width beside the grid.
                            holder.summaryText.setLayoutParams(new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1.0F));
                            holder.summaryText.setText(LotteryUtils.formatSumSizeParityDetail(context, lotteryNumbers));

                            holder.numberGrid.setNumColumns(lotteryNumbers.size());
                            holder.numberGrid.setAdapter(adapter);
                            break;
                        case "ksan":
                            ViewUtils.setVisible(holder.summaryText, true);
                            adapter.setSumMode(false);
                            adapter.setData(lotteryNumbers);

                            holder.summaryText.setLayoutParams(new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1.0F));
                            holder.summaryText.setText(LotteryUtils.formatSummaryRow(context, lotteryNumbers));

                            holder.numberGrid.setNumColumns(lotteryNumbers.size());
                            holder.numberGrid.setAdapter(adapter);
                            break;
                        case "pk10":
                            ViewUtils.setVisible(holder.summaryText, false);

                            //调整margin
                            gridLayoutParams.setMargins(ViewUtils.dpToPx(5.0F, context), 0, ViewUtils.dpToPx(10.0F, context), 0);
                            holder.numberGrid.setLayoutParams(gridLayoutParams);
                            holder.numberGrid.setHorizontalSpacing(ViewUtils.dpToPx(2.0F, context));

                            // The PK10 balls come from buildBallList on the raw number string,
                            // while the column count still uses the comma-split list.
                            PK10Adapter adapter2 = new PK10Adapter(context, LotteryTrendBuilder.buildBallList(entity.getLotteryNumber()));
                            holder.numberGrid.setNumColumns(lotteryNumbers.size());
                            holder.numberGrid.setAdapter(adapter2);
                            break;
                        case "pcdd":
                            ViewUtils.setVisible(holder.summaryText, true);
                            adapter.setSumMode(true);
                            // The grid shows the summed expression built from the numbers, not the
                            // numbers themselves.
                            adapter.setData(LotteryUtils.buildSumExpression(lotteryNumbers));

                            holder.summaryText.setText(LotteryUtils.formatZodiacDetail(context, lotteryNumbers));

                            // Columns follow the expression data set just above rather than
                            // lotteryNumbers, since the two lists can differ in length.
                            holder.numberGrid.setNumColumns(adapter.getData().size());
                            holder.numberGrid.setAdapter(adapter);
                            break;
                        default:
                            ViewUtils.setVisible(holder.summaryText, false);
                            adapter.setSumMode(false);
                            adapter.setData(lotteryNumbers);
                            holder.numberGrid.setNumColumns(lotteryNumbers.size());
                            holder.numberGrid.setAdapter(adapter);
                            break;
                    }
                }
            }
        } else {
            // All three views are toggled so a recycled holder doesn't show a previous row's
            // numbers or summary.
            ViewUtils.setVisible(holder.numberGrid, false);
            ViewUtils.setVisible(holder.summaryText, false);
            ViewUtils.setVisible(holder.pendingView, true);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecentResultHolder holder) {
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public RecentResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        LotteryResultBinding binding = LotteryResultBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);

        return new RecentResultHolder(
                binding.getRoot(),
                binding.rowLayout,
                binding.periodText,
                binding.labelView,
                binding.pendingView,
                binding.numberGrid,
                binding.summaryText);
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

}
