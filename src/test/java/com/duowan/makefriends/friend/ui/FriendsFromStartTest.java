package com.duowan.makefriends.friend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.db.im.api.IFriendMsgDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.FriendMsgDBBean;
import com.duowan.makefriends.common.provider.setting.api.ISplash;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.friend.data.FriendListItem;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.friend.ui.newfriend.NewFriendFragment;
import com.duowan.makefriends.relation.ui.activity.SearchFriendFragment;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;
import com.duowan.makefriends.webactivity.ui.activity.CommonWebFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Friends from the start: the message tab's add-friend button opens the search, the other user's public id finds
 * them (an id that no user has shows "not found"), the row's add button sends the friend request, and the other user finds
 * the request when they sign in; the new-friend list (opened by the request notification's jump) shows it with its agree
 * and ignore buttons, and agreeing makes the two friends: the row then shows the already-added tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class FriendsFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void searchByIdAndAddSendsTheRequest() {
        // The other user signs in once and reads their public id (as their profile page does, observing it).
        final Long[] id = new Long[1];
        Transfer.getImpl(IRelation.class).getMyYYId().observeForever(new android.arch.lifecycle.Observer<Long>() {
            @Override
            public void onChanged(Long value) {
                id[0] = value;
            }
        });
        StartedProgram.signIn("13840000442");
        Long otherId = id[0];
        assertNotNull(otherId);
        StartedProgram.signOut();

        HomeActivity home = StartedProgram.home("13840000441");
        long me = Transfer.getImpl(com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.tab_msg));
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.iv_add_friend));
        SearchFriendFragment search = StartedProgram.find(home, SearchFriendFragment.class);
        assertNotNull(search);
        View page = search.getView();
        EditText field = page.findViewById(com.duowan.makefriends.relation.R.id.et_search);
        RecyclerView list = page.findViewById(com.duowan.makefriends.relation.R.id.recyclerview);
        // An id that no user has: the server answers uid 0 and the page says nothing was found.
        StartedProgram.type(field, String.valueOf(otherId + 1000));
        StartedProgram.layout(home);
        StartedProgram.click(StartedProgram.rowWith(list, com.duowan.makefriends.relation.R.id.sure_text));
        assertEquals("未找到相关内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        field.setText("");
        StartedProgram.type(field, String.valueOf(otherId));
        StartedProgram.layout(home);
        StartedProgram.click(StartedProgram.rowWith(list, com.duowan.makefriends.relation.R.id.sure_text));
        StartedProgram.layout(home);
        View found = StartedProgram.rowWith(list, com.duowan.makefriends.relation.R.id.add_friend);
        assertNotNull(found);
        StartedProgram.click(found.findViewById(com.duowan.makefriends.relation.R.id.add_friend));

        // The other user signs in on this phone next: the request from the user is there.
        StartedProgram.signOut();
        StartedProgram.signIn("13840000442");
        // The friend messages come in after the sign-in and are saved on a worker thread: a few passes.
        final List<Long> from = new ArrayList<>();
        for (int pass = 0; pass < 10 && !from.contains(me); pass++) {
            StartedProgram.idle();
            Transfer.getImpl(IFriendMsgDaoApi.class).getAllFriendMsg().subscribe(new io.reactivex.functions.Consumer<List<FriendMsgDBBean>>() {
                @Override
                public void accept(List<FriendMsgDBBean> messages) {
                    for (FriendMsgDBBean m : messages) {
                        from.add(m.uid);
                    }
                }
            });
            StartedProgram.idle();
        }
        assertTrue(from.toString(), from.contains(me));

        // The request notification's jump (jumpType 5) opens the new-friend list at the home screen.
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class,
                Transfer.getImpl(ISplash.class).newIntent(app).putExtra("jumpType", 5)).setup();
        StartedProgram.idle();
        HomeActivity other = StartedProgram.open(HomeActivity.class);
        StartedProgram.later(500);
        NewFriendFragment requests = StartedProgram.find(other, NewFriendFragment.class);
        assertNotNull("no new-friend list", requests);
        // the request's row binds with its agree and ignore buttons
        RecyclerView rows = StartedProgram.view(requests.getView(), RecyclerView.class);
        View row = StartedProgram.row(rows, "同意");
        assertNotNull("no request row", row);
        assertTrue(StartedProgram.shows(row, "忽略"));
        // Agreeing makes the two friends: the row's buttons give way to the already-added tip.
        StartedProgram.tap(row, "同意");
        View agreed = null;
        for (int pass = 0; pass < 10 && agreed == null; pass++) {
            StartedProgram.later(200);
            agreed = StartedProgram.row(rows, "已添加");
        }
        assertNotNull("no added tip after agreeing", agreed);
        assertTrue(!StartedProgram.shows(agreed, "同意"));
    }

    @Test
    public void aFriendChosenForAPageOpensItWithOneQuery() {
        HomeActivity home = StartedProgram.home("13840000443");
        // As a page's "toChooseFriend" bridge call does, with a page address that has a query of its own.
        String page = "https://web.site.example/a/gift/index.html?from=web";
        Transfer.getImpl(IFriend.class).toChooseFriend(StartedProgram.find(home, BaseSupportFragment.class), page);
        StartedProgram.idle();
        ChooseFriendFragment choose = StartedProgram.find(home, ChooseFriendFragment.class);
        assertNotNull(choose);
        FriendListItem friend = new FriendListItem();
        friend.uid = 4431;
        friend.nickname = "Ann";
        choose.onFriendItemClick(null, 0, 0, friend);
        StartedProgram.idle();
        String url = StartedProgram.find(home, CommonWebFragment.class).getArguments().getString("url");
        assertTrue(url, url.startsWith(page + "&giftNick="));
        assertTrue(url, url.contains("&giftUid=4431"));
    }
}
