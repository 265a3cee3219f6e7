/*
 * Holds one bet order as mutable fields, each with a getter and a setter, and makes it Parcelable
 * so it can travel in Bundles or Intents. A Parcel carries no field names, so writeToParcel and
 * the private Parcel constructor must handle the fields in the same order and with matching types.
 * Adding, removing or reordering a field therefore means changing both methods. CREATOR rebuilds
 * instances through that constructor.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BetOrder implements Parcelable {

    private String lotteryId;
    private String lotteryPlayId;
    private String lotteryBettingId;
    /**
     * Written with writeTypedList. After a round trip a null list comes back empty, because the
     * constructor always creates a new ArrayList before reading into it.
     */
    private List<BetOption> oddsList;
    private String lotteryNumber;
    private double rebate;
    private String playParentName;
    private String playChildName;
    private int betCount;
    private double originCostAmount;
    private double costAmount;
    private double betAmount;
    private String code;
    private int multi;
    private String optBalls;
    /**
     * Read back the same way as oddsList, so null also returns as an empty list.
     */
    private ArrayList<LayoutItem> layoutRowEntityArrayList;
    private String format;
    private boolean hasPositionBar;
    private double itemLimit;

    public double getBetAmount() {
        return betAmount;
    }

    public int getBetCount() {
        return betCount;
    }

    public String getCode() {
        return code;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public String getFormat() {
        return format;
    }

    public double getItemLimit() {
        return itemLimit;
    }

    public ArrayList<LayoutItem> getLayoutRowEntityArrayList() {
        return layoutRowEntityArrayList;
    }

    public String getLotteryBettingId() {
        return lotteryBettingId;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public String getLotteryPlayId() {
        return lotteryPlayId;
    }

    public int getMulti() {
        return multi;
    }

    public List<BetOption> getOddsList() {
        return oddsList;
    }

    public String getOptBalls() {
        return optBalls;
    }

    public double getOriginCostAmount() {
        return originCostAmount;
    }

    public String getPlayChildName() {
        return playChildName;
    }

    public String getPlayParentName() {
        return playParentName;
    }

    public double getRebate() {
        return rebate;
    }

    public boolean isHasPositionBar() {
        return hasPositionBar;
    }

    public void setBetAmount(double betAmount) {
        this.betAmount = betAmount;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHasPositionBar(boolean hasPositionBar) {
        this.hasPositionBar = hasPositionBar;
    }

    public void setItemLimit(double itemLimit) {
        this.itemLimit = itemLimit;
    }

    public void setLayoutRowEntityArrayList(ArrayList<LayoutItem> layoutRowEntityArrayList) {
        this.layoutRowEntityArrayList = layoutRowEntityArrayList;
    }

    public void setLotteryBettingId(String lotteryBettingId) {
        this.lotteryBettingId = lotteryBettingId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setLotteryPlayId(String lotteryPlayId) {
        this.lotteryPlayId = lotteryPlayId;
    }

    public void setMulti(int multi) {
        this.multi = multi;
    }

    public void setOddsList(List<BetOption> oddsList) {
        this.oddsList = oddsList;
    }

    public void setOptBalls(String optBalls) {
        this.optBalls = optBalls;
    }

    public void setOriginCostAmount(double originCostAmount) {
        this.originCostAmount = originCostAmount;
    }

    public void setPlayChildName(String playChildName) {
        this.playChildName = playChildName;
    }

    public void setPlayParentName(String playParentName) {
        this.playParentName = playParentName;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors in the flattened content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lotteryId);
        dest.writeString(this.lotteryPlayId);
        dest.writeString(this.lotteryBettingId);
        // Writes a length prefix, -1 for a null list, followed by each BetOption through its own
        // writeToParcel.
        dest.writeTypedList(this.oddsList);
        dest.writeString(this.lotteryNumber);
        dest.writeDouble(this.rebate);
        dest.writeString(this.playParentName);
        dest.writeString(this.playChildName);
        dest.writeInt(this.betCount);
        dest.writeDouble(this.originCostAmount);
        dest.writeDouble(this.costAmount);
        dest.writeDouble(this.betAmount);
        dest.writeString(this.code);
        dest.writeInt(this.multi);
        dest.writeString(this.optBalls);
        dest.writeTypedList(this.layoutRowEntityArrayList);
        dest.writeString(this.format);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.hasPositionBar ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.itemLimit);
    }

    /**
     * Starting point for building an order through the setters; every field begins as null, 0 or
     * false.
     */
    public BetOrder() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A mismatch would shift every later
     * value into the wrong field.
     */
    private BetOrder(Parcel in) {
        this.lotteryId = in.readString();
        this.lotteryPlayId = in.readString();
        this.lotteryBettingId = in.readString();
        // readTypedList fills an existing list instead of returning one, so the list must exist
        // first.
        this.oddsList = new ArrayList<BetOption>();
        in.readTypedList(this.oddsList, BetOption.CREATOR);
        this.lotteryNumber = in.readString();
        this.rebate = in.readDouble();
        this.playParentName = in.readString();
        this.playChildName = in.readString();
        this.betCount = in.readInt();
        this.originCostAmount = in.readDouble();
        this.costAmount = in.readDouble();
        this.betAmount = in.readDouble();
        this.code = in.readString();
        this.multi = in.readInt();
        this.optBalls = in.readString();
        this.layoutRowEntityArrayList = new ArrayList<>();
        in.readTypedList(this.layoutRowEntityArrayList, LayoutItem.CREATOR);
        this.format = in.readString();
        // Any nonzero byte counts as true, which matches the 1 and 0 written above.
        this.hasPositionBar = in.readByte() != 0;
        this.itemLimit = in.readDouble();
    }

    /**
     * Parcel readers use this CREATOR to rebuild a BetOrder and to allocate arrays of them.
     */
    public static final Creator<BetOrder> CREATOR = new Creator<BetOrder>() {
        @Override
        public BetOrder createFromParcel(Parcel source) {
            return new BetOrder(source);
        }

        @Override
        public BetOrder[] newArray(int size) {
            return new BetOrder[size];
        }
    };
}
