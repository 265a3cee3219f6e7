/*
 * Binds FeedbackItem rows through FeedbackItemBinding. Each bind sets every view, including blank
 * text and hidden views, so a recycled row does not show the previous item's title, status or
 * reply. The picture tap passes the holder's current binding position to the ActivityCallback.
 */
package com.obrovan.test;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.StringRes;

/**
 * My feedback list: each row shows the title, content, time, status ("01" approved, "00" rejected, as
 * the list's type filter sends them), the reply and the attached picture; a tap on the picture
 * reports the row's position to the callback.
 */
public class FeedbackListAdapter extends BaseRecyclerAdapter<FeedbackItem, FeedbackListAdapter.Holder> {
    private ActivityCallback callback;

    public void setActivityCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(FeedbackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FeedbackItem item = getItem(position);
        holder.binding.titleText.setText(item.getTitle());
        holder.binding.contentText.setText(item.getContent());
        holder.binding.timeText.setText(item.getCreateTime());
        // The status is compared as text with the constant first, so a null status falls to the
        // blank branch without throwing.
        if ("01".equals(item.getStauts())) {
            holder.binding.statusText.setText(StringRes.filterApproved);
        } else if ("00".equals(item.getStauts())) {
            holder.binding.statusText.setText(StringRes.filterRejected);
        } else {
            // Clears text left by a recycled row when the status is neither code.
            holder.binding.statusText.setText("");
        }
        holder.binding.replyText.setText(item.getReply());
        // TextUtils.isEmpty treats null and "" alike, so the reply is hidden in both cases.
        ViewUtils.setVisible(holder.binding.replyText, !TextUtils.isEmpty(item.getReply()));
        ViewUtils.setVisible(holder.binding.attachmentImage, !TextUtils.isEmpty(item.getAttachment()));
        // Loads only when there is an attachment. Without one, a recycled row's old picture stays
        // in the view, which is now hidden.
        if (!TextUtils.isEmpty(item.getAttachment())) {
            ImageLoader.loadImage(holder.binding.attachmentImage, item.getAttachment(), 0, holder.itemView.getContext());
        }
        holder.binding.attachmentImage.setOnClickListener(v -> {
            // The position is read at tap time, so it follows moves; it can be NO_POSITION while
            // the row is being removed.
            if (callback != null) callback.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final FeedbackItemBinding binding;

        Holder(FeedbackItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
