/*
 * Dialog that shows a player's game-grade summary as a shareable card and lets the user share it
 * to one of five platforms or save it locally. onCreate binds the layout, wires the share buttons,
 * fills GradeShareView with the summary, requests the most-played games and then observes the
 * answer, which reveals the view with at most three game ids. onShow asks for the share image
 * three seconds later, and a share tap uses that image's path or restarts generation if it is
 * still empty. The observer registered in onCreate is removed only in onDetachedFromWindow.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.provider.game.bean.GameSummary;
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.share.data.ShareCallback;
import com.duowan.makefriends.framework.log.AppLog;
import com.duowan.makefriends.framework.provider.ApiProvider;
import com.duowan.makefriends.framework.toast.ToastHelper;
import com.duowan.makefriends.framework.ui.dialog.BaseDialog;
import com.duowan.makefriends.framework.viewmodel.ObservableData;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.List;

public class PersonSegmentShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until setContentView and bind have
     * both run.
     */
    @BindView(R.id.segment_share_view) GradeShareView mSegShareView;

    private ObservableData<List<String>> mostPlayGameIds;
    GameSummary summary;

    /**
     * Kept in a field so that onDetachedFromWindow can unregister the same instance that
     * observeForever registered.
     */
    private Observer<List<String>> mostPlayGameObserver;

    /**
     * Builds the dialog and shows it at once; the summary is only stored here and is drawn in
     * onCreate.
     */
    public static void showSummary(final Context context, final GameSummary summary) {
        AppLog.info("PersonSegmentShareDialog", "[show] summary");
        PersonSegmentShareDialog shareDialog = new PersonSegmentShareDialog(context, summary);
        shareDialog.show();
    }

    public PersonSegmentShareDialog(@NonNull final Context context,
                                    final GameSummary summary) {
        super(context);
        this.summary = summary;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_dialog_person_seg_share);
        ButterKnife.bind(this);
        // The five share buttons are wired by hand to this dialog's onClick; only close and
        // save-local use @OnClick.
        setShareClickListeners();
        mSegShareView.setGradeData(summary);
        // The request goes out before the observer is attached; its answer is expected through
        // getMostPlayGameIds, which observeMostPlayGames reads.
        ApiProvider.getApi(IGameRank.class).sendPKGetMostPlayGameReq();
        observeMostPlayGames();
    }

    private void setShareClickListeners() {
        findViewById(R.id.segment_share_qq_zone).setOnClickListener(this);
        findViewById(R.id.segment_share_wechat_zone).setOnClickListener(this);
        findViewById(R.id.segment_share_qq_friend).setOnClickListener(this);
        findViewById(R.id.segment_share_wechat_friend).setOnClickListener(this);
        findViewById(R.id.segment_share_weibo).setOnClickListener(this);
    }

    private void observeMostPlayGames() {
        mostPlayGameIds = ApiProvider.getApi(IGameRank.class).getMostPlayGameIds();
        mostPlayGameObserver = new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable final List<String> gameIds) {
                AppLog.info("PersonSegmentShareDialog", "mostPlayGameChanged");
                // The grade view is made visible only when most-played data arrives, whether or
                // not the list holds any ids.
                mSegShareView.setVisibility(View.VISIBLE);
                mSegShareView.setMostPlayData(topThreeGameIds(gameIds));
            }
        };
        // observeForever has no lifecycle owner, so the observer keeps this dialog reachable until
        // removeObserver in onDetachedFromWindow.
        mostPlayGameIds.observeForever(mostPlayGameObserver);
    }

    /**
     * Returns null for a null or empty list, else the first up to three ids: five ids give indexes
     * 0 to 2, two ids give both. subList is a view backed by the caller's list, not a copy.
     */
    private List<String> topThreeGameIds(@Nullable final List<String> gameIds) {
        List<String> top3GameIds = null;
        if (gameIds != null && !gameIds.isEmpty()) {
            int upperBound = gameIds.size() <= 3 ? gameIds.size() : 3;
            top3GameIds = gameIds.subList(0, upperBound);
        }
        return top3GameIds;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 if the clicked view matches none of the five share ids.
        int platform = 0;
        int vId = v.getId();
        if (vId == R.id.segment_share_qq_zone) {
            platform = 5;
        } else if (vId == R.id.segment_share_wechat_zone) {
            platform = 4;
        } else if (vId == R.id.segment_share_qq_friend) {
            platform = 1;
        } else if (vId == R.id.segment_share_wechat_friend) {
            platform = 2;
        } else if (vId == R.id.segment_share_weibo) {
            platform = 3;
        }
        final String path = mSegShareView.getImagePath();
        // An empty path means the share image is not ready yet, so the user gets a tip toast,
        // generation is started again and the tap does nothing else; the user must tap once more.
        if (TextUtils.isEmpty(path)) {
            ToastHelper.showTip("分享内容生成中，请稍后重试");
            mSegShareView.generateShareImage();
        } else {
            // Each of the three callback outcomes logs the share type and shows its own success,
            // failure or cancel toast.
            ApiProvider.getApi(IQuickShare.class)
                    .shareImageOnly(platform, path, new ShareCallback() {
                        @Override
                        public void onComplete(int type, int extra) {
                            AppLog.info("PersonSegmentShareDialog", "shareOnlyImage onComplete type:%d", type);
                            ToastHelper.showSuccess("分享成功");
                        }

                        @Override
                        public void onError(int type, int extra, Throwable throwable) {
                            AppLog.error("PersonSegmentShareDialog", "shareOnlyImage onError type:%d", type);
                            ToastHelper.showFail("分享失败");
                        }

                        @Override
                        public void onCancel(int type, int extra) {
                            AppLog.info("PersonSegmentShareDialog", "shareOnlyImage onCancel type:%d", type);
                            ToastHelper.showTip("分享取消");
                        }
                    }, true);
        }
    }

    @OnClick(R.id.segment_share_close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.segment_share_local)
    void onSaveLocalClick() {
        mSegShareView.saveToLocal();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Generate the share image 3 seconds after the dialog is shown.
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mSegShareView.generateShareImage();
            }
        }, 3000);
    }

    @Override
    public void onDetachedFromWindow() {
        // Pairs with observeForever in observeMostPlayGames; mostPlayGameIds is set in onCreate,
        // so the dialog must have been created before it is detached.
        mostPlayGameIds.removeObserver(mostPlayGameObserver);
    }
}
