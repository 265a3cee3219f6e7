package com.obrovan.test;

public class LineInfo {
    private long delayMillis;
    private String lineName;
    private String lineUrl;
    private boolean best;
    private boolean loading;

    public boolean isBest() {
        return best;
    }

    public long getDelayMillis() {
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

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
