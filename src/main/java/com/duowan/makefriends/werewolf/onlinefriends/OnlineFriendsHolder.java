/*
 * Binds one friend row in the online-friends list and handles taps on it. updateItem fills the row
 * from a Friend and keeps the bean in data, which onClick reads later. Taps on the portrait and on
 * the whole row arrive through the binding class. The game-status label depends on
 * invitedUserStatus and is hidden again for PK game types, and the last-played line depends on how
 * many days ago latestPlayTime was.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class OnlineFriendsHolder extends BaseViewHolder<Friend> {
    public static final String TAG = "OnlineFriendsHolder";

    @BindView(R.id.ww_online_friends_portrait)
    PersonCircleImageView portraitIV;
    @BindView(R.id.ww_online_friends_gametype)
    TextView gameTypeTV;
    @BindView(R.id.ww_online_friends_totalcount)
    TextView totalCountTV;
    @BindView(R.id.ww_online_friends_wincount)
    TextView wincountTV;
    @BindView(R.id.ww_online_friends_name)
    TextView nameTV;
    @BindView(R.id.ww_online_friends_playtime)
    TextView playTimeTV;
    @BindView(R.id.ww_online_friends_item)
    RelativeLayout itemView;
    @BindView(R.id.ww_online_friends_line)
    View view;

    /**
     * Last bean passed to updateItem; it stays null until the first bind, and the click handlers
     * do nothing while it is null.
     */
    Friend data;

    public OnlineFriendsHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_onlinefriend_item;
    }

    @Override
    public void updateItem(Friend bean, int position) {
        if (bean != null) {
            data = bean;
            // Row 0 hides its separator line; other positions leave its visibility as it is.
            if (position == 0) {
                view.setVisibility(View.GONE);
            }

            Image.loadPortrait(bean.portrait, portraitIV);
            nameTV.setText(bean.nickName);

            // A latestPlayTime of 0 means no shared game was found, so the line is hidden.
            // Otherwise the text is shown only for a day difference from 0 to 15 inclusive: 3 days
            // shows the tip, while 16 or a negative value hides it.
            if (bean.latestPlayTime != 0) {
                int dayDiff = TimeUtil.getDayDiff(bean.latestPlayTime);
                if (dayDiff < 0 || dayDiff > 15){
                    playTimeTV.setVisibility(View.GONE);
                } else {
                    playTimeTV.setText(String.format("上次同局：%s", TimeUtil.getDayDiffTip(dayDiff)));
                    playTimeTV.setVisibility(View.VISIBLE);
                }
            } else {
                playTimeTV.setVisibility(View.GONE);
            }
            totalCountTV.setText(String.format("总局数%d", bean.totalCount));
            wincountTV.setText(String.format("胜率%s", bean.winRate));

            // Status 2 shows the game tip with the playing icon in orange, and status 4 shows it
            // with the waiting icon in green; 1, 3 and any other value hide the label. setBounds
            // is needed because setCompoundDrawables draws nothing for a drawable without bounds.
            switch (bean.invitedUserStatus){
                case 1:
                    gameTypeTV.setVisibility(View.GONE);
                    break;
                case 2:
                    gameTypeTV.setText(
                            WerewolfModel.instance.userModel().getGameTipByModeAndType(bean.gameType, bean.gameMode));
                    Drawable playingIc = getContext().getResources().getDrawable(R.drawable.ww_online_gaming_ic);
                    playingIc.setBounds(0, 0, playingIc.getMinimumWidth(), playingIc.getMinimumHeight());
                    gameTypeTV.setCompoundDrawables(playingIc, null, null, null);
                    gameTypeTV.setTextColor(0xFFF39800);
                    gameTypeTV.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    gameTypeTV.setVisibility(View.GONE);
                    break;
                case 4:
                    gameTypeTV.setText(
                            WerewolfModel.instance.userModel().getGameTipByModeAndType(bean.gameType, bean.gameMode));
                    Drawable waitIc = getContext().getResources().getDrawable(R.drawable.ww_online_wating_ic);
                    waitIc.setBounds(0, 0, waitIc.getMinimumWidth(), waitIc.getMinimumHeight());
                    gameTypeTV.setCompoundDrawables(waitIc, null, null, null);
                    gameTypeTV.setTextColor(0xFF60C58E);
                    gameTypeTV.setVisibility(View.VISIBLE);
                    break;
                default:
                    gameTypeTV.setVisibility(View.GONE);
                    break;
            }

            // Runs after the switch, so a PK game type hides the label even for status 2 or 4.
            if(PKModel.instance.isPkGame(bean.gameType)){
                gameTypeTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A portrait tap opens the friend's profile and reports the event. A row tap stores on
     * OnlineFriendsActivity's static fields whether the friend is in status 2 or 4 and which tab
     * to use, and sets the join way to 6. It then requests fresh status for this one uid, tagged
     * FROM_ONLINEFRIEND (1); the result arrives through OnlineModel's status callback, not here.
     */
    @OnClick({R.id.ww_online_friends_portrait, R.id.ww_online_friends_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ww_online_friends_portrait:
                if (data != null) {
                    PersonInfoActivity.navigateFrom(getContext(), data.uid);
                    WereWolfStatistics.reportOnlineFriendEvent(1, "user_im_ent", -1, -1);
                }
                break;
            case R.id.ww_online_friends_item:
                if (data != null) {
                    OnlineFriendsActivity.isFriendGaming = (data.invitedUserStatus == 4 || data.invitedUserStatus == 2);
                    OnlineFriendsActivity.tabId = 1;
                    WereWolfStatistics.sJoinWay = 6;
                    List<Long> uids = new ArrayList<>();
                    uids.add(data.uid);
                    OnlineModel.instance.sendOnlineGetUserStatusReq(uids, 1);
                    LogFacade.info("bjh", "onlineHolder click");
                }
                break;
        }
    }
}
