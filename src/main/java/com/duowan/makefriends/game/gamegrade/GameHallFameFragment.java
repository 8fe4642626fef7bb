/*
 * Shows the hall of fame for one game: the player's own portrait, name, score and rank above a
 * ranked list. openHallFame passes the game id in the arguments, and setupViews reads it, fills in
 * the game name from IPKGameData, registers LiveData observers and asks GameHallFameViewModel for
 * the data. The observers then fill the list, the score and the rank, and refresh the game name
 * and user info whenever the game list changes. Tapping the own-score row scrolls the list toward
 * the player's rank.
 */
package com.duowan.makefriends.game.gamegrade;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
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

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.StatusBarUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.gamegrade.holder.GameHallFameNormalHolder;
import com.duowan.makefriends.game.gamegrade.holder.GameHallFameTopHolder;
import com.duowan.makefriends.game.gamegrade.viewmodel.GameHallFameViewModel;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.List;

/**
 * Use {@link IPKGameData}
 * Use {@link IPersonInfoActivitys}
 * Use {@link ILogin}
 * Use {@link Transfer}
 */
public class GameHallFameFragment extends BaseSupportFragment {


    /**
     * Read from the arguments in setupViews; the retry task also uses it.
     */
    String gameId;


    /**
     * Built in initList and reused by onClick; it snaps its target item to the top of the list.
     */
    LinearSmoothScroller smoothScroller;
    private BaseRecyclerAdapter adapter;
    /**
     * 0 means not ranked. It is set from the view model whenever a total arrives, and onClick
     * raises ranks below 3 to 3.
     */
    private int myRank;

    private IPKGameData pkGameData;
    private IPersonal personal;
    private IPersonInfoActivitys personInfoActivitys;
    private ILogin login;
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

    private GameHallFameViewModel viewModel;


    /**
     * context must implement IFragmentSupport, or the cast throws ClassCastException.
     */
    public static void openHallFame(Context context, String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        launch((IFragmentSupport) context, bundle);
    }

    private static void launch(IFragmentSupport fragmentSupport, Bundle bundle) {
        GameHallFameFragment fragment = new GameHallFameFragment();
        fragment.setArguments(bundle);
        fragmentSupport.start(fragment);
    }

    @Override
    protected void initData() {
        super.initData();
        ((BaseSupportActivity) getActivity()).containerId = 2;
        // setupViews and the observers use these fields, so they must be set before the views are
        // set up.
        viewModel = ModelProvider.getModel(this, GameHallFameViewModel.class);
        pkGameData = Transfer.getImpl(IPKGameData.class);
        personal = Transfer.getImpl(IPersonal.class);
        personInfoActivitys = Transfer.getImpl(IPersonInfoActivitys.class);
        login = Transfer.getImpl(ILogin.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_activity_game_hall_fame;
    }

    @Override
    protected void initViews(View view) {
        setupViews(view);
    }


    protected void setupViews(View view) {
        ButterKnife.bind(view);
        StatusBarUtil.addStatusBarMargin(mTitle);
        getTargetDelegate();
        updateMyUserInfo();
        // Score and rank start at 0, which shows the not-ranked text until the total observer
        // fires.
        updateMyScore(0, 0);
        initList();


        // Read before showGameInfo and before the observers and the request that use it.
        gameId = getArguments().getString("gameId");
        showGameInfo(gameId);
        setBlockClickArg();


        // Sent after setBlockClickArg has registered the observers that receive the results.
        viewModel.requestHallFame(gameId);
    }

    @Override
    public boolean isRootPaddingTop() {
        return false;
    }

    private void getTargetDelegate() {
        mTitle.setLeftBtn(R.drawable.fw_common_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });
    }

    private void showGameInfo(String gameId) {
        GameEntity gameEntity = pkGameData.getGameInfoItemById(gameId);
        if (gameEntity != null) {
            mGameName.setText(gameEntity.gameName);
            mEmptyTextView.setText(getResources().getString(R.string.game_hall_fame_empty_text, gameEntity.gameName));
        } else {
            // When the game is not known yet, the hall fame is requested again after 1000 ms, and
            // the games observer fills in the name once the game list arrives.
            retryLoadGameInfo();
        }
    }

    private void setBlockClickArg() {

        viewModel.getItemsLiveData().observe(this, new Observer<List<BaseAdapterData>>() {
            @Override
            public void onChanged(@Nullable List<BaseAdapterData> list) {
                handleList(list);
            }

            public void handleList(@Nullable List<BaseAdapterData> list) {
                // A null or empty list leaves the current views unchanged.
                if (null != list && list.size() > 0) {
                    updateList(list);
                }
            }
        });

        viewModel.getTotalLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                handleTotal(integer);
            }

            public void handleTotal(@Nullable Integer integer) {
                // myRank is refreshed from the view model on every total, which overwrites any
                // value onClick wrote.
                myRank = viewModel.getMyRank();
                updateMyScore(integer, myRank);
            }
        });

        pkGameData.takeGames().observe(this, new Observer<List<GameEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<GameEntity> games) {
                        handleGames(games);
                    }

                    public void handleGames(@Nullable List<GameEntity> games) {
                        // Fills in the name if the game was missing when showGameInfo ran, and
                        // redraws the user info, which may not have been available at setup.
                        GameEntity gameEntity = pkGameData.getGameInfoItemById(gameId);
                        SLog.info("GameHallFameActivity", "onHallFameRecover");
                        if (gameEntity != null) {
                            mGameName.setText(gameEntity.gameName);
                            mEmptyTextView.setText(getResources().getString(R.string.game_hall_fame_empty_text, gameEntity.gameName));
                        }
                        updateMyUserInfo();
                    }
                }

        );

    }


    private void updateMyUserInfo() {
        // The current LiveData value is read once; a null user leaves the portrait and name as
        // they are.
        UserInfo homeUser = personal.getMyUserInfo().getValue();
        if (homeUser != null) {
            Images.with(this).loadPortrait(homeUser.portrait).into(mPortraitView);
            mNameView.setText(homeUser.nickname);
        }
    }

    private void updateMyScore(long total, int rank) {
        mScoreView.setText(getResources().getString(R.string.game_hall_fame_score_text, total));
        // Rank 0 shows the not-ranked text in grey, and any other rank is shown in dark text.
        if (rank != 0) {
            mRankView.setText(getResources().getString(R.string.game_hall_fame_rank_in, rank));
            mRankView.setTextColor(Color.parseColor("#0b0505"));
        } else {
            mRankView.setText(getResources().getString(R.string.game_hall_fame_rank_out));
            mRankView.setTextColor(Color.parseColor("#999999"));
        }
    }

    private void initList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The scroll vector comes from the layout manager, and SNAP_TO_START places the target
        // item at the top edge.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return layoutManager.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        mList.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter(getContext());
        adapter.registerHolder(GameHallFameTopHolder.class, GameHallFameTopHolder.layoutId);
        adapter.registerHolder(GameHallFameNormalHolder.class, GameHallFameNormalHolder.layoutId);
        mList.setAdapter(adapter);
    }

    private void updateList(List<BaseAdapterData> adapterDataList) {
        // An empty list hides both the list and the own-score row and shows the empty view.
        if (FP.isEmpty(adapterDataList)) {
            mEmptyView.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
            mMyScoreView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mMyScoreView.setVisibility(View.VISIBLE);
            mList.setVisibility(View.VISIBLE);
            adapter.setData(adapterDataList);
        }
    }

    @OnClick(R.id.ww_hall_fame_my_layout)
    public void onClick(View view) {
        // With no rank there is nothing to scroll to.
        if (myRank == 0)
            return;

        int topRank = 3;
        // Ranks 1 to 3 map to position 0, and other ranks map to myRank - 3, so rank 4 scrolls to
        // position 1 and rank 10 to position 7. The clamp writes 3 back into myRank.
        if (myRank < topRank) {
            myRank = 3;
        }
        smoothScroller.setTargetPosition(myRank - topRank);
        mList.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @OnClick(R.id.ww_hall_fame_head)
    public void toPersonInfoAct() {
        // Opens the personal page of the logged-in user.
        personInfoActivitys.showPersonInfo(this, login.getMyUid());
    }


    private Runnable retryGameInfoTask = new Runnable() {
        @Override
        public void run() {
            viewModel.requestHallFame(gameId);
        }
    };


    private void retryLoadGameInfo() {
        // Posted on the main handler; the task only re-runs requestHallFame for the same gameId.
        TaskScheduler.getMainHandler().postDelayed(retryGameInfoTask, 1000);
    }


}
