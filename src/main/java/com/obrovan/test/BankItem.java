/*
 * Holds a bank entry as three nullable strings (key, value, remark) and makes it Parcelable so it
 * can travel through Android bundles and intents. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR is what the framework calls to rebuild
 * instances.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class BankItem implements Parcelable
{
    private String itemKey;
    private String itemValue;
    private String remark;

    public BankItem()
    {
    }

    public String getItemKey()
    {
        return itemKey;
    }
    public String getItemValue()
    {
        return itemValue;
    }
    public String getRemark()
    {
        return remark;
    }
    public void setItemKey(String itemKey)
    {
        this.itemKey = itemKey;
    }
    public void setItemValue(String itemValue)
    {
        this.itemValue = itemValue;
    }
    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here is key, value, remark, and the Parcel constructor reads in exactly this
        // order, so reordering one side without the other swaps field values.
        dest.writeString(this.itemKey);
        dest.writeString(this.itemValue);
        dest.writeString(this.remark);
    }

    protected BankItem(Parcel in)
    {
        this.itemKey = in.readString();
        this.itemValue = in.readString();
        this.remark = in.readString();
    }
    public static final Parcelable.Creator<BankItem> CREATOR = new Parcelable.Creator<BankItem>()
    {
        @Override
        public BankItem createFromParcel(Parcel source)
        {
            return new BankItem(source);
        }
        @Override
        public BankItem[] newArray(int size)
        {
            return new BankItem[size];
        }
    };

}
