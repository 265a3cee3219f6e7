package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Small stand-in for the IM SDK (not the SDK): the base of every message content. A subclass has a
 * (byte[]) constructor that reads the JSON that its encode() writes; RongIM decodes by it.
 */
public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public MessageContent() {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo info) {
        mentionedInfo = info;
    }
}
