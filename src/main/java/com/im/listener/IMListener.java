package com.im.listener;

/**
 * Marker of the IM SDK's listeners (state, message arrival and the like), registered on a
 * manager and called by its handler.
 */
public interface IMListener {
}
