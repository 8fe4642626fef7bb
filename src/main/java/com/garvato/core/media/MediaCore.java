package com.garvato.core.media;

import com.garvato.core.CoreApi;

/**
 * The media (audio/video) core: hardware decoding and encoding switches. LazyRun fetches it so a
 * bound one is created early.
 */
public interface MediaCore extends CoreApi {
    void setHardwareDecode(boolean enabled);

    boolean isHardwareEncoderSupported();

    boolean isHardwareEncoderEnabled();

    void setHardwareEncoderEnabled(boolean enabled);
}
