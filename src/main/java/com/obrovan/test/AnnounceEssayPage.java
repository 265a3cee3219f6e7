/*
 * A page of announcement essays with the total the server reports; it has no setters.
 */
package com.obrovan.test;

import java.util.List;

public class AnnounceEssayPage {
    private List<AdvisoryEssay> list;
    private int total;

    public List<AdvisoryEssay> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
