/*
 * Sends the app's current version name to the update service once two conditions hold: the service
 * connection is ready (forceState) and a caller has set mainClassState. The constructor registers
 * this object as a client and registers the protocol classes, so the @CoreEvent callbacks receive
 * connection changes, responses and errors. A matching response is acted on only while
 * mainClassState is set. It either notifies IUpdateVersionClient listeners or hands off to
 * UpdateCore for a normal check. mainClassState is then cleared, so each main-screen request
 * yields at most one action. Failed requests also fall back to UpdateCore, except when there is no
 * connection.
 */
package com.garvato.core.updateversion;

import android.content.Context;

import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntNoConnectionError;
import com.garvato.core.ent.EntRetryPolicy;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.update.UpdateRequest;
import com.garvato.core.update.UpdateCore;

public class UpdateVersionCoreImpl extends AbstractBaseCore implements UpdateVersionCore {
    /**
     * True only while the service connection is in STATE_READY. It is set and cleared in
     * onSvcConnectChange.
     */
    private boolean forceState = false;
    private boolean mainClassState = false;
    /**
     * Mirrors the needUpdate flag of the last matching response, and is set whether or not that
     * response was acted on.
     */
    private boolean forceUpdate = false;

    public UpdateVersionCoreImpl() {
        CoreManager3.addClient(this);
        UpdateVersionProtocol.registerProtocols();
    }

    @Override
    public boolean getMainClassState() {
        return mainClassState;
    }

    @Override
    public boolean getForceState() {
        return forceState;
    }

    @Override
    public void setMainClssState(boolean state) {
        mainClassState = state;
    }

    @Override
    public void reqUpdateCurrentVersion(Context context) {
        AppVersionUtil.VersionInfo versionInfo = AppVersionUtil.getVersionInfo(context);
        // The version name of the running app is the only value sent, in currentVersion.
        // extendInfo stays empty.
        String currentVersion = versionInfo.getVersionName(context);

        UpdateVersionProtocol.CheckUpdateRequest request = new UpdateVersionProtocol.CheckUpdateRequest();
        request.currentVersion = currentVersion;
        LogFacade.info("UpdateVersionCoreImpl", "reqUpdateCurrentVersion" + versionInfo.toString());
        CoreManager3.getEntCore().sendRequest(request, new EntRetryPolicy(5000, 1, 0.5f, false));
    }

    @CoreEvent(coreClientClass = IEntClient.class)
    public void onReceive(EntMessage message) {
        // Filters by service id and response message id. Because these ids were registered to
        // CheckUpdateResponse, the cast below matches.
        if (message.getMax().equals(UpdateVersionProtocol.UpdateServiceIds.serviceId) && message.getMin().equals(UpdateVersionProtocol.CheckUpdateResponse.messageId)) {
            UpdateVersionProtocol.CheckUpdateResponse response = (UpdateVersionProtocol.CheckUpdateResponse) message;
            LogFacade.debug(this, "UpdateCoreImpl---onReceive(IEntProtocol entProtocol)--" + response.needUpdate);
            if (getMainClassState()) {
                if (response.needUpdate) {
                    notifyClients(IUpdateVersionClient.class, "onUpdateVersionActive", response.result.intValue(), response.currentVersion, response.needUpdate);
                } else {
                    // When no version update is needed, control passes to UpdateCore for a plain
                    // check, run in the background (isForeground false).
                    CoreManager2.getCore(UpdateCore.class).update(UpdateRequest.Check, false);
                }

            }
            // Cleared after every matching response, so later responses do nothing until a caller
            // sets the flag again.
            setMainClssState(false);
            setForceUpdate(response.needUpdate);
        }

    }

    @CoreEvent(coreClientClass = IEntClient.class)
    public void onError(EntMessage message, EntError e) {
        // Matches on the request's message id, since errors are reported against the message that
        // was sent.
        if (message.getMax().equals(UpdateVersionProtocol.UpdateServiceIds.serviceId) && message.getMin().equals(UpdateVersionProtocol.CheckUpdateRequest.messageId)) {
            LogFacade.debug(this, "UpdateCoreImpl onError");
            // Skips the fallback when there is no connection. In that case onSvcConnectChange will
            // call checkRequest again once the state returns to STATE_READY.
            if (!(e instanceof EntNoConnectionError)) {
                CoreManager2.getCore(UpdateCore.class).update(UpdateRequest.Check, false);
            }
        }
    }

    @CoreEvent(coreClientClass = IEntClient.class)
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {
        LogFacade.debug(this, "zs---onSvcConnectChange-- " + state);
        if (state == IEntClient.SvcConnectState.STATE_READY) {
            forceState = true;
            checkRequest();
        } else {
            forceState = false;
        }
    }

    @Override
    public void checkRequest() {
        // Both flags are needed, so the request goes out from whichever call comes last: the
        // connection becoming ready or a caller setting the main-screen flag and then calling
        // this.
        if (getForceState() && getMainClassState()) {
            CoreManager2.getCore(UpdateVersionCore.class).reqUpdateCurrentVersion(getContext());
        }
    }

    @Override
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    @Override
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
