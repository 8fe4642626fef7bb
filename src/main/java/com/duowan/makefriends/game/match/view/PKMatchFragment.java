/*
 * Full-screen PK matching screen. The static navigateFrom checks the host and the network, adjusts
 * the game id and matching type against the game config, packs them into arguments and starts the
 * fragment. On a fresh creation, initBeforeView unpacks those arguments into the bound
 * PKMatchingView and fades it in; a restored instance skips this. The fragment subscribes to
 * Transfer on init and unsubscribes on exit or view destruction. Back press, the match-finish
 * callback and missing arguments all leave through setBlockClickArg, which hides the view and pops
 * back, to the result page when it lies beneath.
 */
package com.duowan.makefriends.game.match.view;

import android.animation.ObjectAnimator;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.gamepath.IGamePathApi;
import com.duowan.makefriends.common.provider.game.pkgameresult.IResultPageAbandonNotify;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.gamelogic.provider.PKGameDataProvider;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.gameresult.ui.PKGameResultFragment;
import com.duowan.makefriends.game.match.viewmodel.PKMatchViewModel;
import com.duowan.makefriends.pkgame.IPKCallback;

import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * PK匹配 Fragment
 */
public class PKMatchFragment extends BaseSupportFragment implements PKMatchingView.GameMatchCallback, IPKCallback.IPKMatchFinishCallback {
    /**
     * Resolved once when the class loads, so the IPKGameLogApi implementation must already be
     * obtainable through Transfer by then.
     */
    private static final String logTag = Transfer.getImpl(IPKGameLogApi.class).getLogTag("PKMatchFragment");

    private PKMatchViewModel viewModel;
    private String gameId;
    @BindView(R.id.game_matching)
    PKMatchingView mPKMatchingView;
    /**
     * These defaults are overwritten in initBeforeView from the arguments navigateFrom writes; a
     * restored instance keeps them.
     */
    int matchingType = 1;
    private int gameFromType = 18;
    private int entId = 1;
    private long teamerUid = 0;
    private boolean restored = false;  // 是否狀態恢復

    /**
     * Shortcut with no teammate (uid 0), requestCode -1 and entId 2; requestCode is only logged
     * and never stored in the arguments.
     */
    public static void navigateFrom(IFragmentSupport context, String gameId, int matchingType, int gameFromType, boolean push) {
        navigateFrom(context, gameId, matchingType, gameFromType, 0, -1, 2, push);
    }

    public static void navigateFrom(IFragmentSupport context, String gameId, int matchingType, int gameFromType, long teamerUid, int requestCode, int entId, boolean push) {
        SLog.info(logTag, "navigateFrom context: %s, gameId: %s, matchingType: %d, gameFromType: %d, teamerUid: %d, requestCode: %d",
                context, gameId, matchingType, gameFromType, teamerUid, requestCode);
        // Both checks return without navigating, so nothing opens without a host or a network.
        if (context == null) {
            SLog.error(logTag, "navigate from error, context is null");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            SLog.error(logTag, "navigate from error, network is not available");
            return;
        }

        // 檢查遊戲id是否合法, 獲取模式
        Transfer.getNotifier(IResultPageAbandonNotify.class).onResultPageAbandon();
        IPKGameData gameData = Transfer.getImpl(IPKGameData.class);
        int realMatchType = gameData.getGameModeById(gameId);
        // A configured mode (not -1) replaces the caller's type only below 10001: with config mode
        // 2, requested type 1 becomes 2, while requested 10001 is kept.
        if (realMatchType != -1 && matchingType < 10001) {
            matchingType = realMatchType;
        }
        // An id with no config, unless empty or already "-1024", is rewritten to "-1024" with
        // matching type 1; an empty id passes through unchanged.
        if (realMatchType == -1 && !StringUtils.isEmpty(gameId) && !gameId.equals("-1024")) {
            SLog.info(logTag, "navigate adjust game, find no config in game list.");
            gameId = "-1024";
            matchingType = 1;
        }

        PKMatchFragment fragment = new PKMatchFragment();
        Bundle args = new Bundle();
        args.putString("game_id", gameId);
        args.putInt("matching_type", matchingType);
        args.putInt("game_from_type", gameFromType);
        args.putLong("game_teamer_uid", teamerUid);
        args.putInt("game_ent_id", entId);
        fragment.setArguments(args);
        // push replaces the current top fragment via startWithPop; otherwise the fragment is
        // stacked with start(fragment, 1).
        if (push) {
            context.startWithPop(fragment);
        } else {
            context.start(fragment, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any saved state marks a recreation, and initBeforeView then skips argument parsing.
        restored = savedInstanceState != null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return com.duowan.makefriends.game.R.layout.game_fragment_match;
    }

    @Override
    protected void initViews(View view) {
        viewModel = ModelProvider.getModel(this, PKMatchViewModel.class);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Routes the matching view's GameMatchCallback calls, such as onGotoGame, to this
        // fragment.
        mPKMatchingView.setGameMatchCallback(this);
    }

    @Override
    protected void initBeforeView() {
        Transfer.getImpl(IGamePathApi.class).clearGamePath();
        // Subscribes on restore too, so the unsubscribe in onDestroyView or setBlockClickArg is
        // what balances it.
        Transfer.subscribe(this);
        if (restored) { // 恢复不做任何操作
            SLog.info(logTag, "[afterViewCreated] recover, do nothing");
            return;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            gameId = bundle.getString("game_id");
            matchingType = bundle.getInt("matching_type", 1);
            gameFromType = bundle.getInt("game_from_type", 11);
            teamerUid = bundle.getLong("game_teamer_uid", 0);
            entId = bundle.getInt("game_ent_id", 1);
            // mPKMatchingView must already be bound here; it receives the view model, this
            // fragment as callback, and the unpacked values.
            mPKMatchingView.setData(ModelProvider.getModel(PKMatchFragment.this, PKMatchViewModel.class), PKMatchFragment.this, gameId, matchingType, gameFromType, teamerUid, entId);
            getTargetDelegate();
        } else {
            // With no arguments there is nothing to match, so the screen exits at once.
            setBlockClickArg();
        }
    }

    /**
     * Fades the matching view from transparent to opaque over 200 ms after its data is set.
     */
    private void getTargetDelegate() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(
                mPKMatchingView, "alpha", 0f, 1f);
        anim.setDuration(200);
        anim.start();
    }

    @Override
    public void onResume() {
        // Each lifecycle hook guards the view because the binding sets it to null on unbind.
        if (mPKMatchingView != null) {
            mPKMatchingView.stopCameraPreview();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mPKMatchingView != null) {
            mPKMatchingView.hideCameraPreview();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        SLog.debug(logTag, "[onDestroyView]");
        if (mPKMatchingView != null) {
            // Ends the matching view's work before unsubscribing, so no Transfer notification
            // reaches a fragment whose view is gone.
            mPKMatchingView.onMatchFinish();
        }
        Transfer.unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    protected boolean[] createSwitchStates() {
        return new boolean[]{true, true};
    }

    /**
     * Shared exit path: unsubscribe, hide the matching view, then pop. The first check only logs
     * when no successful match is recorded.
     */
    private void setBlockClickArg() {
        if (viewModel == null || !viewModel.isMatchSuccess()) {
            SLog.info(logTag, "[exit] match fail exit, resume game download");
        }

        Transfer.unsubscribe(this);

        if (mPKMatchingView != null)
            mPKMatchingView.onHide();

        // When the result page lies directly beneath, popToWhileTop targets PKGameResultFragment
        // with true instead of popping just this fragment.
        if (getPreFragment() instanceof PKGameResultFragment) {
            popToWhileTop(PKGameResultFragment.class, true);
        } else {
            popSelf();
        }
    }

    @Override
    public void onPKMatchingFinish(int result) {
        SLog.info(logTag, "onPKMatchingFinish, type: %d", result);
        setBlockClickArg();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mPKMatchingView != null) {
            // Stops matching before the shared exit; returning true consumes the back press so the
            // base does not handle it as well.
            mPKMatchingView.stopGameMatch();
        }
        setBlockClickArg();
        return true;
    }

    @Override
    protected List<String> createToastTags() {
        return Collections.singletonList("all");
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    @Override
    public int getStatusBarMode() {
        return 3;
    }

    @Override
    public boolean isRootPaddingTop() {
        return false;
    }

    @Override
    public void onGotoGame() {
        // Reads the current game id and join extra from the logic layer's PKGameDataProvider and
        // asks IGame to start play hosted by this fragment.
        PKGameDataProvider pkGameDataProvider = Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider();
        Transfer.getImpl(IGame.class).toGamePlay(this, pkGameDataProvider.getGameId(), pkGameDataProvider.getJoinResourceExtra(), true);
    }
}
