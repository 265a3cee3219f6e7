/*
 * Mutable holder for one notification record: text fields, a long creation time, integer type and
 * target codes, a URL, a params string and a voice file name. It has no annotations, logic or
 * validation; each getter returns exactly what its setter last stored.
 */
package com.obrovan.test;

public class NotifyInfo {

    private String content;
    /**
     * Primitive fields default to 0 until set, so a 0 here can mean either never set or an
     * explicit zero.
     */
    private long   createTime;
    private String notifyId;
    /**
     * This class does not define what these integer codes mean.
     */
    private int    notifyObjs;
    private int    notifyType;
    private String notifyUrl;
    /**
     * Kept as a single string; this class does not parse it.
     */
    private String params;
    private String title;
    private String voiceFileName;

    public String getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getNotifyId() {
        return this.notifyId;
    }

    public int getNotifyObjs() {
        return this.notifyObjs;
    }

    public int getNotifyType() {
        return this.notifyType;
    }

    public String getNotifyUrl() {
        return this.notifyUrl;
    }

    public String getParams() {
        return this.params;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVoiceFileName() {
        return this.voiceFileName;
    }

    public void setContent(String stringValue) {
        this.content = stringValue;
    }

    public void setCreateTime(long longValue) {
        this.createTime = longValue;
    }

    public void setNotifyId(String stringValue) {
        this.notifyId = stringValue;
    }

    public void setNotifyObjs(int intValue) {
        this.notifyObjs = intValue;
    }

    public void setNotifyType(int intValue) {
        this.notifyType = intValue;
    }

    public void setNotifyUrl(String stringValue) {
        this.notifyUrl = stringValue;
    }

    public void setParams(String stringValue) {
        this.params = stringValue;
    }

    public void setTitle(String stringValue) {
        this.title = stringValue;
    }

    public void setVoiceFileName(String stringValue) {
        this.voiceFileName = stringValue;
    }

}
