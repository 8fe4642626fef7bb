/*
 * Drives the started app through its screens. The peer's message is sent and a question is stored
 * on the server before the user opens home, so both are waiting when the UI asks. The route goes
 * from the Messages tab to the session list, then to the greetings folder, then to the chat, whose
 * fourth function cell starts the true word.
 */
package com.duowan.makefriends.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.chat.ui.input.function.FunctionView;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.session.SessionFragment;
import com.duowan.makefriends.im.session.greet.GreetFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.TrueWords;

/**
 * True-word chat from the start: a message from another user shows as a session on the Messages tab; its chat's
 * true-word function asks the server for the pair's next question and sends it to the other user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class TrueWordFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void trueWordAsksTheNextQuestionOfThePair() {
        // The user signs in once only to get an account and uid, then signs out so the peer can
        // sign in on the same app.
        long me = StartedProgram.signIn("13810004301");
        StartedProgram.signOut();
        long peer = StartedProgram.signIn("13810004302");
        // Sent while the peer is signed in, so the message comes from the peer; idling lets it
        // reach the server.
        Transfer.getImpl(IImLogic.class).send(MsgFactory.createSelfMsg(me, "hello there"));
        StartedProgram.idle();
        StartedProgram.signOut();
        // Stored before the chat opens, with two answers, as the question the server will pick for
        // this pair.
        SignalServer.get().store(TrueWords.class).addQuestion("What made you smile today?", "Sun", "Rain");

        HomeActivity home = StartedProgram.home("13810004301");
        StartedProgram.tab(home, R.id.tab_msg);
        SessionFragment sessions = StartedProgram.find(home, SessionFragment.class);
        assertNotNull(sessions);
        RecyclerView list = sessions.getView().findViewById(com.duowan.makefriends.im.R.id.im_session_list);
        // The session list fills asynchronously; waits until it has a row.
        StartedProgram.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        StartedProgram.click(StartedProgram.rowAt(list, 0));
        // a stranger's message waits in the greetings folder
        GreetFragment greet = StartedProgram.find(home, GreetFragment.class);
        assertNotNull(greet);
        RecyclerView greetings = greet.getView().findViewById(com.duowan.makefriends.im.R.id.greet_list_rv);
        StartedProgram.until(() -> greetings.getAdapter().getItemCount() > 0);
        StartedProgram.click(StartedProgram.rowAt(greetings, 0));

        ChatFragment chat = StartedProgram.find(home, ChatFragment.class);
        assertNotNull("no chat opened", chat);
        // The chat's arguments confirm it is with the peer and not some other session.
        ChatArguments args = chat.getArguments().getParcelable("ARGUMENT_KEY");
        assertEquals(peer, args.uid);

        FunctionView functions = StartedProgram.view(chat.getView(), FunctionView.class);
        RecyclerView cells = StartedProgram.view(functions, RecyclerView.class);
        // The test relies on the cell at index 3 being the true-word function; reordering the
        // function cells breaks it.
        StartedProgram.click(StartedProgram.rowAt(cells, 3));
        // Gives the question request and its reply time to come back before the chat is checked.
        StartedProgram.later(500);

        // the question the server picked for the pair is sent and shows in the chat
        RecyclerView messages = chat.getView().findViewById(com.duowan.makefriends.im.R.id.im_chat_content_rv);
        // Both the earlier greeting and the sent question must show in the message list.
        assertTrue(StartedProgram.shows(messages, "hello there"));
        assertTrue(StartedProgram.shows(messages, "What made you smile today?"));
    }
}
