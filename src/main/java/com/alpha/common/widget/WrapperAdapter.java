/*
 * Presents several adapters as one by delegating creation, binding, view types, counts and
 * recycling to an inner ConcatAdapter that is never attached to a RecyclerView itself. An observer
 * on the ConcatAdapter re-announces its change events as this adapter's own, so edits in any inner
 * adapter reach the list.
 */
package com.alpha.common.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import android.view.ViewGroup;

/**
 * Shows several adapters one after the other in one list (the work is done by a ConcatAdapter).
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same array passed to the constructor, returned as is by getAdapters.
     */
    private final RecyclerView.Adapter<?>[] adapters;
    private final ConcatAdapter concat;

    @SuppressWarnings("unchecked")
    public WrapperAdapter(RecyclerView.Adapter<?>... adapters) {
        this.adapters = adapters;
        // The ConcatAdapter gives each inner adapter its own view type numbers, so
        // onCreateViewHolder must go through it to reach the right inner adapter.
        concat = new ConcatAdapter((RecyclerView.Adapter<? extends RecyclerView.ViewHolder>[]) adapters);
        // Without this observer, changes in inner adapters would never reach the RecyclerView;
        // positions arrive already offset for the combined list.
        concat.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are sent as a full data change rather than a move.
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter<?>[] getAdapters() {
        return adapters;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return concat.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        concat.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return concat.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return concat.getItemCount();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Recycling is routed back so the owning inner adapter gets its callback.
        concat.onViewRecycled(holder);
    }

    /** A row's position within the inner adapter that bound it (its getAdapterPosition), as the ConcatAdapter tells. */
    @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
            @NonNull RecyclerView.ViewHolder viewHolder, int localPosition) {
        return adapter == this ? localPosition : concat.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }
}
