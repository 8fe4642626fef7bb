package com.dalremex.common;

/**
 * Constants the IM SDK shares with the app.
 */
public class ImConst {
    /** Implemented by the classes that define message types. */
    public interface ImConstMsgType {
    }

    /** The kinds of media file that are uploaded and downloaded. */
    public enum MediaType {
        SCREEN_SHOT,
        SMILEY,
        AUDIO,
    }
}
