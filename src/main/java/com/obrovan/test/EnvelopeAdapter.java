/*
 * Binds chat rooms to rows that show a name, an optional description and an avatar image. Taps on
 * the whole row or on its entry view are throttled and reported to the listener with the row's
 * adapter position; if no listener is set, they are dropped. Item ids are the positions
 * themselves.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.origin.storage.ChatRoom;
import com.alpha.tg050201.R;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class EnvelopeAdapter extends BaseRecyclerAdapter<ChatRoom, ChatRoomViewHolder> {

    private ActivityCallback listener;

    public EnvelopeAdapter() {
        // Stable ids come from getItemId, which returns the position, so an item's id changes
        // whenever the item moves.
        setHasStableIds(true);
    }

    private void onAvatarClicked(ChatRoomViewHolder viewHolder, Object event) throws Exception {
        if (listener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the holder has no
            // current adapter position.
            listener.onItemClick(viewHolder.getAdapterPosition());
        }
    }

    /**
     * Does the same as onAvatarClicked, so both kinds of tap lead to the same callback.
     */
    private void onNameClicked(ChatRoomViewHolder viewHolder, Object event) throws Exception {
        if (listener != null) {
            listener.onItemClick(viewHolder.getAdapterPosition());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ChatRoomViewHolder holder, int position) {
        final Context context = ViewHolderUtils.contextOf(holder);
        final ChatRoom chatRoom = getItem(position);
        // clicks repeated within one second are ignored
        RxView.clicks(holder.itemView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> onAvatarClicked(holder, aVoid));
        // The entry view gets its own throttled stream, separate from the row's stream.
        RxView.clicks(holder.entryView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> onNameClicked(holder, aVoid));

        holder.descText.setSelected(true);
        holder.nameText.setText(chatRoom.getRoomName());
        // TextUtils.isEmpty treats null and an empty string alike, so rooms without a description
        // hide the field.
        if(!TextUtils.isEmpty(chatRoom.getRoomDesc())){
            holder.descText.setText(chatRoom.getRoomDesc());
            ViewUtils.setVisible(holder.descText,true);
        }else{
            ViewUtils.setVisible(holder.descText,false);
        }

        // Each envelope type passes its own drawable resource to ImageLoader; any other type,
        // including null, uses ic_chat_lottery.
        if("01".equals(chatRoom.getEnvelopeType())){
            ImageLoader.loadImage(holder.avatarImage, chatRoom.getChatIcon(),R.drawable.ic_envelope_niu_avatar,context);
        }else if("02".equals(chatRoom.getEnvelopeType())) {
            ImageLoader.loadImage(holder.avatarImage, chatRoom.getChatIcon(),R.drawable.ic_envelope_thunder_avatar,context);
        } else {
            ImageLoader.loadImage(holder.avatarImage, chatRoom.getChatIcon(),R.drawable.ic_chat_lottery,context);
        }
    }

    @NonNull
    @Override
    public ChatRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ChatRoomViewHolder(ChatRoomItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull ChatRoomViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }
}
