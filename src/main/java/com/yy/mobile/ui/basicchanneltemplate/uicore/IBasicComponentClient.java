/*
 * Extends ICoreClient with one callback that reports a layout's new and previous width and height.
 */
package com.yy.mobile.ui.basicchanneltemplate.uicore;

import com.garvato.core.ICoreClient;

public interface IBasicComponentClient extends ICoreClient {

    /**
     * 当布局的Size发生改变的时候
     */
    void onLayoutSizeChanged(int w, int h, int oldw, int oldh);

}
