/*
 * Drives the signed-in home screen through the StartedProgram helpers until the common web
 * fragment opens. It finds the fragment's WebView by a depth-first search of its views and
 * inspects it through Robolectric's ShadowWebView: the loaded URL, the objects registered as
 * JavaScript interfaces, and the last script evaluated. The third test skips the screens and calls
 * the chrome client's file-chooser path directly. Each test signs in its own account, and the
 * @After hook signs out so the next test starts signed out.
 */
package com.duowan.makefriends.webactivity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.webactivity.ui.client.CommonWebChromeClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Web pages from the start: the profile tab's withdraw entry opens the in-app web page (the X5 stand-in's WebView)
 * with the common JS bridge under both of its names; a call of the page through the bridge reaches the app
 * (here: copy a text to the clipboard); a pick that the user cancels answers the page's file input with nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class WebPageFromStartTest {

    // Runs after every test, failing ones included, so one test's session cannot leak into the
    // next.
    @After
    public void logout() {
        StartedProgram.signOut();
    }

    // Searches depth-first, children in index order, and returns the first WebView it finds: the
    // view itself if it is one, or else null when the subtree has none. A null view also gives
    // null, since instanceof is false for null.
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

    @Test
    public void withdrawPageOpensWithTheBridge() throws Exception {
        HomeActivity home = StartedProgram.home("13840000711");
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.tab_me));
        // Layout runs between the tab click and the row lookup, because a RecyclerView creates no
        // row views until it has been laid out.
        StartedProgram.layout(home);
        StartedProgram.click(StartedProgram.row((RecyclerView) home.findViewById(com.duowan.makefriends.home.R.id.personal_list), "收礼提现"));
        CommonWebFragment web = StartedProgram.find(home, CommonWebFragment.class);
        assertNotNull(web);

        WebView view = webView(web.getView());
        ShadowWebView page = shadowOf(view);
        // The URL is the failure message, so a mismatch shows the actual address.
        assertTrue(view.getUrl(), view.getUrl().startsWith("https://web.site.example/a/xhwithdraw/index.html"));
        Object nativeApp = page.getJavascriptInterface("nativeApp");
        assertNotNull(nativeApp);
        // Both names must map to instances of one class; only the class is compared, not object
        // identity.
        assertEquals(nativeApp.getClass(), page.getJavascriptInterface("AndroidJSInterfaceV2").getClass());
        // Calls the bridge method by reflection, by name, as the page's script would. The idle
        // that follows lets any work the call posts to the main thread run before the clipboard is
        // read.
        nativeApp.getClass().getMethod("copyToClipboard", String.class).invoke(nativeApp, "invite code 71");
        StartedProgram.idle();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 71", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLocationAskWithGrantIsAnswered() throws Exception {
        HomeActivity home = StartedProgram.home("13840000712");
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.tab_me));
        StartedProgram.layout(home);
        StartedProgram.click(StartedProgram.row((RecyclerView) home.findViewById(com.duowan.makefriends.home.R.id.personal_list), "收礼提现"));
        ShadowWebView page = shadowOf(webView(StartedProgram.find(home, CommonWebFragment.class).getView()));

        // The page asks for the location, with the permission request (grant true); the app answers it.
        Object nativeApp = page.getJavascriptInterface("nativeApp");
        // The true argument is the grant flag; only the opening of the answer script is checked,
        // not the location data it passes.
        nativeApp.getClass().getMethod("getLbs", boolean.class).invoke(nativeApp, true);
        StartedProgram.idle();
        String answer = String.valueOf(page.getLastEvaluatedJavascript());
        assertTrue(answer, answer.startsWith("if(window.lbsCallback) lbsCallback("));
    }

    @Test
    public void aCancelledPickAnswersThePagesFileInput() {
        final List<Uri[]> answers = new ArrayList<>();
        com.tencent.smtt.sdk.ValueCallback<Uri[]> input = new com.tencent.smtt.sdk.ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        };
        com.tencent.smtt.sdk.WebChromeClient.FileChooserParams images = new com.tencent.smtt.sdk.WebChromeClient.FileChooserParams() {
            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }
        };
        // The client sits on a bare, unattached Fragment with null second and third arguments.
        // onShowFileChooser keeps the callback, and a result for request code 188 with
        // RESULT_CANCELED must hand it null exactly once, not an empty array.
        CommonWebChromeClient chrome = new CommonWebChromeClient(new Fragment(), null, null);
        chrome.onShowFileChooser(null, input, images);
        chrome.onChooseFileResult(188, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
    }
}
