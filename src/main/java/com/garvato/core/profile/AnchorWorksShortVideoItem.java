package com.garvato.core.profile;

/**
 * A song video (type "1") or short video (type "2") among an anchor's works. labelType "1" or
 * "2" shows the extra label on a short video.
 */
public class AnchorWorksShortVideoItem extends AnchorWorkInfo {
    public String videoId = "";
    public String title = "";
    public String songTitle = "";
    public String videoTitle = "";
    public String coverUrl = "";
    public String thumbUrl = "";
    public String videoPath = "";
    public String labelType = "";
    public String likeCount = "";
}
