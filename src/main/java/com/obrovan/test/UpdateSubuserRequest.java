/*
 * Request body naming a sub-user by user code, together with the bonus group name to set for that
 * user.
 */
package com.obrovan.test;

public class UpdateSubuserRequest {
    private String bonusGroupName;
    private String userCode;

    public void setBonusGroupName(String bonusGroupName) {
        this.bonusGroupName = bonusGroupName;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
