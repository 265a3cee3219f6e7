package com.obrovan.test;

public class PlatformInfo2 {
    private String gameIcon;
    private String gameId;
    private String gameName;
    private String gameStatus;
    private String gameTerminal;
    private String platformCode;
    private String platformId;
    private String type;
    private String typeCode;

    public String getGameIcon() {
        return this.gameIcon;
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getGameName() {
        return this.gameName;
    }

    public String getGameStatus() {
        return this.gameStatus;
    }

    public String getGameTerminal() {
        return this.gameTerminal;
    }

    public String getPlatformCode() {
        return this.platformCode;
    }

    public String getPlatformId() {
        return this.platformId;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public void setGameTerminal(String gameTerminal) {
        this.gameTerminal = gameTerminal;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
