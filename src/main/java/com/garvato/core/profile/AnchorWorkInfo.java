package com.garvato.core.profile;

/**
 * One entry of an anchor's works list. type "0" is a live replay (AnchorWorksReplayItem),
 * "1" a song video and "2" a short video (both AnchorWorksShortVideoItem).
 */
public class AnchorWorkInfo {
    public String type = "";
    /** Cover height / width, used to size the cell. */
    public double heightRatio = 1.0;
}
