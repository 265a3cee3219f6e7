/*
 * Holds one game entry as twelve string fields and lets it pass between Android components as a
 * Parcelable. Values are set one by one through setters. writeToParcel writes them in a fixed
 * order, and CREATOR rebuilds the object through the protected Parcel constructor, which reads
 * them back in that same order. No field is validated, and any of them may be null.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

public class GameItem implements Parcelable {

    /**
     * All twelve fields are strings and stay null until a setter or the Parcel constructor fills
     * them.
     */
    private String gameId;
    private String platformId;
    private String gameName;
    private String gameCode;
    private String gameIcon;
    private String gameStatus;
    private String gameSort;
    private String gameType;
    private String type;
    private String gameTerminal;
    private String platformCode;
    private String typeCode;

    public GameItem() {
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameSort() {
        return gameSort;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public String getGameTerminal() {
        return gameTerminal;
    }

    public String getGameType() {
        return gameType;
    }


    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getType() {
        return type;
    }

    public String getTypeCode() {
        return typeCode;
    }


    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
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
    public void setGameSort(String gameSort) {
        this.gameSort = gameSort;
    }
    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }
    public void setGameTerminal(String gameTerminal) {
        this.gameTerminal = gameTerminal;
    }
    public void setGameType(String gameType) {
        this.gameType = gameType;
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
    /**
     * Returns 0 because the parcel holds only strings and no file descriptors, so no
     * special-content flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors. Adding, removing or
     * reordering a field here without doing the same there shifts every later value into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameId);
        dest.writeString(this.platformId);
        dest.writeString(this.gameName);
        dest.writeString(this.gameCode);
        dest.writeString(this.gameIcon);
        dest.writeString(this.gameStatus);
        dest.writeString(this.gameSort);
        dest.writeString(this.gameType);
        dest.writeString(this.type);
        dest.writeString(this.gameTerminal);
        dest.writeString(this.platformCode);
        dest.writeString(this.typeCode);
    }

    /**
     * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild GameItem
     * objects, and arrays of them, from a Parcel.
     */
    public static final Creator<GameItem> CREATOR = new Creator<GameItem>() {
        @Override
        public GameItem createFromParcel(Parcel source) {
            return new GameItem(source);
        }

        @Override
        public GameItem[] newArray(int size) {
            return new GameItem[size];
        }
    };

    /**
     * Reads the strings back by position, in exactly the order writeToParcel wrote them; a null
     * written there comes back as null here.
     */
    protected GameItem(Parcel in) {
        this.gameId = in.readString();
        this.platformId = in.readString();
        this.gameName = in.readString();
        this.gameCode = in.readString();
        this.gameIcon = in.readString();
        this.gameStatus = in.readString();
        this.gameSort = in.readString();
        this.gameType = in.readString();
        this.type = in.readString();
        this.gameTerminal = in.readString();
        this.platformCode = in.readString();
        this.typeCode = in.readString();
    }
}
