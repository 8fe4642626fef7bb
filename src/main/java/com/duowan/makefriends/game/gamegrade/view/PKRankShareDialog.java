/*
 * Shows a full-screen dialog for sharing a PK rank result in one of two modes. Grade mode is
 * chosen when a PKGradeInfo is given, and win-point mode otherwise. onCreate binds the layout,
 * puts a flag view in the flag area and adds a hidden full-size image view to the root. A share
 * button goes through onClick to shareImage, which asks that hidden view for a picture and shows a
 * loading box. The callback then hands the picture path and a type code to IQuickShare. Grade mode
 * also observes the user's game records to fill in up to three game icons, and that observer is
 * removed in onDetachedFromWindow.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.bean.GameRecord;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.ui.dialog.SafeDialog;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.R;

import java.util.ArrayList;
import java.util.List;

public class PKRankShareDialog extends SafeDialog implements DialogInterface.OnShowListener, View.OnClickListener,
        LoadingTipBox.OnTimeoutListener {

    /**
     * A non-null value selects grade mode in onCreate; the win-point constructor leaves it null.
     */
    PKGradeInfo gradeInfo;
    UserInfo userInfo;
    String rankText;
    /**
     * winPoint and rankTitle are only set by the win-point constructor.
     */
    int winPoint;
    String rankTitle;

    /**
     * Holds the box from the latest shareImage call so that shareResultImage can dismiss it once
     * the picture is ready.
     */
    LoadingTipBox loadingBox;
    @BindView(R.id.root) ViewGroup mRootView;
    @BindView(R.id.content) View mContentView;

    /**
     * After onCreate, exactly one of gradeShareImage and winPointShareImage is non-null, set by
     * the mode, and shareImage checks them in that order.
     */
    PKRankGradeShareImageView gradeShareImage;
    PKRankShareGradeFlag gradeFlag;
    PKRankWinPointShareImageView winPointShareImage;
    PKRankShareWinPointFlag winPointFlag;

    @BindView(R.id.share_flag_area)
    FrameLayout mShareFlagArea;
    @BindView(R.id.share_showoff_area)
    PercentLinearLayout mShowOffArea;
    /**
     * Kept so onDetachedFromWindow can remove the observer added with observeForever; both stay
     * null in win-point mode.
     */
    private SafeLiveData<List<GameRecord>> recordLiveData;
    private Observer<List<GameRecord>> recordObserver;

    public PKRankShareDialog(@NonNull Context context, PKGradeInfo gradeInfo, UserInfo userInfo, String rankText) {
        super(context, R.style.fw_full_screen_dialog);
        // Runs right after super and before the fields are set; it only configures the window, and
        // requestFeature must come before setContentView in onCreate.
        initDialog();
        this.gradeInfo = gradeInfo;
        this.userInfo = userInfo;
        this.rankText = rankText;
    }

    public PKRankShareDialog(@NonNull Context context, int winPoint, String rankTitle, UserInfo userInfo, String rankText) {
        super(context, R.style.fw_full_screen_dialog);
        initDialog();
        this.winPoint = winPoint;
        this.rankTitle = rankTitle;
        this.userInfo = userInfo;
        this.rankText = rankText;
    }

    public static void showGradeDialog(Context context, PKGradeInfo gradeInfo, UserInfo userInfo, String rankText) {
        SLog.info("WerewolfShareDialog", "[showGradeDialog] summary");
        // The dialog is built and shown at once; nothing is returned to the caller.
        new PKRankShareDialog(context, gradeInfo, userInfo, rankText).show();
    }

    public static void showWinPointDialog(Context context, int winPoint, String rankTitle, UserInfo userInfo, String rankText) {
        SLog.info("WerewolfShareDialog", "[showWinPointDilaog] summary");
        new PKRankShareDialog(context, winPoint, rankTitle, userInfo, rankText).show();
    }

    void initDialog() {
        // Without a window the dialog still builds, but with no show listener the onShow entry
        // animation never runs.
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own backgrounds are
            // drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Touching outside does not close it; the close button or back must be used.
            setCanceledOnTouchOutside(false);
            setOnShowListener(this);
        } else {
            SLog.error("WerewolfShareDialog", "[initDialog], get null window");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_dialog_pkrank_share);
        ButterKnife.bind(this);

        // The mode is fixed here, so each dialog builds only one flag and one image; the 80 or 96
        // passed to setLayoutParamMarginTopForRH offsets the show-off area for that flag.
        if (gradeInfo != null) {
            addGradeFlag();
            addGradeImage();
            mShowOffArea.setLayoutParamMarginTopForRH(80F);
        } else {
            addWinPointFlag();
            addWinPointImage();
            mShowOffArea.setLayoutParamMarginTopForRH(96F);
        }
    }

    private void addGradeFlag() {
        // The guard makes a repeat call a no-op, so the flag is never added twice.
        if (gradeFlag != null) {
            return;
        }
        gradeFlag = new PKRankShareGradeFlag(getContext());
        // The flag sits in share_flag_area at wrap-content size; it must be added before bindData,
        // which changes its layout params.
        mShareFlagArea.addView(gradeFlag, new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gradeFlag.bindData(gradeInfo, userInfo, rankText, true);
    }

    private void addGradeImage() {
        if (gradeShareImage != null) {
            return;
        }
        gradeShareImage = new PKRankGradeShareImageView(getContext());
        // The share image fills the root but is set INVISIBLE next, so it is laid out at full size
        // yet not seen.
        mRootView.addView(gradeShareImage, new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gradeShareImage.setVisibility(View.INVISIBLE);
        gradeShareImage.bindGrade(gradeInfo, userInfo, rankText);
        // Game-icon observation starts only in grade mode, and only after gradeShareImage exists,
        // because the observer writes its icons into it.
        observeGameRecords();
    }

    private void addWinPointFlag() {
        if (winPointFlag != null) {
            return;
        }
        winPointFlag = new PKRankShareWinPointFlag(getContext());
        mShareFlagArea.addView(winPointFlag, new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        winPointFlag.showResult(winPoint, rankTitle, userInfo, rankText, true);
    }

    private void addWinPointImage() {
        if (winPointShareImage != null) {
            return;
        }
        winPointShareImage = new PKRankWinPointShareImageView(getContext());
        mRootView.addView(winPointShareImage, new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        winPointShareImage.setVisibility(View.INVISIBLE);
        winPointShareImage.showResult(winPoint, rankTitle, userInfo, rankText, true);
    }

    /**
     * The share and close ids are wired to this method by PKRankShareDialog_ViewBinding through
     * debouncing listeners.
     */
    @OnClick({R.id.share_wx_friend, R.id.share_wx_zone, R.id.share_qq_friend, R.id.share_qq_zone, R.id.share_weibo, R.id.close})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each button maps to an integer type code that is passed unchanged to
        // IQuickShare.shareImageOnly; an unknown id other than close does nothing.
        if (id == R.id.share_wx_friend) {
            shareImage(2);
        } else if (id == R.id.share_wx_zone) {
            shareImage(4);
        } else if (id == R.id.share_qq_friend) {
            shareImage(1);
        } else if (id == R.id.share_qq_zone) {
            shareImage(5);
        } else if (id == R.id.share_weibo) {
            shareImage(3);
        } else if (id == R.id.close) {
            dismiss();
        }
    }


    private void shareImage(final int type) {

        // Grade mode asks the view to generateImage and win-point mode calls share; both callbacks
        // read the view's image path and forward it with the same type.
        if (gradeShareImage != null) {
            gradeShareImage.generateImage(new Runnable() {
                @Override
                public void run() {
                    String imgPath = gradeShareImage.getImagePath();
                    shareResultImage(imgPath, type);
                }
            });
            // The loading box is created after the render request, with 3000 as its timeout and
            // this dialog as the OnTimeoutListener.
            loadingBox = LoadingTipBox.show2(getContext(), "分享生成中...", 3000, this);
            loadingBox.show();
        } else if (winPointShareImage != null) {
            winPointShareImage.share(new Runnable() {
                @Override
                public void run() {
                    String imgPath = winPointShareImage.getImagePath();
                    shareResultImage(imgPath, type);
                }
            });
            loadingBox = LoadingTipBox.show2(getContext(), "分享生成中...", 3000, this);
            loadingBox.show();
        }

    }

    private void shareResultImage(String imgPath, int type) {
        if (loadingBox != null) {
            // The box is dismissed first, so it closes whether or not a path came back.
            loadingBox.dismissNow();
        }

        // An empty or null path shows an error toast and skips the share call.
        if (FP.isEmpty(imgPath)) {
            MFToast.showError("生成分享图片失败");
            return;
        }

        // The listener only logs and toasts the outcome; the dialog stays open after a share
        // succeeds, fails or is cancelled.
        Transfer.getImpl(IQuickShare.class).shareImageOnly(type, imgPath, new OnShareListener() {
            @Override
            public void onComplete(int shareTo, int innertype) {
                SLog.info("WerewolfShareDialog", "shareOnlyImage onComplete type:%d", shareTo);
                MFToast.showSuccess("分享成功");
            }

            @Override
            public void onError(int shareTo, int localType, Throwable e) {
                SLog.error("WerewolfShareDialog", "shareOnlyImage onError type:%d", shareTo);
                MFToast.showError("分享失败");

            }

            @Override
            public void onCancel(int shareTo, int localType) {
                SLog.info("WerewolfShareDialog", "shareOnlyImage onCancel type:%d", shareTo);
                MFToast.showWarning("分享取消");
            }
        }, true);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Alpha is set to 0 before the animator starts so the root does not appear at full opacity
        // before the first frame.
        mRootView.setAlpha(0);
        // One value from 0.9 to 1 over 200 ms drives everything, so the root's alpha jumps from 0
        // to 0.9 on the first frame and then fades in, while the content scales from 90% to 100%.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.9f, 1f);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                mRootView.setAlpha(percent);
                mContentView.setScaleX(percent);
                mContentView.setScaleY(percent);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onDetachedFromWindow() {
        // observeForever is not tied to a lifecycle, so without this removal the observer would
        // keep firing after the dialog is gone.
        if (recordLiveData != null && recordObserver != null) {
            recordLiveData.removeObserver(recordObserver);
        }
        super.onDetachedFromWindow();
    }

    private void observeGameRecords() {
        // userInfo must be non-null here, because its uid selects which records are observed.
        recordLiveData = Transfer.getImpl(IGame.class).getGameRecordByUid(userInfo.uid);
        recordObserver = new Observer<List<GameRecord>>() {
            @Override
            public void onChanged(@Nullable List<GameRecord> value) {
                onRecordsChanged(value);
            }

            public void onRecordsChanged(@Nullable List<GameRecord> gameRecords) {
                // The guard stops updates before the grade image exists.
                if (gradeShareImage == null) {
                    return;
                }
                // up to 3 distinct game icons: recent records first, then the PK game list
                List<String> urls = new ArrayList<>();
                // Records are taken in list order and deduplicated by gameUrl; for example,
                // records A, A, B give [A, B], and the PK game list then adds its first URL not
                // already present, such as C, to give [A, B, C].
                if (gameRecords != null && !FP.isEmpty(gameRecords)) {
                    for (GameRecord gameRecord : gameRecords) {
                        if (!urls.contains(gameRecord.gameUrl)) {
                            urls.add(gameRecord.gameUrl);
                            if (urls.size() == 3) {
                                break;
                            }
                        }
                    }
                }
                // The PK game list is only consulted when the records gave fewer than three URLs.
                if (urls.size() < 3) {
                    List<GameEntity> list = Transfer.getImpl(IPKGameData.class).getPKGameInfoItemList();
                    if (!FP.isEmpty(list)) {
                        for (GameEntity gameEntity : list) {
                            if (!urls.contains(gameEntity.gameUrl)) {
                                urls.add(gameEntity.gameUrl);
                                if (urls.size() == 3) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // The list can hold fewer than three URLs, or none, when both sources are short.
                gradeShareImage.setGameIcons(urls);
            }
        };
        recordLiveData.observeForever(recordObserver);
    }
}
