/*
 * Moves SDK state to the foreground or the background when the app's visibility changes.
 */
package com.garvato.core.forebackground;

import com.garvato.core.CoreApi;

public interface ISdkBackgroundCore extends CoreApi {

    /**
     * sdk 切换到前台
     */
    void changeToForeground();

    /**
     * sdk 切换到后台
     */
    void changeToBackground();

}
