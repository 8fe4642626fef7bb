/*
 * Empty callback interface that declares nothing beyond what ICoreClient provides.
 */
package com.garvato.core.setting;

import com.garvato.core.ICoreClient;

public interface ISettingClient extends ICoreClient {

}
