package com.duowan.mobile.mediaproxy;

/**
 * A video view that shows a stream through its hardware decoder (media.HardDecodeWay) instead of
 * rendering frames itself: it takes hold of the stream's decoder once the decoder exists.
 */
public interface YLightweightVideoView {
    void HoldDecoderStaff();
}
