/*
 * Shows channel entries in one of two layouts, chosen for the whole list at once. With gridMode
 * on, each row is a wide banner with a horizontal list of at most three platforms. With gridMode
 * off, each row is a tile whose icon height is based on half the screen width. replaceItems and
 * appendItems set the mode and the items together, then redraw every row. Row clicks are throttled
 * to one per second and reported as exposures. A platform tap inside a banner reports the
 * channel's type name, its code and the platform code.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for the host. Neither is called while no listener is set.
     */
    public interface ChannelListListener {
        /**
         * Called on a throttled row click, with the row's adapter position and the mode in effect.
         */
        void onExposure(int position, boolean grid);
        void onPlatformClick(String channelName, String channelEngName, String platformCode);
    }

    /**
     * Owned by the adapter. Incoming collections are copied into it, so a caller's collection is
     * never kept.
     */
    private final List<RuleItem> items = new ArrayList<>();
    /**
     * Applies to all rows at once, and every replaceItems or appendItems call replaces it.
     */
    private boolean gridMode;
    private ChannelListListener listener;

    public ChannelListAdapter() {
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1, used when gridMode is on, is the banner with a nested platform list. Any
        // other type gets the tile.
        if (1 == viewType) {
            PlatformListViewHolder holder = new PlatformListViewHolder(GameLotteryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // The banner icon height keeps a 936:2856 ratio to the screen width. For example, a
            // 1080 px wide screen gives 1080 * 936 / 2856 = 353 px.
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    KeyboardUtils.getScreenWidth(parent.getContext()) * 936 / 2856));
            holder.icon.setLayoutParams(lp);
            // The nested list's layout manager and divider are set once, at creation, so rebinding
            // a recycled banner does not add another decoration.
            holder.platformList.setHasFixedSize(true);
            holder.platformList.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            holder.platformList.addItemDecoration(new DividerDecoration.DividerBuilder(parent.getContext()).colorResId(R.color.transparent).setMarginRes(R.dimen.recycler_devider_margin_8dp).build());
            return holder;
        }
        GridItemViewHolder holder = new GridItemViewHolder(GameItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The tile icon height is half the screen width at a 936:1456 ratio. For a 1080 px screen
        // that is 540 * 936 / 1456 = 347 px, since integer division runs left to right.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                KeyboardUtils.getScreenWidth(parent.getContext()) / 2 * 936 / 1456));
        holder.icon.setLayoutParams(lp);
        return holder;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public RuleItem getItemAt(int pos) {
        return items.get(pos);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        RuleItem item = getItemAt(position);
        if (holder instanceof PlatformListViewHolder) {
            PlatformListViewHolder plistViewHolder = (PlatformListViewHolder) holder;
            if (!TextUtils.isEmpty(item.getAppicon())) {
                ImageLoader.loadImageWithoutPlaceholder(plistViewHolder.icon, item.getAppicon(), context);
            }
            plistViewHolder.typeName.setText(item.getTypeName());
            plistViewHolder.typeEnName.setText(item.getTypeEnName());
            // Passes the channel's type name and its code on as channelName and channelEngName. A
            // platform click reports those two values.
            bindPlatformList(plistViewHolder.platformList, item.getPlatformsRsps(), item.getTypeName(), item.getCode());
        }
        else if (holder instanceof GridItemViewHolder) {
            GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) holder;
            if (!TextUtils.isEmpty(item.getApp2icon())) {
                ImageLoader.loadImageWithoutPlaceholder(gridItemViewHolder.icon, item.getApp2icon(), context);
            }
            gridItemViewHolder.typeName.setText(item.getTypeName());
            gridItemViewHolder.typeEnName.setText(item.getTypeEnName());
        }
        // throttleFirst lets the first click through and ignores further clicks for one second
        // after it.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(ignore -> reportExposure(holder, ignore));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (gridMode) {
            return 1;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * The position is read when the click happens, so it reflects the row's current place. It can
     * be RecyclerView.NO_POSITION (-1) while the row is being removed.
     */
    private void reportExposure(RecyclerView.ViewHolder holder, Object ignore) throws Exception {
        if (listener != null) {
            listener.onExposure(holder.getAdapterPosition(), gridMode);
        }
    }

    // 装载最多3个平台的列表
    private void bindPlatformList(RecyclerView recyclerView, List<PlatformInfo4> platformInfos, String channelName, String channelEngName) {
        if (platformInfos != null) {
            // A new PlatformAdapter is built on every bind, and the click lambda captures this
            // item's platform list and names.
            PlatformAdapter plistAdapter = new PlatformAdapter();
            plistAdapter.setOnItemClickListener(position -> notifyPlatformClick(platformInfos, channelName, channelEngName, position));
            // At most the first three platforms are shown; for example, five platforms show
            // indices 0 to 2. subList is a view of the item's own list, not a copy.
            if (platformInfos.size() > 3) {
                plistAdapter.setItems(platformInfos.subList(0, 3));
            }
            else {
                plistAdapter.setItems(platformInfos);
            }
            recyclerView.setAdapter(plistAdapter);
        }
    }

    private void notifyPlatformClick(List<PlatformInfo4> platformInfos, String channelName, String channelEngName, int position) {
        // Positions index the item's full platform list. Any position past its end is ignored, and
        // so is a click while no listener is set.
        if (platformInfos.size() > position && listener != null) {
            PlatformInfo4 pinfo = platformInfos.get(position);
            listener.onPlatformClick(channelName, channelEngName, pinfo.getCode());
        }
    }

    /**
     * Replaces the content and the mode together. notifyDataSetChanged redraws every row, because
     * each row's view type may change with the mode.
     */
    public void replaceItems(Collection<RuleItem> itemList, boolean grid) {
        gridMode = grid;
        items.clear();
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Adds to the current content without clearing it. The new mode applies to the existing rows
     * too, since the mode is not stored per item.
     */
    public void appendItems(Collection<RuleItem> itemList, boolean grid) {
        gridMode = grid;
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public void setListener(ChannelListListener listener) {
        this.listener = listener;
    }
}
