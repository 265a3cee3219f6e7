package io.rong.imlib.model;

/** Small stand-in for the IM SDK (not the SDK): conversation types and notification states. */
public class Conversation {
    public enum ConversationType {
        PRIVATE("private"), CHATROOM("chatroom"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Matches by name; the IM SDK's setValue takes the type's int code instead.
         */
        public static ConversationType setValue(String name) {
            for (ConversationType t : values()) if (t.name.equalsIgnoreCase(name)) return t;
            return PRIVATE;
        }
    }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }
}
