/*
 * Shows LotteryPlayNode rows, each holding a nested three-column grid filled by a new
 * LotteryCategoryAdapter on every bind. A tap on a grid cell reaches OnPlayClickListener as
 * groupIndex, the row's current adapter position and the cell index. Only the row at
 * selectedPosition marks selectedChildPosition; the setters just store values, so callers refresh
 * rows to see changes.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alpha.common.widget.GridSpacingDecoration;

public class PlayListAdapter extends BaseRecyclerAdapter<LotteryPlayNode, PlayViewHolder> {
    private OnPlayClickListener listener;
    private int selectedPosition;
    private int selectedChildPosition;
    /**
     * Passed back unchanged as the first argument of every click.
     */
    private int groupIndex;

    public PlayListAdapter() {
        setHasStableIds(true);
    }

    private void notifyPlayClicked(PlayViewHolder holder, int childIndex) {
        // notify parent click
        if (listener != null) {
            // The position is read when the click happens; RecyclerView gives NO_POSITION (-1) if
            // the holder is not bound to an item then.
            listener.onPlayClick(groupIndex, holder.getAdapterPosition(), childIndex);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PlayViewHolder holder, int position) {
        ViewHolderUtils.checkHolder(holder);
        LotteryPlayNode item = getItem(position);
        holder.titleView.setText(item.getPlayName());
        // set sub adapter
        LotteryCategoryAdapter adapter = new LotteryCategoryAdapter();
        if (selectedPosition == position) {
            adapter.setSelectedIndex(selectedChildPosition);
        } else {
            // -1 marks no cell selected, e.g. with selectedPosition 2 only row 2 highlights a
            // cell.
            adapter.setSelectedIndex(-1);
        }
        holder.playRecycler.setAdapter(adapter);
        // bind listener
        adapter.setListener(childIndex -> notifyPlayClicked(holder, childIndex));
        // update data
        adapter.setData(item.getLotteryPlayList());
    }

    @NonNull
    @Override
    public PlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlayBinding viewBinding = ItemPlayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        PlayViewHolder holder = new PlayViewHolder(viewBinding);
        // Layout manager and spacing are set once per holder; adding the decoration at bind time
        // would stack another 10dp gap on each rebind.
        holder.playRecycler.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
        int space = ViewUtils.dpToPx(10f, parent.getContext());
        holder.playRecycler.addItemDecoration(new GridSpacingDecoration(3, space, false));
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull PlayViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setListener(OnPlayClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedChildPosition(int selectedChildPosition) {
        this.selectedChildPosition = selectedChildPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnPlayClickListener {
        void onPlayClick(int groupIndex, int position, int childIndex);
    }

}
