/*
 * Holds the six PK message type codes that MsgFactory maps to IMPKMsg, plus an empty FromType
 * class.
 */
package com.duowan.makefriends.im.msg;

public class MsgType {

    public static final int[] imPkMsgTypes = new int[]{802, 805, 804, 806, 807, 808};

    public static class FromType {
    }
}
