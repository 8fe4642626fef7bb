/*
 * Signs a user in, stocks the shop with two offers and opens the recharge page from home. It picks
 * the offer shown as "300开心钻" and rotates the page, then pays with Alipay in the restored dialog.
 * The single order must carry offer 12 and channel "Zfb", which shows the dialog kept its offer
 * through the rotation.
 */
package com.duowan.makefriends.werewolf.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.GiftShop;
import standin.server.SignalServer;

/** The werewolf recharge page's pay dialog for a chosen offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class WerewolfRechargeDialogTest {

    // Kept in a field so logout can tear the page down even when an assertion fails midway.
    private ActivityController<WerewolfRechargeActivity> page;

    @After
    public void logout() {
        // Still null when the test failed before the page was built.
        if (page != null) {
            // Tears the page down in lifecycle order before signOut ends the session.
            page.pause().stop().destroy();
        }
        StartedProgram.signOut();
    }

    @Test
    public void payDialogKeepsItsOfferThroughARotation() throws Exception {
        HomeActivity home = StartedProgram.home("13860000164");
        GiftShop.Shop shop = SignalServer.get().store(GiftShop.Shop.class);
        shop.offer(11, 6f, 60, 0);
        shop.offer(12, 30f, 300, 5);
        WerewolfRechargeActivity.navigateFrom(home);
        // Builds the page from the intent that navigateFrom queued, so it starts as it would from
        // home.
        page = Robolectric.buildActivity(WerewolfRechargeActivity.class, StartedProgram.next(WerewolfRechargeActivity.class)).setup();
        StartedProgram.idle();
        ViewGroup grid = page.get().findViewById(R.id.grid_view_recharge);
        StartedProgram.click(StartedProgram.row(grid, "300开心钻"));
        assertNotNull(StartedProgram.find(page.get(), WerewolfRechargeDialog.class));

        // Destroys and rebuilds the activity, so the dialog must be found again in the new
        // instance.
        page.recreate();
        StartedProgram.idle();
        WerewolfRechargeDialog dialog = StartedProgram.find(page.get(), WerewolfRechargeDialog.class);
        assertNotNull(dialog);
        StartedProgram.click(dialog.getDialog().findViewById(R.id.recharge_alipay_root));

        List<JSONObject> orders = shop.orders();
        assertEquals(1, orders.size());
        // 12 is the offer whose row reads "300开心钻", the one clicked before the rotation.
        assertEquals(12, orders.get(0).getInt("cid"));
        assertEquals("Zfb", orders.get(0).getString("channel"));
    }
}
