/*
 * Abstract BaseApi with one method returning a light level for an int switch argument.
 */
package com.yy.mobile.ui.streamlight.core;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class StreamLightApi extends BaseApi {

    public abstract int getLightLevel(int switchOn);
}
