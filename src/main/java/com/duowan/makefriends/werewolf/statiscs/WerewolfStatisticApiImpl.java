/*
 * Connects the external statistics API to local helpers. An entrance id is recorded in both
 * PersonInfoStatisticHelper and PKStaticsHelper. A mini card display is sent as a "show" event
 * with page 1, and an add-friend tap is sent through PKStaticsHelper with page_id "1".
 */
package com.duowan.makefriends.werewolf.statiscs;

import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.yy.mobile.ylink.bridge.coreapi.IWerewolfStatisticApi;

public class WerewolfStatisticApiImpl extends IWerewolfStatisticApi {

    @Override
    public void reportPersonInfoEntranceId(int entranceId) {
        PersonInfoStatisticHelper.setCurEntrance(entranceId);
        PKStaticsHelper.setCurEntrance(entranceId);
    }

    @Override
    public void reportLiveMiniCardShow(long targetUid) {
        PersonInfoStatisticHelper.start()
                .addActUid(targetUid)
                .addFunctionId("show")
                .addPageId(1)
                .end();
    }

    @Override
    public void reportLiveMiniCardAddFriend(long targetUid) {
        PKStaticsHelper.reportAddFriendEvent("add_friend", targetUid)
            .appendKeyValue("page_id", "1")
            .report();
    }
}
