/*
 * A plain holder of nine tables, each set on its own. A table that was never set stays null, so
 * readers must check each list before using it.
 */
package com.obrovan.test;

import android.text.SpannableStringBuilder;
import java.util.ArrayList;

/**
 * The trend tables built for one lottery from its drawn periods.
 */
public class TrendResult {
    /**
     * The number, big/small, single/double, dragon/tiger and klsf distribution tables all share
     * TrendRow: one period with its ball list. TrendTextPageFragment.balls can therefore print a
     * row from any of them.
     */
    private ArrayList<TrendRow> trendNumberList;
    private ArrayList<TrendRow> trendBigAndSmallList;
    private ArrayList<TrendRow> trendSingleAndDoubleList;
    private ArrayList<TrendRow> trendDragonAndTigerList;
    private ArrayList<TrendRow> klsfDistributionList;
    /**
     * The PCDD, QTCP and double-side tables each have their own row type, so each needs its own
     * rendering rather than the TrendRow path.
     */
    private ArrayList<PcddRow> pcddEntityList;
    private ArrayList<LotteryResult2> qtcpEntityList;
    private ArrayList<TitledValueList> doubleSideEntityList;
    /**
     * Long-dragon entries are stored as already styled text, ready to set on a TextView as they
     * are.
     */
    private ArrayList<SpannableStringBuilder> longDragonList;

    /**
     * Getters hand out the stored list itself, and setters keep the caller's list without copying.
     * A change made on either side shows on the other.
     */
    public ArrayList<TrendRow> getTrendNumberList() {
        return trendNumberList;
    }

    public void setTrendNumberList(ArrayList<TrendRow> trendNumberList) {
        this.trendNumberList = trendNumberList;
    }

    public ArrayList<TrendRow> getTrendBigAndSmallList() {
        return trendBigAndSmallList;
    }

    public void setTrendBigAndSmallList(ArrayList<TrendRow> trendBigAndSmallList) {
        this.trendBigAndSmallList = trendBigAndSmallList;
    }

    public ArrayList<TrendRow> getTrendSingleAndDoubleList() {
        return trendSingleAndDoubleList;
    }

    public void setTrendSingleAndDoubleList(ArrayList<TrendRow> trendSingleAndDoubleList) {
        this.trendSingleAndDoubleList = trendSingleAndDoubleList;
    }

    public ArrayList<TrendRow> getTrendDragonAndTigerList() {
        return trendDragonAndTigerList;
    }

    public void setTrendDragonAndTigerList(ArrayList<TrendRow> trendDragonAndTigerList) {
        this.trendDragonAndTigerList = trendDragonAndTigerList;
    }

    public ArrayList<TrendRow> getKlsfDistributionList() {
        return klsfDistributionList;
    }

    public void setKlsfDistributionList(ArrayList<TrendRow> klsfDistributionList) {
        this.klsfDistributionList = klsfDistributionList;
    }

    public ArrayList<PcddRow> getPcddEntityList() {
        return pcddEntityList;
    }

    public void setPcddEntityList(ArrayList<PcddRow> pcddEntityList) {
        this.pcddEntityList = pcddEntityList;
    }

    public ArrayList<LotteryResult2> getQtcpEntityList() {
        return qtcpEntityList;
    }

    public void setQtcpEntityList(ArrayList<LotteryResult2> qtcpEntityList) {
        this.qtcpEntityList = qtcpEntityList;
    }

    public ArrayList<TitledValueList> getDoubleSideEntityList() {
        return doubleSideEntityList;
    }

    public void setDoubleSideEntityList(ArrayList<TitledValueList> doubleSideEntityList) {
        this.doubleSideEntityList = doubleSideEntityList;
    }

    public ArrayList<SpannableStringBuilder> getLongDragonList() {
        return longDragonList;
    }

    public void setLongDragonList(ArrayList<SpannableStringBuilder> longDragonList) {
        this.longDragonList = longDragonList;
    }
}
