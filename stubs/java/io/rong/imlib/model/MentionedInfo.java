package io.rong.imlib.model;

import java.util.List;

/** Small stand-in for the IM SDK (not the SDK): who a text message mentions. */
public class MentionedInfo {
    public enum MentionedType { NONE, ALL, PART }

    private final MentionedType type;
    private final List<String> userIdList;
    private final String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.userIdList = userIdList;
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return userIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }
}
