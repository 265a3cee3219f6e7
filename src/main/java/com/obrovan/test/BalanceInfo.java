/*
 * Read-only snapshot of a user's account: balance, bonus group name and rebate, experience values,
 * level id and icon, names and phone, sign day and flag, an unget total, and two flag strings.
 * There are no setters, so each value is whatever filled the field, or else null, 0 or 0.0.
 */
package com.obrovan.test;

public class BalanceInfo {
    private double balance;
    private String bonusGroupName;
    /**
     * Held as a float, unlike the double balance, so it carries float precision only.
     */
    private float bonusGroupRebate;
    private int experienceNext;
    private int experienceValue;
    private String jiebeiFlag;
    private String levelId;
    private String nickName;
    private String phone;
    private String realName;
    private int signDay;
    /**
     * An int flag, while jiebeiFlag and yebFlag are strings; compare each in its own type.
     */
    private int signFlag;
    private int ungetTotal;
    private String userLevelIcon;
    private String yebFlag;

    public double getBalance() {
        return balance;
    }

    public String getBonusGroupName() {
        return bonusGroupName;
    }

    public float getBonusGroupRebate() {
        return bonusGroupRebate;
    }

    public int getExperienceNext() {
        return experienceNext;
    }

    public int getExperienceValue() {
        return experienceValue;
    }

    public String getJiebeiFlag() {
        return jiebeiFlag;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public int getSignDay() {
        return signDay;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public int getUngetTotal() {
        return ungetTotal;
    }

    public String getUserLevelIcon() {
        return userLevelIcon;
    }

    public String getYebFlag() {
        return yebFlag;
    }
}
