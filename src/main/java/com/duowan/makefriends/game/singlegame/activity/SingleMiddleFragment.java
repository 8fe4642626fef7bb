/*
 * Fragment shown before a single-player game starts: it puts game info and middle-page info in a
 * draggable pull view and, as the pull view's callback, starts the game, opens the rank web page
 * or pops itself. start checks its input and the network, then pushes a new instance carrying
 * game_id. initView gets the view model and the pull view first, and then initViews reads the id,
 * fills the view, observes middle-page info and hands the id to the view model.
 */
package com.duowan.makefriends.game.singlegame.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.duowan.makefriends.api.IGameInside;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.FragmentNavigator;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.log.AppLog;
import com.duowan.makefriends.framework.provider.ApiProvider;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.helper.SingleGameHelper;
import com.duowan.makefriends.game.singlegame.contract.SingleMiddleContract;
import com.duowan.makefriends.game.singlegame.entity.MiddlePageInfo;
import com.duowan.makefriends.game.singlegame.view.SingleMiddlePullView;
import com.duowan.makefriends.game.singlegame.viewmodel.SingleGameViewModel;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SingleMiddleFragment extends BaseSupportFragment implements SingleMiddleContract.Callback {

    SingleMiddlePullView pullView;

    private String gameId;
    private SingleGameViewModel gameViewModel;

    /**
     * Returns silently on a null navigator or empty id, and logs and returns when offline.
     * popCurrent true replaces the current page, false pushes on top of it.
     */
    public static void start(FragmentNavigator from, String gameId, boolean popCurrent) {
        if(from == null || TextUtils.isEmpty(gameId)) {
            return;
        }
        if(!NetworkUtils.isNetworkAvailable()) {
            AppLog.error("SingleMiddleFragment", "navigate from error, network is not available");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        SingleMiddleFragment to = new SingleMiddleFragment();
        to.setArguments(bundle);

        if (popCurrent) {
            from.startWithPop(to);
        } else {
            from.startNotHideSelf(to);
        }

    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        // Re-reads gameId under the same "game_id" key when the fragment is reused with new
        // arguments; the pull view and view model are not updated here.
        gameId = n().getString("game_id");
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.fw_bottom_enter,R.anim.fw_bottom_end );
    }

    private void initViews() {
        rootView.setBackgroundResource(R.color.fw_transparent);
        pullView.setCallback(this);
        gameId = n().getString("game_id");
        // The pull view gets the game info item for gameId from IPKGameData.
        pullView.setGameInfo(ApiProvider.getApi(IPKGameData.class).getGameInfoItemById(gameId));
        pullView.setDragEnable(true);

        // Observed with this fragment as lifecycle owner, so updates stop with the fragment and
        // need no manual removal.
        ApiProvider.getApi(IGameInside.class).getMiddlePageInfo().observe(this,
                new Observer<MiddlePageInfo>() {
                    @Override
                    public void onChanged(@Nullable final MiddlePageInfo middlePageInfo) {
                        pullView.setMiddleInfo(middlePageInfo);
                    }
                });
        // Needs gameViewModel, which initView sets before calling initViews; reversing that order
        // would fail here.
        gameViewModel.setGameId(gameId);
    }

    @Override
    public void startSingeGame() {
        // Offline, only a toast is shown; online, the single-game-in request is sent before
        // navigating to the game.
        if (NetworkUtils.isNetworkAvailable()) {
            ApiProvider.getApi(IUserOnlineStatus.class).sendSingleGameInReq(gameId);
            ApiProvider.getApi(IGame.class).toSingleGame(this, gameId, SingleGameHelper.getGameEntry(gameId), false);
        } else {
            ToastUtil.show(R.string.fw_no_network_tip);
        }
    }

    @Override
    public void toSingleGameRank() {
        if (NetworkUtils.isNetworkAvailable()) {
            // When the context is not a FragmentNavigator the rank page is not opened and no
            // message is shown.
            if(getContext() instanceof FragmentNavigator) {
                ApiProvider.getApi(IWeb.class).toWebPage((FragmentNavigator)getContext(), gameViewModel.getRankUrl(), "");
            }
        } else {
            ToastUtil.show(R.string.fw_no_network_tip);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.game_activity_pkmatch_before;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Must come before initViews, which uses both gameViewModel and pullView.
        gameViewModel = ModelProvider.getModel(this, SingleGameViewModel.class);
        pullView = (SingleMiddlePullView) view.findViewById(R.id.pkmatch_before_view);
        initViews();
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When this view is torn down, the fragment beneath it, if any, gets onSupportVisible.
        if(getPreSupportFragment() != null) {
            getPreSupportFragment().onSupportVisible();
        }
    }

    @Override
    public void finishSelf() {
        popSelf();
    }
}
