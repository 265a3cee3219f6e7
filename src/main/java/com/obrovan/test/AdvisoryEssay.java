package com.obrovan.test;

public class AdvisoryEssay {
    private String content;
    private String title;
    private long effectTime;
    private String essayId;

    public String getContent() {
        return content;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public String getEssayId() {
        return essayId;
    }

    public String getTitle() {
        return title;
    }
}
