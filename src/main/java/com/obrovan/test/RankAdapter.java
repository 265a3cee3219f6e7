/*
 * Binds chat ranking rows: avatar, user code, amount and a rank label, with alternating row
 * backgrounds. The rank label is the position plus 4, so position 0 shows 04. Item ids equal
 * positions.
 */
package com.obrovan.test;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

import java.util.Locale;

public class RankAdapter extends BaseRecyclerAdapter<ChatRankItem, ItemViewHolder3>  {
    /** The ranking tab this list belongs to (0 recharge, 1 winnings, 2 commission). */
    private int rankType;

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public RankAdapter () {
        setHasStableIds(true);
    }

    @Override
    @NonNull
    public ItemViewHolder3 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatRankChildItemBinding binding = ChatRankChildItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ItemViewHolder3(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder3 holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        ChatRankItem item = getItem(position);
        //账号头像
        ImageLoader. loadImageWithoutPlaceholder(holder.avatar,item.getHeadImg(),context);
        //账号名
        holder.title.setText(item.getUserCode());
        holder.time.setText(item.getMoney());
        // From position 99, that is rank 103, the rank text is set to 17dip.
        if(position >= 99){
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
        }
        ViewUtils.setVisible(holder.content,true);
        // Ranks below 10 get a leading zero: position 0 shows 04, position 5 shows 09, and
        // position 6 shows 10.
        if(String.valueOf(position+4).length() == 1){
            String content = String.format(Locale.SIMPLIFIED_CHINESE, "0%d",position+4);
            holder.content.setText(content);
        }else{
            holder.content.setText(String.valueOf(position+4));
        }

        // Odd positions get the f8f8f8 background and even ones white, giving striped rows.
        if (position % 2 != 0) {
            holder.container.setBackgroundResource(R.color.black_f8f8f8);
        } else {
            holder.container.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder3 holder) {
        super.onViewRecycled(holder);
    }

    public void onItemSelected(int position) {

    }
}
