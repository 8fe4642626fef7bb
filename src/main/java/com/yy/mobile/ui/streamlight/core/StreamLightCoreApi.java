/*
 * CoreApi extension with a single getter that returns a light key string.
 */
package com.yy.mobile.ui.streamlight.core;

import com.garvato.core.CoreApi;

public interface StreamLightCoreApi extends CoreApi {

    String getLightKey();

}
