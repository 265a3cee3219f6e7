/*
 * Mutable holder for a game status and a platform id; each JsonKey annotation ties a field to the
 * JSON key of the same name.
 */
package com.obrovan.test;

public class GamePlatformStatus {

    @JsonKey("gameStatus")
    private String gameStatus;

    @JsonKey("platformId")
    private String platformId;

    public GamePlatformStatus() {
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }
}
