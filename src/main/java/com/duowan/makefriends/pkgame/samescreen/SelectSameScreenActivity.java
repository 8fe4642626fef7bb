/*
 * Runs a full-screen screen where two players sharing one device page through game cards, pick a
 * game, and see each side's crowns and, once a match is decided, a final result. All game data
 * comes from the ISameScreen service: onCreate calls onGameListsFetched, which either requests the
 * list when it is empty or builds the pager once. setCurrentGame and page swipes both end in
 * selectPager, which updates names, background, arrows and the cover on the chosen card. onResume
 * reads the score and win pairs each time the screen returns, every exit path goes through
 * exitHandle, and onDestroy clears the service's game data and stops the tip animations.
 */
package com.duowan.makefriends.pkgame.samescreen;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.pkgame.PKGameAudioManager;
import com.duowan.makefriends.pkgame.dialog.PKOperationDialog;
import com.duowan.makefriends.pkgame.samescreen.costomview.SameScreenGameAdapter;
import com.duowan.makefriends.pkgame.samescreen.costomview.SameScreenGuide;
import com.duowan.makefriends.pkgame.samescreen.costomview.SameScreenResultView;
import com.duowan.makefriends.pkgame.samescreen.costomview.SingleResultView;
import com.duowan.makefriends.pkgame.samescreen.costomview.SizeGradientPageTransform;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.List;

import nativemap.java.Types;

public class SelectSameScreenActivity extends VLActivity implements SameScreenCallBack.GameClick, SameScreenCallBack.GameList, SameScreenCallBack.ISameScreenDataNotifyCallback {

    private static final String TAG = "SelectSameScreenActivity";

    /**
     * Repeating bounce animations for the two tips; created in playTip and cancelled in
     * onGameClicked and onDestroy.
     */
    ValueAnimator mTopAnimator;
    ValueAnimator mBottomAnimator;
    private ISameScreen mISameScreen;
    /**
     * Card root that last got the cover background, so selectPager can clear it before covering
     * the next card.
     */
    private View mLastSelectedView;
    /**
     * Index into getSameScreenData(); setCurrentGame also uses it as its loop counter.
     */
    private int mCurrentPosition;
    /**
     * Set only after the pager is set up, so repeated onGameListsFetched calls never rebuild the
     * adapter.
     */
    private boolean mLoaded;

    @BindView(R.id.samegameRoot)
    FrameLayout mRootView;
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
     * Both pairs are reloaded from the service on every onResume; only the first value of the win
     * pair is checked.
     */
    private Pair<Boolean, Boolean> mWinPair;
    private Pair<Integer, Integer> mScorePair;

    /**
     * Passes no extras, so everything shown comes from the ISameScreen service.
     */
    public static void navigateFrom(final Activity activity) {
        activity.startActivity(new Intent(activity, SelectSameScreenActivity.class));
    }

    private SameScreenGameAdapter mSameGameAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before setContentView, and the fullscreen flag hides
        // the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_samescreen_select_game);
        NotificationCenter.INSTANCE.addObserver(this);
        // Binding must follow setContentView; until then every bound field is null.
        ButterKnife.bind(this);
        mISameScreen = CoreContext.getService(ISameScreen.class);
        // Touches anywhere in the container are forwarded to the pager, so swipes outside the
        // pager's own bounds still change pages.
        mPageContainer.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                return SelectSameScreenActivity.this.mSameGamePage.onTouchEvent(motionEvent);
            }
        });
        // A margin of -30 dp makes neighbouring cards overlap by 30 dp.
        mSameGamePage.setPageMargin(DimensionUtil.dipToPx(-30f));
        mSameGamePage.setPageTransformer(true, new SizeGradientPageTransform());
        // Called directly at start so an already cached list sets the pager up at once; an empty
        // list only triggers a request.
        onGameListsFetched(null);
        mSecondPlayer.inverse();

        // Added last to the root, so the guide draws above every other child.
        mRootView.addView(new SameScreenGuide(this));
        mFistPlayer.showResultStarsView(false);
        mSecondPlayer.showResultStarsView(false);

        playTip();
    }

    private void playTip() {
        mTopTip.setRotation(180f);
        // Keyframes 0, 50, 0 over 1000 ms with infinite REVERSE repeats move the top tip 50 px
        // down and back, and the bottom tip 50 px up and back; the 180 degree rotation turns the
        // top tip toward the player across the device.
        mTopAnimator = ObjectAnimator.ofFloat(mTopTip, "translationY", new float[]{0, 50, 0});
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomTip, "translationY", new float[]{0, -50, 0});
        mTopAnimator.setDuration(1000);
        mBottomAnimator.setDuration(1000);
        mTopAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mTopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mBottomAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mBottomAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mTopAnimator.start();
        mBottomAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScorePair = mISameScreen.getScorePair();
        mWinPair = mISameScreen.getResultPair();
        // A decided match shows a full-screen result view, clears the service data and both
        // players' crowns, and reports the event; otherwise each player's crowns follow their
        // score.
        if (mWinPair.first) {
            mTotalResultView = new SameScreenResultView(this);
            mRootView.addView(mTotalResultView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mTotalResultView.playResult();
            mISameScreen.clearGameData();
            mFistPlayer.clearCrowns();
            mSecondPlayer.clearCrowns();
            PKStaticsHelper.reportSameScreenEvent("end_game_result_show").report();
        } else {
            mFistPlayer.showCrowns(mScorePair.first);
            mSecondPlayer.showCrowns(mScorePair.second);
        }
        // The two Integers unbox and add, so this logs the total score.
        Logger.info(TAG, "onResume %s", mScorePair.first + mScorePair.second);
    }

    /**
     * Retries every 100 ms until the adapter has a view for the card; mCurrentPosition is read
     * again on each retry, so a page change in between covers the newer card.
     */
    public void selectedViewCover() {
        mLastSelectedView = mSameGameAdapter.getRootView(mCurrentPosition);
        if (mLastSelectedView != null) {
            mLastSelectedView.setBackgroundResource(R.drawable.ww_samescreen_cover_bg);
        } else {
            // page view not created yet, retry shortly
            mSameGamePage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectedViewCover();
                }
            }, 100);
        }
    }

    @Override
    public void onGameListsFetched(final List<Types.SMetaGameInfo> allGameInfos) {
        try {
            Logger.info(TAG, "onGameListsFetched");
            // With no data a request is sent and nothing is built; the pager is set up only when
            // this method runs again once data exists.
            if (mISameScreen.getSameScreenData().size() == 0) {
                mISameScreen.sendGetSameScreenGameReq();
            } else if (!mLoaded) {
                mSameGameAdapter = new SameScreenGameAdapter(this);
                mSameGamePage.setAdapter(mSameGameAdapter);
                mSameGamePage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(final int position) {
                        selectPager(position);
                        PKGameAudioManager.getInstance().play("samescreenSwitchGame");
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        // positionOffset 0 gives scale 1, 0.5 gives 0 and 0.9 gives 0.8, so the
                        // names shrink to nothing halfway between cards and return to full size on
                        // arrival.
                        float scale = Math.abs(positionOffset - 0.5f) * 2;
                        mFistPlayer.scaleNameTv(scale);
                        mSecondPlayer.scaleNameTv(scale);
                    }
                });
                // A limit equal to the card count keeps every card alive, so getRootView can find
                // any of them when covering.
                mSameGamePage.setOffscreenPageLimit(mISameScreen.getSameScreenData().size());
                setCurrentGame(mISameScreen.getLastGame());
                mLoaded = true;
            }
        } catch (Exception e) {
            Logger.error(TAG, "onGameListsFetched error %s", e);
        }
    }

    /**
     * For ids [a, b, c], "b" gives position 1, while "z" runs the loop to 3, which equals the size
     * and resets to 0.
     */
    public void setCurrentGame(final String gameId) {
        final List<Types.SMetaGameInfo> sameScreenData = mISameScreen.getSameScreenData();
        // Linear search by gameId. With no match the first game is taken.
        mCurrentPosition = 0;
        while (mCurrentPosition < sameScreenData.size()) {
            if (sameScreenData.get(mCurrentPosition).gameId.equals(gameId)) {
                break;
            } else {
                mCurrentPosition++;
            }
        }
        if (mCurrentPosition == sameScreenData.size()) {
            mCurrentPosition = 0;
        }
        // selectPager is called directly because the page listener is not told when the item does
        // not change, such as staying on position 0.
        mSameGamePage.setCurrentItem(mCurrentPosition, false);
        selectPager(mCurrentPosition);
    }

    private void selectPager(final int position) {
        mCurrentPosition = position;
        mFistPlayer.setGameName(mISameScreen.getSameScreenData().get(mCurrentPosition).gameName);
        mSecondPlayer.setGameName(mISameScreen.getSameScreenData().get(mCurrentPosition).gameName);
        // The old card loses its cover before the new card gets one at the end of this method.
        if (mLastSelectedView != null) {
            mLastSelectedView.setBackgroundDrawable(null);
        }
        // The "more game" entry and games without a background URL get a plain light grey
        // background.
        if (mISameScreen.isMoreGame(mCurrentPosition)) {
            mRootView.setBackgroundColor(Color.parseColor("#eeeeee"));
        } else {
            final String backgroundImgUrl = mISameScreen.getSameScreenData().get(mCurrentPosition).backgroundImgUrl;
            if (!StringUtils.isNullOrEmpty(backgroundImgUrl)) {
                Image.loadViewBg(backgroundImgUrl, mRootView);
            } else {
                mRootView.setBackgroundColor(Color.parseColor("#eeeeee"));
            }
        }
        // With four games, position 0 hides the left arrow and position 3 hides the right arrow.
        mSelectGameLeft.setVisibility(mCurrentPosition == 0 ? View.GONE : View.VISIBLE);
        mSelectGameRight.setVisibility(mCurrentPosition == mISameScreen.getSameScreenData().size() - 1 ? View.GONE : View.VISIBLE);

        selectedViewCover();
    }

    @Override
    public void onSameScreenDataNotify() {
        Logger.info(TAG, "onSameScreenDataNotify");
        // A data notice can arrive before the pager is set up, when there is no adapter yet.
        if (mSameGameAdapter != null) {
            mSameGameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addObserver call in onCreate.
        NotificationCenter.INSTANCE.removeObserver(this);

        if (mISameScreen != null) {
            mISameScreen.clearGameData();
        }

        // The tips repeat forever, so they are cancelled here as well as in onGameClicked.
        if(mTopAnimator != null) {
            mTopAnimator.cancel();
            mBottomAnimator.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same confirmation rule as the exit button.
        exitHandle();
    }

    @OnClick({R.id.select_game_left, R.id.select_game_right, R.id.exit_select})
    public void onGameClick(final View v) {
        switch (v.getId()) {
            case R.id.exit_select:
                exitHandle();
                break;
            case R.id.select_game_left:
                // Only the smooth scroll happens here; the page listener then runs selectPager for
                // the new position.
                if (mCurrentPosition > 0) {
                    mSameGamePage.setCurrentItem(mCurrentPosition - 1, true);
                }
                break;
            case R.id.select_game_right:
                if (mCurrentPosition < mISameScreen.getSameScreenData().size() - 1) {
                    mSameGamePage.setCurrentItem(mCurrentPosition + 1, true);
                }
                break;
        }
    }

    private void exitHandle() {
        // A score of 1 to 0 or higher asks for confirmation, and confirming reports the event and
        // finishes; at 0 to 0 the screen finishes at once.
        if (mISameScreen.getScorePair().first + mISameScreen.getScorePair().second > 0) {
            PKOperationDialog.showDialog(0, new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    PKStaticsHelper.reportSameScreenEvent("mid_game_select_game_exit").report();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onGameClicked() {
        // Relies on playTip having created both animators in onCreate.
        mTopTip.setVisibility(View.GONE);
        mBottomTip.setVisibility(View.GONE);
        mBottomAnimator.cancel();
        mTopAnimator.cancel();
        mFistPlayer.showResultStarsView(true);
        mSecondPlayer.showResultStarsView(true);
    }
}
