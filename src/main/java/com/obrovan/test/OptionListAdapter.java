/*
 * Shows a list of strings as inflated option chips. Every chip view gets the same click listener,
 * so the receiver must tell chips apart from the view it is given.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.List;

/** The number chips of the distribution tab; a tap on a chip goes to the given listener. */
public class OptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> options;
    private final View.OnClickListener listener;

    public OptionListAdapter(Context context, List<String> options, View.OnClickListener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trend_option, parent, false);
        // Set once per created view rather than per bind, since the listener does not depend on
        // position.
        view.setOnClickListener(listener);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.optionText)).setText(options.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called.
        return options == null ? 0 : options.size();
    }
}
