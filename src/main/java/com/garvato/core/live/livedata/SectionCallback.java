/*
 * Lets a caller ask for a section to be loaded by url and id, with the result going to the given
 * Callback2.
 */
package com.garvato.core.live.livedata;

/**
 * <p>加载分区的回调</p >
 */

public interface SectionCallback {
    void loadSection(String url, int id,Callback2 callback);
}
