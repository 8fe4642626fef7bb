/*
 * Builds the scene through the program's own APIs before any screen opens. The first number signs
 * in only to learn its uid; a second number then names itself, follows that uid, sends it gifts
 * and signs out. The first number then opens home, and the test walks the UI: own profile, fans
 * list, Mei's profile, then the message tab's friend search by the id her profile shows, ending on
 * the chat screen. New profile screens are told apart from earlier ones by comparing fragment
 * instances, and the chat's arguments must name her uid.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.relation.api.IAttention;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.gift.dispatcher.GiftDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.relation.ui.activity.SearchFriendFragment;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.personaldata.ui.fragment.FunListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.GiftShop;
import standin.server.SignalServer;

/**
 * Another user's profile. A user named "Mei 51" followed this one; from the Me tab (own profile, fans list) a tap
 * on her portrait opens her profile, which shows what the profile server holds for her; found by her public id in the
 * friend search, her profile's chat entry opens the chat with her. The own profile counts the gifts she gave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PersonInfoFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void fansProfileFromTheMeTab() {
        // Only the uid is kept from this sign-in; it is the one Mei follows and gifts.
        long me = StartedProgram.signIn("13830000051");
        StartedProgram.signOut();
        // Mei, earlier: names herself and follows this user.
        StartedProgram.signIn("13830000511");
        // The first call and the wait give her info time to arrive, so the value read next is
        // checked for null.
        Transfer.getImpl(IPersonal.class).getMyUserInfo();
        StartedProgram.later(500);
        UserInfo mei = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
        assertNotNull(mei);
        // Kept now so the chat's target can be checked at the end.
        long meiUid = mei.uid;
        mei.nickname = "Mei 51";
        Transfer.getImpl(IPersonal.class).updateUserInfo(mei, false);
        // Follows the first user's uid through IAttention, which is what the fans list opened
        // later must show.
        Transfer.getImpl(IAttention.class).changeAttentionStatus(4, me, 1);
        // She also gives this user two roses through the gift server (gifts received).
        SignalServer.get().store(GiftShop.Shop.class).gift(19, 61, 5401, "Rose", 10);
        GiftShop.credit(meiUid, 20);
        // The count of 2 sent here is the count the own profile's gift label must show later.
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).sendVoiceRoomGift(5401, 2, me, 61, 1, me);
        // Lets the update, the follow and the gift send finish before she signs out.
        StartedProgram.idle();
        StartedProgram.signOut();

        HomeActivity home = StartedProgram.home("13830000051");
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.click(home.findViewById(R.id.my_content));
        StartedProgram.later(600);
        PersonInfoFragment own = StartedProgram.find(home, PersonInfoFragment.class);
        // Lays out the home views so the text search below can find the gift label.
        StartedProgram.layout(home);
        // The text must match the label exactly, brackets included.
        assertTrue(StartedProgram.shows(own.getView(), "我收到的礼物（2)"));
        StartedProgram.click(own.getView().findViewById(R.id.person_info_fans_num));
        StartedProgram.later(600);
        FunListFragment fans = StartedProgram.find(home, FunListFragment.class);
        StartedProgram.layout(home);
        // row returns null when no row shows that name, hence the check.
        View row = StartedProgram.row(fans.getView(), "Mei 51");
        assertNotNull(row);
        StartedProgram.click(row.findViewById(R.id.person_portrait));
        StartedProgram.later(600);

        // Opening her profile adds a second PersonInfoFragment; the loop keeps one that is not the
        // own profile, the last such if there are several.
        PersonInfoFragment profile = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonInfoFragment && f != own) {
                profile = (PersonInfoFragment) f;
            }
        }
        assertNotNull(profile);
        assertEquals("Mei 51", ((TextView) profile.getView().findViewById(R.id.name)).getText().toString());

        // Found in the friend search by the public id her profile shows ("ID n"), her profile offers its chat entry
        // (a greeting, as they are not friends yet); it opens the chat with her.
        String meiId = ((TextView) profile.getView().findViewById(R.id.person_vid)).getText().toString().substring("ID ".length());
        // Copied before the search, so the profile the search opens can be told apart from those
        // already present, Mei's first profile included.
        java.util.List<android.support.v4.app.Fragment> before = new java.util.ArrayList<>(home.getSupportFragmentManager().getFragments());
        StartedProgram.tab(home, R.id.tab_msg);
        StartedProgram.click(home.findViewById(R.id.iv_add_friend));
        SearchFriendFragment search = StartedProgram.find(home, SearchFriendFragment.class);
        StartedProgram.type((EditText) search.getView().findViewById(com.duowan.makefriends.relation.R.id.et_search), meiId);
        StartedProgram.layout(home);
        RecyclerView results = search.getView().findViewById(com.duowan.makefriends.relation.R.id.recyclerview);
        // The row with the confirm text is clicked first to run the search; the result row is
        // looked up only after a fresh layout.
        StartedProgram.click(StartedProgram.rowWith(results, com.duowan.makefriends.relation.R.id.sure_text));
        StartedProgram.layout(home);
        View found = StartedProgram.rowWith(results, com.duowan.makefriends.relation.R.id.add_friend_root);
        assertNotNull(found);
        StartedProgram.click(found.findViewById(com.duowan.makefriends.relation.R.id.add_friend_root));
        StartedProgram.later(600);
        PersonInfoFragment searched = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonInfoFragment && !before.contains(f)) {
                searched = (PersonInfoFragment) f;
            }
        }
        assertNotNull(searched);
        // Taps the entry by the text of the greeting string resource.
        StartedProgram.tap(searched.getView(), home.getString(R.string.pd_person_say_hello));
        StartedProgram.later(500);
        ChatFragment chat = StartedProgram.find(home, ChatFragment.class);
        assertNotNull("no chat opened", chat);
        // The chat fragment keeps its target in a ChatArguments parcelable under this key.
        ChatArguments args = chat.getArguments().getParcelable("ARGUMENT_KEY");
        assertEquals(meiUid, args.uid);
    }
}
