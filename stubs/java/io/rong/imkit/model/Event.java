package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/** Small stand-in for the IM SDK (not the SDK): events posted on EventBus. */
public class Event {
    public static class OnReceiveMessageEvent {
        private final Message message;
        private final boolean offline;

        public OnReceiveMessageEvent(Message message, boolean offline) {
            this.message = message;
            this.offline = offline;
        }

        public Message getMessage() {
            return message;
        }

        /** True for a message that was sent before this connection was made. */
        public boolean isOffline() {
            return offline;
        }
    }
}
