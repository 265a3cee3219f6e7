package io.rong.imkit.mention;

import io.rong.imlib.model.MentionedInfo;

/**
 * Small stand-in for the IM SDK (not the SDK). The app marks mentions in the text message's extra,
 * and no member is picked through this manager, so a send carries no MentionedInfo.
 */
public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every send returns null here, unlike the SDK, which returns the MentionedInfo built from the
     * members picked with @ in the input.
     */
    public MentionedInfo onSendButtonClick() {
        return null;
    }
}
