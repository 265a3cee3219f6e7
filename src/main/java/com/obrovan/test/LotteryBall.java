/*
 * Mutable cell model with a setter and getter for each field: text and zodiac are strings, the
 * other three are int resource ids.
 */
package com.obrovan.test;

/**
 * One ball or badge of a trend row: its text, text colour and background resources (0 = default).
 */
public class LotteryBall {
    private String text;
    private int textColorResId;
    private int textBgResId;
    /**
     * Kept beside the zodiac text: one holds a resource id, the other text, and each can be set
     * without the other.
     */
    private int zodiacResId;
    private String zodiac;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColorResId() {
        return textColorResId;
    }

    public void setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
    }

    public int getTextBgResId() {
        return textBgResId;
    }

    public void setTextBgResId(int textBgResId) {
        this.textBgResId = textBgResId;
    }

    public int getZodiacResId() {
        return zodiacResId;
    }

    public void setZodiacResId(int zodiacResId) {
        this.zodiacResId = zodiacResId;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }
}
