/*
 * Receives the game page script's calls and forwards them to the game and business services,
 * sometimes also telling NotificationCenter observers.
 */
package com.duowan.makefriends.toprush;

import com.duowan.makefriends.core.CoreContext;
import com.silencedut.hub_annotation.HubInject;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

@HubInject(api = {ITopRushJSCallbackLogic.class})
public class TopRushJSCallbackLogicImpl implements ITopRushJSCallbackLogic {

    private static final String TAG = "TopRushJSCallbackLogicImpl";

    @Override
    public void onCreate() {
    }

    @Override
    public void onUseReviveCard() {
        CoreContext.getService(ITopRushGameLogic.class).useReviveCard();
        // Observers are told right away, before the server confirms the revive card use.
        NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushReviveCardConsumeCallback.class)
                .onTopRushReviveCardConsume();
    }

    @Override
    public void onSelfOver(int isWin) {
        // Any isWin other than 1 is stored as 0, which checkResultComplete treats as a finished
        // loss.
        CoreContext.getService(ITopRushGameLogic.class).setTopRushJsResult(isWin == 1 ? 1 : 0);
        NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushJsResultNotify.class)
                .onTopRushJsResult(isWin == 1);
    }

    @Override
    public void onGameStart(String serverId) {
        // The serverId is stored before the timer starts; once it is set, quitting no longer sends
        // the exit request.
        CoreContext.getService(ITopRushGameLogic.class).setServerId(serverId);
        CoreContext.getService(ITopRushGameLogic.class).startGameTtl();
    }

    @Override
    public void onTopRushException(String exceptionInfo) {
        // Expects JSON with an int "code" and a string "reason". Any parse failure is only logged
        // and nothing is forwarded.
        try {
            JSONObject jsonObject = new JSONObject(exceptionInfo);
            // Throws when the code field is missing, like the reason field below
            jsonObject.getInt("code");
            String reason = jsonObject.getString("reason");
            CoreContext.getService(ITopRushBusinessLogic.class).onTopRushException(reason);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[onTopRushException]", e);
        }
    }
}
