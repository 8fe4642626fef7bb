/*
 * Shows one game's hall of fame: the user's own portrait, name, score and rank above a scrolling
 * list of ranked players, or an empty view when the ranking has no entries. onCreate fills the
 * header with default values and builds the list. It then reads the game id from the launch intent
 * and asks GameHallFameModel for the ranking. Results arrive through onHallFameListData and
 * onHallFameMyData, which fill the list and the header. When PKModel has no info for the game yet,
 * a delayed task requests both the game list and the ranking again, and onHallFameRecover then
 * fills in the game name. The rank from onHallFameMyData is kept in mRank, so a tap on the
 * own-score panel can scroll the list to that row.
 */
package com.duowan.makefriends.gamerank.gamehallfame.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.TextViewUtils;
import com.duowan.makefriends.gamerank.gamehallfame.GameHallFameModel;
import com.duowan.makefriends.gamerank.gamehallfame.IGameHallFameCallbacks;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class GameHallFameActivity extends MakeFriendsActivity implements IGameHallFameCallbacks.IHallFameListDataCallback
,IGameHallFameCallbacks.IHallFameMyDataCallback,IGameHallFameCallbacks.IHallFameRecoverCallback,
NativeMapModelCallback.UserBaseInfoFetchedNotification{

    private static final String TAG = "GameHallFameActivity";

    /**
     * Intent extra key under which navigateFrom stores the game id and onCreate reads it back.
     */
    public static final String GAME_ID = "gameId";

    @BindView(R.id.ww_hall_fame_tile)
    MFTitle mTitle;

    @BindView(R.id.ww_hall_fame_head)
    PersonCircleImageView mPortraitView;

    @BindView(R.id.ww_hall_fame_name)
    TextView mNameView;

    @BindView(R.id.ww_hall_fame_score)
    TextView mScoreView;

    @BindView(R.id.ww_hall_fame_rank)
    TextView mRankView;

    @BindView(R.id.ww_hall_fame_list)
    RecyclerView mList;

    @BindView(R.id.ww_game_hall_game_empty)
    View mEmptyView;

    @BindView(R.id.ww_hall_fame_game_name)
    TextView mGameName;

    @BindView(R.id.ww_hall_fame_list_empty_text)
    TextView mEmptyTextView;

    @BindView(R.id.ww_hall_fame_my_layout)
    View mMyScoreView;

    private BaseRecyclerAdapter mAdapter;
    /**
     * Own rank from the latest onHallFameMyData, where 0 means not ranked; onClick checks it
     * before scrolling.
     */
    private int mRank;

    /**
     * Built once in initList and reused for every scroll that onClick starts.
     */
    LinearSmoothScroller smoothScroller;

    /**
     * Posted by recoverActivity; it reads the gameId field when it runs, so it uses the id that
     * onCreate set.
     */
    private Runnable mRecoverRunnable = new Runnable() {
        @Override
        public void run() {
            PKModel.instance.sendPKGetAllGameListReq();
            GameHallFameModel.getInstance().sendGetHallOfFameReq(gameId);
        }
    };

    String gameId;

    /**
     * Opens the screen for one game, passing the id as the GAME_ID extra.
     */
    public static void navigateFrom(Context context,String gameId){
        Intent intent = new Intent(context,GameHallFameActivity.class);
        intent.putExtra(GAME_ID,gameId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_game_hall_fame);
        ButterKnife.bind(this);

        initTitle();
        updateMyPersonInfo();
        // Shows a zero score and the not-ranked text until onHallFameMyData reports real values.
        updateMyScore(0,0);
        initList();
        // gameId must be read from the intent before initGameName and the first request below use
        // it.
        gameId = getIntent().getStringExtra(GAME_ID);
        initGameName(gameId);
        GameHallFameModel.getInstance().sendGetHallOfFameReq(gameId);
    }

    private void initTitle() {
        mTitle.setLeftBtn(R.drawable.ww_common_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initGameName(String gameId){
        Types.SPKGameInfoItem item = PKModel.instance.getGameInfoItemById(gameId);
        if(item!=null){
            mGameName.setText(item.gameName);
            // The empty-list message is formatted with the game name, so it can only be set once
            // the game info is known.
            mEmptyTextView.setText(getResources().getString(R.string.ww_game_hall_fame_empty_text,item.gameName));
        }else{
            // game info not loaded yet, request it again shortly
            recoverActivity();
        }

    }

    private void updateMyPersonInfo(){
        Types.SPersonBaseInfo info = VLApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
        if(info!=null){
            Image.loadPortrait(info.portrait,mPortraitView);
            mNameView.setText(info.nickname);
        }
    }

    /**
     * Rank 0 selects the not-ranked text in gray; any other rank is formatted into the ranked text
     * in dark black.
     */
    private void updateMyScore(long score,int rank){
        mScoreView.setText(getResources().getString(R.string.ww_hall_fame_score_text,score));
        if(rank!=0){
            mRankView.setText(getResources().getString(R.string.ww_hall_fame_rank_in,rank));
            TextViewUtils.setTextColor(mRankView,R.color.ww_werewolf_deep_black);
        }else{
            mRankView.setText(getResources().getString(R.string.ww_hall_fame_rank_out));
            TextViewUtils.setTextColor(mRankView,R.color.ww_werewolf_shallow_gray);
        }
    }

    private void initList(){
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Scroller used by onClick to move the list to the user's own row.
        smoothScroller = new LinearSmoothScroller(this){
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START puts the target row at the top of the list instead of scrolling it
                // only just into view.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int i) {
                // The scroller needs a direction to move toward a position that is not laid out
                // yet, so it asks the layout manager.
                return linearLayoutManager.computeScrollVectorForPosition(i);
            }
        };
        mList.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseRecyclerAdapter(this);
        // Each holder's VIEW_TYPE is its own layout id, and the adapter uses it to choose the
        // holder for a row.
        mAdapter.registerHolder(GameHallFameTopHolder.class,GameHallFameTopHolder.VIEW_TYPE);

        mAdapter.registerHolder(GameHallFameNormalHolder.class,GameHallFameNormalHolder.VIEW_TYPE);
        mList.setAdapter(mAdapter);
    }

    /**
     * An empty list shows the empty view and hides both the list and the own-score panel;
     * otherwise the views swap back and the adapter takes the new data.
     */
    private void refreshList(List<BaseAdapterData> list){
        if(FP.empty(list)){
            mEmptyView.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
            mMyScoreView.setVisibility(View.GONE);
        }else{
            mEmptyView.setVisibility(View.GONE);
            mMyScoreView.setVisibility(View.VISIBLE);
            mList.setVisibility(View.VISIBLE);
            mAdapter.setData(list);
        }

    }

    @OnClick({R.id.ww_hall_fame_my_layout,R.id.ww_hall_fame_head})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ww_hall_fame_my_layout:{
                // Rank 0 means the user is not ranked, so there is no row to scroll to.
                if(mRank!=0){
                    // Ranks below 3 are raised to 3, so the target is never negative: rank 1 goes
                    // to position 0 and rank 10 goes to position 7. The raised value is written
                    // back into mRank.
                    if(mRank<3){
                        mRank = 3;
                    }
                    smoothScroller.setTargetPosition(mRank - 3);
                    mList.getLayoutManager().startSmoothScroll(smoothScroller);
                }
            }break;
            case R.id.ww_hall_fame_head:{
                PersonInfoActivity.navigateFrom(this,NativeMapModel.myUid());
            }break;
        }
    }


    /**
     * Retries after 1000 ms on the main handler, so the repeated requests are sent from the main
     * thread.
     */
    private void recoverActivity(){
        TaskScheduler.getMainHandler().postDelayed(mRecoverRunnable,1000);
    }

    @Override
    public void onHallFameListData(List<BaseAdapterData> list) {
        LogFacade.info(TAG,"onHallFameListData size:%d",list.size());
        refreshList(list);
    }


    @Override
    public void onHallFameMyData(int score, int rank) {
        // Stored before the header is updated, so a later tap scrolls to the rank just reported.
        mRank = rank;
        updateMyScore(score,rank);
    }

    /**
     * Fills the game name and the empty-list message the same way initGameName does, but does not
     * post another retry if the info is still missing. It also refreshes the user's own header
     * info.
     */
    @Override
    public void onHallFameRecover() {
        Types.SPKGameInfoItem item = PKModel.instance.getGameInfoItemById(gameId);
        LogFacade.info(TAG,"onHallFameRecover");
        if(item!=null){
            mGameName.setText(item.gameName);
            mEmptyTextView.setText(getResources().getString(R.string.ww_game_hall_fame_empty_text,item.gameName));
        }
        updateMyPersonInfo();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Only a fetch of the user's own profile refreshes the header; other users' info is
        // ignored here.
        if(personBaseInfo!=null&&personBaseInfo.uid == NativeMapModel.myUid()){
            updateMyPersonInfo();
        }
    }
}
