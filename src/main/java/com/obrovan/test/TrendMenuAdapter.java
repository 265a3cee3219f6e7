/*
 * Builds one flat row list in the constructor, with each lottery type followed by its lotteries,
 * and renders it as two view types chosen by each row's class. Header rows ignore taps. All
 * lottery rows share the one listener, which finds the tapped lottery through the tag on the name
 * view. Rows and selection are final and have no setters, so showing a different list or selection
 * means creating a new adapter.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery picker of the trend screen: each lottery type as a header followed by its
 * lotteries. A lottery row carries its LotteryItem as the tag of its name view (R.id.dk) and
 * reports taps to the given listener; the lottery shown now is in bold.
 */
public class TrendMenuAdapter extends RecyclerView.Adapter<TrendMenuAdapter.Holder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LOTTERY = 1;
    private final LayoutInflater inflater;
    private final String selectedId;
    private final View.OnClickListener listener;
    /**
     * Mixes LotteryType and LotteryItem objects; getItemViewType and onBindViewHolder tell them
     * apart with instanceof, so no other class may be added here.
     */
    private final List<Object> rows = new ArrayList<>();

    public TrendMenuAdapter(Context context, String selectedId, List<LotteryType> types, View.OnClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.selectedId = selectedId;
        this.listener = listener;
        if (types != null) {
            for (LotteryType type : types) {
                rows.add(type);
                // A type whose lottery list is null still gets its header row, just with nothing
                // under it.
                if (type.getLotterys() != null) rows.addAll(type.getLotterys());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof LotteryType ? TYPE_HEADER : TYPE_LOTTERY;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(viewType == TYPE_HEADER ? R.layout.item_trend_menu_type : R.layout.item_trend_menu_lottery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof LotteryType) {
            holder.name.setText(((LotteryType) row).getTypeName());
            // Headers clear the click listener so that tapping a type name reports nothing.
            holder.itemView.setOnClickListener(null);
            return;
        }
        LotteryItem lottery = (LotteryItem) row;
        holder.name.setText(lottery.getLotteryName());
        holder.name.setTag(lottery);
        // Bold only when the row's id is non-null and equals selectedId; a null selectedId
        // therefore leaves every row normal.
        holder.name.setTypeface(null, lottery.getLotteryId() != null && lottery.getLotteryId().equals(selectedId) ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(listener);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            // Both row layouts must contain a TextView with id dk, or name is null and binding
            // fails.
            name = view.findViewById(R.id.dk);
        }
    }
}
