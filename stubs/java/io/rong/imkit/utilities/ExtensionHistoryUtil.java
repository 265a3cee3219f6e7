package io.rong.imkit.utilities;

import android.content.Context;

import io.rong.imlib.model.Conversation;

/** Small stand-in for the IM SDK (not the SDK): remembers the input bar state of a conversation, when enabled. */
public class ExtensionHistoryUtil {
    public enum ExtensionBarState { NORMAL, VOICE }

    private static boolean enableHistory;

    public static void setEnableHistory(boolean enable) {
        enableHistory = enable;
    }

    public static void setExtensionBarState(Context context, String key, Conversation.ConversationType type, ExtensionBarState state) {
        if (enableHistory) {
            context.getSharedPreferences("RongExtension", Context.MODE_PRIVATE).edit().putString(key + type.getName(), state.name()).apply();
        }
    }
}
