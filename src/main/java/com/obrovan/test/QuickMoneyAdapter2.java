/*
 * Recycler adapter for a row of quick-amount choices, each built in code as a square icon above a
 * centred caption. The position set through setSelectedPosition shows its icon at full opacity,
 * and the rest are dimmed to 0.4. Clicks reach the listener as the position stored in the row's
 * tag. setSelectedPosition does not refresh rows, so the caller notifies the adapter.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.widget.SquareImageView;

public class QuickMoneyAdapter2 extends BaseRecyclerAdapter<String, QuickMoneyViewHolder> implements View.OnClickListener {
    private int selectedIndex;
    private ActivityCallback listener;

    public QuickMoneyAdapter2() {
        // Stable ids equal the position, as getItemId returns, letting the RecyclerView match rows
        // across updates.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickMoneyViewHolder holder, int position) {
        ViewHolderUtils.checkHolder(holder);
        String item = getItem(position);
        // Stores the position as an Integer so onClick can cast the tag back; it is rewritten on
        // each bind because holders are reused.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.itemView.setOnClickListener(this);
        if (selectedIndex != position) {
            holder.image.setAlpha(0.4f);
        } else {
            holder.image.setAlpha(1.0f);
        }
        holder.text.setText(item);
    }

    @Override
    @NonNull
    public QuickMoneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        Context context = parent.getContext();

        LinearLayout root = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        root.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        root.setOrientation(LinearLayout.VERTICAL);

        SquareImageView imageView = new SquareImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(-1, -2);
        imageParams.setMargins(ViewUtils.dpToPx(5.0f, context), 0, ViewUtils.dpToPx(5.0f, context), 0);
        imageView.setLayoutParams(imageParams);
        imageView.setImageResource(DrawableIds.quickMoneyIcon);
        root.addView(imageView);

        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // 17 is Gravity.CENTER, and size unit 1 is COMPLEX_UNIT_DIP, so the caption is 12dp.
        textView.setGravity(17);
        textView.setTextSize(1, 12.0f);
        textView.setTextColor(ContextCompat.getColor(context, ColorIds.quickMoneyText));
        root.addView(textView);

        return new QuickMoneyViewHolder(root, imageView, textView);
    }

    @Override
    public void onViewRecycled(@NonNull QuickMoneyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View view) {
        // Clicks before a listener is set are ignored.
        if (listener != null) {
            listener.onItemClick((Integer) view.getTag());
        }
    }
}
