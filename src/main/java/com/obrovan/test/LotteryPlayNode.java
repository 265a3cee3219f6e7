/*
 * Parcelable tree node for lottery play data. It holds ids, names, descriptions, odds, limits and
 * counts, plus a list of child nodes of the same type. writeToParcel and the Parcel constructor
 * handle the fields in one fixed order. CREATOR lets Android rebuild a node, including every
 * nested child, when the tree is passed between components. Everything else is plain getters and
 * setters.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LotteryPlayNode implements Parcelable {
    private String lotteryPlayId;
    private String parentPlayId;
    private String playName;
    private String lastLeaf;
    private String playDesc;
    private String lotteryBettingId;
    /**
     * lotteryNum and totalNote are ints, and singleLimit and itemLimit are doubles. All other
     * scalar fields, odds and rebate included, are kept as strings.
     */
    private int lotteryNum;
    private String defaul;
    private String lotteryNo;
    private String noRepeat;
    private String bettingExample;
    private String prizeDesc;
    private String layout;
    private String maxOdds;
    private String minOdds;
    private String rebate;
    private double singleLimit;
    private double itemLimit;
    private int totalNote;
    /**
     * Child nodes. Each child is flattened through its own writeToParcel, so the whole subtree
     * travels with the parent.
     */
    private List<LotteryPlayNode> lotteryPlayList;

    /**
     * Used by Parcel to recreate nodes, both at the top level and for each child read back by
     * readList.
     */
    public static final Creator<LotteryPlayNode> CREATOR = new Creator<LotteryPlayNode>() {
        @Override
        public LotteryPlayNode createFromParcel(Parcel source) {
            return new LotteryPlayNode(source);
        }

        @Override
        public LotteryPlayNode[] newArray(int size) {
            return new LotteryPlayNode[size];
        }
    };

    public String getBettingExample() {
        return bettingExample;
    }

    public String getDefaul() {
        return defaul;
    }

    public double getItemLimit() {
        return itemLimit;
    }

    public String getLastLeaf() {
        return lastLeaf;
    }

    public String getLayout() {
        return layout;
    }

    public String getLotteryBettingId() {
        return lotteryBettingId;
    }

    public String getLotteryNo() {
        return lotteryNo;
    }

    public int getLotteryNum() {
        return lotteryNum;
    }

    public String getLotteryPlayId() {
        return lotteryPlayId;
    }

    public List<LotteryPlayNode> getLotteryPlayList() {
        return lotteryPlayList;
    }

    public String getMaxOdds() {
        return maxOdds;
    }

    public String getMinOdds() {
        return minOdds;
    }

    public String getNoRepeat() {
        return noRepeat;
    }

    public String getParentPlayId() {
        return parentPlayId;
    }

    public String getPlayDesc() {
        return playDesc;
    }

    public String getPlayName() {
        return playName;
    }

    public String getPrizeDesc() {
        return prizeDesc;
    }

    public String getRebate() {
        return rebate;
    }

    public double getSingleLimit() {
        return singleLimit;
    }

    public int getTotalNote() {
        return totalNote;
    }

    public void setBettingExample(String bettingExample) {
        this.bettingExample = bettingExample;
    }

    public void setDefaul(String defaul) {
        this.defaul = defaul;
    }

    public void setItemLimit(double itemLimit) {
        this.itemLimit = itemLimit;
    }

    public void setLastLeaf(String lastLeaf) {
        this.lastLeaf = lastLeaf;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setLotteryBettingId(String lotteryBettingId) {
        this.lotteryBettingId = lotteryBettingId;
    }

    public void setLotteryNo(String lotteryNo) {
        this.lotteryNo = lotteryNo;
    }

    public void setLotteryNum(int lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public void setLotteryPlayId(String lotteryPlayId) {
        this.lotteryPlayId = lotteryPlayId;
    }

    public void setLotteryPlayList(List<LotteryPlayNode> lotteryPlayList) {
        this.lotteryPlayList = lotteryPlayList;
    }

    public void setMaxOdds(String maxOdds) {
        this.maxOdds = maxOdds;
    }

    public void setMinOdds(String minOdds) {
        this.minOdds = minOdds;
    }

    public void setNoRepeat(String noRepeat) {
        this.noRepeat = noRepeat;
    }

    public void setParentPlayId(String parentPlayId) {
        this.parentPlayId = parentPlayId;
    }

    public void setPlayDesc(String playDesc) {
        this.playDesc = playDesc;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setPrizeDesc(String prizeDesc) {
        this.prizeDesc = prizeDesc;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setSingleLimit(double singleLimit) {
        this.singleLimit = singleLimit;
    }

    public void setTotalNote(int totalNote) {
        this.totalNote = totalNote;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, field for
        // field. Inserting, removing or reordering a line on only one side shifts every later
        // value into the wrong field or type.
        dest.writeString(this.lotteryPlayId);
        dest.writeString(this.parentPlayId);
        dest.writeString(this.playName);
        dest.writeString(this.lastLeaf);
        dest.writeString(this.playDesc);
        dest.writeString(this.lotteryBettingId);
        dest.writeInt(this.lotteryNum);
        dest.writeString(this.defaul);
        dest.writeString(this.lotteryNo);
        dest.writeString(this.noRepeat);
        dest.writeString(this.bettingExample);
        dest.writeString(this.prizeDesc);
        dest.writeString(this.layout);
        dest.writeString(this.maxOdds);
        dest.writeString(this.minOdds);
        dest.writeString(this.rebate);
        // The doubles go through writeDouble and readDouble, which keep their exact bit values.
        dest.writeDouble(this.singleLimit);
        dest.writeDouble(this.itemLimit);
        dest.writeInt(this.totalNote);
        // writeList tags each child with its class name before its contents, and writes a null
        // list as a count of -1.
        dest.writeList(this.lotteryPlayList);
    }

    /**
     * Leaves every field at its default, including a null lotteryPlayList, unlike the Parcel
     * constructor.
     */
    public LotteryPlayNode() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected LotteryPlayNode(Parcel in) {
        this.lotteryPlayId = in.readString();
        this.parentPlayId = in.readString();
        this.playName = in.readString();
        this.lastLeaf = in.readString();
        this.playDesc = in.readString();
        this.lotteryBettingId = in.readString();
        this.lotteryNum = in.readInt();
        this.defaul = in.readString();
        this.lotteryNo = in.readString();
        this.noRepeat = in.readString();
        this.bettingExample = in.readString();
        this.prizeDesc = in.readString();
        this.layout = in.readString();
        this.maxOdds = in.readString();
        this.minOdds = in.readString();
        this.rebate = in.readString();
        this.singleLimit = in.readDouble();
        this.itemLimit = in.readDouble();
        this.totalNote = in.readInt();
        // A fresh list is always created before reading. A node written with a null child list
        // therefore comes back with an empty one, so code that checks children for null sees the
        // two cases differently.
        this.lotteryPlayList = new ArrayList<LotteryPlayNode>();
        // The class loader lets readList find LotteryPlayNode's CREATOR for each child. For a
        // count of -1 the list stays empty.
        in.readList(this.lotteryPlayList, LotteryPlayNode.class.getClassLoader());
    }
}
