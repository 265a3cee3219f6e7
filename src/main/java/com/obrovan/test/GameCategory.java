/*
 * Holds a code, a name, a hotGame string and a list of GameInfo entries, and is Parcelable so it
 * can travel in Bundles or Intents. writeToParcel and the protected Parcel constructor must handle
 * the four fields in the same order.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GameCategory implements Parcelable {

    private String gameCode;
    private String gameName;
    private String hotGame;
    private ArrayList<GameInfo> gameList;

    public GameCategory() {

    }

    public String getGameCode() {
        return gameCode;
    }

    public ArrayList<GameInfo> getGameList() {
        return gameList;
    }

    public String getGameName() {
        return gameName;
    }

    public String getHotGame() {
        return hotGame;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameList(ArrayList<GameInfo> gameList) {
        this.gameList = gameList;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setHotGame(String hotGame) {
        this.hotGame = hotGame;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameCode);
        dest.writeString(this.gameName);
        dest.writeString(this.hotGame);
        // Writes a length prefix, -1 for a null list, followed by each GameInfo.
        dest.writeTypedList(this.gameList);
    }

    protected GameCategory(Parcel in) {
        this.gameCode = in.readString();
        this.gameName = in.readString();
        this.hotGame = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null gameList stays
        // null after a round trip.
        this.gameList = in.createTypedArrayList(GameInfo.CREATOR);
    }

    /**
     * Parcel readers use this to rebuild a GameCategory and to allocate arrays of them.
     */
    public static final Parcelable.Creator<GameCategory> CREATOR = new Parcelable.Creator<GameCategory>() {
        @Override
        public GameCategory createFromParcel(Parcel source) {
            return new GameCategory(source);
        }

        @Override
        public GameCategory[] newArray(int size) {
            return new GameCategory[size];
        }
    };
}
