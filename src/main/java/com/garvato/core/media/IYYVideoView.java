/*
 * Lets a view report its VideoState: Video_NULL, Video_Loading or Video_Start.
 */
package com.garvato.core.media;

public interface IYYVideoView {
    VideoState getVideoState();

    public enum VideoState{
        Video_NULL,

        Video_Loading,

        Video_Start
    }
}
