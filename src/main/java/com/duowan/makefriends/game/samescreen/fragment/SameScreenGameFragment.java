/*
 * Full-screen fragment that runs a game engine for a given game id and URL. launch packs the URL
 * and id into arguments. initData reads them back, and initViews then builds the layout and starts
 * the engine, adding its view beneath the other children. The loading background stays until the
 * engine reports that the page is ready. Back presses and the close button open a confirmation
 * dialog whose click pops the fragment. Progress strings update the loading view. onDestroyView
 * clears the in-game status and unsubscribes from Transfer.
 */
package com.duowan.makefriends.game.samescreen.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.gameengine.IEngine;
import com.duowan.makefriends.common.provider.gameengine.IEngineStartCallback;
import com.duowan.makefriends.common.provider.gameengine.IGameEngineFactoryApi;
import com.duowan.makefriends.common.provider.home.IOrientation;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.samescreen.ISameScreen;
import com.duowan.makefriends.game.samescreen.SameScreenCallBack;
import com.duowan.makefriends.game.samescreen.costomview.SameScreenLoadingView;
import com.duowan.makefriends.game.samescreen.jbridge.SameScreenJBridgeGameImpl;
import com.duowan.makefriends.jbridge.GameJBridge;
import com.duowan.makefriends.pkgame.dialog.PKOperationDialog;

import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SameScreenGameFragment extends BaseSupportFragment implements SameScreenCallBack.GameStatus, SameScreenCallBack.ISameScreenProgressCallback{

    ImageView backButton;
    private FrameLayout rootLayout;
    private ImageView closeButton;
    private String gameUrl;
    private String gameId;
    private View loadBgView;
    private SameScreenLoadingView loadingView;
    private IEngine gameEngine;

    /**
     * Returns without doing anything when there is no host or the URL is empty. A null gameId is
     * passed through unchanged.
     */
    public static void launch(IFragmentSupport from, String url, String gameId) {
        if (from == null || FP.isEmpty(url)) {
            return;
        }

        Bundle args = new Bundle();
        // These keys must match the ones that initData reads.
        args.putString("mGameUrl", url);
        args.putString("gameId", gameId);
        SameScreenGameFragment fragment = new SameScreenGameFragment();
        fragment.setArguments(args);
        from.start(fragment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unsubscribe call in onDestroyView.
        Transfer.subscribe(this);
        gameUrl = getArguments().getString("mGameUrl");
        gameId = getArguments().getString("gameId");
    }

    @Override
    public boolean onBackPressedSupport() {
        exitGame();
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_samescreen;
    }

    @Override
    protected void initViews(View rootView) {
        initViews((ViewGroup) rootView);
    }

    /**
     * Reads gameId and gameUrl, so initData must have run first.
     */
    private void initViews(ViewGroup rootView) {
        rootLayout = rootView.findViewById(R.id.samescreen_root);
        loadingView = rootView.findViewById(R.id.loading_view);

        closeButton = rootView.findViewById(R.id.samescreen_game_close);
        closeButton.setOnClickListener(closeClickListener);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Because a root is passed, the title layout is attached to rootView and rootView is
        // returned. The lookups that follow therefore search the whole root.
        View loadView = inflater.inflate(R.layout.game_samescreen_title, rootView);
        loadBgView = loadView.findViewById(R.id.game_load_bg);
        backButton = loadView.findViewById(R.id.game_back);
        backButton.setVisibility(View.GONE);

        setBlockClickArg();
    }

    private void getTargetDelegate(){
        // The engine is sized with getScreenRect and tied to this fragment's lifecycle. It can be
        // null, so the bridge is registered only when an engine exists.
        gameEngine = Transfer.getImpl(IGameEngineFactoryApi.class).getEngine(getLifecycle(), gameId, getScreenRect());
        if (null != gameEngine) {
            SameScreenJBridgeGameImpl impl = new SameScreenJBridgeGameImpl();
            gameEngine.addMsgCallback(GameJBridge.newInstance((BaseSupportActivity) getActivity(), this, gameId, impl, null, gameEngine.getJBridgeCallback()));
        }
    }

    private void setBlockClickArg(){
        getTargetDelegate();
        if (null != gameEngine) {
            // onEngineStart only logs its result. The loading background is hidden only when
            // onGamePageReady is called.
            gameEngine.startGame((BaseSupportActivity) getActivity(), gameUrl, new IEngineStartCallback() {
                @Override
                public void onEngineStart(boolean isSuc) {
                    SLog.info("SameScreenGameFragment", "[startGame] onEngineStart isSuc: %b", isSuc);
                }

                @Override
                public void onGamePageReady() {
                    hideLoadingBg();
                }
            });
            // The game view is read after startGame is called. A null view is logged and nothing
            // is added.
            View v = gameEngine.getGameView();
            if (null != v) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Index 0 puts the game view beneath the other children of rootLayout, filling it.
                rootLayout.addView(v, 0, params);
            } else {
                SLog.e("SameScreenGameFragment", "[startGame] null game view");
            }

        }else {
            SLog.e("SameScreenGameFragment", "[startGame] null game engine");
        }
    }

    private void hideLoadingBg() {
        loadBgView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        SLog.info("SameScreenGameFragment", "[onResume]");
        super.onResume();
    }

    @Override
    public void onPause() {
        SLog.info("SameScreenGameFragment", "[onPause]");
        super.onPause();
    }

    @Override
    public void onStop() {
        SLog.info("SameScreenGameFragment", "[onStop]");
        super.onStop();
    }

    @Override
    public void onFinish() {
        // Called when the game finishes. It closes the fragment directly, without showing the
        // confirmation dialog.
        popSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, whether the exit came from the dialog or from onFinish.
        Transfer.getImpl(ISameScreen.class).setInGameStatus(false);
        Transfer.unsubscribe(this);
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            exitGame();
        }
    };

    /**
     * Shows the dialog only while the fragment is added. The fragment is popped from the dialog's
     * click listener, not here. Any exception thrown while showing the dialog is logged and
     * swallowed.
     */
    private void exitGame() {
        try {
            if (isAdded()) {
                PKOperationDialog.show(1, getChildFragmentManager(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SameScreenGameFragment.this.popSelf();
                    }
                });
            }
        }catch (Exception e) {
            SLog.error("SameScreenGameFragment", "exitHandle error ", e);
        }
    }

    @Override
    public void onSameScreenProgress(String data) {
        SLog.info("SameScreenGameFragment", "onSameScreenProgress %s", data);
        // The raw progress string is passed straight to the loading view for parsing.
        loadingView.updateFromJson(data);
    }

    @Override
    protected List<String> createToastTags() {
        return Collections.singletonList("game_invite");
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    /**
     * Swaps width and height for a landscape game. Example: if the screen measures 1080 wide by
     * 1920 high, a landscape game gets right=1920 and bottom=1080, while a portrait game gets
     * right=1080 and bottom=1920.
     */
    private Rect getScreenRect() {
        Rect screenRect = new Rect();
        screenRect.left = 0;
        screenRect.top = 0;
        screenRect.right = Transfer.getImpl(IOrientation.class).isLandScapeGame() ? DimensionUtil.getScreenHeight(AppContext.instance.getContext()) : DimensionUtil.getScreenWidth(AppContext.instance.getContext());
        screenRect.bottom = Transfer.getImpl(IOrientation.class).isLandScapeGame() ? DimensionUtil.getScreenWidth(AppContext.instance.getContext()) : DimensionUtil.getScreenHeight(AppContext.instance.getContext());
        return screenRect;
    }

    @Override
    public int getStatusBarMode() {
        return 3;
    }
}
