package com.duowan.makefriends.feedback.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.personaldata.api.IBS2FileUpload;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.http.FeedbackRoutes;
import standin.http.HttpStandin;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Feedback from the start: the profile tab's questions entry opens the robot customer service page signed with the
 * user's uid, whose page asks the app's bridge for the uid; the page's feedback button opens the feedback form,
 * whose text and contact go up to the feedback server under the app's channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class FeedbackFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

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
    public void robotServiceAndFeedbackForm() throws Exception {
        HomeActivity home = StartedProgram.home("13840000661");
        long uid = com.duowan.makefriends.framework.moduletransfer.Transfer.getImpl(
                com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.tab_me));
        StartedProgram.layout(home);
        StartedProgram.click(StartedProgram.row((RecyclerView) home.findViewById(com.duowan.makefriends.home.R.id.personal_list), "提问与建议"));
        MachineServicesFragment robot = StartedProgram.find(home, MachineServicesFragment.class);
        assertNotNull(robot);

        ShadowWebView page = shadowOf(webView(robot.getView()));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("&uid=" + uid + "&ticket="));
        // The page asks the bridge for the user's uid; the app answers by calling the page's callback.
        Object bridge = page.getJavascriptInterface("AndroidJSInterfaceV2");
        bridge.getClass().getMethod("invoke", String.class, String.class, String.class, String.class)
                .invoke(bridge, "data", "myUid", "{}", "onUid");
        StartedProgram.idle();
        assertEquals("onUid(" + uid + ")", page.getLastEvaluatedJavascript());

        StartedProgram.click(robot.getView().findViewById(com.duowan.makefriends.framework.R.id.right_btn_area));
        FeedBackFragment form = StartedProgram.find(home, FeedBackFragment.class);
        assertNotNull(form);
        View view = form.getView();
        StartedProgram.type((EditText) view.findViewById(com.duowan.makefriends.feedback.R.id.feedback_msg), "the robot page is slow");
        StartedProgram.type((EditText) view.findViewById(com.duowan.makefriends.feedback.R.id.contact_info), "qq 40066123");
        StartedProgram.tap(view, "问题");
        assertTrue(((android.widget.RadioButton) view.findViewById(com.duowan.makefriends.feedback.R.id.feed_back_bug)).isChecked());
        // A photo uploaded earlier in the session makes the file store's upload service first; the
        // feedback, which uses the same service interface, must still go to the feedback server.
        File photo = new File(home.getCacheDir(), "me.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        final ImageUploadStatus[] up = new ImageUploadStatus[1];
        Transfer.getImpl(IBS2FileUpload.class).uploadImageToBs2(photo.getPath()).subscribe(s -> up[0] = s);
        assertTrue(StartedProgram.until(() -> up[0] != null));
        assertEquals(0, up[0].status);
        StartedProgram.tap(view, "提交");
        List<FeedbackRoutes.Feedback> got = HttpStandin.get().store(FeedbackRoutes.Box.class).all();
        for (int i = 0; i < 20 && got.isEmpty(); i++) {
            StartedProgram.idle();
            got = HttpStandin.get().store(FeedbackRoutes.Box.class).all();
        }
        assertEquals(1, got.size());
        assertTrue(got.get(0).nyy.toString(), got.get(0).nyy.toString().contains("the robot page is slow"));
        // The contact goes as the feedback's contact, the app's channel as its app id.
        assertEquals("qq 40066123", got.get(0).nyy.getJSONObject("data").getString("contactInfo"));
        assertEquals("kxd-android", got.get(0).nyy.getString("appId"));

        // A message with quotes goes up whole, as JSON the server can read.
        EditText msg = view.findViewById(com.duowan.makefriends.feedback.R.id.feedback_msg);
        msg.setText("");
        StartedProgram.type(msg, "it says \"busy\" and closes");
        StartedProgram.tap(view, "提交");
        assertTrue(StartedProgram.until(() -> HttpStandin.get().store(FeedbackRoutes.Box.class).all().size() == 2));
        String sent = HttpStandin.get().store(FeedbackRoutes.Box.class).all().get(1).nyy.getJSONObject("data").getString("feedback");
        assertTrue(sent, sent.endsWith("it says \"busy\" and closes"));
    }
}
