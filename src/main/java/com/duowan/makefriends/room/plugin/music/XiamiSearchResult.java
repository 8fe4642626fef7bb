/*
 * Holds a search result: a more flag, a total count and the song array.
 */
package com.duowan.makefriends.room.plugin.music;

public class XiamiSearchResult {

    public boolean more;
    public int total;
    public XiamiOnlineSong[] songs;
}
