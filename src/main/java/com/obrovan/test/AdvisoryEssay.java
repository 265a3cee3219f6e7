package com.obrovan.test;

public class AdvisoryEssay {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
