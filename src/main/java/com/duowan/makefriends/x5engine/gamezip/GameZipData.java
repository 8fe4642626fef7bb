/*
 * Holds what a game needs to read its files from a local zip: the game id, the path of the zip
 * file, and, once opened, the ZipFile and the root directory taken from the page URL. Only gameId
 * and zipCacheDir travel through a Parcel; the open ZipFile and rootDir are rebuilt lazily by
 * getZipFile after unparceling. Callers set the id and zip path, call getZipFile with the page URL
 * before reading entries via Zipper, and release the file through close or closeZipFile.
 */
package com.duowan.makefriends.x5engine.gamezip;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.makefriends.common.provider.game.singlegame.IGameZipCloseable;
import com.duowan.makefriends.common.provider.taglog.IEngineLogApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;

import java.io.IOException;
import java.util.zip.ZipFile;

public class GameZipData implements Parcelable, IGameZipCloseable {

    public static final SLogger logger = Transfer.getImpl(IEngineLogApi.class).getLogger("GameW.GameZipData");
    String gameId;
    private ZipFile zipFile;
    /**
     * Holds the path of the zip file itself, opened by getZipFile and tested by hasZipCacheDir.
     */
    private String zipCacheDir;
    /**
     * URL path prefix that Zipper strips from request paths to get entry names inside the zip.
     */
    private String rootDir;

    public GameZipData() {
        //do nothing
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one side without the
     * other swaps the two strings.
     */
    protected GameZipData(Parcel in) {
        gameId = in.readString();
        zipCacheDir = in.readString();
    }

    public static final Creator<GameZipData> CREATOR = new Creator<GameZipData>() {
        @Override
        public GameZipData createFromParcel(Parcel in) {
            return new GameZipData(in);
        }

        @Override
        public GameZipData[] newArray(int size) {
            return new GameZipData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeString(zipCacheDir);
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "JsMatchData{" +
                "gameId='" + gameId + '\'' +
                ", zipCacheDir='" + zipCacheDir + '\'' +
                ", rootDir=" + rootDir +
                '}';
    }

    public ZipFile getZipFile(String url) {
        if (zipFile == null) {
            try {
                String fileName = Zipper.getZipRootDir(gameId, url);
                if (fileName == null) {
                    logger.warn("fileName == null");
                    return null;
                }
                rootDir = fileName;
                zipFile = new ZipFile(zipCacheDir);
            } catch (Exception e) {
                logger.error("getZipFile:", e);
                zipFile = null;
            }
        }
        return zipFile;
    }

    public void closeZipFile() {
        try {
            if (zipFile != null) {
                zipFile.close();
                // Clearing the field lets a later getZipFile reopen the zip; rootDir keeps its old
                // value.
                zipFile = null;
                logger.info("zipFile:closed");
            }
        } catch (IOException e) {
            logger.info("closeZipFile: ", e);
        }
    }

    @Override
    public void close() {
        closeZipFile();
    }

    public void setZipCacheDir(String zipCacheDir) {
        this.zipCacheDir = zipCacheDir;
    }

    public String getRootDir() {
        return rootDir;
    }

    public boolean hasZipCacheDir() {
        // Both null and the empty string count as having no zip path.
        return zipCacheDir != null && !"".equals(zipCacheDir);
    }

}
