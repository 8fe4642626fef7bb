/*
 * Operations a basic video view exposes to callers. They cover the fallback image (URLs or
 * resource, with scale type), mute, the stop flag, the current and target view sites, mode info,
 * video presence, loading visibility and a numeric state.
 */
package com.yy.mobile.ui.meidabasicvideoview.uicore;

import android.widget.ImageView;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoModeInfo;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.garvato.core.CoreApi;
import com.garvato.core.media.DecodingVideoSize;

import java.util.List;

public interface IMediaVideoBasicView extends CoreApi {
    void setImageUrl(String firstUrl, String secondUrl, ImageView.ScaleType scaleType);

    void setImageResource(int resource, int style);

    void setImageResourceWithScale(int resource, int style, ImageView.ScaleType scaleType);

    void setMaixuModeShow(boolean maixuModeShow);

    void setMute(boolean mute);

    /**
     * The current site and the target site are set separately, so a view can hold its present
     * placement and the one it should move to.
     */
    void setViewSite(MediaVideoViewSite viewSite);

    void setTargetViewSite(MediaVideoViewSite targetViewSite);

    String getFirstUrl();

    String getSecondUrl();

    int getVideoWidth();

    int getVideoHeight();

    boolean isMute();

    boolean isStopFlag();

    void setStopFlag(boolean stop);

    boolean isFullscreen();

    ImageView.ScaleType getScaleType();

    boolean isSupportScale();

    MediaVideoModeInfo getModeInfo();

    void setModeInfo(MediaVideoModeInfo modeInfo);

    void setCurrentModeInfo(MediaVideoModeInfo currentModeInfo);

    boolean isHasVideo();

    void setHasVideo(boolean hasVideo);

    void clearVideo();

    boolean isLoading();

    MediaVideoViewSite getViewSite();

    MediaVideoViewSite getTargetViewSite();

    /**
     * The current size comes first and the list second, which is the reverse of the order in the
     * client's decoding-size callback.
     */
    void onDecodingVideoSizeChanged(DecodingVideoSize currentDecodingVideoSizes, List<DecodingVideoSize> decodingVideoSizes);

    void stopVideo();

    void setLoadingVisible(boolean mediaLoadingVisible);

    boolean isRunning();

    int getState();

    void setState(int state);
}
