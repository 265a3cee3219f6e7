/*
 * Shows one row per lottery: icon, name, period number, last draw time and a nested list of the
 * drawn numbers, whose adapter is chosen by the lottery code. Each row's container carries its
 * position as a tag and this adapter as click listener, so onClick reports the tapped position to
 * the ActivityCallback. The popupShowing flag is read during binding to set each row's activated
 * state. Item ids equal positions.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LotteryAdapter2 extends BaseRecyclerAdapter<LotteryItem2, LotteryTabViewHolder> implements View.OnClickListener {
    private ActivityCallback listener;

    public LotteryAdapter2() {
        setHasStableIds(true);
    }

    @Override
    @NonNull
    public LotteryTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LotteryTabViewHolder(ItemLotteryTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Turns numbers into a display sequence ending in the total, e.g. [3, 5, 9] gives 3, +, 5, +,
     * 9, =, 17. An entry that fails to parse is still shown but adds nothing, and an empty list
     * gives just =, 0.
     */
    private List<String> buildSumExpression(List<String> numbers) {
        List<String> result = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < numbers.size(); i++) {
            result.add(numbers.get(i));
            if (i < numbers.size() - 1) {
                result.add("+");
            }
            try {
                sum += Integer.parseInt(numbers.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        result.add("=");
        result.add(String.valueOf(sum));
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull LotteryTabViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        LotteryItem2 item = getItem(position);
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);
        // Rows already on screen keep their old state after setPopupShowing until they are bound
        // again.
        holder.container.setActivated(popupShowing);
        // With no icon URL nothing is loaded; onViewRecycled has cleared the image, so a reused
        // row does not show the previous lottery's icon.
        if(!TextUtils.isEmpty(item.getLotteryIcon())){
            ImageLoader.loadImage(holder.icon,item.getLotteryIcon(),R.color.transparent,context);
        }
        holder.nameText.setText(item.getLotteryName());
        holder.periodText.setText(item.getPeriodNo());
        // The Date constructor treats the last draw time as epoch milliseconds.
        holder.timeText.setText(DateUtils.format(new Date(item.getLastPrizeTime()),"yyyy-MM-dd HH:mm:ss"));
        // Clearing first means a row with an empty number string, or one that throws below, shows
        // no numbers instead of those of the row it was reused from.
        holder.numberList.setAdapter(null);
        try {
            if(!TextUtils.isEmpty(item.getLotteryNumber())){
                if (LotteryUtils.isPcddType(item.getCode())) {
                    LotteryBallAdapter pcddNumberAdapter = new LotteryBallAdapter(context, buildSumExpression(Arrays.asList(item.getLotteryNumber().split(","))));
                    pcddNumberAdapter.setSumMode(true);
                    holder.numberList.setAdapter(pcddNumberAdapter);
                } else if (LotteryUtils.is6hcType(item.getCode())) {
                    RecentLotteryAdapter adapter = new RecentLotteryAdapter(context);
                    List<String> expressions = LotteryUtils.splitPlusExpression(item.getLotteryNumber());
                    adapter.setDate(item.getLastPrizeTime());
                    adapter.setItems(expressions);
                    holder.numberList.setAdapter(adapter);
                } else if (LotteryUtils.isPk10Type(item.getCode())) {
                    PK10Adapter adapter = new PK10Adapter(context, LotteryTrendBuilder.buildBallList(item.getLotteryNumber()));
                    holder.numberList.setAdapter(adapter);
                } else {
                    LotteryBallAdapter pcddNumberAdapter = new LotteryBallAdapter(context, Arrays.asList(item.getLotteryNumber().split(",")));
                    pcddNumberAdapter.setSumMode(false);
                    holder.numberList.setAdapter(pcddNumberAdapter);
                }
            }
        } catch (Exception e) {
            // A failure is only logged, and the row keeps the cleared number list.
            Logger2.logInfo(e.toString());
        }
    }

    @Override
    public void onViewRecycled(@NonNull LotteryTabViewHolder holder) {
        holder.icon.setImageDrawable(null);
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick((Integer) view.getTag());
        }
    }

    /** Whether a lottery's history popup is open: the rows show as activated while it is. */
    private boolean popupShowing;

    public void setPopupShowing(boolean popupShowing) {
        this.popupShowing = popupShowing;
    }

    public void setItem(int position, LotteryItem2 item) {
        items.set(position, item);
    }
}
