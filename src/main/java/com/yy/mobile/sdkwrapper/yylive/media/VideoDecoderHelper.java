/*
 * Passes view holders to VideoDecoderCenter, unwrapping each holder through getYspVideoView.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.media.VideoDecoderCenter;
import com.yy.mobile.sdkwrapper.yylive.media.ui.VideoViewHolder;

public class VideoDecoderHelper {

    public static void preSetVideoView(VideoViewHolder h264View, VideoViewHolder yuvView) {
        // A null holder is passed on as null rather than dereferenced, so either view may be
        // absent.
        VideoDecoderCenter.PreSetVideoView(h264View != null ? h264View.getYspVideoView() : null,
                yuvView != null ? yuvView.getYspVideoView() : null);
    }

    public static void unsetVideoView() {
        VideoDecoderCenter.UnSetVideoView();
    }

}
