/*
 * Signs a user in through the home screen and polls the collected statistics until three kinds of
 * report appear. The first is a login report whose detail is the uid. The second is a resume
 * report whose page field names HomeActivity with the same uid. The third is any returncode
 * report. The two private helpers scan a report list for those matches. Each loop pass advances
 * the main looper 200 ms and idles the program, for up to 50 passes.
 */
package com.duowan.makefriends.sdkp.hiido;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.http.HttpStandin;
import standin.http.StatsRoutes;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Statistics from the program's start: a user signs in and the home screen opens; the
 * statistics collector receives the sign-in report and the home page's visit, both carrying the signed-in
 * user's uid, and the timed request reports (return codes) of the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class StatisticsFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    // Returns true when any report's detail equals the uid written in decimal; for example, uid
    // 12345 matches detail "12345". An empty list gives false.
    private static boolean login(List<StatsRoutes.Report> reports, long uid) {
        for (StatsRoutes.Report r : reports) {
            if (r.detail.equals(String.valueOf(uid))) {
                return true;
            }
        }
        return false;
    }

    private static boolean visit(List<StatsRoutes.Report> reports, String page, long uid) {
        for (StatsRoutes.Report r : reports) {
            // The comparison starts from page, so a report with no page field simply does not
            // match instead of throwing.
            if (page.equals(r.fields.get("page")) && r.uid == uid) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signInAndTheHomePageReachTheCollector() throws Exception {
        StartedProgram.home("13880007401");
        long uid = Transfer.getImpl(ILogin.class).getMyUid();
        StatsRoutes.Collected collected = HttpStandin.start().store(StatsRoutes.Collected.class);
        boolean login = false;
        boolean page = false;
        boolean timed = false;
        // The loop stops as soon as all three reports are seen, so a fast start does not run all
        // 50 passes.
        for (int i = 0; i < 50 && !(login && page && timed); i++) {
            // the page visit is reported a second after the page shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            StartedProgram.idle();
            login = login(collected.reports("login"), uid);
            page = visit(collected.reports("resume"), HomeActivity.class.getName(), uid);
            // Any returncode report counts here; its contents are not checked.
            timed = !collected.reports("returncode").isEmpty();
        }
        // Each message carries every collected report, so a failure shows what did arrive.
        assertTrue("sign-in report: " + collected.all(), login);
        assertTrue("home page visit: " + collected.all(), page);
        assertTrue("request reports: " + collected.all(), timed);
    }
}
