/*
 * Holds one song's catalogue data: ids, song, album and artist names and logos, track and CD
 * number, singers, lyric, length, listen-file string and encode rate, plus a three-value Quality
 * enum.
 */
package com.duowan.makefriends.room.plugin.music;

public class XiamiOnlineSong {

    public enum Quality{
        l, m, h
    }

    public long song_id;
    public long album_id;
    public long artist_id;

    public String song_name;
    public String album_name;
    public String album_logo;
    public String artist_name;
    public String artist_logo;
    public int track;
    public int cd_serial;

    public String singers;
    public String lyric;

    public int length;

    public String listen_file = null;
    public int encodeRate;

    // Always returns an empty URL.
    public String getListenFile()
    {
        return "";
    }
}
