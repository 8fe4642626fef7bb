/*
 * Drives a recharge from a signed-in home screen through to the Alipay pay screen, then checks
 * what the shop recorded. Two offers are registered with the shop first. The me tab's recharge row
 * opens RechargeFragment, tapping an offer opens RechargeDialog, and the Alipay choice opens
 * PayActivity with an order string in its intent. The pay screen finishes without the order being
 * paid, so neither the shop nor the gift provider shows any diamonds.
 */
package com.duowan.makefriends.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.GiftShop;
import standin.server.SignalServer;

/** The me tab's recharge entry, an offer of the shop, Alipay: the order runs up to the pay stand-in's unpaid answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RechargeFromStartTest {

    @After
    public void logout() {
        // Signs out after each test so the next start begins without a session.
        StartedProgram.signOut();
    }

    @Test
    public void rechargeOrderOfTheChosenOfferStaysUnpaid() throws Exception {
        HomeActivity home = StartedProgram.home("13860000056");
        GiftShop.Shop shop = SignalServer.get().store(GiftShop.Shop.class);
        // The test later picks offer 12 by its 300 label, and its price of 30 is what the order
        // string must carry.
        shop.offer(11, 6f, 60, 0);
        shop.offer(12, 30f, 300, 5);

        StartedProgram.tab(home, com.duowan.makefriends.home.R.id.tab_me);
        StartedProgram.layout(home);
        StartedProgram.tap(home.getWindow().getDecorView(), "充值开心钻"); // a row further down the list
        RechargeFragment recharge = StartedProgram.find(home, RechargeFragment.class);
        assertNotNull(recharge);
        StartedProgram.layout(home);
        View page = recharge.getView();
        // The ￥30 label confirms offer 12 reached the page before it is chosen.
        assertNotNull(StartedProgram.withText(page, "￥30"));
        StartedProgram.tap(page, "300开心钻");

        RechargeDialog dialog = StartedProgram.find(home, RechargeDialog.class);
        assertNotNull(dialog);
        StartedProgram.click(dialog.getDialog().findViewById(com.duowan.makefriends.gift.R.id.recharge_alipay_root));

        PayActivity pay = StartedProgram.open(PayActivity.class);
        String order = pay.getIntent().getStringExtra("key_url");
        // The float price 30f is printed as total_fee=30.0, and the 300 diamonds appear as the
        // subject.
        assertTrue(order, order.contains("total_fee=30.0") && order.contains("subject=300"));
        StartedProgram.idle();
        // After idling the pay screen is finishing, having returned without a payment.
        assertTrue(pay.isFinishing());

        List<JSONObject> orders = shop.orders();
        assertEquals(1, orders.size());
        // The single order names offer 12 and channel Zfb and is marked unpaid, so the shop holds
        // no diamonds for this uid.
        assertEquals(12, orders.get(0).getInt("cid"));
        assertEquals("Zfb", orders.get(0).getString("channel"));
        assertFalse(orders.get(0).getBoolean("paid"));
        assertEquals(0, shop.diamonds(Transfer.getImpl(ILogin.class).getMyUid()));
        // The client's own balance also stays 0; the unpaid order does not reach the gift
        // provider.
        assertEquals(0, Transfer.getImpl(IGiftProvider.class).getHappyDiamondCount());
    }
}
