/*
 * Parcelable value object describing a game to launch. Its name and H5 URL are fixed at
 * construction, and it also holds a changeable path, an optional view class name and optional
 * JsMatchData. It travels to the game activity inside an Intent and is rebuilt through CREATOR.
 */
package com.duowan.makefriends.cocos2dx;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.makefriends.pkgame.gameweb.JsMatchData;

public class GameBean implements Parcelable {
    private final String gameName;
    private final String gameH5Url;

    private String gamePath;
    private String gameViewClass;

    /**
     * Neither public constructor sets this, so it stays null until setJsMatchData is called.
     */
    private JsMatchData jsMatchData;

    /**
     * Leaves gameViewClass null.
     */
    public GameBean(String gameName, String gameH5Url, String gamePath) {
        this.gameName = gameName;
        this.gameH5Url = gameH5Url;
        this.gamePath = gamePath;
    }

    public GameBean(String gameName, String gameH5Url, String gamePath, String gameViewClass) {
        this.gameName = gameName;
        this.gameH5Url = gameH5Url;
        this.gamePath = gamePath;
        this.gameViewClass = gameViewClass;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameH5Url() {
        return gameH5Url;
    }

    public String getGamePath() {
        return gamePath;
    }

    public void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }

    public String getGameViewClass() {
        return gameViewClass;
    }

    public void setGameViewClass(String gameViewClass) {
        this.gameViewClass = gameViewClass;
    }

    public JsMatchData getJsMatchData() {
        return jsMatchData;
    }

    public void setJsMatchData(JsMatchData jsMatchData) {
        this.jsMatchData = jsMatchData;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order, so adding or reordering a field means changing both places.
        dest.writeString(this.gameName);
        dest.writeString(this.gameH5Url);
        dest.writeString(this.gamePath);
        dest.writeString(this.gameViewClass);
        // writeParcelable also accepts null, and readParcelable then returns null for this field.
        dest.writeParcelable(this.jsMatchData, flags);
    }

    protected GameBean(Parcel in) {
        this.gameName = in.readString();
        this.gameH5Url = in.readString();
        this.gamePath = in.readString();
        this.gameViewClass = in.readString();
        // JsMatchData's class loader is passed so the unparcelling step can find that class.
        this.jsMatchData = in.readParcelable(JsMatchData.class.getClassLoader());
    }

    public static final Creator<GameBean> CREATOR = new Creator<GameBean>() {
        @Override public GameBean createFromParcel(Parcel source) {
            return new GameBean(source);
        }

        @Override public GameBean[] newArray(int size) {
            return new GameBean[size];
        }
    };
}
