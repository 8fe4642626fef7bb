package com.garvato.core.media;

/** A video size the player can decode the stream at. */
public class DecodingVideoSize {
}
