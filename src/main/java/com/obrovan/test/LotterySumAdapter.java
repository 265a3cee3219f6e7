/*
 * RecyclerView adapter that binds LotteryResult rows into LotterySumHolder views, showing the
 * period number, the formatted draw time and the drawn numbers inside a nested grid. The grid's
 * adapter depends on the game type set through setGameType: is6hcType results use
 * RecentLotteryAdapter, pcdd results are shown as a summed expression, pk10 uses PK10Adapter, and
 * every other type shows plain balls. Rows without a lottery number hide the grid and show the
 * pending view instead.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 点数玩法适配器
 */
public class LotterySumAdapter extends BaseRecyclerAdapter<LotteryResult, LotterySumHolder> {

    /**
     * Read on every bind; changing it affects only rows bound afterwards, since setGameType
     * triggers no refresh.
     */
    private String gameType;

    public LotterySumAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 添加 + =
     *
     * @param sourceList 不带运算符的数字
     * @return 新的结果
     */
    private List<String> buildSumSequence(List<String> sourceList) {
        // Interleaves the numbers with plus signs and appends an equals sign and their total, e.g.
        // ["3","5","7"] becomes ["3","+","5","+","7","=","15"]. An entry that fails to parse is
        // kept in the output but adds nothing to the sum, and an empty list yields ["=","0"].
        int sum = 0;

        List<String> result = new ArrayList<>();
        for (int i = 0; i < sourceList.size(); i++) {
            result.add(sourceList.get(i));
            if (i < sourceList.size() - 1) {
                result.add("+");
            }

            try {
                sum += Integer.parseInt(sourceList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        result.add("=");
        result.add(String.valueOf(sum));

        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull LotterySumHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);

        LotteryResult entity = getItem(position);

        //期号
        holder.periodText.setText(entity.getPeriodNo());

        //时间
        if (entity.getTime() > 0L) {
            // Only positive timestamps are formatted; otherwise the text is cleared so a recycled
            // holder doesn't keep an earlier row's time.
            holder.timeText.setText(DateUtils.format(new Date(entity.getTime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.timeText.setText("");
        }

        if (!TextUtils.isEmpty(entity.getLotteryNumber())) {
            ViewUtils.setVisible(holder.numberGrid, true);
            ViewUtils.setVisible(holder.pendingView, false);

            if (LotteryUtils.is6hcType(gameType)) {
                RecentLotteryAdapter recentLotteryAdapter = new RecentLotteryAdapter(context);

                List<String> lotteryNumbers = LotteryUtils.splitPlusExpression(entity.getLotteryNumber());
                recentLotteryAdapter.setDate(entity.getTime());
                recentLotteryAdapter.setItems(lotteryNumbers);
                // The column count equals the number of split entries, so all of them sit on a
                // single grid row.
                holder.numberGrid.setNumColumns(lotteryNumbers.size());
                holder.numberGrid.setAdapter(recentLotteryAdapter);
            } else {
                // Parsing errors in the other game types are caught and logged through Logger2
                // instead of failing the bind.
                try {
                    if (LotteryUtils.isPcddType(gameType)) {
                        //添加运算符
                        List<String> lotteryNumbers = buildSumSequence(
                                Arrays.asList(entity.getLotteryNumber().split(","))
                        );

                        LotteryBallAdapter adapter = new LotteryBallAdapter(context, lotteryNumbers);
                        adapter.setSumMode(true);
                        holder.numberGrid.setAdapter(adapter);
                    } else if (LotteryUtils.isPk10Type(gameType)) {
                        PK10Adapter adapter = new PK10Adapter(context, LotteryTrendBuilder.buildBallList(entity.getLotteryNumber()));
                        holder.numberGrid.setAdapter(adapter);
                    } else {
                        LotteryBallAdapter adapter = new LotteryBallAdapter(context, Arrays.asList(entity.getLotteryNumber().split(",")));
                        adapter.setSumMode(false);
                        holder.numberGrid.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    Logger2.logInfo(e.toString());
                }
            }
        } else {
            ViewUtils.setVisible(holder.numberGrid, false);
            ViewUtils.setVisible(holder.pendingView, true);
        }
    }

    @Override
    public void onViewRecycled(@NonNull LotterySumHolder holder) {
        super.onViewRecycled(holder);

    }

    @NonNull
    @Override
    public LotterySumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LotterySumHolder(LotterySumItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

}
