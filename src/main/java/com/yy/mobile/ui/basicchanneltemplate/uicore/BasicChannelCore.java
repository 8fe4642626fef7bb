/*
 * Empty interface that only inherits the CoreApi contract, adding no methods.
 */
package com.yy.mobile.ui.basicchanneltemplate.uicore;

import com.garvato.core.CoreApi;

public interface BasicChannelCore extends CoreApi {


}
