package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/** One game of a platform; travels inside PlatformInfo2 and GameCategory parcels. */
public class GameInfo implements Parcelable {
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

    public GameInfo() {
    }

    protected GameInfo(Parcel in) {
        this.gameIcon = in.readString();
        this.gameId = in.readString();
        this.gameName = in.readString();
        this.gameStatus = in.readString();
        this.gameTerminal = in.readString();
        this.platformCode = in.readString();
        this.platformId = in.readString();
        this.type = in.readString();
        this.typeCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameIcon);
        dest.writeString(this.gameId);
        dest.writeString(this.gameName);
        dest.writeString(this.gameStatus);
        dest.writeString(this.gameTerminal);
        dest.writeString(this.platformCode);
        dest.writeString(this.platformId);
        dest.writeString(this.type);
        dest.writeString(this.typeCode);
    }

    public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
        @Override
        public GameInfo createFromParcel(Parcel source) {
            return new GameInfo(source);
        }

        @Override
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }
    };
}
