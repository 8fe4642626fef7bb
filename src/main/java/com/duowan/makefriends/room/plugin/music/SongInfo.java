package com.duowan.makefriends.room.plugin.music;

/**
 * A song of the room music search history (kept as JSON in the preferences): id, name, singers,
 * album and album picture.
 */
public class SongInfo {

    private long songID;
    private String songName;
    private String singer;
    private String album;
    private String picUrl;

    public long getSongID() {
        return songID;
    }

    public void setSongID(long songID) {
        this.songID = songID;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
