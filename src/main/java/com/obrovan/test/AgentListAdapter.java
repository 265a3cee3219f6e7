/*
 * Keeps the chain of opened sub-user levels as a list of UserDevRelation. addItem grows it as the
 * user goes down, and removeItem or setData shrinks it. Each entry is a TextView crumb, and a tap
 * passes the crumb's current position to the Listener, which decides what to remove.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/** The breadcrumb row of the sub-user tree: the root first, then each opened level; tapping one goes back to it. */
public class AgentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onItemCollapse(int position);
    }

    private final Context context;
    private final List<UserDevRelation> items = new ArrayList<>();
    private Listener listener;

    public AgentListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addItem(UserDevRelation item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * data must not be null. A full rebind follows because any number of levels may change.
     */
    public void setData(List<UserDevRelation> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public UserDevRelation getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass. item_agent_crumb's root must
        // be a TextView for the cast in onBindViewHolder to work.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_agent_crumb, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserDevRelation item = items.get(position);
        ((TextView) holder.itemView).setText(position == 0 || item.getUserCode() == null
                ? context.getString(R.string.agent_tree_root) : item.getUserCode());
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than captured at bind, because removals shift crumbs without
            // rebinding them. It can be -1 (NO_POSITION) while the row is being removed.
            if (listener != null) listener.onItemCollapse(holder.getAdapterPosition());
        });
    }
}
