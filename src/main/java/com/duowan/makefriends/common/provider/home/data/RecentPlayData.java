/*
 * Plain mutable holder for one recently played game and its online flag.
 */
package com.duowan.makefriends.common.provider.home.data;

public class RecentPlayData {

    public String gameName;
    public String gameId;
    public String iconUrl;
    public boolean online;
    /**在平台上游戏次数**/
    public int playCount;


}
