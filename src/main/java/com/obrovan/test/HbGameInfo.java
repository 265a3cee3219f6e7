/*
 * Holds one game round's values behind getters only. Nothing here assigns the fields, so an
 * instance made with new has null strings and zero numbers.
 */
package com.obrovan.test;

public class HbGameInfo {
    private String banker;
    /**
     * effectTime and sysDate are kept as long and thunderNumber as int; every other field,
     * quantity included, is a String.
     */
    private long effectTime;
    private String leisure;
    private String periodNo;
    private String quantity;
    private long sysDate;
    private String systemSendFlag;
    private int thunderNumber;

    public String getBanker() {
        return banker;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public String getLeisure() {
        return leisure;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public String getQuantity() {
        return quantity;
    }

    public long getSysDate() {
        return sysDate;
    }

    public String getSystemSendFlag() {
        return systemSendFlag;
    }

    public int getThunderNumber() {
        return thunderNumber;
    }
}
