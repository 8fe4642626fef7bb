package com.garvato.core.live.livedata;

/**
 * The callback that SectionCallback.loadSection is handed.
 */
public interface Callback2 {
}
