/*
 * Match request data: the user's sex, age, location, profile, interests, and game-related counts
 * and flags. String fields start as "" and interests as an empty array, so none of them is null
 * unless it is set that way.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

import java.util.Arrays;

public class PGameMatchReqInfo {
    public int sex;
    public int age;
    /**
     * The coordinates are doubles and stay 0.0 when they are not set.
     */
    public double longitude;
    public double latitude;

    public String gameId = "";
    public String nick = "";
    public String avatarUrl = "";
    /**
     * Defaults to a zero-length array, which Arrays.toString in toString prints as [].
     */
    public String[] interests = new String[0];

    public int matchGameMode;

    public int praisedCount;
    public int gameGrade;
    public String opt = "";//扩展字段
    public int  winPoint;
    public boolean clientRandom;

    @Override
    public String toString() {
        return "{" +
                "\"sex\":" + sex +
                ",\"age\":" + age +
                ",\"longitude\":" + longitude +
                ",\"latitude\":" + latitude +
                ",\"gameId\":\"" + gameId + '\"' +
                ",\"nick\":\"" + nick + '\"' +
                ",\"avatarUrl\":\"" + avatarUrl + '\"' +
                ",\"interests\":" + Arrays.toString(interests) +
                ",\"matchGameMode\":" + matchGameMode +
                ",\"praisedCount\":" + praisedCount +
                ",\"gameGrade\":" + gameGrade +
                ",\"opt\":\"" + opt + '\"' +
                ",\"winPoint\":" + winPoint +
                ",\"clientRandom\":" + clientRandom +
                '}';
    }
}
