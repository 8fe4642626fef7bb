package com.duowan.makefriends.home.ui.view.componentlist.componentview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.home.ui.fragment.GameFragment;
import com.duowan.makefriends.home.ui.viewmodel.HomeActivityViewModel;
import com.duowan.makefriends.webactivity.ui.activity.CommonWebFragment;
import com.duowan.makefriends.webactivity.ui.activity.CommonWebTransparentFragmentPreload;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.framework.ui.widget.viewpager.AutoScrollViewPager;
import android.widget.ImageView;
import android.webkit.WebView;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.http.BannerRoutes;
import standin.http.ConfigRoutes;
import standin.http.HttpStandin;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.PopWindows;
import standin.server.SignalServer;

/**
 * From the start, the home header's activity entrance is the one the operators configured (boss config
 * PKGameHomePageTopItemConfig); tapping it opens the entrance's web page. The pop-up page the pop-up server answers
 * for the user is loaded on the home screen and shows once it has loaded. The Rooms tab shows the banners the
 * operators set; a tap on one opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class HomeActEntranceFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void entranceOpensTheConfiguredPage() throws Exception {
        String page = "https://act.example/invite-friends/index.html";
        HttpStandin.start().store(ConfigRoutes.State.class).put("xh", "PKGameHomePageTopItemConfig",
                "{\"item\":[{\"name\":\"Invite\",\"imageUrl\":\"https://act.example/invite.png\",\"webUrl\":\""
                        + page + "\",\"needJumpWeb\":true}]}");
        String popup = "https://act.example/summer-popup/index.html";
        SignalServer.get().store(PopWindows.class).setPopup(popup);

        HomeActivity home = StartedProgram.home("13975000801");
        GameFragment games = StartedProgram.find(home, GameFragment.class);
        HomeGradeInfoLayout header = StartedProgram.view(games.getView(), HomeGradeInfoLayout.class);
        assertNotNull("no home header", header);
        // the config answer comes over HTTP (a worker thread, then the main thread)
        HomeActivityViewModel model = ModelProvider.getModel(home, HomeActivityViewModel.class);
        assertTrue("no entrance config", StartedProgram.until(() -> model.getMLiveDataEntranceData().getValue() != null));
        StartedProgram.later(2500); // the header starts observing 2 s after it is built

        // the pop-up page answered for this user is put (hidden) on the home root, and shows when its page has loaded
        HomeRootFragment root = StartedProgram.find(home, HomeRootFragment.class);
        CommonWebTransparentFragmentPreload pop = StartedProgram.find(root.getChildFragmentManager(),
                CommonWebTransparentFragmentPreload.class);
        assertNotNull("no pop-up page", pop);
        String popUrl = pop.getArguments().getString("url");
        assertTrue(popUrl, popUrl.startsWith(popup + "?xhWebToken="));
        assertTrue(pop.isHidden());
        WebView popView = StartedProgram.view(pop.getView(), WebView.class);
        assertEquals(popUrl, popView.getUrl());
        shadowOf(popView).getWebViewClient().onPageFinished(popView, popUrl); // the page's engine reports it loaded
        StartedProgram.idle();
        assertTrue("the pop-up page does not show", !pop.isHidden());
        StartedProgram.click(header.findViewById(R.id.main_invite_reward));

        CommonWebFragment web = StartedProgram.find(home, CommonWebFragment.class);
        assertNotNull("no web page opened", web);
        assertTrue(web.getArguments().getString("url"), web.getArguments().getString("url").startsWith(page));
    }

    @Test
    public void roomsTabShowsTheOperatorsBanner() throws Exception {
        String page = "https://act.example/room-week/index.html";
        HttpStandin.start().store(BannerRoutes.Banners.class).add("official", "https://act.example/room-week.png", 2,
                page, 0, 0, 0);

        HomeActivity home = StartedProgram.home("13975000802");
        StartedProgram.tab(home, R.id.tab_room);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        assertNotNull(rooms);
        AutoScrollViewPager banner = (AutoScrollViewPager) rooms.getView().findViewById(R.id.roomBannerPager);
        assertTrue("no banner shows", StartedProgram.until(() -> banner.getVisibility() == View.VISIBLE
                && StartedProgram.view(banner, android.support.v4.view.ViewPager.class).getAdapter().getCount() == 1));
        StartedProgram.layout(home);
        StartedProgram.click(StartedProgram.view(banner, ImageView.class));

        CommonWebFragment web = StartedProgram.find(home, CommonWebFragment.class);
        assertNotNull("the banner opened no page", web);
        String url = web.getArguments().getString("url");
        assertTrue(url, url.startsWith(page + "?xhWebToken="));
    }
}
