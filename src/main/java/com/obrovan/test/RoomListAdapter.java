/*
 * Binds each ChatRoomInfo row through ChatRoomSelectorItemBinding and compares the row's IM
 * chat-room id with the id fixed at construction. Row clicks go to an optional callback,
 * identified by adapter position.
 */
package com.obrovan.test;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** The chat-room selector's rows: each room's name, the current room (its IM chat-room id) marked selected. */
public class RoomListAdapter extends BaseRecyclerAdapter<ChatRoomInfo, LayoutViewHolder> {
    /**
     * The field is final, so marking a different room needs a new adapter.
     */
    private final String currentRoomId;
    private ActivityCallback listener;

    public RoomListAdapter(String currentRoomId) {
        this.currentRoomId = currentRoomId;
    }

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public LayoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LayoutViewHolder(ChatRoomSelectorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LayoutViewHolder holder, int position) {
        ChatRoomInfo room = getItem(position);
        holder.titleView.setText(room.getRoomName());
        // The emptiness check keeps a null or empty current id from marking any row. Setting false
        // explicitly also unselects recycled rows.
        holder.layout.setSelected(!TextUtils.isEmpty(currentRoomId) && currentRoomId.equals(room.getRyChatRoomId()));
        holder.layout.setOnClickListener(v -> {
            // Reports the position captured when the row was bound; with no listener set, clicks
            // do nothing.
            if (listener != null) listener.onItemClick(position);
        });
    }
}
