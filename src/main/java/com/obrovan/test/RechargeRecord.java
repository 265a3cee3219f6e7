/*
 * One recharge entry holding time, channel text, status text, amount and trade number, all as
 * strings. It is Parcelable so it can travel in a Bundle or Intent. writeToParcel and CREATOR move
 * the same five strings in the same order.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeRecord implements Parcelable {
    public static final Creator<RechargeRecord> CREATOR = new Creator<RechargeRecord>() {
        @Override
        public RechargeRecord createFromParcel(Parcel in) {
            // CREATOR is nested inside the class, so it may set the private fields directly on a
            // fresh instance.
            RechargeRecord r = new RechargeRecord();
            r.createTime = in.readString();
            r.rechargeTypeDesc = in.readString();
            r.statusDesc = in.readString();
            r.totalFee = in.readString();
            r.tradeNo = in.readString();
            return r;
        }

        @Override
        public RechargeRecord[] newArray(int size) {
            return new RechargeRecord[size];
        }
    };
    private String createTime;
    private String rechargeTypeDesc;
    private String statusDesc;
    private String totalFee;
    private String tradeNo;

    public String getCreateTime() {
        return createTime;
    }

    public String getRechargeTypeDesc() {
        return rechargeTypeDesc;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel exactly; swapping two writes would silently swap
        // those fields on the reading side.
        dest.writeString(createTime);
        dest.writeString(rechargeTypeDesc);
        dest.writeString(statusDesc);
        dest.writeString(totalFee);
        dest.writeString(tradeNo);
    }
}
