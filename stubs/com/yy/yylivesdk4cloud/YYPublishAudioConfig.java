// Stand-in for the live audio SDK's publish settings (com.yy.yylivesdk4cloud.YYPublishAudioConfig): plain data.
package com.yy.yylivesdk4cloud;

public class YYPublishAudioConfig {
    public int channels;
    public boolean bUseAudioProfile;
    public int channelProfile;
    public int audioProfile;
    public int commutMode;
    public int scenarioMode;

    public YYPublishAudioConfig(int channels) {
        this.channels = channels;
    }
}
