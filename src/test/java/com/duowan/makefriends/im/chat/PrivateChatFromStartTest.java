package com.duowan.makefriends.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.session.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.FriendLists;
import standin.server.SignalServer;

/**
 * Private chat from the start: the message tab's friends page lists the friend the server holds for the user; the row
 * opens the 1:1 chat, which says the friend is online (signed in on their own phone), where a text goes out
 * to the chat server and shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PrivateChatFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void aFriendRowOpensTheChatAndATextGoesOut() {
        long friend = StartedProgram.signIn("13840000412");
        StartedProgram.signOut();
        long me = StartedProgram.signIn("13840000411");
        StartedProgram.signOut();
        SignalServer.get().store(FriendLists.class).befriend(me, friend);
        // The friend is signed in on their own phone (they count as online).
        SignalServer.get().signInElsewhere(friend);

        HomeActivity home = StartedProgram.home("13840000411");
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.tab_msg));
        StartedProgram.layout(home);
        StartedProgram.tap(home.findViewById(com.duowan.makefriends.home.R.id.home_msgcenter_tabs), "好友");
        StartedProgram.layout(home);
        ViewGroup friends = home.findViewById(com.duowan.makefriends.friend.R.id.friend_indexable_layout);
        StartedProgram.click(StartedProgram.rowWith((RecyclerView) friends.getChildAt(0), com.duowan.makefriends.friend.R.id.tv_friend_nick));

        ChatFragment chat = StartedProgram.find(home, ChatFragment.class);
        assertNotNull(chat);
        View view = chat.getView();
        // The chat's subtitle says the friend is online.
        String subtitle = ((TextView) view.findViewById(com.duowan.makefriends.im.R.id.im_chat_title_from)).getText().toString();
        assertTrue(subtitle, subtitle.startsWith("在线"));
        StartedProgram.type((EditText) view.findViewById(com.duowan.makefriends.im.R.id.im_msg_input), "hi friend 41");
        StartedProgram.click(view.findViewById(com.duowan.makefriends.im.R.id.im_msg_input_send));
        StartedProgram.layout(home);
        RecyclerView messages = view.findViewById(com.duowan.makefriends.im.R.id.im_chat_content_rv);
        assertNotNull(StartedProgram.row(messages, "hi friend 41"));

        // The friend signs in on this phone next and pulls the text the chat server kept for them.
        StartedProgram.signOut();
        StartedProgram.signIn("13840000412");
        Session session = Transfer.getImpl(ISessionLogic.class).getSessionById(me);
        assertNotNull(session);
        assertEquals("hi friend 41", session.content);
    }

    @Test
    public void aLongPasteEditedDownSendsTheFieldsText() {
        long friend = StartedProgram.signIn("13840000414");
        StartedProgram.signOut();
        long me = StartedProgram.signIn("13840000413");
        StartedProgram.signOut();
        SignalServer.get().store(FriendLists.class).befriend(me, friend);

        HomeActivity home = StartedProgram.home("13840000413");
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.tab_msg));
        StartedProgram.layout(home);
        StartedProgram.tap(home.findViewById(com.duowan.makefriends.home.R.id.home_msgcenter_tabs), "好友");
        StartedProgram.layout(home);
        ViewGroup friends = home.findViewById(com.duowan.makefriends.friend.R.id.friend_indexable_layout);
        StartedProgram.click(StartedProgram.rowWith((RecyclerView) friends.getChildAt(0), com.duowan.makefriends.friend.R.id.tv_friend_nick));
        View view = StartedProgram.find(home, ChatFragment.class).getView();

        // A text of 1200 characters is pasted, then replaced by a short one before sending.
        EditText input = view.findViewById(com.duowan.makefriends.im.R.id.im_msg_input);
        input.setText(new String(new char[1200]).replace('\0', 'x'));
        StartedProgram.idle();
        input.setText("short reply 41");
        StartedProgram.idle();
        StartedProgram.click(view.findViewById(com.duowan.makefriends.im.R.id.im_msg_input_send));
        StartedProgram.layout(home);
        assertNotNull(StartedProgram.row(view.findViewById(com.duowan.makefriends.im.R.id.im_chat_content_rv), "short reply 41"));
    }
}
