/*
 * Parcelable model of one bet choice holding a ball label, an odds range, a rebate, a prize amount
 * and an integer progress, with a getter and setter for each. writeToParcel and the private Parcel
 * constructor must handle the six fields in the same order, and CREATOR is how Android rebuilds an
 * instance from a Parcel.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class BetOption implements Parcelable{


	public BetOption(){

	}
	/**
	 * Reads the fields in exactly the order writeToParcel writes them: a string, four doubles,
	 * then an int; reordering either side shifts every later value.
	 */
	private BetOption(Parcel parcel){
        this.ball = parcel.readString();
        this.maxOdds = parcel.readDouble();
        this.minOdds = parcel.readDouble();
        this.rebate = parcel.readDouble();
        this.prizeAmount = parcel.readDouble();
        this.progress = parcel.readInt();
	}

    /**
     * Android looks up this static CREATOR by name when unparceling, so it must stay public,
     * static and final.
     */
    public final static Parcelable.Creator<BetOption> CREATOR = new Parcelable.Creator<BetOption>() {

        @Override
        public BetOption createFromParcel(Parcel parcel) {
            return new BetOption(parcel);
        }

        @Override
        public BetOption[] newArray(int size) {
            return new BetOption[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ball);
        dest.writeDouble(maxOdds);
        dest.writeDouble(minOdds);
        dest.writeDouble(rebate);
        dest.writeDouble(prizeAmount);
        dest.writeInt(progress);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

	private String ball;
	private double maxOdds;
	private double minOdds;
	private double rebate;
	private double prizeAmount;
	private int progress;

	public String getBall() {
		return ball;
	}

	public double getMaxOdds() {
		return maxOdds;
	}

	public double getMinOdds() {
		return minOdds;
	}

	public double getPrizeAmount() {
		return prizeAmount;
	}

	public int getProgress() {
		return progress;
	}

	public double getRebate() {
		return rebate;
	}

	public void setBall(String ball) {
		this.ball = ball;
	}

	public void setMaxOdds(double maxOdds) {
		this.maxOdds = maxOdds;
	}

	public void setMinOdds(double minOdds) {
		this.minOdds = minOdds;
	}

	public void setPrizeAmount(double prizeAmount) {
		this.prizeAmount = prizeAmount;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setRebate(double rebate) {
		this.rebate = rebate;
	}

}
