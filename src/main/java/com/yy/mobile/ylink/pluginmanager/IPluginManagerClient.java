package com.yy.mobile.ylink.pluginmanager;

import com.garvato.core.ICoreClient;

/** Receives the plugin manager's messages (notified through CoreManager). */
public interface IPluginManagerClient extends ICoreClient {
    void onGetAnnotationMsg(String msg);
}
