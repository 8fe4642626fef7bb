/*
 * Runs the screen where two players sharing one device pick a game, and shows their running star
 * scores and the final result. initViews binds the views, sets up the pager, and calls
 * onGameListsFetched, which either asks the ISameScreen service for the game list or builds the
 * adapter once. Later the service reaches the fragment through the SameScreenCallBack interfaces
 * it implements. Every page change goes through showGameAt, which uses the shared currentIndex and
 * currentCoverView to update names, background, arrows and the highlighted page. Scores are read
 * again in onResume and onFinish.
 */
package com.duowan.makefriends.game.samescreen.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.audio.IGameAudioService;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.dispather.XhPkSingleLannoVo;
import com.duowan.makefriends.game.samescreen.ISameScreen;
import com.duowan.makefriends.game.samescreen.SameScreenCallBack;
import com.duowan.makefriends.game.samescreen.costomview.SameScreenGameAdapter;
import com.duowan.makefriends.game.samescreen.costomview.SameScreenGuide;
import com.duowan.makefriends.game.samescreen.costomview.SameScreenResultView;
import com.duowan.makefriends.game.samescreen.costomview.SingleResultView;
import com.duowan.makefriends.game.samescreen.costomview.SizeGradientPageTransform;
import com.duowan.makefriends.game.statics.PKGameStatics;
import com.duowan.makefriends.pkgame.dialog.PKOperationDialog;

import java.util.List;

/**
 * Subscribed through Transfer in initData and unsubscribed in onDestroyView.
 */
public class SelectSameScreenGameFragment extends BaseSupportFragment implements SameScreenCallBack.GameClick, SameScreenCallBack.GameList, SameScreenCallBack.GameStatus, SameScreenCallBack.ISameScreenDataNotifyCallback {
    @BindView(R.id.samegameRoot)
    FrameLayout mRootView;
    @BindView(R.id.select_bg_iv)
    ImageView mBgIv;
    @BindView(R.id.samegame_viewpager)
    ViewPager mSameGamePage;
    @BindView(R.id.viewpager_container)
    View mPageContainer;
    @BindView(R.id.first_player)
    SingleResultView mFistPlayer;
    @BindView(R.id.second_player)
    SingleResultView mSecondPlayer;
    @BindView(R.id.total_result_view)
    SameScreenResultView mTotalResultView;

    @BindView(R.id.select_game_left)
    View mSelectGameLeft;
    @BindView(R.id.select_game_right)
    View mSelectGameRight;

    @BindView(R.id.top_tip)
    View mTopTip;
    @BindView(R.id.bottom_tip)
    View mBottomTip;

    /**
     * Page view highlighted last; showGameAt clears its background before getTargetDelegate
     * highlights the newly selected page.
     */
    private View currentCoverView;
    /**
     * Position of the selected game in the service list; selectGame also uses it as its loop
     * counter.
     */
    private int currentIndex;
    /**
     * Set once the adapter and listener are installed, so later list callbacks do not add a second
     * page-change listener.
     */
    private boolean listInitialized;
    private ISameScreen sameScreenService;

    /**
     * A null support does nothing.
     */
    public static void launch(IFragmentSupport support) {
        if (support != null) {
            support.start(new SelectSameScreenGameFragment());
        }
    }

    private SameScreenGameAdapter gameAdapter;

    public int getFragmentType() {
        return 3;
    }

    @Override
    protected void initData() {
        super.initData();
        Transfer.subscribe(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_samescreen_select_game;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        sameScreenService = Transfer.getImpl(ISameScreen.class);
        sameScreenService.sendGetSameScreenPunishConfig(getActivity());
        // Forward touches on the container to the ViewPager
        mPageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false once the pager field has been cleared by unbind, so the touch is
                // not consumed.
                return mSameGamePage != null && mSameGamePage.onTouchEvent(event);
            }
        });
        // A negative margin of 30dp makes neighbouring pages overlap the current one, and the
        // transformer then scales them.
        mSameGamePage.setPageMargin(DimensionUtil.dpToPx(-30));
        mSameGamePage.setPageTransformer(true, new SizeGradientPageTransform());
        // The argument is not read; the method works from the service's cached list and requests
        // it when that list is empty.
        onGameListsFetched(null);
        mSecondPlayer.rotateUpsideDown();
        mRootView.addView(new SameScreenGuide(getContext()));
        // Results stay hidden until onGameClicked shows them.
        mFistPlayer.setResultVisible(false);
        mSecondPlayer.setResultVisible(false);
        setBlockClickArg();
    }

    ValueAnimator topTipAnimator;
    ValueAnimator bottomTipAnimator;

    /**
     * Both tips bounce 50px toward the middle and back over 1000ms, forever; REVERSE replays the
     * 0→50→0 path backwards, so the motion stays continuous. The top tip is turned 180 degrees for
     * the player on the far side. The animators stop in onGameClicked or onDestroyView.
     */
    private void setBlockClickArg() {
        mTopTip.setRotation(180);
        topTipAnimator = ObjectAnimator.ofFloat(mTopTip, "translationY", 0, 50, 0);
        bottomTipAnimator = ObjectAnimator.ofFloat(mBottomTip, "translationY", 0, -50, 0);
        topTipAnimator.setDuration(1000);
        bottomTipAnimator.setDuration(1000);
        topTipAnimator.setRepeatMode(ValueAnimator.REVERSE);
        topTipAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bottomTipAnimator.setRepeatMode(ValueAnimator.REVERSE);
        bottomTipAnimator.setRepeatCount(ValueAnimator.INFINITE);
        topTipAnimator.start();
        bottomTipAnimator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshScores();
    }

    /**
     * When the first flag of the result pair is set, a full-screen result overlay is shown and the
     * stored game data is cleared. Otherwise each player's stars come from the score pair, first
     * for the first player and second for the second. Any exception is logged and swallowed.
     */
    private void refreshScores() {
        try {
            Pair<Integer, Integer> scorePair = sameScreenService.getScorePair();
            if (sameScreenService.getResultPair().first) {
                // A fresh result view is created and added over the root on each call, replacing
                // the bound view in the field.
                mTotalResultView = new SameScreenResultView(getContext());
                mRootView.addView(mTotalResultView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mTotalResultView.refresh();
                // Cleared only after the overlay has refreshed from the service, so the overlay
                // still shows this round's data.
                sameScreenService.clearGameData();
                mFistPlayer.resetStars();
                mSecondPlayer.resetStars();
                PKGameStatics.reportEvent("end_game_result_show");
                XhPkSingleLannoVo.getInstance().sendSameScreenResultStatistics(false, "");
            } else {
                mFistPlayer.setStars(scorePair.first);
                mSecondPlayer.setStars(scorePair.second);
            }
            // Logs the sum of both scores, for example 2 for a pair of (1, 1).
            SLog.info("SelectSameScreenGameFragment", "onResume %s", scorePair.first + scorePair.second);
        } catch (Exception e) {
            SLog.error("SelectSameScreenGameFragment", "onResume ", e);
        }
    }

    /**
     * Highlights the view of the current page. If the adapter has no view for that index yet, it
     * retries every 100ms until one exists, stopping only when the pager field is null.
     */
    public void getTargetDelegate() {
        currentCoverView = gameAdapter.getItemView(currentIndex);
        if (currentCoverView != null) {
            currentCoverView.setBackgroundResource(R.drawable.game_samescreen_cover_bg);
        } else {
            // The page view may not exist yet; retry shortly
            if (mSameGamePage != null) {
                mSameGamePage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTargetDelegate();
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onGameListsFetched(List<GameEntity> list) {
        try {
            SLog.info("SelectSameScreenGameFragment", "onGameListsFetched");
            // An empty list triggers a request and returns; the service's later callback runs this
            // method again with data present.
            if (sameScreenService.getSameScreenData().size() == 0) {
                sameScreenService.sendGetSameScreenGameReq();
                return;
            } else if (listInitialized) {
                return;
            }
            gameAdapter = new SameScreenGameAdapter(getContext());
            mSameGamePage.setAdapter(gameAdapter);
            mSameGamePage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showGameAt(position);
                    Transfer.getImpl(IGameAudioService.class).play("samescreenSwitchGame");
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    if (mFistPlayer != null && mSecondPlayer != null) {
                        // Name scale is |offset − 0.5| × 2: 1 at rest, 0.5 at offset 0.25, and 0
                        // halfway through a swipe, so the name vanishes mid-swipe and grows back.
                        mFistPlayer.setGameNameScale(Math.abs(positionOffset - 0.5f) * 2);
                        mSecondPlayer.setGameNameScale(Math.abs(positionOffset - 0.5f) * 2);
                    }
                }
            });
            // The limit equals the list size, so every page stays created and getTargetDelegate
            // can reach any of them.
            mSameGamePage.setOffscreenPageLimit(sameScreenService.getSameScreenData().size());
            // Starts on the game the service recorded as last played.
            selectGame(sameScreenService.getLastGame());
            // Stays false when setup throws, so a later callback retries the whole setup.
            listInitialized = true;
        } catch (Exception e) {
            SLog.error("SelectSameScreenGameFragment", "onGameListsFetched error %s", e);
        }
    }

    /**
     * Linear search by gameId; no match falls back to page 0. For example, with list [a, b, c],
     * "b" gives 1 and "z" ends the loop at 3, which equals the size and becomes 0.
     */
    public void selectGame(String gameId) {
        List<GameEntity> list = sameScreenService.getSameScreenData();
        for (currentIndex = 0; currentIndex < list.size(); currentIndex++) {
            if (list.get(currentIndex).gameId.equals(gameId)) {
                break;
            }
        }
        if (currentIndex == list.size()) {
            currentIndex = 0;
        }
        // showGameAt is called directly, so the UI updates even when the pager reports no page
        // change, such as when the position is already current.
        mSameGamePage.setCurrentItem(currentIndex, false);
        showGameAt(currentIndex);
    }

    /**
     * Updates both players' game name, the background, the edge arrows and the highlight for one
     * index. Errors from a bad index are logged rather than thrown.
     */
    private void showGameAt(int index) {
        try {
            currentIndex = index;
            mFistPlayer.setGameName(sameScreenService.getSameScreenData().get(currentIndex).gameName);
            mSecondPlayer.setGameName(sameScreenService.getSameScreenData().get(currentIndex).gameName);
            //恢复历史的背景
            if (currentCoverView != null) {
                currentCoverView.setBackgroundDrawable(null);
            }

            // "More game" entries always get the plain colour, whatever their URL.
            if (sameScreenService.isMoreGame(currentIndex)) {
                mBgIv.setImageDrawable(null);
                mBgIv.setBackgroundColor(Color.parseColor("#eeeeee"));
            } else {
                String bgUrl = sameScreenService.getSameScreenData().get(currentIndex).backgroundImgUrl;
                if (!FP.isEmpty(bgUrl)) {
                    Images.with(this).load(bgUrl).into(mBgIv);
                } else {
                    mBgIv.setImageDrawable(null);
                    mBgIv.setBackgroundColor(Color.parseColor("#eeeeee"));
                }
            }
            // Arrows hide at the ends. With 3 games, index 0 hides left and index 2 hides right; a
            // single game hides both.
            mSelectGameLeft.setVisibility(currentIndex == 0 ? View.GONE : View.VISIBLE);
            mSelectGameRight.setVisibility(currentIndex == sameScreenService.getSameScreenData().size() - 1 ? View.GONE : View.VISIBLE);

            //设置当前游戏选中效果
            getTargetDelegate();
        } catch (Exception e) {
            SLog.error("SelectSameScreenGameFragment", "selectPager error", e);
        }
    }

    @Override
    public void onSameScreenDataNotify() {
        SLog.info("SelectSameScreenGameFragment", "onSameScreenDataNotify");
        // Null until the list is first built in onGameListsFetched.
        if (gameAdapter != null) {
            gameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Transfer.unSubscribe(this);
        if (sameScreenService != null) {
            // Clears the service's stored game data when the view goes away.
            sameScreenService.clearGameData();
        }
        // Both animators are created together in setBlockClickArg, so checking one covers both.
        if (topTipAnimator != null) {
            topTipAnimator.cancel();
            bottomTipAnimator.cancel();
        }
        if (mPageContainer != null) {
            mPageContainer.setOnTouchListener(null);
        }
    }

    @Override
    protected void initBeforeView() {

    }

    /**
     * Back is always consumed, so leaving always goes through confirmExit.
     */
    @Override
    public boolean onBackPressedSupport() {
        confirmExit();
        return true;
    }

    @OnClick({R.id.exit_select, R.id.select_game_left, R.id.select_game_right})
    public void onGameClick(View view) {
        int id = view.getId();
        if (id == R.id.exit_select) {
            confirmExit();
        } else if (id == R.id.select_game_left) {
            // Animated move; onPageSelected then runs showGameAt and plays the switch sound.
            if (currentIndex > 0) {
                mSameGamePage.setCurrentItem(currentIndex - 1, true);
            }
        } else if (id == R.id.select_game_right) {
            // Same bound check as the hidden right arrow, so extra clicks at the end do nothing.
            if (currentIndex < sameScreenService.getSameScreenData().size() - 1) {
                mSameGamePage.setCurrentItem(currentIndex + 1, true);
            }
        }
    }

    /**
     * A dialog asks for confirmation when the combined score is positive, for example (1, 0); at
     * (0, 0) the fragment pops at once.
     */
    private void confirmExit() {
        if (sameScreenService.getScorePair().first + sameScreenService.getScorePair().second > 0) {
            PKOperationDialog.show(0, getChildFragmentManager(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popSelf();
                }
            });
        } else {
            popSelf();
        }
    }

    @Override
    public void onGameClicked() {
        // Tips and their animators stop for good once a game is clicked; results become visible
        // instead.
        mTopTip.setVisibility(View.GONE);
        mBottomTip.setVisibility(View.GONE);
        bottomTipAnimator.cancel();
        topTipAnimator.cancel();
        mFistPlayer.setResultVisible(true);
        mSecondPlayer.setResultVisible(true);
    }

    @Override
    public void onFinish() {
        // Re-reads scores after a game so stars or the final result reflect it.
        refreshScores();
    }
}
