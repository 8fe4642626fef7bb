package com.norletix.video;

/**
 * Structures the media SDK hands out together with its events.
 */
public class MediaStructs {
    /** Media information kept by MediaProtocol.InfoHolder. */
    public static class Info {
    }
}
