/*
 * Feeds TopRushGameLogicImpl, taken from CoreContext, with enter replies and notices directly,
 * then reads its getters. An enter reply only sets the round id, money and URL when its result is
 * Ok. User-count notices for a round other than the current id are ignored, and the total keeps
 * the highest alive count seen. A failed URL reply must leave the URL from the enter reply in
 * place.
 */
package com.duowan.makefriends.toprush;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.core.CoreContext;

import java.util.ArrayList;

import nativemap.java.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Top Rush quiz: an accepted enter reply opens a round; user counts of other rounds are dropped, the total is
 * the highest alive count seen; a revive-card notice sets the card count; a failed enter opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class TopRushGameLogicTest {

    // The online count is alive plus 10, so count(5, 320) gives 330 online, which lets the test
    // tell the two counts apart.
    private static Types.TopRushUserCountNotify count(int id, int alive) {
        Types.TopRushUserCountNotify n = new Types.TopRushUserCountNotify();
        n.currentId = id;
        n.aliveCount = alive;
        n.onlineCount = alive + 10;
        return n;
    }

    @Test
    public void roundFollowsItsOwnNotices() {
        TopRushGameLogicImpl logic = (TopRushGameLogicImpl) CoreContext.getService(ITopRushGameLogic.class);
        Types.TopRushEnterInfo info = new Types.TopRushEnterInfo();
        info.currentId = 5;
        info.currentMoney = 300;
        info.reviveCardCount = 1;
        info.url = "game://round5";
        info.rules = new ArrayList<>();
        // A SysError result carrying full info still leaves money at 0, so none of the info is
        // taken.
        logic.sendPTopRushEnterReq(Types.TRoomResultType.kRoomResultTypeSysError, info);
        assertEquals(0, logic.getMoney());

        logic.sendPTopRushEnterReq(Types.TRoomResultType.kRoomResultTypeOk, info);
        assertEquals(5, logic.getCurrentId());
        assertEquals(300, logic.getMoney());
        assertEquals("game://round5", logic.getGameUrl());

        logic.onKWWTopRushUserCountNotification(count(5, 500));
        // Round 4 is not the current round 5, so its 900 must change neither the alive count nor
        // the total.
        logic.onKWWTopRushUserCountNotification(count(4, 900));
        logic.onKWWTopRushUserCountNotification(count(5, 320));
        assertEquals(320, logic.getAliveCount());
        assertEquals(330, logic.getOnlineCount());
        // Alive ends at 320 from the last notice, while the total stays at 500, the higher of 500
        // and 320.
        assertEquals(500, logic.getAllCount());

        Types.TopRushReviveCardNotify revive = new Types.TopRushReviveCardNotify();
        revive.reviveCardCount = 3;
        logic.onKWWTopRushReviveCardNotification(revive);
        assertEquals(3, logic.getReviveCardCount());
    }

    @Test
    public void failedUrlReplyKeepsTheGameUrl() {
        TopRushGameLogicImpl logic = (TopRushGameLogicImpl) CoreContext.getService(ITopRushGameLogic.class);
        Types.TopRushEnterInfo info = new Types.TopRushEnterInfo();
        info.currentId = 6;
        info.url = "game://round6";
        info.rules = new ArrayList<>();
        logic.sendPTopRushEnterReq(Types.TRoomResultType.kRoomResultTypeOk, info);

        // The failed reply carries an empty URL; the URL set by the enter reply must survive it.
        logic.sendPTopRushGetUrlReq(Types.TRoomResultType.kRoomResultTypeSysError, "");
        assertEquals("game://round6", logic.getGameUrl());
    }
}
