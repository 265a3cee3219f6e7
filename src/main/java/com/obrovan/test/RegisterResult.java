/*
 * Registration result: everything LoginResult carries plus two bonus group names and the
 * addDefaultExpand flag. The flag reads false unless something sets it.
 */
package com.obrovan.test;

public class RegisterResult extends LoginResult {
    private String bonusGroupName;
    private String minBonusGroupName;
    private boolean addDefaultExpand;

    public boolean isAddDefaultExpand() {
        return addDefaultExpand;
    }

    public String getBonusGroupName() {
        return bonusGroupName;
    }

    public String getMinBonusGroupName() {
        return minBonusGroupName;
    }
}
