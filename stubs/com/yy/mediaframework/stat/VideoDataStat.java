// Stand-in for the video library's VideoDataStat (maker media framework SDK, not served): no engine runs, so there are no video figures (empty text).
package com.yy.mediaframework.stat;

public class VideoDataStat {
    private static final VideoDataStat INSTANCE = new VideoDataStat();

    public static VideoDataStat getInstance() {
        return INSTANCE;
    }

    public String getAnchorVideoData() {
        return "";
    }

    public String getAudienceVideoData() {
        return "";
    }
}
