/*
 * Channel message record holding text content, sender id and name, a timestamp, and byte
 * attachments keyed by int.
 */
package com.garvato.core.basechannel;

import android.util.SparseArray;

public class ChannelMessageInfo extends ChannelBaseInfo {
    /**
     * Type codes run from 1 to 8; none uses 0.
     */
    public static final int MSG_TYPE_TEXT = 1;
    public static final int MSG_TYPE_IMAGE = 2;
    public static final int MSG_TYPE_AUDIO = 3;
    public static final int MSG_TYPE_VIDEO = 4;
    public static final int MSG_TYPE_GIFT = 5;
    public static final int MSG_TYPE_EMOTION = 6;
    public static final int MSG_TYPE_LINK = 7;
    public static final int MSG_TYPE_OTHER = 8;
    public static final String EMPTY = "";
    public String content;
    /**
     * Each instance starts with its own empty SparseArray, which maps int keys to byte arrays
     * without boxing.
     */
    public SparseArray<byte[]> attachments = new SparseArray();
    public long senderUid;
    public long timestamp;
    public String senderName;
}
