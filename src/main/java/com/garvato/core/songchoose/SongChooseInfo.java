/*
 * Holds the ids of one song choice (user, song, order, channel, top and sub channel, anchor) as
 * public longs, with zero as the reset value.
 */
package com.garvato.core.songchoose;

public class SongChooseInfo {
	public long uid;
	public long songId;
	public long orderId;
	public long channelId;
    public long topSid;
    public long subSid;
	public long anchorId;

    public SongChooseInfo() {
		uid = 0;
		songId = 0;
		orderId = 0;
		channelId = 0;
        topSid = 0;
        subSid = 0;
		anchorId = 0;
    }

    /**
     * topSid, subSid and anchorId keep the Java field default of zero.
     */
    public SongChooseInfo(long uid, long songId, long orderId) {
		this.uid = uid;
		this.songId = songId;
		this.orderId = orderId;
		this.channelId = 0;
    }

	/**
	 * anchorId stays zero and must be assigned through the public field.
	 */
	public SongChooseInfo(long uid, long songId, long orderId, long channelId, long topSid, long subSid) {
		this.uid = uid;
		this.songId = songId;
		this.orderId = orderId;
		this.channelId = channelId;
        this.topSid = topSid;
        this.subSid = subSid;
    }

    /**
     * Zeroes every id except channelId, which keeps its value across a clear.
     */
    public void clear() {
		uid = 0;
		songId = 0;
		orderId = 0;
        topSid = 0;
        subSid = 0;
		anchorId = 0;
    }

    @Override
    public String toString() {
        return "SongChooseInfo{" +
				"uid=" + uid +
				", songId=" + songId +
				", orderId=" + orderId +
                ", topSid=" + topSid +
                ", subSid=" + subSid +
				", anchorId=" + anchorId +
                '}';
    }
}
