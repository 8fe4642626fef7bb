package com.duowan.makefriends.game.match.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.common.protocol.nano.XhPk;
import com.duowan.makefriends.game.main.widget.bottombar.PKGameBottomBar;
import com.duowan.makefriends.sdkp.audio.AudioApi;
import com.duowan.makefriends.settings.permissions.AudioPermissionImpl;
import com.google.protobuf.nano.MessageNano;

import org.robolectric.shadows.ShadowAudioRecord;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.game.gamelogic.provider.PKGameLogicApiImpl;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.GameFragment;
import com.duowan.makefriends.pkgame.PKGameFragment;
import com.duowan.makefriends.pkgame.dialog.PKOperationDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Games;
import standin.server.PkMatch;
import standin.server.SignalServer;

/**
 * PK match: from the start, a game of the game tab matches the user with the player waiting for that game, the PK
 * game screen opens for it with that opponent once both confirmed, and quitting it (with the confirm dialog) ends it.
 * Game voice: in the game the mic opens (with the game's audio token) and the speaker button switches the user's voice
 * line on through the server's call change, which both players are told of.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PKMatchFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void matchPlayAndQuit() {
        SignalServer server = SignalServer.get();
        Games games = server.store(Games.class);
        games.publish(new Games.Game("tapduel", "Tap Duel", 1, 1));
        games.publish(new Games.Game("starquiz", "Star Quiz", 1, 1)).url = "https://games.app.example/starquiz/index.html";
        games.addTemplate(2, "hot", "Hot games", 0, 0, "", 3);
        games.place("hot", "tapduel", "starquiz");
        // two other players wait: one for another game, one for Star Quiz
        long elsewhere = server.accounts().create("13820001498", null).uid;
        long opponent = server.accounts().create("13820001499", null).uid;
        PkMatch match = server.store(PkMatch.class);
        match.waitFor(elsewhere, "tapduel");
        match.waitFor(opponent, "starquiz");

        // the user allows the microphone (the system's permission dialog), and the phone's microphone records
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // (Robolectric's AudioRecord gives a minimum buffer of half the sample rate, which is no whole number of
        // stereo frames, so the app's microphone probe records in mono here)
        AudioPermissionImpl.channel = android.media.AudioFormat.CHANNEL_IN_MONO;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                return sizeInBytes;
            }
        });
        HomeActivity home = StartedProgram.home("13820001401");
        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        ViewGroup grid = tab.getView().findViewById(com.duowan.makefriends.home.R.id.fw_custom_game_label_grid);
        StartedProgram.click(grid.getChildAt(1));

        assertNotNull(StartedProgram.find(home, PKMatchFragment.class));
        assertEquals(opponent, PKGameLogicApiImpl.getSharedGameDataProvider().getMatchUid());
        server.store(PkMatch.class).confirm(server, opponent);
        StartedProgram.idle();
        PKGameFragment game = StartedProgram.find(home, PKGameFragment.class);
        assertNotNull(game);
        assertEquals("starquiz", game.getGameId());
        assertTrue(match.isWaiting(elsewhere));

        // voice: once in the game's channel the mic is open, else the mic button opens it
        assertTrue(StartedProgram.until(() -> PKGameLogicApiImpl.getSharedGameDataProvider().getPkId() != 0));
        PKGameBottomBar bar = StartedProgram.view(game.getView(), PKGameBottomBar.class);
        assertNotNull(bar);
        if (!AudioApi.INSTANCE.isMicOpened()) {
            StartedProgram.click(bar.findViewById(R.id.ww_pk_mic_status));
        }
        assertTrue(AudioApi.INSTANCE.isMicOpened());
        ImageView mic = bar.findViewById(R.id.ww_pk_mic_status);
        assertEquals(R.drawable.game_mic_open, org.robolectric.Shadows.shadowOf(mic.getDrawable()).getCreatedFromResId());
        // the speaker button: the server switches the user's line on and tells both players
        StartedProgram.click(bar.findViewById(R.id.ww_pk_speaker_status));
        ImageView speaker = bar.findViewById(R.id.ww_pk_speaker_status);
        assertEquals(R.drawable.game_speaker_open, org.robolectric.Shadows.shadowOf(speaker.getDrawable()).getCreatedFromResId());
        boolean told = false;
        for (MessageNano m : new java.util.ArrayList<>(server.svc().inbox(opponent))) {
            told |= m instanceof XhPk.PKGameProto && ((XhPk.PKGameProto) m).uri == 72101;
        }
        assertTrue(told);

        StartedProgram.click(game.getView().findViewById(R.id.pk_back));
        PKOperationDialog confirm = StartedProgram.find(home, PKOperationDialog.class);
        StartedProgram.click(confirm.getView().findViewById(R.id.pk_opt_btn_ok));
        assertTrue(game.isRemoving() || !game.isAdded());
    }
}
