/*
 * Plain data holder for one anchor: ids, name, thumbnail, user count, tag.
 */
package com.duowan.makefriends.main.data;

public class Anchor {
    public long ssid;
    public long sid;
    public long asid;
    public String name;
    public String thumb;
    public int users;
    public String tag;
}
