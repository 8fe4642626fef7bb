/*
 * Serializable holder of subSid, topSid and joinChannelType, with two join-type constants, 1000
 * and 2000, declared beside them.
 */
package com.garvato.core.channel.prepare;

import java.io.Serializable;

/**
 * 管理频道准备状态数据
 */
public class ChannelPrepareInfo implements Serializable {
    public static final int JOIN_CHANNLE_TYPE_SUB_CHANNEL = 1000;
    public static final int JOIN_CHANNLE_TYPE_JOIN_CHANNEL = 2000;
    public long subSid;
    public long topSid;
    public int joinChannelType;
}
