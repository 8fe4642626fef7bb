/*
 * Renders one row of the same-game list from a Friend: portrait, nickname, number of games played
 * together, a last-shared-game label when it is at most 15 days old, and a game label whose icon
 * and text colour depend on the user's invite status. Clicking the portrait opens that user's
 * profile. Clicking the row writes the user's gaming state, a tab id and a join way into static
 * fields of OnlineFriendsActivity and WereWolfStatistics, then asks OnlineModel for that single
 * user's online status with request id 1. Views and click wiring are injected by
 * SameGameHolder_ViewBinding.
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

import java.util.ArrayList;
import java.util.List;

public class SameGameHolder extends BaseViewHolder<Friend> {

    public static final String TAG = "SameGameHolder";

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
    @BindView(R.id.ww_online_friends_wincount_line)
    View winCountLine;
    /**
     * The Friend from the last updateItem call, read later by onClick.
     */
    Friend data;

    public SameGameHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void updateItem(Friend data, int pos) {
        // The divider line is hidden for the first row.
        if( pos == 0 ) {
            view.setVisibility(View.GONE);
        }
        // The win count and its separator are hidden for every row, so the winRate filled in by
        // the presenter is not shown here.
        wincountTV.setVisibility(View.GONE);
        winCountLine.setVisibility(View.GONE);
        this.data = data;
        Image.loadPortrait(data.portrait, portraitIV);
        nameTV.setText(data.nickName);
        // A latestPlayTime of 0 means no recorded shared game, so the label stays hidden.
        if (data.latestPlayTime != 0)

        {
            int diff = TimeUtil.getDayDiff(data.latestPlayTime);
            // For example a day difference of 3 shows the prefix plus getDayDiffTip(3), while 16
            // or a negative difference hides the label.
            if (diff >= 0 && diff <= 15) {
                playTimeTV.setText(String.format("上次同局：%s", TimeUtil.getDayDiffTip(diff)));
                playTimeTV.setVisibility(View.VISIBLE);
            } else {
                playTimeTV.setVisibility(View.GONE);
            }
        } else {
            playTimeTV.setVisibility(View.GONE);
        }

        // For example a totalCount of 7 fills the %d slot with 7.
        totalCountTV.setText(String.format("一起玩过%d局", data.totalCount));
        // Status codes come from SameGamePresenter.onlineStatusUpdate: 2 is in a game that has
        // begun, 4 is in a game not yet begun, 1 is online but not in a game. Only 2 and 4 show
        // the label, each with its own icon and text colour.
        switch (data.invitedUserStatus) {
            case 1:
                gameTypeTV.setVisibility(View.GONE);
                break;
            case 2:
                gameTypeTV.setText(WerewolfModel.instance.userModel().getGameTipByModeAndType(data.gameType, data.gameMode));
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ww_online_gaming_ic);
                // setCompoundDrawables draws the drawable only within bounds set beforehand, so
                // its intrinsic minimum size is applied first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                gameTypeTV.setCompoundDrawables(drawable, null, null, null);
                gameTypeTV.setTextColor(0xfff39800);
                gameTypeTV.setVisibility(View.VISIBLE);
                break;
            case 3:
                gameTypeTV.setVisibility(View.GONE);
                break;
            case 4:
                gameTypeTV.setText(WerewolfModel.instance.userModel().getGameTipByModeAndType(data.gameType, data.gameMode));
                Drawable drawable1 = getContext().getResources().getDrawable(R.drawable.ww_online_wating_ic);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                gameTypeTV.setCompoundDrawables(drawable1, null, null, null);
                gameTypeTV.setTextColor(0xff60c58e);
                gameTypeTV.setVisibility(View.VISIBLE);
                break;
            default:
                gameTypeTV.setVisibility(View.GONE);
                break;
        }

        // For PK games the label is hidden whatever the status case above chose.
        if (PKModel.instance.isPkGame(data.gameType)) {
            gameTypeTV.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_onlinefriend_item;
    }

    @OnClick({R.id.ww_online_friends_portrait, R.id.ww_online_friends_item})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ww_online_friends_portrait:
                if (data != null) {
                    PersonInfoActivity.navigateFrom(getContext(), data.uid);
                    WereWolfStatistics.reportOnlineFriendEvent(2, "user_im_ent", -1, -1);
                }
                break;
            case R.id.ww_online_friends_item:
                // Status 2 and 4 are the two in-game codes.
                OnlineFriendsActivity.isFriendGaming = data.invitedUserStatus == 4 || data.invitedUserStatus == 2;
                OnlineFriendsActivity.tabId = 2;
                WereWolfStatistics.sJoinWay = 6;
                List<Long> users = new ArrayList<>();
                users.add(data.uid);
                // The request id is 1 rather than a presenter's hashCode, so
                // SameGamePresenter.onlineStatusUpdate ignores this reply unless its own hashCode
                // happens to be 1.
                OnlineModel.instance.sendOnlineGetUserStatusReq(users, 1);
                break;
        }
    }
}
