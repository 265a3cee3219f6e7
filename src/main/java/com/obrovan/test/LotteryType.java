/*
 * Data holder for a lottery type: its code, rule id, sort value, type name and a list of
 * LotteryItem, on top of the fields inherited from LotteryTypeInfo.
 */
package com.obrovan.test;

import java.util.List;

public class LotteryType extends LotteryTypeInfo {
    private String code;
    private String lotteryTypeRuleId;
    private List<LotteryItem> lotterys;
    private String sort;
    private String typeName;

    public String getCode() {
        return code;
    }

    public String getLotteryTypeRuleId() {
        return lotteryTypeRuleId;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this object.
     */
    public List<LotteryItem> getLotterys() {
        return lotterys;
    }

    public String getSort() {
        return sort;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLotteryTypeRuleId(String lotteryTypeRuleId) {
        this.lotteryTypeRuleId = lotteryTypeRuleId;
    }

    public void setLotterys(List<LotteryItem> lotterys) {
        this.lotterys = lotterys;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * A separate list of LotteryCategory, independent of lotterys; this class gives it a getter
     * but no setter.
     */
    private List<LotteryCategory> lotteryList;

    public List<LotteryCategory> getLotteryList() {
        return lotteryList;
    }
}
