package io.rong.imlib;

import io.rong.imlib.model.Message;

/** Small stand-in for the IM SDK (not the SDK): the send callback. */
public interface IRongCallback {
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
