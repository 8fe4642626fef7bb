package com.duowan.makefriends.update.fullupdate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.http.HttpStandin;
import standin.http.UpdateRoutes;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * App update from the program's start: the home screen checks for updates two seconds after it
 * shows; the update server's force list names the running version (6.4.8, below the lowest allowed one),
 * so the update SDK asks for the newest release and the home screen shows the forced update dialog with
 * what is new in each release newer than the running one, newest first. Its "update" downloads the release's
 * update config file and the apk it names, and hands the apk to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class AppUpdateFromStartTest {

    @After
    public void logout() {
        // Runs after each test, so the next test starts from a signed-out program.
        StartedProgram.signOut();
    }

    // Depth-first search that checks each fragment before its children and returns the first
    // dialog met, or null if there is none; it descends only into fragments that still have a
    // host.
    private static CommonUpdateDialog find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof CommonUpdateDialog) {
                return (CommonUpdateDialog) f;
            }
            CommonUpdateDialog inner = f.getHost() == null ? null : find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    // Collects the text of every TextView under v in child order, so the list follows the layout
    // top to bottom; views that are neither a TextView nor a group add nothing.
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void forcedUpdateShowsWhatIsNewAndInstallsTheNewestRelease() throws Exception {
        UpdateRoutes.Releases releases = HttpStandin.start().store(UpdateRoutes.Releases.class);
        releases.publish("makefriends-android", "6.4.8", "running", new byte[]{1});
        releases.publish("makefriends-android", "6.4.9", "faster rooms", new byte[]{2});
        byte[] newest = "apk of 6.5.0".getBytes("UTF-8");
        releases.publish("makefriends-android", "6.5.0", "new games", newest);
        // The running 6.4.8 is below this floor, so the update the app offers cannot be declined.
        releases.setLowestAllowed("makefriends-android", "6.4.9");

        HomeActivity home = StartedProgram.home("13880006801");
        CommonUpdateDialog dialog = null;
        // At most 40 rounds of 500 ms of main-looper time, which is 20 s in all and well past the
        // two-second delay after the home screen shows; the loop stops at the first round that
        // finds the dialog.
        for (int i = 0; i < 40 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            StartedProgram.idle();
            dialog = find(home.getSupportFragmentManager());
        }
        assertNotNull("no update dialog", dialog);
        List<String> rows = new ArrayList<>();
        texts(dialog.getView().findViewById(R.id.update_content_layout), rows);
        // Only the two releases newer than the running 6.4.8 are listed, with 6.5.0 first.
        assertEquals("[6.5.0: new games, 6.4.9: faster rooms]", rows.toString());
        // A forced update has no cancel button.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.tv_update_cancel).getVisibility());

        // Kept from before the tap, so the button's state can be checked once the download is
        // done.
        TextView confirm = (TextView) dialog.getView().findViewById(R.id.tv_update_confirm);
        StartedProgram.tap(dialog.getView(), "更新");
        Intent install = null;
        // Each round moves time on by 200 ms, then drains the queue of started activities and
        // keeps the first ACTION_VIEW intent whose type is the apk MIME type; any other intents
        // are dropped.
        for (int i = 0; i < 50 && install == null; i++) {
            StartedProgram.later(200);
            for (Intent next; install == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())
                        && "application/vnd.android.package-archive".equals(next.getType())) {
                    install = next;
                }
            }
        }
        assertNotNull("the downloaded apk went to no installer", install);
        // the installer is handed the downloaded apk through the app's file provider
        assertEquals("com.duowan.makefriends.fileprovider", install.getData().getAuthority());
        // The file name comes from the last segment of the content URI, inside the YYUpdate folder
        // of external storage.
        File apk = new File(new File(Environment.getExternalStorageDirectory(), "YYUpdate"),
                install.getData().getLastPathSegment());
        assertEquals("apk of 6.5.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The server received exactly one report for the app, "900".
        assertEquals(Arrays.asList("900"), releases.reportedCodes("makefriends-android"));
        assertTrue(confirm.isEnabled());
    }
}
