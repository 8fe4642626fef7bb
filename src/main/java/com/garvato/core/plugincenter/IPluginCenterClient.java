/*
 * Marker callback type for the plugin center, adding nothing to ICoreClient.
 */
package com.garvato.core.plugincenter;

import com.garvato.core.ICoreClient;

public interface IPluginCenterClient extends ICoreClient {
}
