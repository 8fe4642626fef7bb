/*
 * Feeds server replies and notices straight into the IntiMacyModel singleton, with no network, and
 * reads the results back through its cache and config getters. The first test walks uids through
 * an info reply, a level push, a change notice and a clear. The second loads a level config and
 * checks how its keywords match chat text.
 */
package com.duowan.makefriends.intimacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.duowan.makefriends.app.MFTPatchApplication;

import java.util.ArrayList;
import java.util.Arrays;

import nativemap.java.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Intimacy levels: the info reply fills the per-user cache, a level push updates only a known pair, a change
 * notice creates the pair; the level-4 config's emotion list is matched against chat words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class IntiMacyModelTest {

    // Builds an info holding only the target uid and its current level.
    private static Types.SIntimateInfo info(long uid, int level) {
        Types.SIntimateInfo i = new Types.SIntimateInfo();
        i.toUid = uid;
        i.currentLevel = level;
        return i;
    }

    @Test
    public void repliesAndNoticesUpdateThePairs() {
        IntiMacyModel model = IntiMacyModel.getInstance();
        Types.SIntimateGetInfoRes res = new Types.SIntimateGetInfoRes();
        res.infos = new ArrayList<>(Arrays.asList(info(501, 2), info(502, 3)));
        // With an Ok result, each info is stored under its toUid.
        model.sendGetInfoReq(Types.TRoomResultType.kRoomResultTypeOk, res);
        assertEquals(3, model.getIntiMacyCache(502).currentLevel);

        Types.SIntimateLevelChangePushNotify push = new Types.SIntimateLevelChangePushNotify();
        push.toUid = 501;
        push.curLevel = 4;
        push.curValue = 120;
        // Uid 501 is already cached from the reply, so the push overwrites its level and value.
        model.onIntimateLevelChangePushNotify(push);
        assertEquals(4, model.getIntiMacyCache(501).currentLevel);
        assertEquals(120, model.getIntiMacyCache(501).currentValue);
        // The same push for 503, which has no entry, creates nothing.
        push.toUid = 503;
        model.onIntimateLevelChangePushNotify(push);
        assertNull(model.getIntiMacyCache(503));

        Types.SIntimateChangeNotify change = new Types.SIntimateChangeNotify();
        change.toUid = 503;
        change.curLevel = 1;
        change.nextLevel = 2;
        // A change notice creates the 503 entry that the push did not.
        model.onIntimateChangeNotify(change);
        assertEquals(2, model.getIntiMacyCache(503).nextLevel);

        // Removes the entry, so the uid reads as unknown again.
        model.clearUserIntimacy(503);
        assertNull(model.getIntiMacyCache(503));
    }

    @Test
    public void levelFourConfigGivesTheEmotionRain() {
        IntiMacyModel model = IntiMacyModel.getInstance();
        Types.SIntimateLevelConfig four = new Types.SIntimateLevelConfig();
        four.level = 4;
        // One key can hold several words split by '/': 'ab/xy' yields ab and xy, both tied to icon
        // i1.
        four.data = "{\"list\":[{\"key\":\"ab/xy\",\"icon\":\"i1\"},{\"key\":\"cd\",\"icon\":\"i2\"}]}";
        Types.SIntimateGetConfigRes res = new Types.SIntimateGetConfigRes();
        res.configList = new ArrayList<>(Arrays.asList(four));
        model.sendGetConfigReq(Types.TRoomResultType.kRoomResultTypeOk, res);

        assertSame(four, model.getIntimacyConfig(4));
        assertNull(model.getIntimacyConfig(5));
        // Words are listed in config order, with split words kept in their place.
        assertEquals(Arrays.asList("ab", "xy", "cd"), model.getEmotionAllKeyWord());
        // 'AB cd' matches even though its case differs from the keys; it holds words from both
        // entries, and the result has type 2.
        assertEquals(2, model.getEmotionRainInfoByWord("AB cd").getType());
        // The icon is i1, not cd's i2, even though cd comes first in the text.
        assertEquals("i1", model.getEmotionRainInfoByWord("cd XY").getIcon());
        assertNull(model.getEmotionRainInfoByWord("none"));
    }
}
