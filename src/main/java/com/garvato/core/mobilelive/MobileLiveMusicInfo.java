/*
 * ORMLite-mapped song entry stored in the MobileLive_MusicInfo table, one row per musicId. Each
 * persisted field takes its column name from the class's string constants, so editing a constant
 * changes the database column it maps to. Four reserve columns default to empty strings and carry
 * no logic here. Getters and setters wrap most columns, while lyricFilePath and the reserves are
 * read and written only as public fields.
 */
package com.garvato.core.mobilelive;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 曲库歌曲model  data ;
 *
 */

@DatabaseTable(tableName ="MobileLive_MusicInfo")
public class MobileLiveMusicInfo implements Serializable {

    public static final String MUSIC_FILE_NAME = "music.mp3";
    public static final String MUSIC_LYRIC_FILE_NAME = "lyric.lrc";
    public static final String SERVER_ID = "server_id_";
    public static final String LOCAL_ID = "local_id_";

    public static final String MUSIC_INFO_ID_FILED = "id";
    public static final String MUSIC_INFO_MUSIC_ID_FILED = "musicID";
    public static final String MUSIC_INF_NAME_FILED = "musicName";
    public static final String MUSIC_INFO_ID_IS_ACCOMPANY_FILED = "isAccompany";
    public static final String MUSIC_INF_SINGER_FILED = "singer";
    public static final String MUSIC_INFO_SIZE_FILED = "size";
    public static final String MUSIC_INF_MUSIC_FILE_PATH_FILED = "musicFilePath";
    public static final String MUSIC_INFO_LYRIC_FILE_PATH_FILED = "lyricFilePath";
    public static final String MUSIC_INF_LENGTH_FILED = "musicLength";

    /**
     * id = true makes musicId the primary key, so it must be unique across rows and is the value
     * ORMLite's id-based lookups and updates use.
     */
    @DatabaseField(columnName = MUSIC_INFO_MUSIC_ID_FILED,id = true)
    public String musicId="";

    @DatabaseField(columnName = MUSIC_INF_NAME_FILED)
    public String musicName="";

    @DatabaseField(columnName = MUSIC_INFO_ID_IS_ACCOMPANY_FILED)
    public boolean isAccompany=false;

    @DatabaseField(columnName = MUSIC_INF_SINGER_FILED)
    public String singer="";

    @DatabaseField(columnName = MUSIC_INFO_SIZE_FILED)
    public long size=0;

    @DatabaseField(columnName = MUSIC_INF_MUSIC_FILE_PATH_FILED)
    public String musicFilePath="";

    @DatabaseField(columnName = MUSIC_INFO_LYRIC_FILE_PATH_FILED)
    public String lyricFilePath="";

    @DatabaseField(columnName = MUSIC_INF_LENGTH_FILED)
    public int musicLength=0;

    /**
     * Without columnName, ORMLite names each reserve column after the field itself, reserve1
     * through reserve4.
     */
    @DatabaseField//占位符
    public String reserve1="";

    @DatabaseField
    public String reserve2="";

    @DatabaseField
    public String reserve3="";

    @DatabaseField
    public String reserve4="";

    /**
     * getId and setId read and write musicId, the primary key, rather than any separate id column.
     */
    public String getId() {
        return musicId;
    }

    public void setId(String id) {
        this.musicId = id;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public boolean isAccompany() {
        return isAccompany;
    }

    public void setAccompany(boolean isAccompany) {
        this.isAccompany = isAccompany;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMusicFilePath() {
        return musicFilePath;
    }

    public void setMusicFilePath(String musicFilePath) {
        this.musicFilePath = musicFilePath;
    }

    public int getMusicLength() {
        return musicLength;
    }

    public void setMusicLength(int musicLength) {
        this.musicLength = musicLength;
    }

    /**
     * Lists every column, including lyricFilePath and the reserves that have no accessors; size
     * and musicLength print as bare numbers, the strings inside single quotes.
     */
    @Override
    public String toString() {
        return "MobileLiveMusicInfo{" +
                "musicId='" + musicId + '\'' +
                ", musicName='" + musicName + '\'' +
                ", isAccompany=" + isAccompany +
                ", singer='" + singer + '\'' +
                ", size=" + size +
                ", musicFilePath='" + musicFilePath + '\'' +
                ", lyricFilePath='" + lyricFilePath + '\'' +
                ", musicLength=" + musicLength +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", reserve3='" + reserve3 + '\'' +
                ", reserve4='" + reserve4 + '\'' +
                '}';
    }
}
