/*
 * A list of team report items plus a total count, read through getters only.
 */
package com.obrovan.test;

import java.util.List;

public class TeamSubuserList {
    private List<TeamReportItem> list;
    private int total;

    public List<TeamReportItem> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
