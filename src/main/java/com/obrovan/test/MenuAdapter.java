/*
 * Lists menu entries with an icon, a title, an optional count badge and an optional rebate line. A
 * count badge appears only for menu id 10. The rebate line appears only for menu id 5, and only
 * when rebate text is set and showing is enabled. Rebate text, rate and visibility are kept in
 * adapter fields. Only resetRebate triggers a redraw. The other setters just store values for the
 * next bind. Row clicks report the position stored in the row's tag to the ActivityCallback.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

import java.util.Locale;

public class MenuAdapter extends BaseRecyclerAdapter<MenuItem, MenuHolder>
        implements View.OnClickListener {
    /**
     * Shown in parentheses after the formatted rate. Empty or null hides the rebate line.
     */
    private String rebateText;
    /**
     * Passed as the argument to the format built from the two string resources.
     */
    private float rebateValue;
    private ActivityCallback clickListener;
    private boolean showRebate;

    public MenuAdapter() {
        this.setHasStableIds(true);
    }

    /**
     * The id equals the position, so ids move with rows when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        // stable id
        return position;
    }

    /**
     * Clears the rebate text, which hides every rebate line, and redraws all rows.
     */
    public void resetRebate() {
        this.rebateText = "";
        this.rebateValue = 0.0f;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        MenuItem item = getItem(position);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        ViewUtils.setVisible(holder.titleView, true);
        // Zero or negative resource ids leave the image or title as it was, so a recycled row
        // keeps its previous content.
        if (item.getImgResId() > 0) {
            holder.iconView.setImageResource(item.getImgResId());
        }
        if (item.getTextResId() > 0) {
            holder.titleView.setText(item.getTextResId());
        }
        // Only menu id 10 shows a count. Zero or negative counts hide the badge.
        if (item.getMenuId() == 10) {
            if (item.getNum() > 0) {
                ViewUtils.setVisible(holder.badgeView, true);
                // Counts above 99 show "99+" on a wider rounded background. Smaller counts show
                // the number on the round background, e.g. 7 shows "7" and 150 shows "99+".
                if (item.getNum() > 99) {
                    holder.badgeView.setText("99+");
                    holder.badgeView.setBackgroundResource(R.drawable.shape_round_corner8_bg_05c3b5);
                } else {
                    holder.badgeView.setText(String.valueOf(item.getNum()));
                    holder.badgeView.setBackgroundResource(R.drawable.shape_round_bg_05c3b5);
                }
            } else {
                ViewUtils.setVisible(holder.badgeView, false);
            }
        } else {
            ViewUtils.setVisible(holder.badgeView, false);
        }

        // Every other row, or a missing text, or a disabled flag, hides the view, so recycled rows
        // never keep a stale rebate line.
        if (item.getMenuId() == 5 && !TextUtils.isEmpty(rebateText) && showRebate) {
            ViewUtils.setVisible(holder.rebateView, true);
            // The joined resources act as a format string taking rebateValue. The result gets a
            // literal "%" and the rebate text in parentheses.
            holder.rebateView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%(%s)",
                    String.format(Locale.SIMPLIFIED_CHINESE,
                            context.getString(R.string.member_type_lable) +
                                    context.getString(R.string.betting_rebate),
                            rebateValue), rebateText));
        } else {
            ViewUtils.setVisible(holder.rebateView, false);
        }
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(PersonalCenterItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull MenuHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Takes effect only when rows are next bound.
     */
    public void setRebateText(String rebateText) {
        this.rebateText = rebateText;
    }

    public void setRebateValue(float rebateValue) {
        this.rebateValue = rebateValue;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick((Integer) v.getTag());
        }
    }

    public void setClickListener(ActivityCallback callback) {
        this.clickListener = callback;
    }

    public void setShowRebate(boolean showRebate) {
        this.showRebate = showRebate;
    }
}
