package com.garvato.core.profile;

/**
 * A live replay among an anchor's works (type "0"). vrFlag "1" marks a VR replay.
 */
public class AnchorWorksReplayItem extends AnchorWorkInfo {
    public String replayId = "";
    public String channelId = "";
    public String title = "";
    public String coverUrl = "";
    public String snapshotUrl = "";
    public String duration = "";
    public String vrFlag = "";
    public String viewCount = "";
}
