/*
 * Holds the details of one bet order (lottery, play, user, amounts and odds) as plain fields with
 * getters and setters. It can be passed between Android components as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * connects that constructor to the framework. Amounts use mixed types: buyMoney, bettingMoney and
 * rebate are doubles, while betMoney, prizeMoney, odds and hitRate are strings.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情，注单详情实体
 */
public class LotteryBetInfo implements Parcelable
{

    /**
     * Framework entry point for rebuilding instances; createFromParcel delegates to the protected
     * parcel constructor.
     */
    public static final Creator<LotteryBetInfo> CREATOR = new Creator<LotteryBetInfo>()
    {
        @Override
        public LotteryBetInfo createFromParcel(Parcel in)
        {
            return new LotteryBetInfo(in);
        }

        @Override
        public LotteryBetInfo[] newArray(int size)
        {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new LotteryBetInfo[size];
        }
    };
    private String dispContent;  //投注内容
    private String autoStop;
    /**
     * Kept as text, unlike buyMoney and bettingMoney, which are doubles; it is written near the
     * end of the parcel.
     */
    private String betMoney;
    private double buyMoney;  //下注金额
    private double bettingMoney;
    private int bettingNum;  //注数
    private String bonusGroupId;
    /**
     * hitRate and odds are stored as strings, so no numeric parsing happens in this class.
     */
    private String hitRate;
    private String imgUrl;
    private String levelName;
    private String lotteryIcon;
    private String lotteryId;
    private String lotteryName;
    private String lotteryNumber;
    private String lotteryPlayId;
    private String nickName;
    private String odds;
    private String periodNo;
    private String playName;
    private String prizeMoney;
    private String realUserCode;
    /**
     * One of three doubles in the parcel; both its read and its write sit between nickName and
     * betMoney.
     */
    private double rebate;
    private String userCode;
    private String userId;
    private String userLevelIcon;

    /**
     * Leaves every String null and every number 0, for filling an instance field by field through
     * the setters.
     */
    public LotteryBetInfo()
    {
    }

    /**
     * Reads all 25 fields in the exact sequence writeToParcel writes them: 14 strings, then
     * strings mixed with three doubles and one int. Adding, removing or reordering a field on one
     * side only would shift every later value into the wrong field.
     */
    protected LotteryBetInfo(Parcel in)
    {
        dispContent = in.readString();
        lotteryId = in.readString();
        lotteryIcon = in.readString();
        lotteryName = in.readString();
        lotteryPlayId = in.readString();
        playName = in.readString();
        userId = in.readString();
        userCode = in.readString();
        realUserCode = in.readString();
        imgUrl = in.readString();
        levelName = in.readString();
        userLevelIcon = in.readString();
        periodNo = in.readString();
        lotteryNumber = in.readString();
        // First non-string value; reading it with readString would put every later value out of
        // step.
        buyMoney = in.readDouble();
        autoStop = in.readString();
        bettingMoney = in.readDouble();
        odds = in.readString();
        bonusGroupId = in.readString();
        hitRate = in.readString();
        // The only int in the parcel.
        bettingNum = in.readInt();
        nickName = in.readString();
        rebate = in.readDouble();
        betMoney = in.readString();
        // Last value read; it must stay last to match writeToParcel.
        prizeMoney = in.readString();
    }

    /**
     * Getters return fields directly; Strings may be null on an instance built with the default
     * constructor and never filled in.
     */
    public String getAutoStop()
    {
        return autoStop;
    }

    /**
     * Returns the amount as a string, whereas getBettingMoney and getBuyMoney return doubles.
     */
    public String getBetMoney()
    {
        return betMoney;
    }

    public double getBettingMoney()
    {
        return bettingMoney;
    }

    public int getBettingNum()
    {
        return bettingNum;
    }

    public String getBonusGroupId()
    {
        return bonusGroupId;
    }

    public double getBuyMoney()
    {
        return buyMoney;
    }

    public String getDispContent()
    {
        return dispContent;
    }

    public String getHitRate()
    {
        return hitRate;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public String getLevelName()
    {
        return levelName;
    }

    public String getLotteryIcon()
    {
        return lotteryIcon;
    }

    public String getLotteryId()
    {
        return lotteryId;
    }

    public String getLotteryName()
    {
        return lotteryName;
    }

    public String getLotteryNumber()
    {
        return lotteryNumber;
    }

    public String getLotteryPlayId()
    {
        return lotteryPlayId;
    }

    public String getNickName()
    {
        return nickName;
    }

    public String getOdds()
    {
        return odds;
    }

    public String getPeriodNo()
    {
        return periodNo;
    }

    public String getPlayName()
    {
        return playName;
    }

    public String getPrizeMoney()
    {
        return prizeMoney;
    }

    public String getRealUserCode()
    {
        return realUserCode;
    }

    public double getRebate()
    {
        return rebate;
    }

    public String getUserCode()
    {
        return userCode;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUserLevelIcon()
    {
        return userLevelIcon;
    }

    /**
     * Setters store values as given without checks, so null strings and negative amounts pass
     * through unchanged.
     */
    public void setAutoStop(String autoStop)
    {
        this.autoStop = autoStop;
    }

    public void setBetMoney(String betMoney)
    {
        this.betMoney = betMoney;
    }

    public void setBettingMoney(double bettingMoney)
    {
        this.bettingMoney = bettingMoney;
    }

    public void setBettingNum(int bettingNum)
    {
        this.bettingNum = bettingNum;
    }

    public void setBonusGroupId(String bonusGroupId)
    {
        this.bonusGroupId = bonusGroupId;
    }

    public void setBuyMoney(double buyMoney)
    {
        this.buyMoney = buyMoney;
    }

    public void setDispContent(String dispContent)
    {
        this.dispContent = dispContent;
    }

    public void setHitRate(String hitRate)
    {
        this.hitRate = hitRate;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setLevelName(String levelName)
    {
        this.levelName = levelName;
    }

    public void setLotteryIcon(String lotteryIcon)
    {
        this.lotteryIcon = lotteryIcon;
    }

    public void setLotteryId(String lotteryId)
    {
        this.lotteryId = lotteryId;
    }

    public void setLotteryName(String lotteryName)
    {
        this.lotteryName = lotteryName;
    }

    public void setLotteryNumber(String lotteryNumber)
    {
        this.lotteryNumber = lotteryNumber;
    }

    public void setLotteryPlayId(String lotteryPlayId)
    {
        this.lotteryPlayId = lotteryPlayId;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public void setOdds(String odds)
    {
        this.odds = odds;
    }

    public void setPeriodNo(String periodNo)
    {
        this.periodNo = periodNo;
    }

    public void setPlayName(String playName)
    {
        this.playName = playName;
    }

    public void setPrizeMoney(String prizeMoney)
    {
        this.prizeMoney = prizeMoney;
    }

    public void setRealUserCode(String realUserCode)
    {
        this.realUserCode = realUserCode;
    }

    public void setRebate(double rebate)
    {
        this.rebate = rebate;
    }

    public void setUserCode(String userCode)
    {
        this.userCode = userCode;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setUserLevelIcon(String userLevelIcon)
    {
        this.userLevelIcon = userLevelIcon;
    }

    @Override
    public int describeContents()
    {
        // 0 because only strings and numbers are written, and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order defines the parcel layout that the parcel constructor reads back; the flags
        // argument is not consulted.
        dest.writeString(dispContent);
        dest.writeString(lotteryId);
        dest.writeString(lotteryIcon);
        dest.writeString(lotteryName);
        dest.writeString(lotteryPlayId);
        dest.writeString(playName);
        dest.writeString(userId);
        dest.writeString(userCode);
        dest.writeString(realUserCode);
        dest.writeString(imgUrl);
        dest.writeString(levelName);
        dest.writeString(userLevelIcon);
        dest.writeString(periodNo);
        dest.writeString(lotteryNumber);

        // The numeric writes are interleaved with strings, so their positions must match the
        // constructor's reads one for one.
        dest.writeDouble(buyMoney);
        dest.writeString(autoStop);
        dest.writeDouble(bettingMoney);
        dest.writeString(odds);
        dest.writeString(bonusGroupId);
        dest.writeString(hitRate);
        dest.writeInt(bettingNum);
        dest.writeString(nickName);
        dest.writeDouble(rebate);
        dest.writeString(betMoney);
        // Last value written, matching the constructor's final read.
        dest.writeString(prizeMoney);
    }
}
