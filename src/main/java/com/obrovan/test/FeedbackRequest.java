/*
 * Write-only body for submitting feedback: title, content, type and attachment, each null until
 * its setter is called.
 */
package com.obrovan.test;

public class FeedbackRequest {
    private String attachment;
    private String content;
    private String title;
    private String type;

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
