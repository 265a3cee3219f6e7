/*
 * Parcelable data holder for one expand entry, with its user, status, bonus group and platform
 * fields. writeToParcel and the Parcel constructor must handle the fields in the same order and
 * with the same types. That order differs from the field declarations, so a new field has to be
 * added at the same position in both. CREATOR rebuilds instances through the protected
 * constructor.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpandInfo implements Parcelable {
  private String expandId;
  private String expandCode;
  private String type;
  private String typeDesc;
  private String status;
  private String statusDesc;
  private String userId;
  private String userCode;
  private String expandQrCode;
  /**
   * Both timestamps are longs and are written directly after the two leading id strings.
   */
  private long createTime;
  private long updateTime;
  private String bonusGroupId;
  /**
   * Held as an int and parcelled with writeInt and readInt, so its slot in the parcel order must
   * stay an int.
   */
  private int bonusGroupName;
  private int registerCount;
  private String platformCode;
  private String platformName;

  public String getBonusGroupId() {
    return bonusGroupId;
  }

  public int getBonusGroupName() {
    return bonusGroupName;
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getExpandCode() {
    return expandCode;
  }

  public String getExpandId() {
    return expandId;
  }

  public String getExpandQrCode() {
    return expandQrCode;
  }

  public String getPlatformCode() {
    return platformCode;
  }

  public String getPlatformName() {
    return platformName;
  }

  public int getRegisterCount() {
    return registerCount;
  }

  public String getStatus() {
    return status;
  }

  public String getStatusDesc() {
    return statusDesc;
  }

  public String getType() {
    return type;
  }

  public String getTypeDesc() {
    return typeDesc;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public String getUserCode() {
    return userCode;
  }

  public String getUserId() {
    return userId;
  }

  public void setBonusGroupId(String bonusGroupId) {
    this.bonusGroupId = bonusGroupId;
  }

  public void setBonusGroupName(int bonusGroupName) {
    this.bonusGroupName = bonusGroupName;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setExpandCode(String expandCode) {
    this.expandCode = expandCode;
  }

  public void setExpandId(String expandId) {
    this.expandId = expandId;
  }

  public void setExpandQrCode(String expandQrCode) {
    this.expandQrCode = expandQrCode;
  }

  public void setPlatformCode(String platformCode) {
    this.platformCode = platformCode;
  }

  public void setPlatformName(String platformName) {
    this.platformName = platformName;
  }

  public void setRegisterCount(int registerCount) {
    this.registerCount = registerCount;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setStatusDesc(String statusDesc) {
    this.statusDesc = statusDesc;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setTypeDesc(String typeDesc) {
    this.typeDesc = typeDesc;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public int describeContents() {
    // Zero because the parcel contains no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // This order is the parcel layout. For example, registerCount is the first int, written after
    // ten strings and two longs, and bonusGroupName and the two platform strings follow it.
    parcel.writeString(this.expandId);
    parcel.writeString(this.expandCode);
    parcel.writeLong(this.createTime);
    parcel.writeLong(this.updateTime);
    parcel.writeString(this.status);
    parcel.writeString(this.statusDesc);
    parcel.writeString(this.type);
    parcel.writeString(this.typeDesc);
    parcel.writeString(this.bonusGroupId);
    parcel.writeString(this.userId);
    parcel.writeString(this.expandQrCode);
    parcel.writeString(this.userCode);
    parcel.writeInt(this.registerCount);
    parcel.writeInt(this.bonusGroupName);
    parcel.writeString(this.platformCode);
    parcel.writeString(this.platformName);
  }

  /**
   * Android looks up this field by name when unparcelling, so it must stay public static final.
   */
  public static final Parcelable.Creator<ExpandInfo> CREATOR = new Parcelable.Creator<ExpandInfo>() {
    @Override
    public ExpandInfo createFromParcel(Parcel parcel) {
      return new ExpandInfo(parcel);
    }

    @Override
    public ExpandInfo[] newArray(int size) {
      return new ExpandInfo[size];
    }
  };

  /**
   * Leaves every field at its default value so the setters can fill it.
   */
  public ExpandInfo() {
  }

  /**
   * Each read must mirror writeToParcel step for step, because a single mismatch shifts every
   * field read after it.
   */
  protected ExpandInfo(Parcel parcel) {
    this.expandId = parcel.readString();
    this.expandCode = parcel.readString();
    this.createTime = parcel.readLong();
    this.updateTime = parcel.readLong();
    this.status = parcel.readString();
    this.statusDesc = parcel.readString();
    this.type = parcel.readString();
    this.typeDesc = parcel.readString();
    this.bonusGroupId = parcel.readString();
    this.userId = parcel.readString();
    this.expandQrCode = parcel.readString();
    this.userCode = parcel.readString();
    this.registerCount = parcel.readInt();
    this.bonusGroupName = parcel.readInt();
    this.platformCode = parcel.readString();
    this.platformName = parcel.readString();
  }
}
