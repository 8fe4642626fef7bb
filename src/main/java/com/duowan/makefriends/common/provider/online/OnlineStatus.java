/*
 * Mutable holder of one uid's status code, online, away and in-game flags, client type and game
 * id.
 */
package com.duowan.makefriends.common.provider.online;

/**
 * 用户在线状态
 */
public class OnlineStatus {
    public long uid;
    public int statusCode;
    public boolean online;
    public boolean away;
    public boolean inGame;
    public int clientType;
    public int gameId;

    public static class GameType {
    }
}
