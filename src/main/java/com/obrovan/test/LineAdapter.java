/*
 * Binds LineInfo rows, each showing a selection icon, a name, an optional best label and either a
 * loading view, a latency bar or neither. Each row's root carries its position as a tag, so the
 * one shared onClick hands that position to the ActivityCallback. Selection is compared only at
 * bind time, so a new selectedPosition shows after the caller refreshes rows.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.StringRes;

public class LineAdapter extends BaseRecyclerAdapter<LineInfo, LineViewHolder>
        implements View.OnClickListener {
    /**
     * Starts at 0, so the first row is drawn as selected until the caller sets another position.
     */
    private int selectedPosition;
    private ActivityCallback clickListener;

    public LineAdapter() {
        setHasStableIds(true);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull LineViewHolder holder, int position) {
        ViewHolderUtils.checkHolder(holder);
        LineInfo item = getItem(position);

        // The tag holds the bind-time position, so rows must be rebound after items move for a
        // click to report the right index.
        holder.root.setTag(position);
        holder.root.setOnClickListener(this);

        // 当前选中项目
        if (selectedPosition == position) {
            holder.icon.setImageResource(DrawableIds.lineSelected);
        } else {
            holder.icon.setImageResource(ColorIds.lineUnselected);
        }

        holder.name.setText(item.getLineName());

        // The else branch clears the label; without it a recycled holder would keep an earlier
        // best row's text.
        if (item.isBest()) {
            holder.bestLabel.setText(StringRes.bestLine);
        } else {
            holder.bestLabel.setText("");
        }

        // 加载动画与延迟指示，最多显示一种效果
        if (item.isLoading()) {
            ViewUtils.setVisible(holder.latencyView, false);
            ViewUtils.setVisible(holder.loadingView, true);
        } else {
            // Delay -1 and any positive delay both show the latency bar; 0 or any other negative
            // value hides both views, e.g. -5 leaves no indicator.
            if (item.getDelayMillis()== -1) {
                ViewUtils.setVisible(holder.latencyView, true);
                ViewUtils.setVisible(holder.loadingView, false);

                // Element 0 of the array is the bar colour and element 1 its progress level.
                int[] colorAndLevel = LatencyUtils.getLatencyColorAndLevel(item.getDelayMillis());
                holder.latencyView.setProgressColor(colorAndLevel[0]);
                holder.latencyView.setProgress(colorAndLevel[1]);
            } else if (item.getDelayMillis()>0) {
                ViewUtils.setVisible(holder.latencyView, true);
                ViewUtils.setVisible(holder.loadingView, false);

                int[] colorAndLevel = LatencyUtils.getLatencyColorAndLevel(item.getDelayMillis());
                holder.latencyView.setProgressColor(colorAndLevel[0]);
                holder.latencyView.setProgress(colorAndLevel[1]);
            } else {
                ViewUtils.setVisible(holder.latencyView, false);
                ViewUtils.setVisible(holder.loadingView, false);
            }
        }
    }

    @NonNull
    @Override
    public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLineBinding binding = ItemLineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LineViewHolder(binding);
    }

    @Override
    public void onViewRecycled(@NonNull LineViewHolder holder) {
        holder.icon.setImageDrawable(null);
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's stable id changes whenever it moves.
        return position;
    }

    public void setClickListener(ActivityCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The tag was stored as an int, so the cast unboxes the bind-time position.
            clickListener.onItemClick((Integer) v.getTag());
        }
    }

}
