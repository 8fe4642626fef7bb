package com.duowan.makefriends.newuser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.newuser.api.INewUserInnerApi;
import com.duowan.makefriends.newuser.data.NewUserGameInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.http.ConfigRoutes;
import standin.http.HttpStandin;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Games;
import standin.server.SignalServer;

/**
 * A user signing up for the first time, in the new-user test group (boss config newUserABTest), is taken
 * from the home screen to the new-user game page, which offers the games the operators picked for new users, each
 * with its start and "more" buttons ("more" leaves the page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class NewUserGuideFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void newUserIsShownTheOperatorsNewUserGames() {
        Games games = SignalServer.get().store(Games.class);
        games.publish(new Games.Game("nu-1001", "Jump", 1, 1));
        games.publish(new Games.Game("nu-1002", "Draw", 1, 1));
        games.newUserGames("nu-1002", "nu-1001");
        HttpStandin.get().store(ConfigRoutes.State.class).put("xh", "newUserABTest", "{\"percent\":100}");

        HomeActivity home = StartedProgram.home("13850000063");
        NewUserGameFragment page = StartedProgram.find(home, NewUserGameFragment.class);
        assertNotNull("new-user game page", page);
        List<NewUserGameInfo.SingleGameInfoBean> offered = Transfer.getImpl(INewUserInnerApi.class).getNewUserGameInfo().getAbGameInfos();
        assertEquals(2, offered.size());
        assertEquals("Draw", offered.get(0).getGameName());
        assertEquals("nu-1001", offered.get(1).getGameId());
        ViewPager pager = page.getView().findViewById(R.id.newuser_game_container);
        assertEquals(2, pager.getAdapter().getCount());

        // Each game card offers its start and "more" buttons; "more" leaves the new-user page for the home screen.
        assertTrue(StartedProgram.shows(page.getView(), "开始游戏"));
        StartedProgram.tap(page.getView(), "更多");
        StartedProgram.later(500);
        assertNull(StartedProgram.find(home, NewUserGameFragment.class));
    }
}
