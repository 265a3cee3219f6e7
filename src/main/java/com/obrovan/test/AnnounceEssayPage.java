package com.obrovan.test;

import java.util.List;

public class AnnounceEssayPage {
    private List<Object> list;
    private int total;

    public List<Object> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
