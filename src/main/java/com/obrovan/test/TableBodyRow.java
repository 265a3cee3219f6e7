/*
 * One body row of a trend table, holding two lists that are read and replaced through getters and
 * setters.
 */
package com.obrovan.test;

import java.util.List;

/**
 * Body row of a trend table: the plain column texts and the drawn cells.
 */
public class TableBodyRow {
    private List<String> normal;
    /**
     * Kept apart from normal; nothing here checks that the two lists have matching lengths or are
     * non-null.
     */
    private List<TableCell> content;

    public List<String> getNormal() {
        return normal;
    }

    public void setNormal(List<String> normal) {
        this.normal = normal;
    }

    public List<TableCell> getContent() {
        return content;
    }

    public void setContent(List<TableCell> content) {
        this.content = content;
    }
}
