/*
 * Core service contract: init takes an Android Context, start and stop control the service, and
 * setEnabled toggles it. The boolean getters report readiness, activity, connection and support.
 */
package com.garvato.core.wspx;

import android.content.Context;

import com.garvato.core.CoreApi;

public interface WspxService extends CoreApi {

    public void init(Context context);

    public void start();

    public void setEnabled(boolean enabled);

    public boolean isReady();

    public boolean isActive();

    public boolean isConnected();

    public boolean isSupported();

    public void stop();
}
