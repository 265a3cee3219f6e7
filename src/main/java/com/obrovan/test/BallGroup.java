package com.obrovan.test;

import java.util.List;

/**
 * One row of balls of a play, with its quick-pick buttons and how the row is laid out.
 */
public class BallGroup {
    private String rowName;
    private List<BallEntity> ballEntityList;
    private List<ToolButton> btnEntityList;
    private int numColumns;
    private boolean isShowRate;
    private boolean isShowTop;
    private boolean isRateInside;
    private boolean chooseAll;
    private boolean dispColor;
    private boolean showGrid;

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public List<BallEntity> getBallEntityList() {
        return ballEntityList;
    }

    public void setBallEntityList(List<BallEntity> ballEntityList) {
        this.ballEntityList = ballEntityList;
    }

    public List<ToolButton> getBtnEntityList() {
        return btnEntityList;
    }

    public void setBtnEntityList(List<ToolButton> btnEntityList) {
        this.btnEntityList = btnEntityList;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public boolean isIsShowRate() {
        return isShowRate;
    }

    public void setIsShowRate(boolean isShowRate) {
        this.isShowRate = isShowRate;
    }

    public boolean isIsShowTop() {
        return isShowTop;
    }

    public void setIsShowTop(boolean isShowTop) {
        this.isShowTop = isShowTop;
    }

    public boolean isRateInside() {
        return isRateInside;
    }

    public void setIsRateInside(boolean isRateInside) {
        this.isRateInside = isRateInside;
    }

    public boolean isChooseAll() {
        return chooseAll;
    }

    public void setChooseAll(boolean chooseAll) {
        this.chooseAll = chooseAll;
    }

    public boolean isDispColor() {
        return dispColor;
    }

    public void setDispColor(boolean dispColor) {
        this.dispColor = dispColor;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }
}
