package com.garvato.core.media;

/**
 * The video encoders a live publisher can use.
 */
public enum VideoCodecType {
    HARD_CODEC_H264,
    HARD_CODEC_H265,
    SOFT_CODEC_X264,
}
