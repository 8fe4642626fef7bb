/*
 * A two-tab screen pages between online friends and, when a stored preference enables it, users in
 * the same game. onCreate builds the page list, keeps the radio buttons and underlines in step
 * with the ViewPager, and registers for online-status replies. When a reply to this screen's own
 * request arrives, onlineStatusUpdate either joins the friend's game room, if the first entry has
 * a room id and is not a PK game, or opens a chat with that user. Either branch records a
 * statistics event tagged with the static tabId.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.werewolf.WerewolfBaseModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class OnlineFriendsActivity extends MakeFriendsActivity implements OnlineModelCallback.sendOnlineGetGamingFriendReqCallback {

    public static final String TAG = "OnlineFriendsActivity";
    /**
     * When true, a friend found outside a joinable room triggers a "leaving room" toast before the
     * chat opens. PK games never show it.
     */
    protected static boolean isFriendGaming = false;
    /**
     * Statistics tab marker: 1 sets join way 6 and marks the follow as not from online, 2 sets
     * join way 7. The default -1 leaves sJoinWay unchanged and counts as from online.
     */
    protected static int tabId = -1;

    @BindView(R.id.ww_online_friends)
    RadioButton onlineFriendsRB;
    @BindView(R.id.ww_online_samegame)
    RadioButton sameGameRB;
    @BindView(R.id.ww_online_friends_line)
    View onlineFriendsLine;
    @BindView(R.id.ww_online_samegame_line)
    View sameGameLine;
    @BindView(R.id.iv_back)
    ImageView backIV;

    @BindView(R.id.ww_online_viewpager)
    ViewPager viewPager;


    public static boolean isOnlineFriendsSendMyself = false;
    public static boolean isOnlineFriendsSendFriend = false;

    public static boolean isOnlineFriendsUpdate = true;
    public static boolean isSameGameUserUpdate = true;

    /**
     * Read from preferences in onCreate, this flag decides whether the second page and its tab
     * exist at all.
     */
    private boolean isShowSameGameUser = false;
    public static final String ShowSameGameUserSP = "ShowSameGameUserSP";
    @BindView(R.id.ww_online_samegame_tab)
    View sameGameTabV;

    /**
     * Position in this list is the page index: 0 is online friends, and 1, when present, is
     * same-game.
     */
    List<Fragment> fragments = new ArrayList<>();




    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, OnlineFriendsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_online_friends);
        ButterKnife.bind(this);
        // Registration is needed to receive onlineStatusUpdate and is removed in onDestroy.
        NotificationCenter.INSTANCE.addObserver(this);

        // On first launch the key is written as false, so the same-game tab stays hidden until the
        // stored value becomes true.
        if (CommonModel.getCommonPreference().contains(ShowSameGameUserSP)){
            isShowSameGameUser = CommonModel.getCommonPreference().getBoolean(ShowSameGameUserSP, false);
        } else {
            CommonModel.getCommonPreference().edit().putBoolean(ShowSameGameUserSP,false).apply();
        }

        DBManager.instance().setIsShowSameGameFragment(RelationModel.sameGameUsersCount);
        LogFacade.info(TAG,"isShowSameGameUser = " + isShowSameGameUser);


        fragments.add(new OnlineFriendsFragment());
        if (isShowSameGameUser) {
            fragments.add(new SameGameFragment());
            sameGameTabV.setVisibility(View.VISIBLE);
        }

        // The offscreen limit equals the page count (1 or 2), so every fragment stays alive while
        // the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // An index outside the list yields null rather than throwing.
                return (i >= 0 && i < fragments.size()) ? fragments.get(i) : null;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCurrentItem(0);

        // With a single page there is nothing to switch, so the active-tab underline is hidden
        // from the start.
        if (fragments.size() <= 1) {
            onlineFriendsLine.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Checks the radio button and shows the underline of the selected page and clears
                // the other. Index 1 occurs only when the same-game page was added.
                switch (index) {
                    case 0:
                        onlineFriendsRB.setChecked(true);
                        onlineFriendsLine.setVisibility(View.VISIBLE);
                        sameGameRB.setChecked(false);
                        sameGameLine.setVisibility(View.GONE);
                        break;
                    case 1:
                        onlineFriendsRB.setChecked(false);
                        onlineFriendsLine.setVisibility(View.GONE);
                        sameGameRB.setChecked(true);
                        sameGameLine.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The same handler serves back and both tabs. Tab taps move the pager with animation, and
     * onPageSelected then updates the radio buttons.
     */
    @OnClick({R.id.iv_back, R.id.ww_online_friends, R.id.ww_online_samegame})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ww_online_friends:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.ww_online_samegame:
                viewPager.setCurrentItem(1, true);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> userOnlineStatusList, int sendReq) {
        // Only replies flagged 1 are acted on. Only the first status entry is read.
        if (sendReq == 1) {

            // A non-zero ssid outside a PK game means the friend is in a joinable room. For
            // example, ssid 0 or any PK game type falls through to opening a chat.
            if (userOnlineStatusList.get(0).ssid != 0 && !PKModel.instance.isPkGame(userOnlineStatusList.get(0).gameType)) {
                if(tabId==1){
                    WereWolfStatistics.sJoinWay = 6;
                }else if(tabId==2){
                    WereWolfStatistics.sJoinWay = 7;
                }
                WereWolfStatistics.reportOnlineFriendEvent(tabId,"user_room_ent",-1,-1);
                //是否为关注游戏状态
                boolean isFromOnline = true;
                if(tabId==1  ){
                    isFromOnline=false;
                }
                WerewolfBaseModel.setFollowGameInfo(userOnlineStatusList.get(0).uid, isFromOnline);
                // The room is requested by ssid, and the join itself happens when the model
                // answers elsewhere.
                WerewolfModel.instance.sendGetGameRoomBySid(userOnlineStatusList.get(0).ssid, userOnlineStatusList.get(0).ssid);
            } else {
                if (isFriendGaming && !PKModel.instance.isPkGame(userOnlineStatusList.get(0).gameType)) {
                    MFToast.showError(getString(R.string.ww_werewolf_friend_leaving_room));
                }
                // The chat opens whether or not the toast was shown, and the event is reported as
                // an IM entry.
                MsgUtil.visitMsgChat(this, userOnlineStatusList.get(0).uid);
                WereWolfStatistics.reportOnlineFriendEvent(tabId,"user_im_ent",-1,-1);
            }
        }
    }
}
