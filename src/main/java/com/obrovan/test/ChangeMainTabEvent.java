package com.obrovan.test;

/**
 * Posted on EventBus to switch the main screen's tab; tab 1 is the game hall, whose page is
 * gameHallIndex (and platformCode, when given, the platform to open).
 */
public class ChangeMainTabEvent {
    private final int tab;
    private final int gameHallIndex;
    private final String platformCode;

    public ChangeMainTabEvent(int tab) {
        this(tab, 0, null);
    }

    public ChangeMainTabEvent(int tab, int gameHallIndex) {
        this(tab, gameHallIndex, null);
    }

    public ChangeMainTabEvent(int tab, int gameHallIndex, String platformCode) {
        this.tab = tab;
        this.gameHallIndex = gameHallIndex;
        this.platformCode = platformCode;
    }

    public int getTab() {
        return tab;
    }

    public int getGameHallIndex() {
        return gameHallIndex;
    }

    public String getPlatformCode() {
        return platformCode;
    }
}
