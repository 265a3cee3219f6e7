/*
 * Wraps a list of GameItem entries, read through getList; it may be null.
 */
package com.obrovan.test;

import java.util.List;

public class GameListPage {
    private List<GameItem> list;

    public List<GameItem> getList() {
        return list;
    }
}
