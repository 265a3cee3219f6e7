/*
 * Read-only pair of essayId and title; GuideAdapter shows the title.
 */
package com.obrovan.test;

public class HelpGuideGroup {
    private String essayId;
    private String title;

    public String getEssayId() {
        return essayId;
    }

    public String getTitle() {
        return title;
    }
}
