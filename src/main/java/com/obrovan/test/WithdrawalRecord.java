/*
 * Carries one withdrawal record, meaning its amount, account and bank details, status text, time,
 * remark and detail, and passes it between Android components as a Parcelable. writeToParcel
 * writes all eleven fields in a fixed sequence, and the private Parcel constructor, reachable only
 * through CREATOR, reads them back in that same sequence. The public no-argument constructor
 * leaves every String null and the amount at zero until the setters fill them.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawalRecord implements Parcelable {
    private String userTakeFeeId;
    /**
     * Kept as a double, so it is written and read with the double slot rather than as a string.
     */
    private double takeFee;
    private String accountName;

    private String bankName;
    private String bankNo;
    private String status;

    private String statusDesc;

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    private String takeFeeTime;
    private String takeFeeStatus;
    private String remark;
    private String takeFeeDetail;

    public String getUserTakeFeeId() {
        return userTakeFeeId;
    }

    public void setUserTakeFeeId(String userTakeFeeId) {
        this.userTakeFeeId = userTakeFeeId;
    }

    public double getTakeFee() {
        return takeFee;
    }

    public void setTakeFee(double takeFee) {
        this.takeFee = takeFee;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTakeFeeTime() {
        return takeFeeTime;
    }

    public void setTakeFeeTime(String takeFeeTime) {
        this.takeFeeTime = takeFeeTime;
    }

    public String getTakeFeeStatus() {
        return takeFeeStatus;
    }

    public void setTakeFeeStatus(String takeFeeStatus) {
        this.takeFeeStatus = takeFeeStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTakeFeeDetail() {
        return takeFeeDetail;
    }

    public void setTakeFeeDetail(String takeFeeDetail) {
        this.takeFeeDetail = takeFeeDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: if a field is added, removed or moved here, the
        // constructor below must change identically or every later field shifts.
        dest.writeString(this.userTakeFeeId);
        dest.writeDouble(this.takeFee);
        dest.writeString(this.accountName);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
        dest.writeString(this.status);
        // statusDesc travels right after status, regardless of where it is declared in the class.
        dest.writeString(this.statusDesc);
        dest.writeString(this.takeFeeTime);
        dest.writeString(this.takeFeeStatus);
        dest.writeString(this.remark);
        dest.writeString(this.takeFeeDetail);
    }

    public WithdrawalRecord() {
    }

    /**
     * Mirrors writeToParcel slot for slot; null strings written earlier come back as null.
     */
    private WithdrawalRecord(Parcel in) {
        this.userTakeFeeId = in.readString();
        // Reading this slot as a string would misalign every field after it.
        this.takeFee = in.readDouble();
        this.accountName = in.readString();
        this.bankName = in.readString();
        this.bankNo = in.readString();
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.takeFeeTime = in.readString();
        this.takeFeeStatus = in.readString();
        this.remark = in.readString();
        this.takeFeeDetail = in.readString();
    }

    /**
     * Android uses this creator to rebuild single records and to size arrays of them when
     * unparceling.
     */
    public static final Parcelable.Creator<WithdrawalRecord> CREATOR = new Parcelable.Creator<WithdrawalRecord>() {
        @Override
        public WithdrawalRecord createFromParcel(Parcel source) {
            return new WithdrawalRecord(source);
        }

        @Override
        public WithdrawalRecord[] newArray(int size) {
            // The array comes back with every slot null, to be filled by the caller.
            return new WithdrawalRecord[size];
        }
    };
}
