/*
 * Binds ExpandInfo items into rows that show a code, a type, a bonus rate and a status, and
 * reports taps back by position through ItemActionListener. Each bind stores the position as a tag
 * on the root and on both cards, and onClick reads that tag to tell the listener which row was
 * hit. The cards are colored by status on every bind.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.IdRes;
import com.alpha.common.StringRes;

import java.util.Locale;

public class BonusGroupAdapter extends BaseRecyclerAdapter<ExpandInfo, BonusGroupViewHolder> implements View.OnClickListener {

    private ItemActionListener listener;

    public BonusGroupAdapter() {
        // The stable ids are the positions themselves, as getItemId shows.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull BonusGroupViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        ExpandInfo item = getItem(position);

        holder.rootLayout.setTag(position);
        holder.rootLayout.setOnClickListener(this);

        holder.codeText.setText(item.getExpandCode());
        holder.typeText.setText(item.getTypeDesc());
        // The rate is (group - 1800) / 2000 * 100 passed through the bonusRateFormat string,
        // followed by "%" and the group in brackets; e.g. group 1900 gives (1900 - 1800) / 2000.0
        // * 100 = 5.0, so the text is the formatted 5.0 followed by "%(1900)".
        holder.rateText.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%s%%(%d)",
                String.format(Locale.SIMPLIFIED_CHINESE,context.getString(StringRes.bonusRateFormat),(item.getBonusGroupName()-1800) / 2000.0f * 100),
                item.getBonusGroupName()));
        holder.statusText.setText(item.getStatusDesc());
        // Both branches color both cards because holders are reused, so a recycled row never keeps
        // an old color; status "2" gives both cards one shared color.
        if("2".equals(item.getStatus())){
            holder.primaryCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.cardStatusTwoBg));
            holder.secondaryCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.cardStatusTwoBg));
        } else {
            holder.primaryCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.firstCardBg));
            holder.secondaryCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.secondCardBg));
        }
        holder.primaryCard.setTag(position);
        holder.primaryCard.setOnClickListener(this);
        holder.secondaryCard.setTag(position);
        holder.secondaryCard.setOnClickListener(this);
    }

    @NonNull
    @Override
    public BonusGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBonusGroupBinding binding = ItemBonusGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BonusGroupViewHolder(binding);
    }

    @Override
    public void onViewRecycled(@NonNull BonusGroupViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The root and the detail card both open the item, and only the delete card sends
        // onDelete; taps are dropped while no listener is set.
        if (v.getId() == IdRes.itemRoot) {
            if (listener != null) {
                listener.onItemClick((Integer) v.getTag());
            }
        } else if (v.getId() == IdRes.deleteCard) {
            if (listener != null) {
                listener.onDelete((Integer) v.getTag());
            }
        } else if (v.getId() == IdRes.detailCard) {
            if (listener != null) {
                listener.onItemClick((Integer) v.getTag());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface ItemActionListener {
        void onItemClick(int position);
        void onDelete(int position);
    }

}
