/*
 * Declares one abstract factory that supplies a StatefulComponent for danmu management.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import com.yy.mobile.ui.basicchanneltemplate.component.StatefulComponent;

public abstract class IMobileLiveDanmuManagerApi extends BaseApi{
    public abstract StatefulComponent createDanmumManager();
}
