package com.duowan.makefriends.game.gamegrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.data.PKRankItem;
import com.duowan.makefriends.game.gamegrade.viewmodel.GameHallFameViewModel;
import com.duowan.makefriends.game.gamegrade.viewmodel.PKGradeRankViewModel;
import com.duowan.makefriends.game.gameresult.PKGameResultViewModel;
import com.duowan.makefriends.game.gameresult.ui.PKGameResultFragment;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.GameFragment;
import com.duowan.makefriends.home.ui.fragment.PersonalCenterFragment;
import com.duowan.makefriends.pkgame.PKGameFragment;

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
import standin.server.Games;
import standin.server.PkGames;
import standin.server.PkMatch;
import standin.server.PkWinPoints;
import standin.server.SignalServer;

/**
 * A game's rank list and hall of fame: from the start, the player wins a PK game of "Star Quiz" (played to its result
 * page as in PKResultFromStartTest), then the Me tab's game ranking, switched to that game, shows this week's win-point
 * list with the player at the place the server computed from the players' results, and the game's hall of fame shows
 * the player's best points and place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GameHallFameFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void winAGameThenSeeItsRankListAndHallOfFame() throws Exception {
        SignalServer server = SignalServer.get();
        Games games = server.store(Games.class);
        games.publish(new Games.Game("starquiz", "Star Quiz", 1, 1)).url = "https://games.app.example/starquiz/index.html";
        games.addTemplate(2, "hot", "Hot games", 0, 0, "", 3);
        games.place("hot", "starquiz");
        long opponent = server.accounts().create("13974000099", null).uid;
        long ace = server.accounts().create("13974000002", null).uid;
        long third = server.accounts().create("13974000003", null).uid;
        // the others' games this week: three wins, and a win and a loss
        PkWinPoints points = server.store(PkWinPoints.class);
        points.played(ace, "starquiz", 1);
        points.played(ace, "starquiz", 1);
        points.played(ace, "starquiz", 1);
        points.played(third, "starquiz", 1);
        points.played(third, "starquiz", -1);
        server.store(PkMatch.class).waitFor(opponent, "starquiz");
        // the phone has a location fix and the app may read it (the rank pages ask for it)
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        HomeActivity home = StartedProgram.home("13974000001");
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        // a phone has been up longer than the location model's 3 s between fixes (Robolectric's clock starts near 0)
        StartedProgram.later(3000);
        // play: the game tab's game, matched, the page reports 30 points, the other player 12
        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        ViewGroup grid = tab.getView().findViewById(com.duowan.makefriends.home.R.id.fw_custom_game_label_grid);
        StartedProgram.click(grid.getChildAt(0));
        server.store(PkMatch.class).confirm(server, opponent);
        StartedProgram.idle();
        PKGameFragment game = StartedProgram.find(home, PKGameFragment.class);
        assertNotNull(game);
        server.store(PkGames.class).report(server, opponent, "{\"score\":12}");
        android.webkit.WebView page = StartedProgram.view(game.getView(), android.webkit.WebView.class);
        Object bridge = Shadows.shadowOf(page).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("onPKStart", String.class).invoke(bridge, "");
        StartedProgram.idle();
        bridge.getClass().getMethod("onPKFinish", String.class).invoke(bridge, "{\"score\":30}");
        assertTrue(StartedProgram.until(() -> StartedProgram.find(home, PKGameResultFragment.class) != null));
        // the result page: the win's points and the place they give this week (60, then mine 20, then 10)
        PKGameResultViewModel result = ModelProvider.getModel(StartedProgram.find(home, PKGameResultFragment.class),
                PKGameResultViewModel.class);
        assertTrue(StartedProgram.until(() -> result.getPointRankLiveData().getValue() != null));
        assertEquals(2, result.getPointRankLiveData().getValue().getRank());
        assertEquals(20, result.getResultVOLiveData().getValue().getWinPoints());

        // Me tab -> game ranking -> the game picker -> Star Quiz: this week's win-point list of the game
        StartedProgram.tab(home, com.duowan.makefriends.home.R.id.tab_me);
        StartedProgram.tap(StartedProgram.find(home, PersonalCenterFragment.class).getView(), "游戏排行榜");
        PKGradeRankFragment rank = StartedProgram.find(home, PKGradeRankFragment.class);
        assertNotNull(rank);
        StartedProgram.tap(rank.getView(), "Game pkgame more rank");
        StartedProgram.tap(rank.getView().findViewById(R.id.game_rank_select), "Star Quiz");
        PKGradeRankViewModel model = ModelProvider.getModel(rank, PKGradeRankViewModel.class);
        assertTrue(StartedProgram.until(() -> model.getRankItemsByKey("starquiz", 1) != null));
        List<Long> order = new ArrayList<>();
        List<Integer> power = new ArrayList<>();
        for (PKRankItem item : model.getRankItemsByKey("starquiz", 1)) {
            order.add(item.uid);
            power.add(item.power);
        }
        assertEquals(Arrays.asList(ace, me, third), order);
        assertEquals(Arrays.asList(60, 20, 10), power);
        assertEquals(2, model.getMyRank("starquiz", 1));
        assertEquals(20, model.getMyWinPoint("starquiz", 1));

        // the game's hall of fame (the page's star-player entry): each player's best week, mine 20 at place 2
        StartedProgram.click(rank.getView().findViewById(R.id.star_player));
        StartedProgram.idle();
        GameHallFameFragment fame = StartedProgram.find(home, GameHallFameFragment.class);
        assertNotNull(fame);
        GameHallFameViewModel fameModel = ModelProvider.getModel(fame, GameHallFameViewModel.class);
        assertTrue(StartedProgram.until(() -> fameModel.getMyRank() == 2));
        assertEquals("Game hall fame score text 20",
                ((TextView) fame.getView().findViewById(R.id.ww_hall_fame_score)).getText().toString());
        assertEquals("Game hall fame rank in 2",
                ((TextView) fame.getView().findViewById(R.id.ww_hall_fame_rank)).getText().toString());
    }
}
