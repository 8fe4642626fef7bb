package com.duowan.makefriends.game.gamegrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.data.PKRankItem;
import com.duowan.makefriends.game.gamegrade.viewmodel.PKGradeRankViewModel;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.PersonalCenterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.PkGrades;
import standin.server.SignalServer;

/**
 * Game ranking: from the start, the Me tab's game ranking entry opens the grade ranking page, which shows the season
 * the operators opened (name and time) and, with the phone's location fix (read through the app's location model),
 * the grade ranking the server computed from the players' grades and stars.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GameRankFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void rankPageShowsTheSeasonAndTheGradeRanks() {
        SignalServer server = SignalServer.get();
        server.store(PkGrades.class).openSeason(7, "S7 Winter", "2026.12.01", "2027.02.28");
        long me = server.accounts().create("13821002001", null).uid;
        long ace = server.accounts().create("13821002002", null).uid;
        long rookie = server.accounts().create("13821002003", null).uid;
        server.store(PkGrades.class).setGrade(me, 2, 1);
        server.store(PkGrades.class).setGrade(ace, 3, 0);
        server.store(PkGrades.class).setGrade(rookie, 2, 0);
        // the phone has a location fix and the app may read it
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        HomeActivity home = StartedProgram.home("13821002001");
        // a phone has been up longer than the location model's 3 s between fixes (Robolectric's clock starts near 0)
        StartedProgram.later(3000);
        StartedProgram.tab(home, com.duowan.makefriends.home.R.id.tab_me);
        PersonalCenterFragment mine = StartedProgram.find(home, PersonalCenterFragment.class);
        StartedProgram.tap(mine.getView(), "游戏排行榜");

        PKGradeRankFragment rank = StartedProgram.find(home, PKGradeRankFragment.class);
        assertNotNull(rank);
        assertEquals("S7 Winter", ((TextView) rank.getView().findViewById(R.id.pk_rank_season)).getText().toString());
        assertEquals("时间 2026.12.01-2027.02.28", ((TextView) rank.getView().findViewById(R.id.pk_rank_time)).getText().toString());
        // with the fix, the page asks for the grade ranks: best grade first, then more stars
        PKGradeRankViewModel model = ModelProvider.getModel(rank, PKGradeRankViewModel.class);
        assertTrue(StartedProgram.until(() -> model.getRankItems(1) != null));
        List<Long> order = new ArrayList<>();
        for (PKRankItem item : model.getRankItems(1)) {
            order.add(item.uid);
        }
        assertEquals(Arrays.asList(ace, me, rookie), order);
    }
}
