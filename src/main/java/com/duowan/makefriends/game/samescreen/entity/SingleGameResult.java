/*
 * Wraps a single result record that holds a game id, a result type and a winner number.
 */
package com.duowan.makefriends.game.samescreen.entity;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class SingleGameResult {

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class ResultBean {
        public String gameid;
        public int resulttype;
        public int winner;
    }

    /**
     * Null until it is assigned. Readers should check it before reading its fields.
     */
    public ResultBean result;
}
