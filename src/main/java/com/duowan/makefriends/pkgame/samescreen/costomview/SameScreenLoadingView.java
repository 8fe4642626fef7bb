/*
 * Draws loading progress for a same-screen game as a bar whose width grows with a percentage that
 * arrives as JSON. While attached the view is registered with NotificationCenter. Each progress
 * message is parsed into a game id and an integer progress, stored, and applied to the bar's
 * layout width. The whole view hides once progress reaches 100. Construction inflates and binds
 * the layout, turns the top player view upside down and reads the bar's minimum width from a
 * dimension resource.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.duowan.makefriends.pkgame.samescreen.SameScreenCallBack;
import com.duowan.makefriends.repository.JsonHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.LogFacade;

/**
 * 同屏游戏加载进度界面，进度到100时隐藏
 */

public class SameScreenLoadingView extends RelativeLayout implements SameScreenCallBack.ISameScreenProgressCallback {

    @BindView(R.id.player_loading_top)
    View mPlayerLoadingTopView;

    @BindView(R.id.player_loading_bottom)
    View mPlayerLoadingBottomView;

    @BindView(R.id.loading_progress_bg)
    View mProgressBg;

    @BindView(R.id.loading_progress)
    View mProgress;

    /**
     * Width the bar keeps at 0%; progress fills only the background width beyond this.
     */
    private int mProgressMinWidth;

    /**
     * Last progress value parsed from a message.
     */
    private int progress = 0;
    private Handler handler = new UiHandler(Looper.getMainLooper());

    private ISameScreen mISameScreen;

    public SameScreenLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SameScreenLoadingView(Context context) {
        this(context, null);
    }

    public SameScreenLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_same_screen_loading_view, this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mPlayerLoadingTopView.setRotation(180);
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        mProgressMinWidth = getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_33);
        setBackgroundResource(R.color.ww_same_screen_page_bg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Progress callbacks reach this view only between attach and detach.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }


    @Override
    public void onSameScreenProgress(String data) {
        LogFacade.debug(this, data);
        LoadingProgress progress = JsonHelper.fromJson(data, LoadingProgress.class);
        // A payload that fails to parse leaves the stored progress and the bar unchanged.
        if (progress != null) {
            this.progress = progress.progress;
            updateProgress(this.progress);
        }
    }

    static class LoadingProgress {
        public String gameId;
        public int progress;
    }

    private void updateProgress(int progress) {
        // Example: a 600 px background with a 66 px minimum leaves 534 px to fill.
        int fullWidth = mProgressBg.getWidth() - mProgressMinWidth;
        LogFacade.debug(this, "updateProgress progress: %d, fullWidth: %d", progress, fullWidth);
        // Multiplying before dividing keeps precision. At 40%, 534*40/100 gives 213 after integer
        // truncation, so the bar is 213 + 66 = 279 px wide.
        int loadingWidth = fullWidth * progress / 100;
        // The cast requires the progress view's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mProgress.getLayoutParams();
        layoutParams.width = loadingWidth + mProgressMinWidth;
        mProgress.setLayoutParams(layoutParams);

        // At 100 or more the whole view hides itself; a value above 100 still widens the bar past
        // the background first.
        if (progress >= 100) {
            setVisibility(GONE);
        }
    }
}
