/*
 * RecyclerView adapter that shows each LotteryPlayNode's play name in a row built in code,
 * highlights the row at selectedIndex, and reports taps by position to an ActivityCallback.
 * Positions travel from onBindViewHolder to onClick through the row view's tag, and the adapter
 * itself is the single click listener for every row.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;

public class LotteryCategoryAdapter extends BaseRecyclerAdapter<LotteryPlayNode, PlayNameHolder>
        implements View.OnClickListener {
    private ActivityCallback listener;

    /**
     * Defaults to 0, so the first row is highlighted until setSelectedIndex is called. Setting it
     * only stores the value; rows pick up the new styling the next time they are bound.
     */
    private int selectedIndex;

    @Override
    public void onBindViewHolder(@NonNull PlayNameHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        LotteryPlayNode item = getItem(position);
        // onClick reads this tag back. It is reset on every bind, so a recycled row always reports
        // its current position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (selectedIndex == position) {
            holder.nameView.setBackgroundResource(DrawableIds.itemSelectedBg);
            holder.nameView.setTextColor(KeyboardUtils.getThemeColor(context));
        }
        else {
            holder.nameView.setBackgroundResource(DrawableIds.itemNormalBg);
            holder.nameView.setTextColor(ContextCompat.getColor(context, ColorIds.itemTextNormal));
        }
        holder.nameView.setText(item.getPlayName());
    }

    @NonNull
    @Override
    public PlayNameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FrameLayout layout = new FrameLayout(context);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row fills the parent's width and takes
        // its height from the text.
        layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        KeyboardUtils.applyRippleForeground(context, layout);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 16dp; the next line's gravity 17
        // is Gravity.CENTER.
        textView.setTextSize(1, 16);
        textView.setGravity(17);
        textView.setPadding(0, ViewUtils.dpToPx(3f, context), 0, ViewUtils.dpToPx(3f, context));
        textView.setBackgroundResource(DrawableIds.itemNormalBg);
        layout.addView(textView);
        return new PlayNameHolder(layout, textView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set.
        if (listener != null) {
            listener.onItemClick((Integer) v.getTag());
        }
    }
}
