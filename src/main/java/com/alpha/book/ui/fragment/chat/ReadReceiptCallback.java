/*
 * Handles the answer to a read-receipt request sent by ReadReceiptClickListener, reaching the
 * message, view holder and adapter through that listener's fields. On success it marks the message
 * as a read-receipt message, creating its ReadReceiptInfo if it has none, then shows the status
 * text formatted with a count of 0 and hides the request view. On error it only logs the code.
 */
package com.alpha.book.ui.fragment.chat;

import android.view.View;

import com.alpha.tg050201.R;

import io.rong.common.RLog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ReadReceiptInfo;

import java.util.Locale;

class ReadReceiptCallback extends RongIMClient.OperationCallback {
    final ReadReceiptClickListener clickListener;

    ReadReceiptCallback(ReadReceiptClickListener readReceiptClickListener) {
        clickListener = readReceiptClickListener;
    }

    @Override
    public void onSuccess() {
        ReadReceiptInfo readReceiptInfo = clickListener.message.getReadReceiptInfo();
        if (readReceiptInfo == null) {
            readReceiptInfo = new ReadReceiptInfo();
            clickListener.message.setReadReceiptInfo(readReceiptInfo);
        }
        readReceiptInfo.setIsReadReceiptMessage(true);
        clickListener.holder.readReceiptStatusText.setText(String.format(Locale.SIMPLIFIED_CHINESE, clickListener.chatMessageAdapter.context.getString(R.string.rc_read_receipt_status), 0));
        clickListener.holder.readReceiptRequestView.setVisibility(View.GONE);
        clickListener.holder.readReceiptStatusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        RLog.e("MessageListAdapter", "sendReadReceiptRequest failed, errorCode = " + e);
    }
}
