/*
 * Pair of string lists for a table header row, content and normal, with no check that their sizes
 * match.
 */
package com.obrovan.test;

import java.util.List;

public class TableHeadRow {
    private List<String> content;
    private List<String> normal;


    public List<String> getContent() {
        return content;
    }

    public List<String> getNormal() {
        return normal;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setNormal(List<String> normal) {
        this.normal = normal;
    }
}
