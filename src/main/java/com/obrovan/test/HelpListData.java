/*
 * Wraps a list of PlatformGroup entries, which is null until setList is called.
 */
package com.obrovan.test;

import java.util.List;

public class HelpListData {
    private List<PlatformGroup> list;

    public List<PlatformGroup> getList() {
        return list;
    }

    public void setList(List<PlatformGroup> list) {
        this.list = list;
    }
}
