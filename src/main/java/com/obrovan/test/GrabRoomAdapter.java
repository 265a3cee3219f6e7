/*
 * Binds LotteryRoom.RoomInfo rows into BankerViewHolder items: room number, minimum money, owner
 * and a room-type style. Taps go to an ActivityCallback as the row position. onBindViewHolder
 * builds the number format on each call, and onClick reads the position back from the item view's
 * tag.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GrabRoomAdapter extends BaseRecyclerAdapter<LotteryRoom.RoomInfo, BankerViewHolder> implements View.OnClickListener {

    private ActivityCallback listener;

    @Override
    public void onBindViewHolder(@NonNull BankerViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        LotteryRoom.RoomInfo room = getItem(position);
        // A '.' decimal separator and the pattern ###,##0.00 always show two decimals with
        // grouping, e.g. 5 becomes 5.00.
        DecimalFormatSymbols fm = DecimalFormatSymbols.getInstance(Locale.SIMPLIFIED_CHINESE);
        fm.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("###,##0.00", fm);

        if (!TextUtils.isEmpty(room.getRoomNo())) {
            String roomNoText = room.getRoomNo();
            // Room numbers longer than four characters show from index 4 on, e.g. R0012345 shows
            // as 2345. Shorter ones show whole.
            holder.roomNoText.setText(String.format(
                    Locale.SIMPLIFIED_CHINESE,
                    context.getString(R.string.banker_room_no),
                    roomNoText.length() > 4 ? roomNoText.substring(4) : roomNoText));
        } else {
            // Cleared so a recycled holder does not keep the previous room's number.
            holder.roomNoText.setText("");
        }

        holder.moneyNeededText.setText(String.format(
                Locale.SIMPLIFIED_CHINESE,
                context.getString(R.string.banker_money_needed),
                df.format(room.getMinMoney())));

        // An empty user code shows the banker_grabing string in place of an owner.
        holder.roomOwnerText.setText(String.format(
                Locale.SIMPLIFIED_CHINESE,
                context.getString(R.string.banker_room_owner),
                !TextUtils.isEmpty(room.getUserCode()) ? room.getUserCode() : context.getString(R.string.banker_grabing)));

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        // "0" styles the row as a VIP room and "1" as a system room. Any other value sets none of
        // the four views, so they keep what an earlier bind gave them.
        if (room.getSystemRoom().equals("0")) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_banker_vip_room));
            holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_banker_vip_room));
            holder.typeText.setText(context.getString(R.string.banker_vip_room));
            holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.banker_type_vip_room));
        } else if (room.getSystemRoom().equals("1")) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_banker_system_room));
            holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_banker_system_room));
            holder.typeText.setText(context.getString(R.string.banker_normal_room));
            holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.banker_type_system_room));
        }
    }

    @Override
    @NonNull
    public BankerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BankerItemBinding binding = BankerItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new BankerViewHolder(binding);
    }

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set. The tag is the position stored at bind time.
        if (listener != null) {
            listener.onItemClick((Integer) v.getTag());
        }
    }
}
