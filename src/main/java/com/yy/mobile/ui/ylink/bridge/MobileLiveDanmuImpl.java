/*
 * Danmu manager bridge whose factory method returns null, so callers receive no component.
 */
package com.yy.mobile.ui.ylink.bridge;

import com.yy.mobile.ui.basicchanneltemplate.component.StatefulComponent;
import com.yy.mobile.ylink.bridge.coreapi.IMobileLiveDanmuManagerApi;

public class MobileLiveDanmuImpl extends IMobileLiveDanmuManagerApi {

    @Override
    public StatefulComponent createDanmumManager() {
        return null;
    }
}
