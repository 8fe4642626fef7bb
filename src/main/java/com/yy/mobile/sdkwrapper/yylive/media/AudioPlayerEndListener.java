package com.yy.mobile.sdkwrapper.yylive.media;

/** Told when the audio file being played reached its end. */
public interface AudioPlayerEndListener {
    void onPlayerEnd();
}
