package com.obrovan.test;

import java.util.List;

/**
 * Statistics row under a trend table (count, average, max omission, max run).
 */
public class CalculateRow {
    private List<String> normal;
    private List<String> content;

    public List<String> getNormal() {
        return normal;
    }

    public void setNormal(List<String> normal) {
        this.normal = normal;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
