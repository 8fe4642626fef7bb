/*
 * Shows a full-screen share dialog for a PK ranking result in one of two modes: grade mode when
 * grade info was supplied, otherwise win-point mode. The static show methods fill the fields and
 * call show(), and onCreate then builds a visible flag plus a hidden full-size share-image view
 * for the chosen mode. In grade mode it also requests the user's game records, and
 * onGetPKGameRecord fills the image's list of often-played games from the reply. A share button
 * renders the hidden view to an image file while a loading box is shown, then hands the file path
 * to the share model.
 */
package com.duowan.makefriends.pkrank.share.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkrank.share.widget.PKRankGradeShareImageView;
import com.duowan.makefriends.pkrank.share.widget.PKRankShareGradeFlag;
import com.duowan.makefriends.pkrank.share.widget.PKRankShareWinPointFlag;
import com.duowan.makefriends.pkrank.share.widget.PKRankWinPointShareImageView;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nativemap.java.Types;

public class PKRankShareDialog extends SafeDialog implements DialogInterface.OnShowListener, View.OnClickListener ,LoadingTipBox.OnTimeoutListener, IPKCallback.GetPKGameRecordCallback {
    private static final String TAG = "WerewolfShareDialog";

    @BindView(R.id.root)
    ViewGroup mRootView;

    @BindView(R.id.content)
    View mContentView;

    @BindView(R.id.share_flag_area)
    FrameLayout mShareFlagArea;

    @BindView(R.id.share_showoff_area)
    PercentLinearLayout mShowOffArea;

    /**
     * Hidden full-size views that get drawn into the shared image. Only the one for the dialog's
     * mode is created, and onShare uses whichever is non-null, checking the grade view first.
     */
    PKRankWinPointShareImageView mPKRankWinPointShareImageView;
    PKRankGradeShareImageView mPKRankGradeShareImageView;

    /**
     * Visible flag for the mode, added to the flag area; again only one of the two is created.
     */
    PKRankShareGradeFlag mGradeFlag;
    PKRankShareWinPointFlag mWinPointFlag;

    /**
     * A non-null mGradeInfo selects grade mode in onCreate. The next two fields feed win-point
     * mode, and mUid and mMyRank feed both modes. All of them must be set before show(), because
     * onCreate reads them.
     */
    Types.SPKGradeInfo mGradeInfo;
    String mGameId;
    int mMyWinPoint;
    String mMyRank;
    long mUid;

    ShareModel mShareModel;
    /**
     * Loading box of the latest share request. Each share replaces it, and the image callback
     * hides it.
     */
    LoadingTipBox mLoadingView;

    public PKRankShareDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
        initDialog();
    }

    /**
     * Called from the constructor, so the no-title feature is requested before onCreate calls
     * setContentView; Android rejects requestFeature after content is set.
     */
    void initDialog() {
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Taps outside the content do not dismiss it; the close button path does.
            setCanceledOnTouchOutside(false);
            // onShow starts the entry fade and scale animation.
            setOnShowListener(this);
        } else {
            LogFacade.error(TAG, "[initDialog], get null window");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observer registration lasts only while the window is attached and is undone in
        // onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_pkrank_share);

        // Fills the @BindView fields and wires the @OnClick buttons through
        // PKRankShareDialog_ViewBinding, so the bound views are usable from here on.
        ButterKnife.bind(this);

        mShareModel = MakeFriendsApplication.instance().getModel(ShareModel.class);

        // Mode choice: grade mode when grade info was given, otherwise win-point mode, each with
        // its own top margin for the show-off area.
        if (mGradeInfo != null) {
            initGradeFlag();
            initGradeShareImage();
            mShowOffArea.setLayoutParamMarginTopForRH(80.f);
        } else {
            initWinPointFlag();
            initWinPointShareImage();
            mShowOffArea.setLayoutParamMarginTopForRH(96.f);
        }
    }

    private void initGradeFlag() {
        // The null guard keeps a repeated call from adding a second flag to the area.
        if (mGradeFlag == null) {
            mGradeFlag = new PKRankShareGradeFlag(getContext());
            mShareFlagArea.addView(mGradeFlag, new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mGradeFlag.initData(mGradeInfo, mUid, mMyRank, true);
        }
    }

    private void initGradeShareImage() {
        if (mPKRankGradeShareImageView == null) {
            mPKRankGradeShareImageView = new PKRankGradeShareImageView(getContext());
            mRootView.addView(mPKRankGradeShareImageView, new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // INVISIBLE, unlike GONE, keeps the view laid out at full size while hidden.
            mPKRankGradeShareImageView.setVisibility(View.INVISIBLE);
            mPKRankGradeShareImageView.initData(mGradeInfo, mUid, mMyRank);
            // Requests the user's game records. The reply is used in onGetPKGameRecord, which acts
            // only when this grade image view exists.
            PKModel.instance.sendPKGameRecordReq(mUid);
        }
    }

    private void initWinPointFlag() {
        if (mWinPointFlag == null) {
            mWinPointFlag = new PKRankShareWinPointFlag(getContext());
            mShareFlagArea.addView(mWinPointFlag, new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mWinPointFlag.initData(mMyWinPoint, mGameId, mUid, mMyRank, true);
        }
    }

    private void initWinPointShareImage() {
        if (mPKRankWinPointShareImageView == null) {
            mPKRankWinPointShareImageView = new PKRankWinPointShareImageView(getContext());
            mRootView.addView(mPKRankWinPointShareImageView, new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mPKRankWinPointShareImageView.setVisibility(View.INVISIBLE);
            mPKRankWinPointShareImageView.initData(mMyWinPoint, mGameId, mUid, mMyRank, true);
        }
    }

    @OnClick({R.id.share_wx_friend, R.id.share_wx_zone, R.id.share_qq_zone, R.id.share_qq_friend,
            R.id.share_weibo, R.id.close})
    @Override
    public void onClick(View view) {
        // Every button, close included, only logs an error when there is no current activity, so
        // the dialog cannot be closed that way then.
        Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null) {
            switch (view.getId()) {
                case R.id.share_wx_friend:
                    // Each share button reports an event that differs only in its last argument,
                    // then shares to its own platform.
                    WerewolfModel.instance.reportShareEvent(18, 2, 3);
                    onShare(ShareModel.ShareType.WXFriends);
                    break;
                case R.id.share_wx_zone:
                    WerewolfModel.instance.reportShareEvent(18, 2, 4);
                    onShare(ShareModel.ShareType.WXZone);
                    break;
                case R.id.share_qq_friend:
                    WerewolfModel.instance.reportShareEvent(18, 2, 1);
                    onShare(ShareModel.ShareType.QQFriends);
                    break;
                case R.id.share_qq_zone:
                    WerewolfModel.instance.reportShareEvent(18, 2, 2);
                    onShare(ShareModel.ShareType.QQZone);
                    break;
                case R.id.share_weibo:
                    WerewolfModel.instance.reportShareEvent(18, 2, 5);
                    onShare(ShareModel.ShareType.SinaWB);
                    break;
                case R.id.close:
                    dismiss();
                    break;
            }
        } else {
            LogFacade.error(TAG, "[onClick] null activity");
        }
    }

    /**
     * Starts image generation on the mode's hidden view and shows a loading box. The Runnable
     * later reads the image path, hides the box and either shares the image or shows an error
     * toast. It does nothing if neither share view exists.
     */
    private void onShare(final ShareModel.ShareType shareType) {
        if(mPKRankGradeShareImageView != null) {
            mPKRankGradeShareImageView.generateImage(new Runnable() {
                @Override
                public void run() {
                    String shareFilePath = mPKRankGradeShareImageView.getImagePath();
                    if (mLoadingView != null) {
                        mLoadingView.hideDialog();
                    }

                    // An empty path means no image was produced, so an error toast is shown
                    // instead of sharing.
                    if (FP.empty(shareFilePath)) {
                        MFToast.showError("生成分享图片失败");
                    } else {
                        mShareModel.shareOnlyImage(shareFilePath, shareType, 18);
                    }
                }
            });
            // mLoadingView is assigned only after generateImage has been started, which is why the
            // callback null-checks it before hiding it.
            mLoadingView = LoadingTipBox.showLoadingTipBox(getContext(), "分享生成中...", 3000, this);
            mLoadingView.show();
        }else if(mPKRankWinPointShareImageView != null) {
            mPKRankWinPointShareImageView.generateImage(new Runnable() {
                @Override
                public void run() {
                    String shareFilePath = mPKRankWinPointShareImageView.getImagePath();
                    if (mLoadingView != null) {
                        mLoadingView.hideDialog();
                    }

                    if (FP.empty(shareFilePath)) {
                        MFToast.showError("生成分享图片失败");
                    } else {
                        mShareModel.shareOnlyImage(shareFilePath, shareType, 18);
                    }
                }
            });
            mLoadingView = LoadingTipBox.showLoadingTipBox(getContext(), "分享生成中...", 3000, this);
            mLoadingView.show();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        WerewolfModel.instance.reportShareEvent(18, 1, 0);

        // Alpha is zeroed before the animator runs so the content is not drawn at full opacity
        // first. The first update then jumps it to 0.9.
        mRootView.setAlpha(0.f);
        ValueAnimator va = ValueAnimator.ofFloat(0.9f, 1.0f);
        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // One animated value drives both opacity and scale. For example, at 0.95 the root
                // is 95% opaque and the content is scaled to 95%, reaching 1.0 after 200 ms.
                float alpha = (float)animation.getAnimatedValue();
                mRootView.setAlpha(alpha);
                mContentView.setScaleX(alpha);
                mContentView.setScaleY(alpha);
            }
        });
        va.start();
    }

    @Override
    public void onTimeout() {

    }

    /**
     * Shows the dialog in grade mode. It does nothing unless the current activity is a VLActivity
     * in the resumed state.
     */
    public static void showGradeDialog(Types.SPKGradeInfo gradeInfo, long uid, String rank) {
        Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null && activity instanceof VLActivity &&
                ((VLActivity) activity).getActivityState() == VLActivity.ActivityState.ActivityResumed) {
            PKRankShareDialog dialog = new PKRankShareDialog(activity);
            // The fields are set before show(), because show() runs onCreate, which reads them.
            dialog.mUid = uid;
            dialog.mMyRank = rank;
            dialog.mGradeInfo = gradeInfo;
            dialog.show();
        }
    }

    /**
     * Shows the dialog in win-point mode under the same resumed-VLActivity check; mGradeInfo stays
     * null, so onCreate takes the win-point branch.
     */
    public static void showWinPointDialog(int winpoint, String gameId, long uid, String rank) {
        Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null && activity instanceof VLActivity &&
                ((VLActivity) activity).getActivityState() == VLActivity.ActivityState.ActivityResumed) {
            PKRankShareDialog dialog = new PKRankShareDialog(activity);
            dialog.mUid = uid;
            dialog.mMyRank = rank;
            dialog.mMyWinPoint = winpoint;
            dialog.mGameId = gameId;
            dialog.show();
        }
    }

    @Override
    public void onGetPKGameRecord(Types.TRoomResultType result, Types.SPKGmeRecordResult itemList) {
        if (mPKRankGradeShareImageView != null) {
            List<String> gameUrlList = new ArrayList<>();
            // Server records count only for an OK result with a non-empty list; otherwise every
            // URL comes from the local list.
            if (result == Types.TRoomResultType.kRoomResultTypeOk && itemList != null && !FP.empty(itemList.gameRecord)) {
                for (Types.SPKGameRecord item : itemList.gameRecord) {
                    // contains() skips repeats, so the first occurrence keeps its position.
                    if (!gameUrlList.contains(item.gameUrl)) {
                        gameUrlList.add(item.gameUrl);
                        if (gameUrlList.size() == 3) {
                            break;
                        }
                    }
                }
            }

            // Local items top up only the missing slots and are deduplicated against the server
            // URLs.
            if (gameUrlList.size() < 3) {
                List<Types.SPKGameInfoItem> localGameUrlList = PKModel.instance.getPKGameInfoItemList();
                if (!FP.empty(localGameUrlList)) {
                    for (Types.SPKGameInfoItem item : localGameUrlList) {
                        if (!gameUrlList.contains(item.gameUrl)) {
                            gameUrlList.add(item.gameUrl);
                            if (gameUrlList.size() == 3) {
                                break;
                            }
                        }
                    }
                }
            }
            // The list passed here can hold fewer than three URLs or none at all, when both
            // sources are short or empty.
            mPKRankGradeShareImageView.updateViewOftenPlay(gameUrlList);
        }
    }
}
