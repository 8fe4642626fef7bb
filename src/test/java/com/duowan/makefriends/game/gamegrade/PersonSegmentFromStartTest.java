/*
 * Runs the app end to end against the test server: it opens season 7, gives three other accounts
 * and the user a grade and star count, signs in as the user, taps the game tab's grade area and
 * reads the season name, season time and rank from the segment page that opens. The After hook
 * signs out so that each test starts from a signed-out app.
 */
package com.duowan.makefriends.game.gamegrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.GameFragment;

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
 * Grade: from the start, the game tab's grade area opens the user's segment page, which shows the
 * current season and the user's rank by grade among the graded players.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PersonSegmentFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void segmentPageShowsSeasonAndRank() {
        SignalServer server = SignalServer.get();
        PkGrades grades = server.store(PkGrades.class);
        // The page shows this season's name with a suffix ("S7" becomes "S7赛季") and the two dates
        // joined by a hyphen.
        grades.openSeason(7, "S7", "2026.12.01", "2027.02.28");
        long me = server.accounts().create("13820001501", null).uid;
        // Grade 2 with 9 stars must still rank below the user's grade 3 with 2 stars, so stars
        // only decide the order within a grade.
        grades.setGrade(server.accounts().create("13820001591", null).uid, 4, 1);
        grades.setGrade(server.accounts().create("13820001592", null).uid, 3, 5);
        grades.setGrade(server.accounts().create("13820001593", null).uid, 2, 9);
        grades.setGrade(me, 3, 2);

        // Signs in with the phone number of the account created above, so this account must exist
        // first.
        HomeActivity home = StartedProgram.home("13820001501");
        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        // The grade area's id comes from the home module's R, while the segment page's ids below
        // come from the game module's R.
        StartedProgram.click(tab.getView().findViewById(com.duowan.makefriends.home.R.id.level_content));

        PersonSegmentFragment segment = StartedProgram.find(home, PersonSegmentFragment.class);
        assertNotNull(segment);
        assertEquals("S7赛季", ((TextView) segment.getView().findViewById(R.id.season_name)).getText().toString());
        assertEquals("2026.12.01-2027.02.28", ((TextView) segment.getView().findViewById(R.id.season_time)).getText().toString());
        // behind grade 4 and grade 3 with 5 stars: third
        String rank = ((TextView) segment.getView().findViewById(R.id.segment_rank)).getText().toString();
        // The rank text carries a prefix, so only its end is compared, and the full text is the
        // failure message.
        assertTrue(rank, rank.endsWith("第3名"));
    }
}
