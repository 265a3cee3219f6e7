/*
 * Holds one payment account or channel record as plain fields with getters and setters, and
 * carries it between Android components through Parcelable. writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two methods form one format that must change together. Almost every value is kept
 * as a String, amounts included; only exchangeRate is a double, and bankList holds nested BankItem
 * objects parceled through their own CREATOR.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Instances are mutable, and an object rebuilt from a Parcel is a separate instance, so later
 * changes to either copy do not reach the other.
 */
public class AccountInfo implements Parcelable {
    /**
     * Each field starts null, or 0.0 for exchangeRate, until a setter or the Parcel constructor
     * fills it; nothing here checks that any field was set.
     */
    private String companyAccountId;
    private String accountName;
    private String bankName;
    private String bankNo;
    private String openBankName;
    private String remark;
    private String accountType;
    private String accountImgUrl;
    private String accountIcon;
    private String onOrOff;
    private String channelName;
    private String channelId;
    private String channelIcon;
    private String channelDescribe;
    private String stepDescribe;
    private String payTypeCode;
    private String companyType;
    private String frontRemark;
    private String rechargeCardLink;
    /**
     * The amount limits are kept as text, so any numeric comparison against them is left to the
     * caller, which has to parse them first.
     */
    private String incomeAmountMin;
    private String incomeAmountMax;
    private String quickMoney;
    private String channelTitle;
    private String showInputMoney;
    /**
     * The only primitive field: it defaults to 0.0 when never set and goes through the parcel as a
     * full double, not as text.
     */
    private double exchangeRate;
    private String receivingAddress;
    private String useTutorialLink;
    private String fastCreateName;
    private String fastCreateAddress;
    private String fastCreateName2;
    private String fastCreateAddress2;
    /**
     * May stay null; a null list survives parceling as null rather than turning into an empty
     * list.
     */
    private ArrayList<BankItem> bankList;

    /**
     * Leaves every field at its default; callers fill it through the setters, which store their
     * input without validating or trimming it.
     */
    public AccountInfo() {
    }

    public String getAccountIcon() {
        return accountIcon;
    }

    public String getAccountImgUrl() {
        return accountImgUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object
     * and what the next writeToParcel writes.
     */
    public ArrayList<BankItem> getBankList() {
        return bankList;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getChannelDescribe() {
        return channelDescribe;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getCompanyAccountId() {
        return companyAccountId;
    }

    public String getCompanyType() {
        return companyType;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public String getFastCreateAddress() {
        return fastCreateAddress;
    }

    public String getFastCreateAddress2() {
        return fastCreateAddress2;
    }

    public String getFastCreateName() {
        return fastCreateName;
    }

    public String getFastCreateName2() {
        return fastCreateName2;
    }

    public String getFrontRemark() {
        return frontRemark;
    }

    public String getIncomeAmountMax() {
        return incomeAmountMax;
    }

    public String getIncomeAmountMin() {
        return incomeAmountMin;
    }

    public String getOnOrOff() {
        return onOrOff;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getQuickMoney() {
        return quickMoney;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public String getRechargeCardLink() {
        return rechargeCardLink;
    }

    public String getRemark() {
        return remark;
    }

    public String getShowInputMoney() {
        return showInputMoney;
    }

    public String getStepDescribe() {
        return stepDescribe;
    }

    public String getUseTutorialLink() {
        return useTutorialLink;
    }

    public void setAccountIcon(String accountIcon) {
        this.accountIcon = accountIcon;
    }

    public void setAccountImgUrl(String accountImgUrl) {
        this.accountImgUrl = accountImgUrl;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Keeps the reference it is given; later changes the caller makes to that list show up here.
     */
    public void setBankList(ArrayList<BankItem> bankList) {
        this.bankList = bankList;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setChannelDescribe(String channelDescribe) {
        this.channelDescribe = channelDescribe;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setCompanyAccountId(String companyAccountId) {
        this.companyAccountId = companyAccountId;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    /**
     * Stored as given with no range check, so zero or a negative rate passes through unchanged.
     */
    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setFastCreateAddress(String fastCreateAddress) {
        this.fastCreateAddress = fastCreateAddress;
    }

    public void setFastCreateAddress2(String fastCreateAddress2) {
        this.fastCreateAddress2 = fastCreateAddress2;
    }

    public void setFastCreateName(String fastCreateName) {
        this.fastCreateName = fastCreateName;
    }

    public void setFastCreateName2(String fastCreateName2) {
        this.fastCreateName2 = fastCreateName2;
    }

    public void setFrontRemark(String frontRemark) {
        this.frontRemark = frontRemark;
    }

    public void setIncomeAmountMax(String incomeAmountMax) {
        this.incomeAmountMax = incomeAmountMax;
    }

    public void setIncomeAmountMin(String incomeAmountMin) {
        this.incomeAmountMin = incomeAmountMin;
    }

    public void setOnOrOff(String onOrOff) {
        this.onOrOff = onOrOff;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setQuickMoney(String quickMoney) {
        this.quickMoney = quickMoney;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public void setRechargeCardLink(String rechargeCardLink) {
        this.rechargeCardLink = rechargeCardLink;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowInputMoney(String showInputMoney) {
        this.showInputMoney = showInputMoney;
    }

    public void setStepDescribe(String stepDescribe) {
        this.stepDescribe = stepDescribe;
    }

    public void setUseTutorialLink(String useTutorialLink) {
        this.useTutorialLink = useTutorialLink;
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, only values in sequence, so this order is the format: the
     * Parcel constructor must read the same types in the same order, and a field added or moved
     * here must be added or moved there at the same position, or every later read picks up the
     * wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyAccountId);
        dest.writeString(this.accountName);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
        dest.writeString(this.openBankName);
        dest.writeString(this.remark);
        dest.writeString(this.accountType);
        dest.writeString(this.accountImgUrl);
        dest.writeString(this.accountIcon);
        dest.writeString(this.onOrOff);
        dest.writeString(this.channelName);
        dest.writeString(this.channelId);
        dest.writeString(this.channelIcon);
        dest.writeString(this.channelDescribe);
        dest.writeString(this.stepDescribe);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.companyType);
        dest.writeString(this.frontRemark);
        dest.writeString(this.rechargeCardLink);
        dest.writeString(this.incomeAmountMin);
        dest.writeString(this.incomeAmountMax);
        dest.writeString(this.quickMoney);
        dest.writeString(this.channelTitle);
        dest.writeString(this.showInputMoney);
        // The one writeDouble sits between strings; changing its type on only one side would shift
        // every field after it, from receivingAddress to bankList.
        dest.writeDouble(this.exchangeRate);
        dest.writeString(this.receivingAddress);
        dest.writeString(this.useTutorialLink);
        dest.writeString(this.fastCreateName);
        dest.writeString(this.fastCreateAddress);
        dest.writeString(this.fastCreateName2);
        dest.writeString(this.fastCreateAddress2);
        // writeTypedList writes the size, or -1 for a null list, then each BankItem through its
        // own writeToParcel.
        dest.writeTypedList(this.bankList);
    }

    /**
     * Called by CREATOR; each read mirrors the matching write, including the readDouble for
     * exchangeRate as the 25th value.
     */
    protected AccountInfo(Parcel in) {
        this.companyAccountId = in.readString();
        this.accountName = in.readString();
        this.bankName = in.readString();
        this.bankNo = in.readString();
        this.openBankName = in.readString();
        this.remark = in.readString();
        this.accountType = in.readString();
        this.accountImgUrl = in.readString();
        this.accountIcon = in.readString();
        this.onOrOff = in.readString();
        this.channelName = in.readString();
        this.channelId = in.readString();
        this.channelIcon = in.readString();
        this.channelDescribe = in.readString();
        this.stepDescribe = in.readString();
        this.payTypeCode = in.readString();
        this.companyType = in.readString();
        this.frontRemark = in.readString();
        this.rechargeCardLink = in.readString();
        this.incomeAmountMin = in.readString();
        this.incomeAmountMax = in.readString();
        this.quickMoney = in.readString();
        this.channelTitle = in.readString();
        this.showInputMoney = in.readString();
        this.exchangeRate = in.readDouble();
        this.receivingAddress = in.readString();
        this.useTutorialLink = in.readString();
        this.fastCreateName = in.readString();
        this.fastCreateAddress = in.readString();
        this.fastCreateName2 = in.readString();
        this.fastCreateAddress2 = in.readString();
        // Rebuilds each element with BankItem.CREATOR and gives null back when -1 was written for
        // the size.
        this.bankList = in.createTypedArrayList(BankItem.CREATOR);
    }

    /**
     * Android locates this public static field by the name CREATOR when it unparcels an
     * AccountInfo, so the name and modifiers cannot change.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            // Hands the Parcel, positioned at this object's first value, to the constructor that
            // reads it field by field.
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which the framework
            // fills when it reads arrays of this type.
            return new AccountInfo[size];
        }
    };
}
