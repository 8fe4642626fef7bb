package com.duowan.makefriends.im.session.greet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.msg.MsgFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Greetings from the start: a stranger greets the user while the user is away; on the message tab the greeting
 * shows in the greetings entry (not among the chats), which opens the greetings list, whose row opens the chat
 * with the stranger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GreetingsFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void aStrangersGreetingOpensFromTheGreetingsEntry() {
        long me = StartedProgram.signIn("13840000421");
        StartedProgram.signOut();
        // The stranger signs in on this phone and greets the user, who is away.
        long stranger = StartedProgram.signIn("13840000422");
        Transfer.getImpl(IImLogic.class).send(MsgFactory.createSelfMsg(me, "hello from a stranger"));
        StartedProgram.idle();
        StartedProgram.signOut();

        HomeActivity home = StartedProgram.home("13840000421");
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.tab_msg));
        StartedProgram.layout(home);
        RecyclerView sessions = home.findViewById(com.duowan.makefriends.im.R.id.im_session_list);
        // The greetings entry shows the latest greeting; no chat row of its own holds it.
        View entry = StartedProgram.row(sessions, "和你打招呼的人");
        assertNotNull(entry);
        assertTrue(StartedProgram.shows(entry, "hello from a stranger"));
        assertSame(entry, StartedProgram.row(sessions, "hello from a stranger"));
        StartedProgram.click(entry);

        GreetFragment greetings = StartedProgram.find(home, GreetFragment.class);
        assertNotNull(greetings);
        StartedProgram.layout(home);
        View row = StartedProgram.row((RecyclerView) greetings.getView().findViewById(com.duowan.makefriends.im.R.id.greet_list_rv),
                "hello from a stranger");
        StartedProgram.click(row);
        ChatFragment chat = StartedProgram.find(home, ChatFragment.class);
        assertNotNull(chat);
        assertEquals(stranger, ((ChatArguments) chat.getArguments().getParcelable("ARGUMENT_KEY")).uid);
    }
}
