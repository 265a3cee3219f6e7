/*
 * Shows chat rooms as rows with a name, an avatar and a select icon, and lets the host switch the
 * list into a selection mode. In that mode a row tap flips the item's selected flag and swaps its
 * icon in place; outside it a tap only reaches the click listener. The selected flag lives on each
 * ChatRoomInfo, so it survives rebinding. Switching the mode rebinds every row, which is how each
 * icon's visibility follows it.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.common.DrawableIds;

public class ChatRoomAdapter extends BaseRecyclerAdapter<ChatRoomInfo, ChatRoomViewHolder> {
    private ActivityCallback clickListener;
    private boolean selectionMode = false;  // 是否处于选择模式

    public ChatRoomAdapter() {
        setHasStableIds(true);
    }

    /**
     * The icon is swapped directly on the holder rather than through a rebind, so only the tapped
     * row redraws. The listener is called in both modes, after the flag has changed, so it can
     * read the new selection.
     */
    private void toggleSelection(int position, ChatRoomViewHolder holder, View view) {
        if (selectionMode) {
            // 切换选中状态
            if (getData().get(position).isSelected()) {
                getData().get(position).setSelected(false);
                holder.selectIcon.setImageResource(DrawableIds.ic_selected_stroke);
            } else {
                getData().get(position).setSelected(true);
                holder.selectIcon.setImageResource(DrawableIds.ic_selected);
            }
        }

        // 如果有点击监听器，调用它
        if (clickListener != null) {
            // Uses the holder's current position rather than the captured one, so the listener
            // gets where the row sits now even if rows moved since it was bound.
            clickListener.onItemClick(holder.getAdapterPosition());
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @NonNull
    @Override
    public ChatRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatRoomViewHolder(ChatRoomItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatRoomViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        ChatRoomInfo item = getItem(position);

        // 设置聊天室名称
        holder.nameText.setText(item.getRoomName());

        // 加载头像
        ImageLoader.loadImage(holder.avatarView, item.getChatIcon(), DrawableIds.bg_gray_ef_10dp, context);

        // 设置选择状态
        if (getData().get(position).isSelected()) {
            holder.selectIcon.setImageResource(DrawableIds.ic_selected);
        } else {
            holder.selectIcon.setImageResource(DrawableIds.ic_selected_stroke);
        }

        // 设置整个 item 的点击事件
        holder.itemView.setOnClickListener(v -> toggleSelection(position, holder, v));

        // 根据 selectionMode 显示或隐藏 selectIcon
        ViewUtils.setVisible(holder.selectIcon, selectionMode);
    }

    @Override
    public void onViewRecycled(@NonNull ChatRoomViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id names a slot and not a particular room.
        return position;
    }

    /**
     * 设置选择模式
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // A full rebind re-runs onBindViewHolder for every visible row, which shows or hides every
        // select icon at once.
        notifyDataSetChanged();  // 通知适配器数据集已更改
    }

    /**
     * 设置点击事件监听器
     */
    public void setClickListener(ActivityCallback clickListener) {
        this.clickListener = clickListener;
    }
}
