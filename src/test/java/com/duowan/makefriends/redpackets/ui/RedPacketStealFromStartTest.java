/*
 * Two accounts take turns in the started program. The victim signs in once so it has a wallet, and
 * that balance is read from the MoneyThief store that SignalServer holds. The thief then opens
 * home, reads its own wallet and steals from the top card in the sign-in dialog; both balances are
 * checked against a tenth of the victim's. Then the victim signs in, a revenge notification click
 * is dispatched, splash and home are opened in turn, and the victim steals back from the revenge
 * list row.
 */
package com.duowan.makefriends.redpackets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.redpackets.IRedPackets;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.redpackets.ui.fragment.RpBattleRevengeFragment;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;
import com.duowan.makefriends.signin.SignDialog;
import com.duowan.makefriends.signin.ui.view.cardview.CardItemView;
import com.duowan.makefriends.signin.ui.view.cardview.CardSlidePanel;

import com.yy.pushsvc.simplify.TokenStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.MoneyThief;
import standin.server.SignalServer;

/**
 * Red packets: another user has signed in before (and so has a red-packet wallet); the Me tab's sign-in dialog offers
 * that user's red packet as a card, and stealing it moves a tenth of that wallet into the user's own. The victim, through
 * the revenge push, finds the steal in the revenge list and steals back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RedPacketStealFromStartTest {

    // Runs after each test, even a failed one, so the last signed-in account does not carry into
    // the next test.
    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void signInDialogsRedPacketCardStealsFromTheOtherUsersWallet() throws Exception {
        // The uid returned here is what the top card's redpackId must equal later.
        long victim = StartedProgram.signIn("13850000601");
        StartedProgram.signOut();
        MoneyThief thief = SignalServer.get().store(MoneyThief.class);
        // This balance is read while nobody is signed in and before the steal, so it is the base
        // for the expected tenth.
        long victimBefore = thief.wallet(victim);

        HomeActivity home = StartedProgram.home("13850000602");
        long me = Transfer.getImpl(com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
        // The first call is followed by an idle pass, and the balance is read only after that
        // pass; this is the base for checking that the wallet grew by exactly the stolen amount.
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
        // The card must be the victim's own packet, identified by the victim's uid.
        assertEquals(victim, card.dataItem.redpackId);
        StartedProgram.later(1000);
        StartedProgram.click(card.findViewById(R.id.steal));
        StartedProgram.later(1000);

        // Integer division drops the remainder: 12345 before gives 1234 taken, leaving 11111 for
        // the victim.
        long taken = victimBefore / 10;
        assertEquals(victimBefore - taken, thief.wallet(victim));
        // The cast unboxes the wallet value so that the long overload of assertEquals is chosen.
        assertEquals(mine + taken, (long) Transfer.getImpl(IRedPackets.class).getMyWallet().getValue());

        // The victim taps the revenge push: the revenge list shows the steal, and the victim steals back.
        StartedProgram.signOut();
        StartedProgram.home("13850000601");
        JSONObject payload = new JSONObject().put("cmd", "MoneyThiefRevenge").put("pushId", "p60");
        // The payload goes in as a JSON string inside the message, not as a nested object.
        JSONObject msg = new JSONObject().put("msgid", 6060L).put("pushid", 60L).put("payload", payload.toString());
        TokenStore.getInstance().dispatchNotification(RuntimeEnvironment.getApplication(), "NotificationClicked", "XINGE", msg);
        StartedProgram.idle();
        StartedProgram.open(SplashActivity.class);
        HomeActivity victimHome = StartedProgram.open(HomeActivity.class);
        StartedProgram.later(500);
        RpBattleRevengeFragment revenge = StartedProgram.find(victimHome, RpBattleRevengeFragment.class);
        assertNotNull("revenge list", revenge);
        StartedProgram.layout(victimHome);
        View row = StartedProgram.row(revenge.getView(), "偷Ta红包");
        assertNotNull(row);
        String record = ((TextView) row.findViewById(com.duowan.makefriends.redpackets.R.id.rpStealRecord)).getText().toString();
        // taken is divided by 100 and printed with two decimals, so 1234 must appear as 12.34 at
        // the start of the record.
        assertTrue(record, record.startsWith(String.format("偷了你%.2f元", taken / 100.0)));
        // This is read just before stealing back, so it already includes the earlier gain and the
        // expected tenth is taken from it.
        long thiefBefore = thief.wallet(me);
        StartedProgram.click(row.findViewById(com.duowan.makefriends.redpackets.R.id.rpActionBtn));
        StartedProgram.later(500);
        // Again integer division: 5000 before leaves 4500.
        assertEquals(thiefBefore - thiefBefore / 10, thief.wallet(me));
        // After the steal back, the same button must show the text 加好友.
        assertEquals("加好友", ((TextView) row.findViewById(com.duowan.makefriends.redpackets.R.id.rpActionBtn)).getText().toString());
    }
}
