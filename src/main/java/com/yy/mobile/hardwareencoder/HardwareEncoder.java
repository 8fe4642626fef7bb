/*
 * Encoder contract: configure size, frame rate and bit rate, set a callback, then start and stop.
 */
package com.yy.mobile.hardwareencoder;

import com.yy.mobile.hardwareencoder.core.EncoderCallback;

public interface HardwareEncoder {
    boolean configure(int width, int height, int buffFrameRate, int bitRate);

    void setCallback(EncoderCallback callback);

    void start();

    void stop();

    boolean isRecording();

    void setMode(int modeVideo);
}
