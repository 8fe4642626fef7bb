/*
 * Wraps one game result: its game id, result type and winner code.
 */
package com.duowan.makefriends.pkgame.samescreen.entity;

public class SingleGameResult {

    public ResultBean result;

    public static class ResultBean {

        public String gameid;
        public int resulttype;
        public int winner;
    }
}
