/*
 * Serializable snapshot of one live session: its state and stream type, anchor and channel ids,
 * counters, recording settings, stream metadata and a nested descant record. The fields are public
 * and set directly by callers. reset returns most of them to defaults so one instance can be
 * reused between sessions.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.util.log.LogFacade;

import java.io.Serializable;

public class MobileLiveInfo implements Serializable {

    public enum State {
        Unknown,
        Live,
        LiveEnd,
        Failed
    }

    public enum StreamType {
        Unknown,
        MobileLive,
        PCLive
    }

    /**
     * Starts as Unknown; reset sets it back to Unknown.
     */
    public State state = State.Unknown;
    public boolean isAnchor = false;
    public long anchorUid;
    public long cid;
    public long timeLength;
    public long heartCount;
    public long guestCount;
    public String programId;
    public long start;
    /**
     * Null until reset is called; reset sets it to StreamType.Unknown rather than null.
     */
    public StreamType streamType;
    public long authCid;
    /**
     * Defaults to true, and reset leaves it unchanged, so a value set during one session carries
     * into the next.
     */
    public boolean recordFlag = true;
    public int recorddelay;
    public int recordseconds;

    public String horizontalStreamMeta;
    public String verticalStreamMeta;
    public long liveStartTime;
    public String location;
    public String title;
    /**
     * Never null on a new instance. reset assigns a fresh DescantLiveInfo instead of clearing this
     * one, so a reference taken earlier keeps its old values.
     */
    public DescantLiveInfo descantLiveInfo = new DescantLiveInfo();

    @Override
    public String toString() {
        // descantLiveInfo is not part of the printed text.
        return "MobileLiveInfo{" +
                "state=" + state +
                ", isAnchor=" + isAnchor +
                ", anchorUid=" + anchorUid +
                ", cid=" + cid +
                ", timeLength=" + timeLength +
                ", heartCount=" + heartCount +
                ", guestCount=" + guestCount +
                ", programId='" + programId + '\'' +
                ", start=" + start +
                ", streamType=" + streamType +
                ", authCid=" + authCid +
                ", recordFlag=" + recordFlag +
                ", recorddelay=" + recorddelay +
                ", recordseconds=" + recordseconds +
                ", horizontalStreamMeta='" + horizontalStreamMeta + '\'' +
                ", verticalStreamMeta='" + verticalStreamMeta + '\'' +
                ", liveStartTime='" + liveStartTime + '\'' +
                ", location='" + location + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * Clears the session fields and logs the call. location and title become "" rather than null,
     * and start becomes -1, not 0. programId, liveStartTime and recordFlag keep their current
     * values.
     */
    public void reset() {
        LogFacade.info(this, "reset");
        state = State.Unknown;
        streamType = StreamType.Unknown;
        isAnchor = false;
        anchorUid = 0;
        cid = 0;
        authCid = 0;
        timeLength = 0;
        heartCount = 0;
        guestCount = 0;
        location = "";
        title = "";
        start = -1;
        horizontalStreamMeta = null;
        verticalStreamMeta = null;
        recorddelay = 0;
        recordseconds = 0;
        descantLiveInfo = new DescantLiveInfo();
    }
}
