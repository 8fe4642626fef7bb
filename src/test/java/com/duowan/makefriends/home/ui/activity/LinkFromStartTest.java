/*
 * Checks deep links arriving from outside the app once the program is already started and signed
 * in. The first test resolves a makefriends openWeb VIEW intent through the package manager and
 * starts the activity it resolves to. It then opens the splash and home screens in turn and
 * expects a web fragment showing the linked page. The second test starts the splash directly with
 * a link to another host and expects no web fragment.
 */
package com.duowan.makefriends.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;
import com.duowan.makefriends.webactivity.ui.activity.CommonWebFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Links: a makefriends:// link from outside the app (a VIEW intent from a browser, which the package manager
 * resolves to the launcher) goes through the splash to the home screen's link handling, which opens the linked
 * web page. (A class of its own: the start leaves static state behind, see PushJumpFromStartTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class LinkFromStartTest {

    @After
    public void logout() {
        // Signs out after each test so the next start begins without a session.
        StartedProgram.signOut();
    }

    @Test
    public void linkFromOutsideOpensItsWebPage() {
        StartedProgram.home("13810000903");

        // The target page already has a query, so anything the home screen appends must follow an
        // ampersand.
        String page = "https://web.site.example/a/event/index.html?id=9";
        // The page url is encoded as one query value so that its own ? and = stay inside the url
        // parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("makefriends://openWeb?url=" + Uri.encode(page)))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving with MATCH_DEFAULT_ONLY checks that a browsable VIEW of this scheme reaches an
        // activity, and the next assertion checks that activity is the splash.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no app takes makefriends:// links", target);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        // The intent is pinned to the resolved activity so the start goes exactly where the system
        // would send it.
        RuntimeEnvironment.getApplication().startActivity(
                link.setClassName(target.activityInfo.packageName, target.activityInfo.name));

        // The splash is opened before the home screen, the order the link passes through.
        StartedProgram.open(SplashActivity.class);
        HomeActivity home = StartedProgram.open(HomeActivity.class);
        // Half a second lets the link handling run its posted work before the web fragment is
        // looked for.
        StartedProgram.later(500);
        CommonWebFragment web = StartedProgram.find(home, CommonWebFragment.class);
        assertNotNull("the link opened no web page", web);
        String shown = StartedProgram.view(web.getView(), WebView.class).getUrl();
        // The shown url is the page with an xhWebToken parameter appended, so only the prefix is
        // compared.
        assertTrue(shown, shown.startsWith(page + "&xhWebToken="));
    }

    @Test
    public void linkToAnotherSiteOpensNoWebPage() {
        StartedProgram.home("13810000904");

        // This link skips package-manager resolution and targets the splash directly, since only
        // the handling of the url's host is under test.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("makefriends://openWeb?url="
                + Uri.encode("https://other.example/index.html"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        RuntimeEnvironment.getApplication().startActivity(link);

        StartedProgram.open(SplashActivity.class);
        HomeActivity home = StartedProgram.open(HomeActivity.class);
        StartedProgram.later(500);
        // The other host's url yields no CommonWebFragment at all.
        assertNull("a link to another site opened a web page", StartedProgram.find(home, CommonWebFragment.class));
    }
}
