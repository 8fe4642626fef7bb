/*
 * Starts the app signed in through StartedProgram, opens the me tab and taps the withdraw label,
 * then finds the web fragment showing the withdraw page. It calls the page's nativeApp JavaScript
 * bridge by reflection, as the page script would, to ask for real-name certification. Backing out
 * of the certification screen must return RESULT_OK with isSuc false. After that the certify core
 * must report the name as not certified and the phone as bound.
 */
package com.duowan.makefriends.yycertify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.setting.api.ICertifyApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.webactivity.ui.activity.CommonWebFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The me tab's withdraw page asks for the real-name certification (its page calls ui.toRealNameAuthor); the
 * face certification runs (its stand-in never passes) and the status queried on leaving keeps the name uncertified
 * while the phone of an SMS sign-up counts as bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class XhCertifyFromStartTest {

    // Signs out after each test so the next one starts from a signed-out app.
    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void withdrawPageStartsACertificationThatDoesNotPass() throws Exception {
        HomeActivity home = StartedProgram.home("13860000006");
        StartedProgram.tab(home, com.duowan.makefriends.home.R.id.tab_me);
        // Lays the views out before the label is looked up and tapped.
        StartedProgram.layout(home);
        StartedProgram.tap(home.getWindow().getDecorView(), "收礼提现");

        CommonWebFragment web = StartedProgram.find(home, CommonWebFragment.class);
        assertNotNull(web);
        // The WebView may sit anywhere inside the fragment's view tree, so webView() searches for
        // it.
        WebView page = webView(web.getView());
        // The failure message shows the arguments, which must name the withdraw page.
        assertTrue(String.valueOf(web.getArguments()), String.valueOf(web.getArguments()).contains("xhwithdraw"));
        // Robolectric's WebView shadow returns the object registered under that name; its class is
        // not imported here, so invoke is looked up with four String parameters.
        Object bridge = shadowOf(page).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("invoke", String.class, String.class, String.class, String.class)
                .invoke(bridge, "ui", "toRealNameAuthor", "{}", "");
        StartedProgram.idle();

        // The certification screen the bridge call opened.
        XhCertifyActivity certify = StartedProgram.open(XhCertifyActivity.class);
        certify.onBackPressed();
        StartedProgram.idle();
        assertTrue(certify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(certify).getResultCode());
        // As with the other screen test, a default of true means only an explicit false passes.
        assertFalse(shadowOf(certify).getResultIntent().getBooleanExtra("isSuc", true));

        ICertifyApi status = Transfer.getImpl(ICertifyApi.class);
        // Both checks take 4; real name stays unchecked while the SMS sign-up counts as a bound
        // phone.
        assertFalse(status.checkRealName(4));
        assertTrue(status.checkBindPhone(4));
    }

    // Depth-first search that checks a view before its children and returns the first WebView; it
    // returns null when none exists, and also for a null view, since instanceof is false for null.
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
