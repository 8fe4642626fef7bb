/*
 * Declares what an encoder reports to its client: start, new resolution, bitrate change from old
 * to new, and error text.
 */
package com.yy.mobile.hardwareencoder.core;

public interface EncoderCallback {
    public void onStarted();

    public void onResolutionChanged(int width, int height);

    public void onBitrateChanged(int oldBitrate, int newBitrate);

    public void onError(String errMsg);
}
