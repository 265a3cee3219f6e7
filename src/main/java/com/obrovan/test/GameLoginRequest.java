/*
 * Request body for a game login: platformId and gameId, which enterPlatform leaves null.
 */
package com.obrovan.test;

public class GameLoginRequest {
    private String gameId;
    private String platformId;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }
}
