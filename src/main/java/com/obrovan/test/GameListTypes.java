/*
 * Wraps a list of RuleItem entries, read through getList; it may be null.
 */
package com.obrovan.test;

import java.util.List;

public class GameListTypes {
    private List<RuleItem> list;

    public List<RuleItem> getList() {
        return list;
    }
}
