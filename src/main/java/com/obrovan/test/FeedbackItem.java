/*
 * Holds one feedback record as seven string fields with plain getters and setters. Nothing is
 * parsed or checked: createTime, stauts and attachment keep their text exactly as it was set.
 */
package com.obrovan.test;

public class FeedbackItem {
    private String createUserCode;
    private String title;
    private String attachment;
    private String content;
    /**
     * The field and its accessors use this exact spelling, so renaming any of them changes the
     * property name that reflection-based mapping sees.
     */
    private String stauts;
    private String reply;
    /**
     * Kept as raw text, so any date parsing or ordering is left to the caller.
     */
    private String createTime;

    public String getCreateUserCode() {
        return createUserCode;
    }

    public String getTitle() {
        return title;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public String getStauts() {
        return stauts;
    }

    public String getReply() {
        return reply;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateUserCode(String createUserCode) {
        this.createUserCode = createUserCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStauts(String stauts) {
        this.stauts = stauts;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
