package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of a report: each entry's label and value.
 */
public class ReportAdapter extends BaseRecyclerAdapter<TeamReportItem, ReportAdapter.Holder> {

    public void appendData(List<TeamReportItem> list) {
        addData(list);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TeamReportItem item = getItem(position);
        holder.name.setText(item.getName());
        holder.value.setText(item.getValue());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;

        Holder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            value = view.findViewById(android.R.id.text2);
        }
    }
}
