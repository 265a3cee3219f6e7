/*
 * Holder for a table built from one config, one header row, a list of body rows and a list of
 * calculate rows. Every field starts null and is filled only through its setter, and the getters
 * return the stored lists themselves rather than copies.
 */
package com.obrovan.test;

import java.util.List;

public class CalculateTable {

    private TableConfig config;
    private TableHeadRow head;
    private List<TableBodyRow> bodyList;
    private List<CalculateRow> calculateList;

    public List<TableBodyRow> getBodyList() {
        return bodyList;
    }

    public List<CalculateRow> getCalculateList() {
        return calculateList;
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableHeadRow getHead() {
        return head;
    }

    public void setBodyList(List<TableBodyRow> bodyList) {
        this.bodyList = bodyList;
    }

    public void setCalculateList(List<CalculateRow> calculateList) {
        this.calculateList = calculateList;
    }

    public void setConfig(TableConfig config) {
        this.config = config;
    }

    public void setHead(TableHeadRow head) {
        this.head = head;
    }


}
