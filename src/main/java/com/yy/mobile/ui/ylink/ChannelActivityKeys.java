/*
 * Holds the string keys for channel arguments (cid, scid, from, uid, type, extend info), a prepare
 * activity's name, and the two integer type values 1 and 2.
 */
package com.yy.mobile.ui.ylink;

public class ChannelActivityKeys {
    public static final String argumentCid = "argument_cid";
    public static final String argumentScid = "argument_scid";
    public static final String argumentFrom = "argument_from";
    public static final String argumentUid = "argument_uid";
    public static final String argumentType = "argument_type";
    public static final String argumentExtendInfo = "argument_extendInfo";
    public static final String prepareActivityName = "ChannelPrepareActivity";
    public static final int typeFirst = 1;
    public static final int typeSecond = 2;
}
