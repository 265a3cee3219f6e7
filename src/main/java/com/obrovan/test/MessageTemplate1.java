/*
 * Renders red-packet chat messages: newView inflates the bubble, bindView writes the message text,
 * and getContentSummary gives its summary text. A tap parses the message's extra JSON and asks the
 * server for that packet's status. On success it opens a RedpacketDialogFragment with the packet
 * id, room id, remark and status in its arguments; a failure shows a toast.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alpha.book.ui.fragment.chat.RedpacketDialogFragment;
import com.alpha.extra.iMlib.message.RedPacketMessage;
import com.alpha.tg050201.R;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/** Shows a RedPacketMessage in the message list: its text; a tap opens the packet (RedpacketDialogFragment). */
@ProviderTag(messageContent = RedPacketMessage.class)
public class MessageTemplate1 extends IContainerItemProvider.MessageProvider<RedPacketMessage> {

    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup group) {
        // Passing no parent here is why the InflateParams lint warning is suppressed.
        return LayoutInflater.from(context).inflate(R.layout.chat_red_packet_message_item, null);
    }

    @Override
    public void bindView(View v, int position, RedPacketMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.text_red_packet_content)).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(RedPacketMessage data) {
        // A message without content summarises as an empty string rather than null.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    /** Asks the packet's status, then shows it in RedpacketDialogFragment, which opens it and leads to its detail. */
    @Override
    public void onItemClick(View view, int position, RedPacketMessage content, UIMessage message) {
        // The extra field holds JSON for RedPacketExtra; if it is missing or has no chat id, the
        // tap does nothing and no request is sent.
        RedPacketExtra extra = new Gson().fromJson(content.getExtra(), RedPacketExtra.class);
        if (extra == null || extra.getRedpacketChatId() == null) return;
        // This context is later cast to FragmentActivity to show the dialog, so the message list
        // must live in one.
        Context context = view.getContext();
        RedpacketRequest request = new RedpacketRequest();
        request.setRedpacketChatId(extra.getRedpacketChatId());
        request.setRoomId(extra.getRoomId());
        ApiClient.getInstance().getService().getRedpacketStatus(context.getString(R.string.apiBase), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RedPacketMessage2>(context) {
                    @Override
                    public void onSuccess(RedPacketMessage2 status) {
                        Bundle args = new Bundle();
                        args.putString("envelopeId", extra.getRedpacketChatId());
                        args.putString("id", extra.getRoomId());
                        args.putString("blessing", extra.getRemark());
                        // The dialog receives the server's status object as a parcel under
                        // rpInfoModel, beside the ids and remark copied from the message's extra.
                        args.putParcelable("rpInfoModel", status);
                        RedpacketDialogFragment dialog = new RedpacketDialogFragment();
                        dialog.setArguments(args);
                        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "tg_red_packet_open");
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Without a server message, the generic network-error text is shown.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? context.getString(R.string.network_error) : msg, context);
                    }

                    @Override
                    public void onBind(Disposable d) {
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }
}
