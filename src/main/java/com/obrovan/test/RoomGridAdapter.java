/*
 * Feeds a RecyclerView from its own list of ChatRoomInfo. setData replaces that list and redraws
 * every cell, and each bound cell shows only the room name.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/** The rooms a share goes to, one cell each with the room's name. */
public class RoomGridAdapter extends RecyclerView.Adapter<RoomGridAdapter.Holder> {
    /**
     * Filled by addAll, so later changes to the list the caller passed (but not to its rooms) do
     * not show until setData runs again.
     */
    private final List<ChatRoomInfo> data = new ArrayList<>();

    public void setData(List<ChatRoomInfo> rooms) {
        // Clearing first means a null argument leaves the grid empty rather than keeping the old
        // rooms.
        data.clear();
        if (rooms != null) data.addAll(rooms);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(data.get(position).getRoomName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.room_grid_name);
            // Fails when the holder is created if item_room_grid lacks room_grid_name, instead of
            // failing later at bind time.
            if (name == null) throw new NullPointerException("Missing required view with ID: room_grid_name");
        }
    }
}
