package com.duowan.makefriends.game.gameresult.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamelogic.provider.PKGameLogicApiImpl;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.gameresult.PKGameResultViewModel;
import com.duowan.makefriends.game.gameresult.data.PKGameResultVO;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.GameFragment;
import com.duowan.makefriends.pkgame.PKGameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Games;
import standin.server.PkGames;
import standin.server.PkMatch;
import standin.server.SignalServer;

/**
 * PK play and result: from the start, a matched PK game is joined, its page (the test acts as the page
 * and calls the app's "nativeApp" bridge) reports start and the player's score, the other player reports a lower
 * one, and the result page shows the win the server computed from the two scores, with the level-up dialog for
 * the star the win brought, whose share hands the drawn image to the share target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PKResultFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void playReportAndSeeTheResult() throws Exception {
        SignalServer server = SignalServer.get();
        Games games = server.store(Games.class);
        games.publish(new Games.Game("starquiz", "Star Quiz", 1, 1)).url = "https://games.app.example/starquiz/index.html";
        games.addTemplate(2, "hot", "Hot games", 0, 0, "", 3);
        games.place("hot", "starquiz");
        long opponent = server.accounts().create("13821000499", null).uid;
        server.store(PkMatch.class).waitFor(opponent, "starquiz");

        HomeActivity home = StartedProgram.home("13821000401");
        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        ViewGroup grid = tab.getView().findViewById(com.duowan.makefriends.home.R.id.fw_custom_game_label_grid);
        StartedProgram.click(grid.getChildAt(0));
        server.store(PkMatch.class).confirm(server, opponent);
        StartedProgram.idle();
        PKGameFragment game = StartedProgram.find(home, PKGameFragment.class);
        assertNotNull(game);
        // the app joined the room's channel and the game (72001): the server's pk round is the app's now
        assertTrue(StartedProgram.until(() -> PKGameLogicApiImpl.getSharedGameDataProvider().getPkId() != 0));
        long pkId = PKGameLogicApiImpl.getSharedGameDataProvider().getPkId();

        // the other player's client reports 12 points
        server.store(PkGames.class).report(server, opponent, "{\"score\":12}");
        // the game page: started, then finished with 30 points, through the bridge the app registered
        android.webkit.WebView page = StartedProgram.view(game.getView(), android.webkit.WebView.class);
        Object bridge = Shadows.shadowOf(page).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("onPKStart", String.class).invoke(bridge, "");
        StartedProgram.idle();
        bridge.getClass().getMethod("onPKFinish", String.class).invoke(bridge, "{\"score\":30}");

        assertTrue(StartedProgram.until(() -> StartedProgram.find(home, PKGameResultFragment.class) != null));
        PKGameResultFragment result = StartedProgram.find(home, PKGameResultFragment.class);
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        assertEquals(Integer.valueOf(30), server.store(PkGames.class).scores(pkId).get(me));
        PKGameResultVO vo = ModelProvider.getModel(result, PKGameResultViewModel.class).getResultVOLiveData().getValue();
        assertEquals(1, vo.getGameResultState());
        assertEquals(30, vo.getMyPlayer().gameScore);
        assertEquals(12, vo.getOtherPlayer().gameScore);
        ImageView ribbon = result.getView().findViewById(R.id.pk_result_title_ribbon);
        assertEquals(R.drawable.game_result_ribbon_win, Shadows.shadowOf(ribbon.getDrawable()).getCreatedFromResId());
        // today's record against this opponent counts the win
        android.widget.TextView wins = result.getView().findViewById(R.id.pk_result_pk_score_win);
        assertTrue(StartedProgram.until(() -> "1".contentEquals(wins.getText())));
        // the win moved the player up a star (the server's grade summary): the level-up dialog shows over the result
        assertTrue(StartedProgram.until(() -> StartedProgram.find(home, PKGradeLevelUpDialog.class) != null));
        assertTrue(vo.hasGradeChange());
        assertEquals(1, vo.getGradeInfo2().getScore());
        // share: the dialog draws the share image (after its 3 s), then hands it to QQ, which this phone does not have
        PKGradeLevelUpDialog levelUp = StartedProgram.find(home, PKGradeLevelUpDialog.class);
        StartedProgram.later(3500);
        PKGradeLevelUpShareView share = levelUp.getView().findViewById(R.id.grade_level_up_share_view);
        assertTrue(new java.io.File(share.getImagePath()).isFile());
        StartedProgram.click(levelUp.getView().findViewById(R.id.level_up_share_qq_friend));
        StartedProgram.idle();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }
}
