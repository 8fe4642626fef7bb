/*
 * Holds a game's match data in Parcelable form: its id, lists of cocos and egret script urls, a
 * zip cache directory and a file prefix. getZipFile lazily opens the game's zip on first use and
 * caches it. closeZipFile releases it, so a later getZipFile opens it again. The open ZipFile is
 * never parcelled, so a copy rebuilt from a Parcel opens its own zip on demand.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.androidlib.util.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipFile;

public class JsMatchData implements Parcelable  {
    String gameId;
    ArrayList<String> cocosPatterns;
    ArrayList<String> egretPatterns;
    private ZipFile zipFile;
    private String zipCacheDir;
    private String filePrefix;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public ArrayList<String> getCocosPatterns() {
        return cocosPatterns;
    }

    public ArrayList<String> getEgretPatterns() {
        return egretPatterns;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("JsMatchData{");
        sb.append("gameId='").append(gameId).append('\'');
        sb.append(", cocosPatterns=").append(cocosPatterns);
        sb.append(", egretPatterns=").append(egretPatterns);
        sb.append(", zipCacheDir='").append(zipCacheDir).append('\'');
        sb.append(", filePrefix='").append(filePrefix).append('\'');
        sb.append(", zipFile=").append(zipFile);
        sb.append('}');
        return sb.toString();
    }

    /**
     * fileName matters only while no zip is cached; once one is open, every call returns it
     * whatever name is passed. Example: dir "/cache", prefix "p_", resolved name "g.zip" gives
     * "/cache/p_g.zip". When opening throws IOException, the method returns null and the next call
     * tries again.
     */
    public ZipFile getZipFile(String fileName) {
        if(zipFile == null) {
            try {
                String reFileName = GameFileResolver.resolve(gameId, fileName);
                if (reFileName == null){
                    Logger.warn("JsMatchData", "fileName == null");
                    return null;
                }
                // The prefix goes in front of the resolved file name, inside the cache directory,
                // not in front of the directory.
                if (filePrefix != null) {
                reFileName = filePrefix + reFileName;
                }
                zipFile = new ZipFile(zipCacheDir + "/" + reFileName);
            } catch (IOException e) {
                Logger.warn("JsMatchData", "getZipFile:" + e.getMessage());
                zipFile = null;
            }

        }
        return zipFile;
    }

    public void closeZipFile() {
        try {
            if(zipFile != null) {
                zipFile.close();
                // Clearing the field lets a later getZipFile open the zip again instead of
                // returning a closed handle.
                zipFile = null;
                Logger.info("JsMatchData", "zipFile:closed");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setZipCacheDir(String zipCacheDir) {
        this.zipCacheDir = zipCacheDir;
    }

    public boolean hasZipCacheDir() {
        // Both a null directory and an empty directory count as having no zip cache.
        return zipCacheDir != null && !"".equals(zipCacheDir);
    }

    /**
     * Resources come from the game's zip when a zip cache directory was given.
     */
    public boolean loadFromZip() {
        return hasZipCacheDir();
    }

    /**
     * The url is one of the cocos2d engine script urls (matched as WebClientUtils does).
     */
    public boolean isCocosPatterns(String url) {
        // List.contains compares whole strings with equals, so a url matches only when it is
        // identical to an entry. A null list matches nothing.
        return cocosPatterns != null && cocosPatterns.contains(url);
    }

    public boolean isEgretPatterns(String url) {
        return egretPatterns != null && egretPatterns.contains(url);
    }

    public JsMatchData(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor. zipFile is left out, so
     * it does not survive parcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameId);
        dest.writeStringList(this.cocosPatterns);
        dest.writeStringList(this.egretPatterns);
        dest.writeString(this.zipCacheDir);
        dest.writeString(this.filePrefix);
    }

    protected JsMatchData(Parcel in) {
        this.gameId = in.readString();
        this.cocosPatterns = in.createStringArrayList();
        this.egretPatterns = in.createStringArrayList();
        this.zipCacheDir = in.readString();
        this.filePrefix = in.readString();
    }

    public static final Parcelable.Creator<JsMatchData> CREATOR = new Parcelable.Creator<JsMatchData>() {
        @Override
        public JsMatchData createFromParcel(Parcel source) {
            return new JsMatchData(source);
        }

        @Override
        public JsMatchData[] newArray(int size) {
            return new JsMatchData[size];
        }
    };
}
