/*
 * Builds its view in code: a RecyclerView of plain TextViews inside a SwipeRefreshLayout.
 * Subclasses push content by calling showLines, which replaces the shared line list, redraws and
 * ends any refresh spinner. A pull-down only forwards to the BetListener given through
 * setListener.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A trend tab page (PCDD, QTCP, double-side stats, long dragon): one line per row of the trend
 * data; pulling down asks the host screen to reload.
 */
public abstract class TrendTextPageFragment extends Fragment {
    /**
     * Shared by the adapter and showLines; the adapter reads it directly on every bind.
     */
    private final List<CharSequence> lines = new ArrayList<>();
    /**
     * Created with the fragment rather than the view, so a recreated view reattaches the same
     * adapter and keeps the last lines.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter =
            new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    TextView text = new TextView(parent.getContext());
                    // These are raw pixels, not dp.
                    text.setPadding(16, 8, 16, 8);
                    // ViewHolder is abstract, hence the empty anonymous subclass.
                    return new RecyclerView.ViewHolder(text) {};
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(lines.get(position));
                }

                @Override
                public int getItemCount() {
                    return lines.size();
                }
            };
    private BetListener listener;
    private SwipeRefreshLayout refreshLayout;

    public void setListener(BetListener listener) {
        this.listener = listener;
    }

    protected void showLines(List<CharSequence> newLines) {
        // A null newLines empties the page instead of keeping the old lines.
        lines.clear();
        if (newLines != null) {
            lines.addAll(newLines);
        }
        adapter.notifyDataSetChanged();
        // refreshLayout is null until onCreateView runs. Calling showLines earlier only fills the
        // list, which shows once the view exists.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Example: period "105" with balls "3" and "7" gives "105: 3 7". A row with a null ball list
     * gives "105:".
     */
    protected static String balls(TrendRow row) {
        StringBuilder sb = new StringBuilder();
        if (row.getLotteryEntityList() != null) {
            for (LotteryBall ball : row.getLotteryEntityList()) {
                if (ball.getText() != null) sb.append(' ').append(ball.getText());   // a dice face is its picture only
            }
        }
        return row.getPeriodNo() + ":" + sb;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        refreshLayout = new SwipeRefreshLayout(requireContext());
        refreshLayout.addView(list);
        refreshLayout.setOnRefreshListener(() -> {
            // Without a listener the spinner keeps spinning, because only showLines turns it off.
            if (listener != null) {
                listener.onRefresh();
            }
        });
        return refreshLayout;
    }
}
