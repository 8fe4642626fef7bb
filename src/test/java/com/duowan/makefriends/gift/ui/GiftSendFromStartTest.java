package com.duowan.makefriends.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.KxdRoomFragment;
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather;
import com.duowan.makefriends.voiceroom.gift.ui.RechargePannel;
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.GameRoomMainFragment;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.VrBottomBar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.GiftShop;
import standin.server.SignalServer;
import standin.server.VoiceRooms;

/**
 * In another user's game room the bottom bar's gift button opens the room's gift panel for the room's owner;
 * the user picks a gift the room lists and sends it. The sender has no happy diamonds (the pay stand-in never pays),
 * so the gift server refuses the send and the room asks whether to recharge (yes opens its recharge panel); the owner
 * is counted no gift. With diamonds the send goes through and the room shows the gift.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GiftSendFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void giftWithoutDiamondsAsksForARecharge() throws Exception {
        long owner = StartedProgram.signIn("13976000321");
        name("Rosa");
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(1, "Rose room", info -> { });
        StartedProgram.idle();
        StartedProgram.signOut();
        GiftShop.Shop shop = SignalServer.get().store(GiftShop.Shop.class);
        shop.gift(19, 61, 3201, "Rose", 10);

        StartedProgram.signIn("13976000322");
        long me = name("Leo");
        StartedProgram.signOut();
        HomeActivity home = StartedProgram.home("13976000322");
        StartedProgram.tab(home, R.id.tab_room);
        // JoinRoomTimeCheck allows one join per 2 s of elapsedRealtime (a device has been up longer than that).
        StartedProgram.later(2500);
        StartedProgram.layout(home);
        View item = StartedProgram.row(StartedProgram.find(home, KxdRoomFragment.class).getView(), "Rose room");
        assertNotNull(item);
        StartedProgram.click(item.findViewById(R.id.home_room_anchor_portrait));
        StartedProgram.later(1000);
        GameRoomMainFragment room = StartedProgram.find(home, GameRoomMainFragment.class);
        assertNotNull("game room", room);

        StartedProgram.click(giftButton(StartedProgram.view(home.getWindow().getDecorView(), VrBottomBar.class)));
        View panel = room.getView().findViewById(R.id.vr_game_gift_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        StartedProgram.layout(home);
        StartedProgram.tap(panel, "Rose");
        StartedProgram.click(panel.findViewById(R.id.vr_send));
        StartedProgram.later(500);

        // Ten diamonds against a balance of none: refused; the room asks "您的开心钻不足是否充值".
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box != null && box.isShowing());
        assertTrue(StartedProgram.shows(box.getWindow().getDecorView(), "您的开心钻不足是否充值"));
        assertEquals(1, shop.sends().size());
        JSONObject send = shop.sends().get(0);
        assertEquals(owner, send.getLong("recveruid"));
        assertEquals(3201, send.getInt("propsId"));
        assertEquals(1, send.getInt("amount"));
        assertEquals(-3, send.getInt("result"));
        assertEquals(0, shop.received(owner, 3201));
        // Its yes opens the room's recharge panel.
        StartedProgram.tap(box.getWindow().getDecorView(), "确定");
        assertNotNull(StartedProgram.find(home, RechargePannel.class));

        // With diamonds (a confirmed payment: the test's own call) the send goes through and the room hears of the
        // gift.
        GiftShop.credit(me, 20);
        home.onBackPressed();
        StartedProgram.idle();
        StartedProgram.click(giftButton(StartedProgram.view(home.getWindow().getDecorView(), VrBottomBar.class)));
        StartedProgram.layout(home);
        StartedProgram.tap(panel, "Rose");
        StartedProgram.click(panel.findViewById(R.id.vr_send));
        // The room's gift notice: its banner names the sender and "送" the receiver.
        TextView from = room.getView().findViewById(R.id.gift_sender);
        TextView to = room.getView().findViewById(R.id.gift_reciver);
        assertTrue(StartedProgram.until(() -> "Leo".contentEquals(from.getText()) && "送Rosa".contentEquals(to.getText())));
        assertEquals(1, shop.received(owner, 3201));
    }

    /** The signed-in user names themselves (their profile) and returns their uid. */
    private static long name(String nickname) {
        Transfer.getImpl(IPersonal.class).getMyUserInfo();
        StartedProgram.later(500);
        UserInfo me = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
        assertNotNull(me);
        me.nickname = nickname;
        Transfer.getImpl(IPersonal.class).updateUserInfo(me, false);
        StartedProgram.idle();
        return me.uid;
    }

    /** The bottom bar's button that shows the gift icon. */
    private static View giftButton(View bar) {
        if (bar instanceof ImageView && ((ImageView) bar).getDrawable() != null
                && shadowOf(((ImageView) bar).getDrawable()).getCreatedFromResId() == R.drawable.fw_gift) {
            return bar;
        }
        if (bar instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
                View found = giftButton(((ViewGroup) bar).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
