/*
 * Implements IStatusBarProvider and is registered for it through HubInject. setGaming stores the
 * flag and then calls setFullScreen. onCreate and setFullScreen have empty bodies.
 */
package com.duowan.makefriends.settings.statusbar;

import android.view.Window;

import com.duowan.makefriends.common.provider.setting.IStatusBarProvider;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IStatusBarProvider.class)
public class StatusBarImpl implements IStatusBarProvider {


    boolean gaming = false;

    @Override
    public void onCreate() {
    }

    @Override
    public void setFullScreen(boolean full, Window window) {

    }

    @Override
    public void setGaming(boolean gaming, Window mWindow) {
        this.gaming = gaming;
        // full is always passed as true, whichever way the gaming flag was set.
        setFullScreen(true, mWindow);
    }
}
