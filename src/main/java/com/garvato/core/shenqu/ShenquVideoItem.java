package com.garvato.core.shenqu;

/**
 * An item that a short-video list shows.
 */
public interface ShenquVideoItem {
}
