/*
 * Enumerates three media states: Start_Video, Stop_Video and Auto_Stop_Video.
 */
package com.garvato.core.media;

public enum MediaState {

    Start_Video,

    Stop_Video,

    Auto_Stop_Video
}
