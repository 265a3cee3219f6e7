/*
 * Lists chat rooms on top of the base adapter. Each bind loads the room icon with a default
 * background drawable, sets the name, and installs a click handler that reports the row's position
 * to the ActivityCallback.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

/** The more-rooms list: each room's icon card with its name; a tap reports the position. */
public class RoomAdapter extends BaseRecyclerAdapter<ChatRoomInfo, RoomViewHolder> {
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public void appendData(java.util.List<ChatRoomInfo> rooms) {
        addData(rooms);
    }

    /** After a failed load: no rooms. */
    public void showEmptyState() {
        clear();
    }

    /** When the screen goes: drops the rooms and the listener. */
    public void release() {
        // Dropping the listener means taps on rows still on screen do nothing.
        listener = null;
        // Empties the base adapter's list directly rather than through clear().
        items.clear();
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomViewHolder(RoomItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        ImageLoader.loadImage(holder.icon, getItem(position).getRoomIcon(), R.drawable.bg_chat_more_room_default, holder.itemView.getContext());
        holder.name.setText(getItem(position).getRoomName());
        // The handler captures position at bind time, so a row moved without rebinding reports its
        // old index. Each bind replaces the previous handler.
        holder.container.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
    }
}
