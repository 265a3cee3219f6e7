package com.obrovan.test;

import java.util.List;

public class SubuserPage {
    private List<AgentItem> list;
    private int total;
    private List<UserDevRelation> userDevRela;

    public List<AgentItem> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public List<UserDevRelation> getUserDevRela() {
        return userDevRela;
    }
}
