/*
 * Shows a weekly PK win ranking for one game, plus a separate area showing the current user's own
 * rank. onCreate reads the game id and name from the extras that navigateFrom puts in the intent.
 * It binds the views, shows this week's date range and sends one rank request. The reply arrives
 * in onSendPKFriendWeekRank, which fills the adapter and, if the user's uid is among the ranks,
 * the my-rank area. mRequestStatus allows only one request in flight: it is set when a request is
 * sent and reset on reply or on the empty view's timeout. Tapping the my-rank area scrolls the
 * list to the user's entry.
 */
package com.duowan.makefriends.pkgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.adapter.PkGameRankAdapter;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * 排行榜Activity.
 */
public class PkGameRankActivity extends MakeFriendsActivity implements View.OnClickListener, IPKCallback.sendPKFriendWeekRankCallback, WerewolfEmptyView.IEmptyViewListener {

    private static final String INTENT_PARAM_KEY_GAME_ID = "gameid";
    private static final String INTENT_PARAM_KEY_GAME_NAME = "gamename";


    /**
     * The user's 1-based index in the last ranking where the uid was found, or 0 if it never was.
     * It is used as the scroll target.
     */
    private int mMePositionInList = 0;
    private String mGameId;

    @BindView(R.id.mf_title)
    MFTitle mMFTitle;

    @BindView(R.id.pkgame_rank_list)
    PullToRefreshListView mPkGameRankList;
    @BindView(R.id.pkgame_rank_req_status)
    WerewolfEmptyView mPkGameRankReqStatus;
    PkGameRankAdapter mPkGameRankAdapter;
    @BindView(R.id.pk_game_date)
    public TextView mPkGameDate;
    @BindView(R.id.my_rank)
    public TextView mMyRank;
    @BindView(R.id.my_portrait)
    public ImageView mMyPortrait;
    @BindView(R.id.my_nick_name)
    public TextView mMyNickName;
    @BindView(R.id.my_win_count_week)
    public TextView mMyWinCountWeek;

    /**0 未请求， 1 请求中*/
    int mRequestStatus = 0;


    private PersonModel mPersonModel;

    public static void navigateFrom(Context context, String gameId, String gameName) {
        Intent intent = new Intent(context, PkGameRankActivity.class);
        intent.putExtra(INTENT_PARAM_KEY_GAME_ID, gameId);
        intent.putExtra(INTENT_PARAM_KEY_GAME_NAME, gameName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        // Null if the extra is missing. requestPkGameRank then sends nothing and the loading view
        // waits for its timeout.
        mGameId = getIntent().getStringExtra(INTENT_PARAM_KEY_GAME_ID);
        String gameName = getIntent().getStringExtra(INTENT_PARAM_KEY_GAME_NAME);
        setContentView(R.layout.ww_activity_pk_game_rank);
        ButterKnife.bind(this);

        // A missing or empty name falls back to a fixed title string.
        if (TextUtils.isEmpty(gameName)) {
            mMFTitle.setTitle(R.string.ww_pkgame_rank_title2);
        } else {
            mMFTitle.setTitle(gameName + "排行榜");
        }
        mMFTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        long startTime = TimeUtil.getWeekStart();
        long endTime = TimeUtil.getWeekEnd();
        String dateS = TimeUtil.milliseconds2DateString(startTime);
        String dateE = TimeUtil.milliseconds2DateString(endTime);
        mPkGameDate.setText(TimeUtil.getMMDDDateFormat(startTime) + "-" + TimeUtil.getMMDDDateFormat(endTime));
        // The list is set up before showLoading so that the empty view, its timeout and its
        // listener are all in place when loading starts.
        initPkGameList();
        initPKGameMe();
        mPkGameRankReqStatus.showLoading();
        requestPkGameRank();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter only exists once initPkGameList has run, hence the null check.
        if (null != mPkGameRankAdapter){
            mPkGameRankAdapter.onDestory();
        }
    }

    private void initPKGameMe() {
        findViewById(R.id.my_rank_area).setOnClickListener(this);
    }

    private void initPkGameList() {
        mPkGameRankAdapter = PkGameRankAdapter.createInstance(this, mGameId);
        mPkGameRankList.setAdapter(mPkGameRankAdapter);
        mPkGameRankList.setMode(PullToRefreshBase.Mode.DISABLED);
        mPkGameRankList.setScrollingWhileRefreshingEnabled(false);
        mPkGameRankList.setEmptyView(mPkGameRankReqStatus);
        mPkGameRankReqStatus.setTimeout(5000);
        mPkGameRankReqStatus.setListener(this);
    }

    private void updateUIMyRankArea(Types.SPkWeekRank myRank) {
        // Ranks 0 to 2 get the first colour and 3 and above the second. For example, rank 2 gets
        // the first and rank 3 the second.
        if (myRank.rank < 3) {
            mMyRank.setTextColor(0xFF0B0505);
        } else {
            mMyRank.setTextColor(0xFF89A3A9);
        }
        mMyRank.setText(String.valueOf(myRank.rank));

        // The profile comes from the cache. If it is absent, the portrait and nickname keep what
        // they showed before.
        Types.SPersonBaseInfo me = mPersonModel.getPersonBaseInfo(myRank.uid);
        if (null != me) {
            // Cancelling the pending load first stops an older image request from overwriting the
            // new portrait.
            ImageLoader.getInstance().cancelDisplayTask(mMyPortrait);
            Image.updateTopicPortrait(me.portrait, mMyPortrait, me.sex == Types.TSex.EMale);
            mMyNickName.setText(me.nickname);
        }

        // A totalCount of 0 shows the empty-week text instead of a win count.
        if (myRank.totalCount == 0) {
            mMyWinCountWeek.setText(R.string.ww_pkgame_rank_win_week_empty);
        } else {
            mMyWinCountWeek.setText(mMyWinCountWeek.getResources().getString(R.string.ww_pkgame_rank_win_week, myRank.winCount));
        }
    }

    private void requestPkGameRank() {
        // Drops the call while a request is in flight, so repeated refresh taps send only one
        // request.
        if (mRequestStatus == 1) {
            return;
        }
        // Without a game id nothing is sent, and the flag stays 0.
        if (TextUtils.isEmpty(mGameId)) {
            return;
        }
        PKModel.instance.sendPKFriendWeekRankReq(mGameId);
        mRequestStatus = 1;
    }


    @Override
    public void onRefresh() {
        requestPkGameRank();
    }

    @Override
    public void onTimeout() {
        // Resetting the flag lets the refresh action send a new request.
        mRequestStatus = 0;
        mPkGameRankReqStatus.showRefresh(getString(R.string.ww_mainpage_request_timeout), true);
    }

    @Override
    public void onSendPKFriendWeekRank(Types.TRoomResultType resultType, Types.SPKFriendWeekRankRes sPKFriendWeekRankRes) {
        mRequestStatus = 0;
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            // No ranks shows the no-data text with false as the flag, where errors pass true. The
            // adapter still receives the empty list below.
            if (sPKFriendWeekRankRes.ranks.isEmpty()) {
                mPkGameRankReqStatus.showRefresh(getString(R.string.ww_request_no_data), false);
            }
            for (int i = 0; i < sPKFriendWeekRankRes.ranks.size(); ++i) {
                Types.SPkWeekRank rank = sPKFriendWeekRankRes.ranks.get(i);
                // Only the first entry matching the local uid is used. If none matches, the
                // my-rank area and mMePositionInList keep their earlier values.
                if (rank.uid == NativeMapModel.myUid()) {
                    mMePositionInList = i + 1;
                    updateUIMyRankArea(rank);
                    break;
                }
            }
            mPkGameRankAdapter.setItemDatas(sPKFriendWeekRankRes.ranks);
        } else {
            // A failed result clears the list and shows the server-error text with true as the
            // flag.
            mPkGameRankAdapter.setItemDatas(null);
            mPkGameRankReqStatus.showRefresh(getString(R.string.ww_room_server_error)+",点击刷新", true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.my_rank_area) {
            ListView listView = mPkGameRankList.getRefreshableView();
            // If the user was never found this scrolls to position 0.
            listView.smoothScrollToPosition(mMePositionInList);
        }
    }
}
