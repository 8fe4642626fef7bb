package com.duowan.makefriends.voiceroom.gameroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.StartGameCostDialog;
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.ChallengeGameBoardFragment;
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.VoiceRoomGameWebFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.GameRoomChallenges;
import standin.server.Games;
import standin.server.HappyBeans;
import standin.server.SignalServer;

/**
 * Game rooms: the room tab's create button offers the room types; the first voice-room type (1) makes the user's room,
 * enters it, and the room shows the game (challenge) room template, whose owner starts a challenge round of a room game
 * for the happy beans the operators' config asks, joins it, and sees the score the game reported and its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GameRoomFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    /** Creates a voice room of the type at this row from the end of the room tab's type list and enters it. */
    public static void createAndEnter(HomeActivity home, int fromEnd) {
        // A join is allowed 2 s after the device's boot at the earliest (JoinRoomTimeCheck); a phone has been up longer.
        StartedProgram.later(3000);
        StartedProgram.tab(home, R.id.tab_room);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_create));
        RecyclerView types = rooms.getView().findViewById(R.id.home_room_type_list);
        // The rows: the normal room's template types first, then the voice room types the server allows (1, 2).
        View type = StartedProgram.rowAt(types, types.getAdapter().getItemCount() - fromEnd);
        StartedProgram.click(type.findViewById(R.id.home_item_room_type));
        StartedProgram.later(1000);
    }

    @Test
    public void createdRoomOfTheFirstTypeOpensTheGameRoom() throws Exception {
        // challenges (games4): the operators' challenge config and a game offered in the game rooms
        SignalServer server = SignalServer.get();
        server.store(GameRoomChallenges.class).configure(180, 10, 2, 3, 10);
        server.store(Games.class).publish(new Games.Game("quizroom", "Quiz Room", 2, 1));
        server.store(Games.class).roomGames("quizroom");
        HomeActivity home = StartedProgram.home("13850000034");
        createAndEnter(home, 2);
        assertEquals(1L, Transfer.getImpl(IRoomLogic.class).currRoomInfo().getRoomType());
        assertNotNull("game room", StartedProgram.find(home, GameRoomFragment.class));

        // the owner starts a round for 10 happy beans: board's start -> game panel -> the game -> confirm the cost
        IChallengeTemplateRoomGameApi challenges = Transfer.getImpl(IChallengeTemplateRoomGameApi.class);
        assertEquals(10L, challenges.getConfig().getWinnerCount());
        assertEquals(Boolean.FALSE, challenges.gameStarted().getValue());
        assertTrue(server.store(HappyBeans.class).move(server, Transfer.getImpl(ILogin.class).getMyUid(), 30, 0, "test"));
        StartedProgram.idle();
        long beans = Transfer.getImpl(IHappyBean.class).getHappyBeanCount().getValue();
        StartedProgram.click(StartedProgram.find(home, ChallengeGameBoardFragment.class).getView().findViewById(R.id.vr_callboard_start));
        StartedProgram.tap(home.getWindow().getDecorView(), "Quiz Room");
        StartedProgram.later(100);
        StartGameCostDialog cost = StartedProgram.find(home, StartGameCostDialog.class);
        StartedProgram.click(cost.getView().findViewById(R.id.vr_confirm_start));
        assertTrue(StartedProgram.until(() -> Boolean.TRUE.equals(challenges.gameStarted().getValue())));
        assertEquals("quizroom", challenges.currentGameEntry().gameId);
        assertEquals(Long.valueOf(10), challenges.totalPrizePoll().getValue());
        assertEquals(Long.valueOf(beans - 10), Transfer.getImpl(IHappyBean.class).getHappyBeanCount().getValue());

        // the owner joins the round (2 beans into the pool): a ticket, and the round's game opens
        StartedProgram.click(StartedProgram.find(home, ChallengeGameBoardFragment.class).getView().findViewById(R.id.vr_join_game));
        assertTrue(StartedProgram.until(() -> challenges.getTicket() != null));
        assertEquals(Long.valueOf(12), challenges.totalPrizePoll().getValue());
        VoiceRoomGameWebFragment game = StartedProgram.find(home, VoiceRoomGameWebFragment.class);
        assertNotNull(game);
        // the game page reports 30 points through the app's bridge: the result view shows the score and place 1
        Object bridge = Shadows.shadowOf(StartedProgram.view(game.getView(), WebView.class)).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("onSingleGameFinalReport", String.class).invoke(bridge, "{\"score\":30}");
        TextView place = game.getView().findViewById(R.id.vr_game_result_my_rank);
        assertTrue(StartedProgram.until(() -> "1".contentEquals(place.getText())));
        assertEquals("30", ((TextView) game.getView().findViewById(R.id.vr_game_result_my_score)).getText().toString());
    }
}
