/*
 * Holds the sign hot-dot flag as observable live data. sendSignHotDotReq forwards the request to a
 * dispatcher fetched in onCreate, and the reply arrives through onSendSignHotDotReq, which updates
 * the flag that getSignHotDot exposes. onCreate must run before sendSignHotDotReq, since the
 * dispatcher field is only assigned there.
 */
package com.duowan.makefriends.personaldata.provider;

import com.duowan.makefriends.common.provider.personaldata.api.IGameUser;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.dispather.WerewolfUserDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = {IGameUser.class})
public class GameUserImpl implements IGameUser {

    WerewolfUserDispatcher werewolfUserDispatcher;

    SafeLiveData<Boolean> signHotDot = new SafeLiveData<>();

    @Override
    public void onCreate() {
        werewolfUserDispatcher = SvcDispatcher.INSTANCE.getDispatcher(WerewolfUserDispatcher.class);
        signHotDot.setValueIfActive(false);
    }

    @Override
    public void sendSignHotDotReq() {
        werewolfUserDispatcher.sendSignHotDotReq();
    }

    @Override
    public void onSendSignHotDotReq(boolean hasHotDot) {
        signHotDot.setValueIfActive(hasHotDot);
    }

    @Override
    public SafeLiveData<Boolean> getSignHotDot() {
        return signHotDot;
    }
}
