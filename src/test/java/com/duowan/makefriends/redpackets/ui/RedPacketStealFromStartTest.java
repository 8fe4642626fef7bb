package com.duowan.makefriends.redpackets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.redpackets.IRedPackets;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.signin.SignDialog;
import com.duowan.makefriends.signin.ui.view.cardview.CardItemView;
import com.duowan.makefriends.signin.ui.view.cardview.CardSlidePanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.MoneyThief;
import standin.server.SignalServer;

/**
 * Job 60: another user has signed in before (and so has a red-packet wallet); the Me tab's sign-in dialog offers
 * that user's red packet as a card, and stealing it moves a tenth of that wallet into the user's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RedPacketStealFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void signInDialogsRedPacketCardStealsFromTheOtherUsersWallet() {
        long victim = StartedProgram.signIn("13850000601");
        StartedProgram.signOut();
        MoneyThief thief = SignalServer.get().store(MoneyThief.class);
        long victimBefore = thief.wallet(victim);

        HomeActivity home = StartedProgram.home("13850000602");
        Transfer.getImpl(IRedPackets.class).getMyWallet();
        StartedProgram.idle();
        long mine = Transfer.getImpl(IRedPackets.class).getMyWallet().getValue();
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.layout(home);
        StartedProgram.tap(home.getWindow().getDecorView(), "签到奖励");
        SignDialog dialog = StartedProgram.find(home, SignDialog.class);
        assertNotNull("sign-in dialog", dialog);
        StartedProgram.layout(home);
        CardSlidePanel cards = dialog.getView().findViewById(R.id.redpack_area);
        CardItemView card = (CardItemView) cards.viewList.get(0);   // the card on top
        assertEquals(victim, card.dataItem.redpackId);
        StartedProgram.later(1000);
        StartedProgram.click(card.findViewById(R.id.steal));
        StartedProgram.later(1000);

        long taken = victimBefore / 10;
        assertEquals(victimBefore - taken, thief.wallet(victim));
        assertEquals(mine + taken, (long) Transfer.getImpl(IRedPackets.class).getMyWallet().getValue());
    }
}
