/*
 * Contract for the version-check core: it sends the version query and tracks the connection-ready,
 * main-screen and force-update flags that gate and record it.
 */
package com.garvato.core.updateversion;

import android.content.Context;

import com.garvato.core.CoreApi;

public interface UpdateVersionCore extends CoreApi {
    public void reqUpdateCurrentVersion(Context context);

    public boolean getForceState();

    public boolean getMainClassState();

    public void setMainClssState(boolean state);

    public void checkRequest();

    public boolean isForceUpdate();

    public void setForceUpdate(boolean forceUpdate);
}
