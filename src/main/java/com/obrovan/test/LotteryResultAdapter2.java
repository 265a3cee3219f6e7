/*
 * Binds lottery draw-history rows. Each row shows its period number and either a grid of drawn
 * numbers or a no-data view. The grid's adapter, column count and summary line depend on
 * lotteryType from setLotteryType. A 6hc type shows the parts from splitPlusExpression through
 * RecentLotteryAdapter. Other types split the numbers on commas and then branch on "ksan", "ssc",
 * "pcdd", "pk10" or a default layout.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

import java.util.List;
import java.util.Locale;

/**
 * 彩票开奖历史适配器
 * 提供开奖记录展示功能
 */
public class LotteryResultAdapter2 extends BaseRecyclerAdapter<LotteryHistoryItem, LotteryItemHolder> {

    // 彩种类型
    private String lotteryType;

    /**
     * Stable ids are paired with getItemId returning the position, so an id follows the row
     * position, not the record.
     */
    public LotteryResultAdapter2() {
        setHasStableIds(true);
    }

    /**
     * 绑定视图持有者
     *
     * @param holder   视图持有者
     * @param position 数据位置
     */
    @Override
    public void onBindViewHolder(@NonNull LotteryItemHolder holder, int position) {
        final Context context = ViewHolderUtils.contextOf(holder);
        final LotteryHistoryItem historyItem = getItem(position);

        // Margins and spacing are reset on every bind because the pk10 branch changes them, and a
        // recycled holder would otherwise keep pk10 spacing after the type changes.
        final ViewGroup.MarginLayoutParams marginParams =
                (ViewGroup.MarginLayoutParams) holder.numberGrid.getLayoutParams();
        marginParams.setMargins(0, 0, 0, 0);
        holder.numberGrid.setLayoutParams(marginParams);
        holder.numberGrid.setHorizontalSpacing(0);

        if (!TextUtils.isEmpty(historyItem.getLotteryNumber())) {
            ViewUtils.setVisible(holder.numberGrid, true);
            ViewUtils.setVisible(holder.noDataView, false);

            if (LotteryUtils.is6hcType(lotteryType)) {
                ViewUtils.setVisible(holder.summaryView, false);
                RecentLotteryAdapter numberAdapter = new RecentLotteryAdapter(context);
                List<String> gridData = LotteryUtils.splitPlusExpression(historyItem.getLotteryNumber());
                numberAdapter.setItems(gridData);
                numberAdapter.setDate(historyItem.getPrizeTime());
                // One column per element keeps all numbers on a single row.
                holder.numberGrid.setNumColumns(gridData.size());
                holder.numberGrid.setAdapter(numberAdapter);
            } else {
                LotteryBallAdapter ballAdapter = new LotteryBallAdapter(context, null);
                List<String> lotteryData = LotteryUtils.splitCommaList(historyItem.getLotteryNumber());

                // Only a non-empty type configures the grid here; with none, the grid is made
                // visible but gets no adapter or column count from this bind.
                if (!TextUtils.isEmpty(lotteryType)) {
                    switch (lotteryType) {
                        case "ksan":
                            ViewUtils.setVisible(holder.summaryView, true);
                            ballAdapter.setSumMode(false);
                            ballAdapter.setData(lotteryData);
                            // Only ksan, ssc and pcdd show a summary line, each built by a
                            // different LotteryUtils formatter from the same comma-split numbers.
                            holder.summaryView.setText(LotteryUtils.formatSummaryRow(context, lotteryData));
                            holder.numberGrid.setNumColumns(lotteryData.size());
                            holder.numberGrid.setAdapter(ballAdapter);
                            break;
                        case "ssc":
                            ViewUtils.setVisible(holder.summaryView, true);
                            ballAdapter.setSumMode(false);
                            ballAdapter.setData(lotteryData);
                            holder.summaryView.setText(
                                    LotteryUtils.formatSumSizeParityDetail(context, lotteryData));
                            holder.numberGrid.setNumColumns(lotteryData.size());
                            holder.numberGrid.setAdapter(ballAdapter);
                            break;
                        case "pcdd":
                            ViewUtils.setVisible(holder.summaryView, true);
                            // pcdd shows the sum expression built from the numbers rather than the
                            // numbers themselves, so the column count below is taken from the
                            // adapter's data, not lotteryData.
                            ballAdapter.setSumMode(true);
                            ballAdapter.setData(LotteryUtils.buildSumExpression(lotteryData));
                            holder.summaryView.setText(LotteryUtils.formatZodiacDetail(context, lotteryData));
                            holder.numberGrid.setNumColumns(ballAdapter.getData().size());
                            holder.numberGrid.setAdapter(ballAdapter);
                            break;
                        case "pk10":
                            ViewUtils.setVisible(holder.summaryView, false);
                            // pk10 alone sets side margins (5dp left, 10dp right) and 2dp spacing,
                            // converted to pixels for this context.
                            marginParams.setMargins(ViewUtils.dpToPx(5f, context), 0,
                                    ViewUtils.dpToPx(10f, context), 0);
                            holder.numberGrid.setLayoutParams(marginParams);
                            holder.numberGrid.setHorizontalSpacing(ViewUtils.dpToPx(2f, context));
                            PK10Adapter pk10Adapter =
                                    new PK10Adapter(context,
                                            LotteryTrendBuilder.buildBallList(historyItem.getLotteryNumber()));
                            // The pk10 balls come from buildBallList on the raw string, while the
                            // column count comes from the comma-split list.
                            holder.numberGrid.setNumColumns(lotteryData.size());
                            holder.numberGrid.setAdapter(pk10Adapter);
                            break;
                        default:
                            ViewUtils.setVisible(holder.summaryView, false);
                            ballAdapter.setSumMode(false);
                            ballAdapter.setData(lotteryData);
                            holder.numberGrid.setNumColumns(lotteryData.size());
                            holder.numberGrid.setAdapter(ballAdapter);
                            break;
                    }
                }
            }
        } else {
            // An empty number string hides both the grid and the summary and shows only
            // noDataView.
            ViewUtils.setVisible(holder.numberGrid, false);
            ViewUtils.setVisible(holder.summaryView, false);
            ViewUtils.setVisible(holder.noDataView, true);
        }

        // The period number is followed directly by the unit_period string, so period 123 shows
        // "123" plus that unit.
        holder.periodView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                historyItem.getPeriodNo(), context.getString(R.string.unit_period)));
    }

    /**
     * 创建视图持有者
     *
     * @param parent   父视图
     * @param viewType 视图类型
     * @return 视图持有者
     */
    @NonNull
    @Override
    public LotteryItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached because RecyclerView attaches the row itself.
        ItemLotteryBinding binding = ItemLotteryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LotteryItemHolder(binding.getRoot(), binding.noDataView, binding.headerView, binding.dividerView, binding.summaryView, binding.periodView, binding.numberGrid);
    }


    @Override
    public void onViewRecycled(@NonNull LotteryItemHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * 设置彩种类型
     *
     * @param lotteryType 彩种类型标识
     */
    public void setLotteryType(String lotteryType) {
        // Only rows bound after this call use the new type; nothing here refreshes rows already on
        // screen.
        this.lotteryType = lotteryType;
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id declared in the constructor.
        return position;
    }
}
