/*
 * Holds one page of results: an AgentItem list, a UserDevRelation list and a total count, set
 * independently of each other with no checks.
 */
package com.obrovan.test;

import java.util.List;

public class DevRelationPage {
    private List<AgentItem> list;
    private List<UserDevRelation> userDevRela;
    /**
     * Nothing ties total to the list sizes; it stays 0 until it is set.
     */
    private int total;

    public List<AgentItem> getList() {
        return list;
    }

    public void setList(List<AgentItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UserDevRelation> getUserDevRela() {
        return userDevRela;
    }

    public void setUserDevRela(List<UserDevRelation> userDevRela) {
        this.userDevRela = userDevRela;
    }
}
