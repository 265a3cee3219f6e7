/*
 * Renders StickerMessage items in the chat list as an image. newView inflates a fixed layout, and
 * bindView then turns the message's JSON extra into a StickerExtra and looks up a drawable whose
 * name is emojiName with ".gif" removed. An unknown name or malformed JSON leaves the image blank.
 * The provider gives no summary text and does nothing on a tap.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alpha.extra.iMlib.message.StickerMessage;
import com.alpha.tg050201.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/** Shows a sticker: the emoticon drawable that the extra's emojiName ("name.gif") names. */
@ProviderTag(messageContent = StickerMessage.class)
public class CustomMessageTemplate extends IContainerItemProvider.MessageProvider<StickerMessage> {
    /**
     * One Gson instance is reused for every bind instead of being built for each row.
     */
    private final Gson gson = new Gson();

    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, so the root's layout params take effect only once the list
        // attaches the view.
        return LayoutInflater.from(context).inflate(R.layout.chat_sticker_message_item, null);
    }

    @Override
    public void bindView(View v, int position, StickerMessage content, UIMessage message) {
        ImageView image = v.findViewById(R.id.image_chat_sticker);
        // Rows are recycled, so the previous sticker is cleared first; if the lookup below fails,
        // the row stays empty rather than showing a stale image.
        image.setImageDrawable(null);
        try {
            // Gson returns null for a null extra, which the null check below handles; text that is
            // not JSON throws the exception caught below.
            StickerExtra extra = gson.fromJson(content.getExtra(), StickerExtra.class);
            if (extra != null && extra.getEmojiName() != null) {
                // replace removes every ".gif" in the name, for example "smile.gif" becomes
                // "smile", and that is the drawable resource name looked up next.
                String name = extra.getEmojiName().replace(".gif", "");
                int id = v.getResources().getIdentifier(name, "drawable", v.getContext().getPackageName());
                // getIdentifier returns 0 when no drawable has this name, in which case the image
                // stays cleared.
                if (id != 0) image.setImageResource(id);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Spannable getContentSummary(StickerMessage data) {
        // Every sticker gets an empty summary.
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int position, StickerMessage content, UIMessage message) {
    }
}
