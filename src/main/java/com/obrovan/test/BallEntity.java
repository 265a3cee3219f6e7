package com.obrovan.test;

/**
 * One ball of a bet row: its text, odds, the numbers a zodiac stands for, and whether it is picked.
 */
public class BallEntity {
    private String text;
    private String odds;
    private String numbers;
    private boolean checked;
    private boolean showRate;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowRate() {
        return showRate;
    }

    public void setShowRate(boolean showRate) {
        this.showRate = showRate;
    }
}
