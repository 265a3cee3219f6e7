/*
 * A plain mutable holder for one envelope entry: a nickname, two icon strings, an amount and two
 * integer counts. Each field has a getter and setter with no validation.
 */
package com.obrovan.test;

public class EnvelopeDetail {
    /**
     * Both int counts default to 0 until their setters are called.
     */
    private int cattleNumber;
    private String levelIcon;
    /**
     * The amount is a double, so it carries binary floating-point rounding and reads 0.0 until
     * set.
     */
    private double money;
    private String nickName;
    private int thunderNumber;
    private String userIcon;

    public int getCattleNumber() {
        return this.cattleNumber;
    }

    public String getLevelIcon() {
        return this.levelIcon;
    }

    public double getMoney() {
        return this.money;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getThunderNumber() {
        return this.thunderNumber;
    }

    public String getUserIcon() {
        return this.userIcon;
    }

    public void setCattleNumber(int cattleNumber) {
        this.cattleNumber = cattleNumber;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setThunderNumber(int thunderNumber) {
        this.thunderNumber = thunderNumber;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
