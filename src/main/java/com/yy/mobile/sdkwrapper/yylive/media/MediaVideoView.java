/*
 * Extends IYYVideoView with paired getters and setters for the attached VideoStream, the code rate
 * info and the scale mode, plus a set-only video state with no matching getter.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.yy.mobile.sdkwrapper.yylive.media.ui.VideoStream;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.garvato.core.media.IYYVideoView;
import com.garvato.core.media.YYVideoCodeRateInfo;

public interface MediaVideoView extends IYYVideoView {

    void setStream(VideoStream stream);
    VideoStream getStream();

    void setVideoCodeRateInfo(YYVideoCodeRateInfo videoCodeRateInfo);
    YYVideoCodeRateInfo getVideoCodeRateInfo();

    ConstantsWrapper.ScaleMode getVideoScaleMode();
    void setVideoScaleMode(ConstantsWrapper.ScaleMode videoScaleMode);

    void setVideoState(VideoState videoState);

}
