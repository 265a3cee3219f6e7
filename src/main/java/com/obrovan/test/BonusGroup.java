package com.obrovan.test;

public class BonusGroup {
    private int bonusGroupName;
    private double rebate;

    public int getBonusGroupName() {
        return bonusGroupName;
    }

    public double getRebate() {
        return rebate;
    }
}
