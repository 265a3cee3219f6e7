/*
 * Lists chat rooms and fills only rows of type "1" with an icon, online count, room number, name,
 * lock mark and a scrolling notice. The notice is HTML-decoded twice and padded with spaces before
 * it goes to a MarqueeView. The adapter keeps the marquee of the last filled row so clearNotice
 * can blank and stop it later. Row clicks pass the row position to an ActivityCallback.
 */
package com.obrovan.test;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.book.widget.MarqueeView;
import com.alpha.tg050201.R;

import java.util.Locale;

public class RoomNoticeAdapter extends BaseRecyclerAdapter<ChatRoomInfo, RoomNoticeViewHolder> implements View.OnClickListener {

    /**
     * The marquee of the last type "1" row bound. Every such bind replaces it, and it is null
     * until the first one.
     */
    private MarqueeView marqueeView;
    private ActivityCallback clickListener;

    public void clearNotice() {
        if (marqueeView != null) {
            marqueeView.setText("");
            marqueeView.stopScroll();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RoomNoticeViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        ChatRoomInfo item = getItem(position);
        // Stores the position so the shared click listener can report which row was pressed.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // Rows of any other type are not filled in. getType must not return null here, or equals
        // throws.
        if (item.getType().equals("1")) {
            ImageLoader.loadImage(holder.roomIcon, item.getRoomIcon(), R.drawable.bg_chat_more_room_default, context);
            // Formatting with Locale.SIMPLIFIED_CHINESE fixes the number format whatever the
            // device locale is.
            holder.onlineCount.setText(String.format(Locale.SIMPLIFIED_CHINESE, context.getString(R.string.chat_more_room_people_amount), item.getOnlineAmount()));
            if (!TextUtils.isEmpty(item.getRoomNo())) {
                holder.roomNo.setText(String.format(Locale.SIMPLIFIED_CHINESE, context.getString(R.string.chat_more_room_no), item.getRoomNo()));
            }
            else {
                holder.roomNo.setText("");
            }
            holder.roomName.setText(item.getRoomName());
            marqueeView = holder.marqueeView;
            setNoticeText(marqueeView, item.getRoomDesc());
            // Any non-null password, even an empty one, shows the lock icon.
            ViewUtils.setVisible(holder.lockIcon, item.getRoomPassword() != null);
        }
    }

    @NonNull
    @Override
    public RoomNoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomNoticeViewHolder(RoomNoticeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setClickListener(ActivityCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setNoticeText(MarqueeView marqueeView, String notice) {
        // builder stays empty for a null or empty notice, which sends control to the clearing
        // branch below.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(notice)) {
            // Pads the decoded text with nine spaces on each side.
            builder.append("         ");
            // FROM_HTML_MODE_LEGACY needs API 24. Older versions use the one-argument fromHtml
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The HTML is parsed twice. The first pass turns escaped entities such as
                // "&lt;b&gt;" into markup text, and the second renders that markup. The final
                // toString() drops any styling.
                builder.append(Html.fromHtml(Html.fromHtml(notice, Html.FROM_HTML_MODE_LEGACY).toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                builder.append(Html.fromHtml(Html.fromHtml(notice).toString()));
            }
            builder.append("         ");
        }

        // An empty notice clears and stops the marquee, so no previous text keeps scrolling.
        if (marqueeView != null && !TextUtils.isEmpty(builder)) {
            marqueeView.setText(builder.toString());
            marqueeView.startScroll();
        } else if (marqueeView != null) {
            marqueeView.setText("");
            marqueeView.stopScroll();
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The tag holds the Integer position set in onBindViewHolder.
            clickListener.onItemClick((Integer) v.getTag());
        }
    }

}
