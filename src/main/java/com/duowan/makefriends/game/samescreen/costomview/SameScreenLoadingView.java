/*
 * A full-page loading screen whose progress bar width follows progress values parsed from JSON
 * messages. It hides itself one second after progress reaches 100. updateFromJson is the entry
 * point: it stores the parsed value and resizes the bar. The top player area is rotated 180
 * degrees so it faces the opposite side.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.game.R;

public class SameScreenLoadingView extends RelativeLayout {
    /**
     * The pixel width the bar keeps even at progress 0. It is read from a dimension resource in
     * initViews.
     */
    private int barOffset;
    /**
     * The last parsed progress value; only updateFromJson sets it.
     */
    private int currentProgress = 0;

    @BindView(R.id.game_samescreen_player_loading_topview)
    View mPlayerLoadingTopView;

    @BindView(R.id.game_samescreen_player_loading_bottomview)
    View mPlayerLoadingBottomView;

    @BindView(R.id.tv_progress)
    View mProgress;

    @BindView(R.id.v_progress_bg)
    View mProgressBg;

    public SameScreenLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SameScreenLoadingView(Context context) {
        this(context, null);
    }

    public SameScreenLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_samescreen_loading_view, this, true);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mPlayerLoadingTopView.setRotation(180f);
        barOffset = getResources().getDimensionPixelOffset(R.dimen.fw_rhythm_33);
        setBackgroundResource(R.color.game_samescreen_page_bg);
    }

    public void updateFromJson(String dataContent) {
        SLog.i("SameScreenLoadingView", dataContent);
        LoadingProgress loadingProgress = JsonHelper.fromJson(dataContent, LoadingProgress.class);
        // When parsing yields null, the stored progress and the bar stay as they were.
        if (loadingProgress != null) {
            currentProgress = loadingProgress.progress;
            updateProgress(currentProgress);
        }
    }

    private void updateProgress(int progress) {
        int totalWidth = mProgressBg.getWidth() - barOffset;
        SLog.i("SameScreenLoadingView", "updateProgress progress: %d, fullWidth: %d", progress, totalWidth);
        // Multiplying before dividing keeps integer precision. With a background 400 px wide and
        // barOffset 30, totalWidth is 370, and progress 50 gives realWidth 185, so the bar becomes
        // 215 px wide.
        int realWidth = totalWidth * progress / 100;

        // The cast requires mProgress to sit inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mProgress.getLayoutParams();
        params.width = realWidth + barOffset;
        mProgress.setLayoutParams(params);

        // Every call at or above 100 posts its own hide after 1000 ms.
        if (progress >= 100) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }, 1000);
        }
    }

    /**
     * Shape of the JSON payload; this view reads only progress.
     */
    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    static class LoadingProgress {

        public int progress;
        public String gameId;
    }
}
