package com.obrovan.test;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.DrawableIds;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Grid cells of GameListFragment, built in code: a game's icon over its name; a tap reports the position. */
public class ImageGameAdapter extends RecyclerView.Adapter<ImageGameAdapter.Holder> {
    private final List<GameItem> items = new ArrayList<>();
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public void setData(List<GameItem> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public GameItem getItem(int position) {
        return items.get(position);
    }

    /** Icon width in dp; video games override it with a wide picture. */
    protected float iconWidth() {
        return 48f;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = ViewUtils.dpToPx(6f, parent.getContext());
        cell.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(parent.getContext());
        icon.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(iconWidth(), parent.getContext()), ViewUtils.dpToPx(48f, parent.getContext())));
        cell.addView(icon);
        TextView name = new TextView(parent.getContext());
        name.setSingleLine(true);
        cell.addView(name);
        return new Holder(cell, icon, name);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GameItem item = items.get(position);
        Glide.with(holder.icon).load(item.getGameIcon()).placeholder(DrawableIds.gameIconPlaceholder).into(holder.icon);
        holder.name.setText(item.getGameName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView, ImageView icon, TextView name) {
            super(itemView);
            this.icon = icon;
            this.name = name;
        }
    }
}
