/*
 * Callback interface that video-view listeners implement to hear about view size and mode changes,
 * incoming streams and decoding sizes, mic card images, loading visibility and leaving.
 */
package com.yy.mobile.ui.meidabasicvideoview.uicore;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;
import com.garvato.core.ICoreClient;
import com.garvato.core.media.DecodingVideoSize;

import java.util.List;

public interface IMediaVideoBasicClient extends ICoreClient {
    public void onMediaVideoViewSizeChange(int command, MediaVideoViewSize mediaVideoViewSize);

    public void onMediaVideoModeChange();

    /**
     * The video size and the decode size are passed as separate pairs, so a listener can compare
     * what is shown with what is decoded.
     */
    public void onMobileLiveLianmaiVideoChanged(boolean vertical, int videoWidth, int videoHeight, int decodeWidth, int decodeHeight, int decodePixel);

    public void onMediaVideoBasicAutomaticallyStop();

    public void onMediaVideoBasicStreamArrive(int width, int height);

    /**
     * Identifies which stream first reported video, along with whether video is present.
     */
    public void onMediaVideoBasicFirstHasVideo(int uid, long streamId, long subSId, long appId, boolean hasVideo);

    public void onMediaVideoBasicStopSwitch();

    public void onMediaVideoBasicStopFlagSwitch(boolean stop);

    public void onSetMicCardUrl(String firstUrl, String secondUrl);

    public void onMediaVideoBasicDecodingVideoSizeChanged(List<DecodingVideoSize> decodingVideoSizes, DecodingVideoSize currentDecodingVideoSize);

    public void onSetMicCardUrlResource(int resource, int style);

    public void onSetNoMaixuModeImageTopMicShow(boolean maixuModeImageTopMicShow);

    public void onShowMediaVideoLoading();

    public void onHideMediaVideoLoading();

    public void onLeaveClear();
}
