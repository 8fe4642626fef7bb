package com.bratevik.outlet;

/**
 * The app's handle on the running media side: tells it when the app goes to the background and
 * back (OutletClient.getMediaBridge gives one only while the media library is up).
 */
public class MediaBridge {
    private final IMediaVideo mMedia;

    public MediaBridge(IMediaVideo media) {
        mMedia = media;
    }

    public void setBackground(boolean background) {
        mMedia.onAppBackground(background);
    }
}
