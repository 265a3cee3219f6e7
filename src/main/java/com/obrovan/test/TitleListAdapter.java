/*
 * Shows a list of titles with alternating white and light grey backgrounds, and reports a tap on a
 * title to an ActivityCallback as the row position. One click listener, the adapter itself, serves
 * every row. Each title view carries its bound position as a tag, which onClick reads back.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

public class TitleListAdapter extends BaseRecyclerAdapter<TitleItem, TitleHolder> implements View.OnClickListener {

    private ActivityCallback listener;

    public TitleListAdapter() {
        setHasStableIds(true);
    }

    public void setListener(ActivityCallback activityCallback) {
        this.listener = activityCallback;
    }

    @Override
    public void onClick(View view) {
        ActivityCallback tabLayoutActivity = this.listener;
        if (tabLayoutActivity != null) {
            // The tag is the boxed position from that view's last bind, so the reported index is
            // that bound position.
            tabLayoutActivity.onItemClick((Integer)view.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, matching the stable-id flag set in the constructor.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        final Context context = ViewHolderUtils.contextOf(holder);

        TitleItem titleItem = getItem(position);
        // The position is stored on the view so the single shared click listener can tell rows
        // apart.
        holder.titleView.setTag(position);
        holder.titleView.setOnClickListener(this);
        holder.titleView.setText(titleItem.getTitle());

        // Even positions are white and odd ones light grey, so rows 0, 2 and 4 are white and rows
        // 1 and 3 grey.
        if (position % 2 == 0) {
            holder.titleView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.titleView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_eeeeee));
        }
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleHolder(TitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull TitleHolder holder) {
        super.onViewRecycled(holder);
    }

}
