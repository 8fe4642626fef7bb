package com.duowan.makefriends.game.gameresult.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhPk;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.gamelogic.provider.PKGameLogicApiImpl;
import com.duowan.makefriends.game.gameresult.PKGameResultViewModel;
import com.duowan.makefriends.game.gameresult.data.PKGameResultVO;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.GameFragment;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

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
 * PK forced exit: from the start, a matched PK game is joined, then the server forces a player out with the game's
 * result (72105, a notice the stand-in server does not send by itself): the game ends with that result and the result
 * page shows it. (Its own class: a second PK game in PKResultFromStartTest's JVM does not start from the game tab.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PKForceExitFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void forcedExitEndsTheGameWithItsResult() throws Exception {
        SignalServer server = SignalServer.get();
        Games games = server.store(Games.class);
        games.publish(new Games.Game("starquiz", "Star Quiz", 1, 1)).url = "https://games.app.example/starquiz/index.html";
        games.addTemplate(2, "hot", "Hot games", 0, 0, "", 3);
        games.place("hot", "starquiz");
        long opponent = server.accounts().create("13821000498", null).uid;
        server.store(PkMatch.class).waitFor(opponent, "starquiz");
        HomeActivity home = StartedProgram.home("13821000402");
        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        StartedProgram.click(((ViewGroup) tab.getView().findViewById(com.duowan.makefriends.home.R.id.fw_custom_game_label_grid)).getChildAt(0));
        server.store(PkMatch.class).confirm(server, opponent);
        assertTrue(StartedProgram.until(() -> PKGameLogicApiImpl.getSharedGameDataProvider().getPkId() != 0));
        long pkId = PKGameLogicApiImpl.getSharedGameDataProvider().getPkId();
        long me = Transfer.getImpl(ILogin.class).getMyUid();

        // the server forces the opponent out: the user wins
        XhPk.PKGameProto n = new XhPk.PKGameProto();
        n.uri = 72105;
        n.header = new XhCommon.WerwolfPHeader();
        n.setPkId(pkId);
        n.forceExitNotify = new XhPk.PKForceExitNotify().setPkId(pkId);
        n.forceExitNotify.playerIds = new long[]{opponent};
        n.forceExitNotify.result = new XhPk.PKGameResult().setPkId(pkId).setGameMode(1);
        n.forceExitNotify.result.players = new XhPk.PKPlayer[]{player(me).setWin(true), player(opponent).setSeat(1)};
        server.svc().notify(SvcApp.PKAppId.getCurrentAppId(), n);

        assertTrue(StartedProgram.until(() -> StartedProgram.find(home, PKGameResultFragment.class) != null));
        assertEquals(pkId, PKGameLogicApiImpl.getSharedGameDataProvider().getGameResult().pkId);
        PKGameResultVO vo = ModelProvider.getModel(StartedProgram.find(home, PKGameResultFragment.class), PKGameResultViewModel.class)
                .getResultVOLiveData().getValue();
        assertEquals(1, vo.getGameResultState());
    }

    /** A game's player of this uid (the client's message has no setter for the uid: merged from its wire form). */
    private static XhPk.PKPlayer player(long uid) throws Exception {
        byte[] b = new byte[CodedOutputByteBufferNano.computeInt64Size(1, uid)];
        CodedOutputByteBufferNano.newInstance(b).writeInt64(1, uid);
        return MessageNano.mergeFrom(new XhPk.PKPlayer(), b);
    }
}
