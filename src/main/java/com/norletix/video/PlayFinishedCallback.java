package com.norletix.video;

/**
 * Observer (through NotificationCenter) of the end of a local audio playback: the media library
 * posts message 206 with a MediaProtocol.Sentinel when the file it plays has finished.
 */
public interface PlayFinishedCallback {
    void onPlayFinished();
}
