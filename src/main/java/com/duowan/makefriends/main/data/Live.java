/*
 * Plain data holder for one live entry, with the same fields as Anchor.
 */
package com.duowan.makefriends.main.data;

public class Live {
    public long ssid;
    public long sid;
    public long asid;
    public String name;
    public String thumb;
    public int users;
    public String tag;
}
