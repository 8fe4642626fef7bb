/*
 * Works on the process-wide WerewolfModel.instance, which model() creates once and clears of
 * messages before each use, so the tests don't see each other's logs. Messages carry only a sender
 * uid and a text. The log, the per-player report JSON, the barrage view and the stage notification
 * are all checked through the model's public list, its return values or the view's child count.
 */
package com.duowan.makefriends.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.werewolf.widget.BarrageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import nativemap.java.Types;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The werewolf room's chat log: it keeps at most 200 messages, dropping the ten oldest at once, and a report
 * of a player carries that player's last distinct texts, newest first; a watcher, with no seat, gets the police vote's
 * tip too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class WerewolfRoomMessagesTest {

    private static RoomMessage msg(long uid, String text) {
        RoomMessage m = new RoomMessage();
        m.setPeerUid(uid);
        m.setMsgText(text);
        return m;
    }

    // Creates the singleton only when it is missing, then always clears the message log; fields
    // set by a test, such as mSeatIndex below, stay set on the shared instance.
    private static WerewolfModel model() {
        if (WerewolfModel.instance == null) {
            WerewolfModel.initWerewolfModel();
        }
        WerewolfModel.instance.clearMsg();
        return WerewolfModel.instance;
    }

    @Test
    public void logDropsTheTenOldestPastTwoHundred() {
        WerewolfModel model = model();
        // The 201st save pushes the log past 200 and drops m1 to m10, leaving 191 messages; m202
        // to m205 bring it to 195, from m11 to m205.
        for (int i = 1; i <= 205; i++) {
            model.saveMsg(msg(7, "m" + i));
        }
        assertEquals(195, model.getRoomMessageList().size());
        assertEquals("m11", model.getRoomMessageList().get(0).getMsgText());
        assertEquals("m205", model.getRoomMessageList().get(194).getMsgText());
    }

    @Test
    public void reportTakesThePlayersLastDistinctTexts() {
        WerewolfModel model = model();
        // Player 1 sends a, b, a, c in that order; newest first this is c, a, b, a, and without
        // repeats it is c, a, b. A limit of 2 cuts it to c, a. Player 2 gives y, x, and player 3,
        // who sent nothing, gives an empty JSON array.
        String[][] log = {{"1", "a"}, {"2", "x"}, {"1", "b"}, {"1", "a"}, {"1", "c"}, {"2", "y"}};
        for (String[] m : log) {
            model.saveMsg(msg(Long.parseLong(m[0]), m[1]));
        }
        assertEquals("[\"c\",\"a\",\"b\"]", model.getOnesLastMsgs(1));
        assertEquals("[\"c\",\"a\"]", model.getOnesLastMsgs(1, 2));
        assertEquals("[\"y\",\"x\"]", model.getOnesLastMsgs(2));
        assertEquals("[]", model.getOnesLastMsgs(3));
    }

    @Test
    public void joinerWithoutNicknameStillGetsABarrage() {
        // Called only to make sure the shared model exists. The info carries just the uid, with no
        // nickname, and the added uid must still produce one child view.
        model();
        BarrageView barrage = new BarrageView(RuntimeEnvironment.getApplication());
        barrage.addUid(424242);
        Types.SPersonBaseInfo info = new Types.SPersonBaseInfo();
        info.uid = 424242;
        barrage.onUserBaseInfoFetchedNotification(info);
        assertEquals(1, barrage.getChildCount());
    }

    // Builds a broadcast with no null list or info field, twelve blank players, and every special
    // seat (hunter, police, self-bomb, master) at -1.
    private static Types.SWerewolfBroadcast stage(int stage) {
        Types.SWerewolfBroadcast b = new Types.SWerewolfBroadcast();
        b.stageInfo = new Types.SWerewolfStageInfo();
        b.stageInfo.stage = stage;
        b.stageInfo.stageMessages = new ArrayList<>();
        b.speakInfo = new Types.SWerewolfSpeakInfo();
        b.players = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            b.players.add(new Types.SWerewolfPlayerInfo());
        }
        b.deadHunterSeat = -1;
        b.policeSeat = -1;
        b.selfBombSeat = -1;
        b.masterSeat = -1;
        b.personSeats = new ArrayList<>();
        b.voteSeats = new ArrayList<>();
        b.muteSeats = new ArrayList<>();
        return b;
    }

    @Test
    public void aWatcherIsToldOfThePoliceVote() {
        WerewolfModel model = model();
        // The model moves from stage 1 to stage 15; the tip is looked up from resources and only
        // needs to appear somewhere in the log.
        model.mSeatIndex = -1; // watching, with no seat
        model.mKeyInfo = stage(1);
        model.onWWStageNotification(stage(15));
        String tip = RuntimeEnvironment.getApplication().getString(R.string.ww_werewolf_police_tip9);
        boolean told = false;
        for (RoomMessage m : model.getRoomMessageList()) {
            told |= tip.equals(m.getMsgText());
        }
        assertTrue(told);
    }
}
