/*
 * Listens for the IForeBackgroundClient events that ForeBackgroundCore sends and turns each one
 * into an SDK state switch. The switch goes to the login protocol layer, the background-state core
 * and the ANR detector, and the change is then reported to LaunchReporter. The firstLaunch flag
 * tells the first foreground entry apart from later returns.
 */
package com.garvato.core.forebackground;

import com.yy.mobile.sdkwrapper.login.LoginProtocolApi;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.crash.NewAnrDetector;
import com.garvato.core.CoreManager3;
import com.garvato.core.lanch.LaunchReporter;

public class SdkBackgroundCore extends AbstractBaseCore implements ISdkBackgroundCore {
    private static String TAG = "SdkBackgroundCore";
    /**
     * Cleared on the first move to the background, so every later foreground report is marked as a
     * return. For example, launch gives onForeground(false); going to the background and coming
     * back gives onForeground(true).
     */
    private boolean firstLaunch = true;

    public SdkBackgroundCore() {
        // Registering as a client is what routes the @CoreEvent methods below to this instance.
        CoreManager3.addClient(this);
    }

    @CoreEvent(coreClientClass = IForeBackgroundClient.class)
    public void onBack2foreground() {
        changeToForeground();
        LaunchReporter.onForeground(!firstLaunch);
    }

    @CoreEvent(coreClientClass = IForeBackgroundClient.class)
    public void onFore2background() {
        firstLaunch = false;
        // firstLaunch is cleared before the switch, so any foreground event that follows is
        // reported as a return.
        changeToBackground();
        LaunchReporter.onBackground();
    }

    @Override
    public void changeToForeground() {
        LogFacade.info(TAG, "changeToForeground");
        LoginProtocolApi.Holder.getInstance().appStatusChange(true);
        // The background-state core may not exist, so it is null-checked before its flag is set.
        if (CoreManager3.getBackgroundStateCore() != null) {
            CoreManager3.getBackgroundStateCore().setInBackground(false);
        }
        NewAnrDetector.getInstance().onForeground();
    }

    @Override
    public void changeToBackground() {
        LogFacade.info(TAG, "changeToBackground");
        LoginProtocolApi.Holder.getInstance().appStatusChange(false);
        if (CoreManager3.getBackgroundStateCore() != null) {
            CoreManager3.getBackgroundStateCore().setInBackground(true);
        }
        NewAnrDetector.getInstance().onBackground();
    }
}
