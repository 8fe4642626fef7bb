/*
 * Shows the intimacy level with one peer as a heart icon and a progress bar toward the next level.
 * setPeerUid reads the peer's cached info from IntiMacyModel and positions the bar. While
 * attached, the view is registered with NotificationCenter, and onSendGetInfoReq reapplies
 * setPeerUid when a batch of info includes the current peer.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.MathHelper;
import com.duowan.makefriends.intimacy.IntiMacyModel;
import com.duowan.makefriends.intimacy.callback.IIntiMacyCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;

public class IntiMacyLevelView extends FrameLayout implements View.OnClickListener, IIntiMacyCallback.sendGetInfoReqCallBack {
    private View mLevelProgress;
    private View mLevelProgressArea;
    private View mHeart;

    private long mPeerUid = 0;

    public IntiMacyLevelView(Context context) {
        this(context, null);
    }

    public IntiMacyLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntiMacyLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_layout_intimacy_level, this);
        mLevelProgress = findViewById(R.id.intimacy_level_progress);
        mLevelProgressArea = findViewById(R.id.intimacy_level_progress_area);
        mHeart = findViewById(R.id.intimacy_heart);
        // The fill is slid left by its own width: a translation of -width shows an empty bar and 0
        // shows a full one. This starting value shows the bar empty until setPeerUid runs.
        mLevelProgress.setTranslationX(0 - getResources().getDimensionPixelSize(R.dimen.ww_intimacy_progress_width));
    }

    public void setPeerUid(long peerUid) {
        mPeerUid = peerUid;
        Types.SIntimateInfo info = IntiMacyModel.getInstance().getIntiMacy(peerUid, false);
        // With no cached info, or at level 0, the bar is hidden.
        if (info != null && info.currentLevel > 0) {
            int totalWidth = getResources().getDimensionPixelSize(R.dimen.ww_intimacy_progress_width);
            // When the next level's value is not above the current level's, the bar is hidden and
            // the division below never gets a zero or negative divisor.
            if (info.nextLevelValue > info.currentLevelValue) {
                // Progress is the share of the current level's span already earned, clamped to
                // 0..1. Level values 100 and 200 with a current value of 150 give 0.5, so a 300 px
                // bar is translated to 300 * 0.5 - 300 = -150.
                float progress = ((float) Math.max(info.currentValue - info.currentLevelValue, 0)) / (info.nextLevelValue - info.currentLevelValue);
                progress = MathHelper
                        .between(0F, 1F, progress);
                float progressX = totalWidth * progress - totalWidth;
                mLevelProgress.setTranslationX(progressX);
                mLevelProgressArea.setVisibility(View.VISIBLE);
            } else {
                mLevelProgressArea.setVisibility(View.GONE);
            }
        } else {
            mLevelProgressArea.setVisibility(View.GONE);
        }

        // Without info, the level-0 icon resource is set as the background instead.
        if (info != null) {
            IntiMacyModel.setIntimacyLevelIcon(info.currentLevel, mHeart);
        } else {
            mHeart.setBackgroundResource(IntiMacyModel.getIntimacyLevelIconResId(0));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSendGetInfoReq(List<Types.SIntimateInfo> sIntimateInfos) {
        // A uid of 0 means setPeerUid has not been called, so the update is ignored.
        if (mPeerUid == 0) {
            return;
        }
        for (Types.SIntimateInfo info : sIntimateInfos) {
            if (info.toUid == mPeerUid) {
                // Re-reads the model's cached info instead of using the delivered item, and
                // duplicate entries for the peer trigger repeated refreshes.
                setPeerUid(mPeerUid);
            }
        }
    }
}
