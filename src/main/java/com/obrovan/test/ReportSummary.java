/*
 * Holder for a report: free-text remarks, a list of report entries and a win total as a double.
 * Nothing here computes winTotal from the list; it holds whatever value was set.
 */
package com.obrovan.test;

import java.util.List;

public class ReportSummary {

    private String remarks;
    private List<ReportEntry> reportList;
    private double winTotal;

    public String getRemarks() {
        return remarks;
    }

    public List<ReportEntry> getReportList() {
        return reportList;
    }

    public double getWinTotal() {
        return winTotal;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReportList(List<ReportEntry> reportList) {
        this.reportList = reportList;
    }

    public void setWinTotal(double winTotal) {
        this.winTotal = winTotal;
    }
}
