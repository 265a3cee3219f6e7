package com.obrovan.test;

public class LineInfo {
    private int delayMillis;
    private String lineName;
    private String lineUrl;
    private boolean best;
    private boolean loading;

    public boolean isBest() {
        return best;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public String getLineName() {
        return lineName;
    }

    public String getLineUrl() {
        return lineUrl;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
