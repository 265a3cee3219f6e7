package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

/**
 * Rows of the login log: the login time and the address it came from.
 */
public class LoginLogAdapter extends BaseRecyclerAdapter<LoginRecord, LoginLogAdapter.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LoginRecord record = getItem(position);
        holder.time.setText(DateUtils.format(new Date(record.getLoginTime()), "yyyy-MM-dd HH:mm:ss"));
        holder.address.setText(record.getLoginAddress());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView time, address;

        Holder(View itemView) {
            super(itemView);
            time = itemView.findViewById(android.R.id.text1);
            address = itemView.findViewById(android.R.id.text2);
        }
    }
}
