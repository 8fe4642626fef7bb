package com.duowan.makefriends.game.gamegrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.game.GameNav;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;
import com.duowan.makefriends.home.ui.fragment.PersonalCenterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.PkGrades;
import standin.server.SignalServer;

/**
 * Job 20: from the start, the Me tab's game ranking entry opens the grade ranking page, which shows the season
 * the operators opened (name and time) and, without a location fix, asks for the location before ranking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GameRankFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void rankPageShowsTheSeason() {
        SignalServer.get().store(PkGrades.class).openSeason(7, "S7 Winter", "2026.12.01", "2027.02.28");

        HomeActivity home = StartedProgram.home("13820002001");
        HomeRootFragment root = GameNav.find(home.getSupportFragmentManager(), HomeRootFragment.class);
        StartedProgram.click(root.getView().findViewById(com.duowan.makefriends.home.R.id.tab_me));
        PersonalCenterFragment me = GameNav.find(home.getSupportFragmentManager(), PersonalCenterFragment.class);
        StartedProgram.click(row(findText(me.getView(), "游戏排行榜")));

        PKGradeRankFragment rank = GameNav.find(home.getSupportFragmentManager(), PKGradeRankFragment.class);
        assertNotNull(rank);
        assertEquals("S7 Winter", ((TextView) rank.getView().findViewById(R.id.pk_rank_season)).getText().toString());
        assertEquals("时间 2026.12.01-2027.02.28", ((TextView) rank.getView().findViewById(R.id.pk_rank_time)).getText().toString());
        View prompt = rank.getView().findViewById(R.id.btn_get_location);
        assertNotNull(prompt);
        assertEquals(View.VISIBLE, ((View) prompt.getParent()).getVisibility());
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View row(View v) {
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }
}
