/*
 * Holds a private copy of the games given to setData and builds each row in code, as a horizontal
 * row or, when constructed with cells true, a vertical cell. The icon width comes from iconWidth,
 * read once per created holder. Binding loads the icon through Glide and sets the name, then wires
 * a click that prefers the item listener and falls back to the game listener.
 */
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

/**
 * Rows of GameListActivityX: an icon and the game's name, built in code; a tap asks the listener
 * to start that game. Mode {@code WebGameLauncher.modeFor(code)}: video games get a wide icon.
 * As grid cells (ImageGameAdapter), the icon stands over the name and a tap reports the position.
 */
public class GameItemAdapter extends RecyclerView.Adapter<GameItemAdapter.Holder> {

    public interface OnGameClickListener {
        void startGame(String gameName, String platformId, String gameId, String outH5, String returnUrl, String autoOutH5);
    }

    private final List<GameItem> items = new ArrayList<>();
    private OnGameClickListener listener;
    private ActivityCallback itemListener;
    /**
     * Only the value 1 changes anything here: iconWidth gives 96dp for it and 48dp for every other
     * value, including the default 0.
     */
    private int mode;
    private final boolean cells;

    public GameItemAdapter() {
        this(false);
    }

    protected GameItemAdapter(boolean cells) {
        this.cells = cells;
    }

    public void setOnItemClickListener(ActivityCallback listener) {
        this.itemListener = listener;
    }

    public GameItem getItem(int position) {
        return items.get(position);
    }

    /** Icon width in dp. */
    protected float iconWidth() {
        // Subclasses may override this. The icon height is always 48dp, so mode 1 draws a 96 by
        // 48dp icon and other modes a 48dp square.
        return mode == 1 ? 96f : 48f;
    }

    public void setOnGameClickListener(OnGameClickListener listener) {
        this.listener = listener;
    }

    /**
     * The width is read only in onCreateViewHolder, so a new mode reaches holders created
     * afterwards; nothing here requests a rebind.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setData(List<GameItem> list) {
        items.clear();
        // The list is copied, so later changes to the caller's list don't show until setData runs
        // again; null leaves the adapter empty.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(cells ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        row.setGravity(cells ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        // Cells get 6dp padding on every side and rows 10dp; in rows the same amount pads the
        // name's left edge so it clears the icon.
        int pad = ViewUtils.dpToPx(cells ? 6f : 10f, parent.getContext());
        row.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(parent.getContext());
        icon.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(iconWidth(), parent.getContext()), ViewUtils.dpToPx(48f, parent.getContext())));
        row.addView(icon);
        TextView name = new TextView(parent.getContext());
        if (cells) name.setSingleLine(true);
        else name.setPadding(pad, 0, 0, 0);
        row.addView(name);
        return new Holder(row, icon, name);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final GameItem item = items.get(position);
        Glide.with(holder.icon).load(item.getGameIcon()).placeholder(DrawableIds.gameIconPlaceholder).into(holder.icon);
        holder.name.setText(item.getGameName());
        // item is captured at bind time for the start call, while the item listener gets the
        // holder's position read at click time, which is NO_POSITION (-1) if the row is no longer
        // laid out.
        holder.itemView.setOnClickListener(v -> {
            // When an item listener is set, the game listener is never called. Otherwise the game
            // listener gets the name, platform id and game id, with outH5, returnUrl and autoOutH5
            // always null from this adapter.
            if (itemListener != null) itemListener.onItemClick(holder.getAdapterPosition());
            else if (listener != null) listener.startGame(item.getGameName(), item.getPlatformId(), item.getGameId(), null, null, null);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the icon and name views created in onCreateViewHolder, so binding needs no lookups.
     */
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
