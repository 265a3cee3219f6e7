package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReadReceiptInfo;

/**
 * Small stand-in for the IM SDK (not the SDK): the client's callback and status types. The client
 * itself (connect, send, receive) is io.rong.imkit.RongIM.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(1), RC_MSG_SEND_FAIL(2);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConnectionErrorCode { RC_CONN_TOKEN_INCORRECT, RC_NET_UNAVAILABLE }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTING, CONNECTED, DISCONNECTED, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Marks the message as asking for read receipts; the relay keeps no receipts, so it succeeds at once. */
    public void sendReadReceiptRequest(Message message, OperationCallback callback) {
        if (message.getReadReceiptInfo() == null) message.setReadReceiptInfo(new ReadReceiptInfo());
        message.getReadReceiptInfo().setIsReadReceiptMessage(true);
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
