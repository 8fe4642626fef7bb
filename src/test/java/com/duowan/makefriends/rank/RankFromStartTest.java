package com.duowan.makefriends.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The rankings screen, opened by its intent over the started program (nothing in this version's start leads
 * to it): its two tabs show, money first, and a tap on the charm tab turns the page to the charm ranking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RankFromStartTest {

    @After
    public void logout() {
        ThemeModel.sTitleSelectTextColor = null;
        ThemeModel.sTitleNormalTextColor = null;
        StartedProgram.signOut();
    }

    @Test
    public void tabsTurnThePages() {
        HomeActivity home = StartedProgram.home("13870000062");
        RankActivity.navigateFrom(home);
        RankActivity rank = StartedProgram.open(RankActivity.class);
        View screen = rank.getWindow().getDecorView();

        assertTrue(StartedProgram.shows(screen, "财富榜"));
        assertTrue(StartedProgram.shows(screen, "魅力榜"));
        SwipeControllableViewPager pages = rank.findViewById(R.id.rank_page);
        assertEquals(RankActivity.MONEY_RANK, pages.getCurrentItem());

        StartedProgram.tap(screen, "魅力榜");
        assertEquals(RankActivity.CHARM_RANK, pages.getCurrentItem());
    }

    /** With a title skin, the checked tab gets the selected background and the other one the plain one. */
    @Test
    public void checkedTabGetsTheSelectedBackground() {
        ThemeModel.sTitleSelectTextColor = "#ff0000";
        ThemeModel.sTitleNormalTextColor = "#00ff00";
        HomeActivity home = StartedProgram.home("13870000063");
        RankActivity.navigateFrom(home);
        RankActivity rank = StartedProgram.open(RankActivity.class);
        assertEquals(Color.RED, background(rank, R.id.rb_rank_money));
        assertEquals(Color.GREEN, background(rank, R.id.rb_rank_charm));

        StartedProgram.tap(rank.getWindow().getDecorView(), "魅力榜");
        assertEquals(Color.GREEN, background(rank, R.id.rb_rank_money));
        assertEquals(Color.RED, background(rank, R.id.rb_rank_charm));
    }

    private static int background(RankActivity rank, int id) {
        return ((GradientDrawable) rank.findViewById(id).getBackground()).getColor().getDefaultColor();
    }
}
