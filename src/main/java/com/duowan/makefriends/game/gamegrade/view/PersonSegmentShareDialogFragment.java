/*
 * Shows a share card of the player's PK grade, with five social-channel buttons plus close and
 * save-to-album buttons. Before the view is built, it asks IGameRank for the most-played games. It
 * then observes two LiveData streams from the same API, most-played game ids and grade info, and
 * feeds both into the GradeShareView. refreshTask, which calls generateImage on that view, is
 * handed to TaskScheduler.a. A channel click reads the card's image path. If the path is still
 * empty, it warns and regenerates; otherwise it passes the channel code and path to IQuickShare,
 * which reports back through toasts.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.List;

public class PersonSegmentShareDialogFragment extends DialogLikeSupportFragment implements View.OnClickListener {

    private static final String TAG = "PersonSegmentShareDialogFragment";
    @BindView(R.id.segment_share_view)
    GradeShareView mSegShareView;

    /**
     * A null fragmentSupport is ignored silently, so no dialog appears and no error is raised.
     */
    public static void showShare(IFragmentSupport fragmentSupport) {
        SLog.i(TAG, "[show] summary");
        if (fragmentSupport != null) {
            PersonSegmentShareDialogFragment dialog = new PersonSegmentShareDialogFragment();
            dialog.showInRoot(fragmentSupport);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_dialog_person_seg_share;
    }

    @Override
    protected void initViews(View view) {
        // The five channel buttons all share this fragment's onClick. The close and save buttons
        // are wired separately through the @OnClick bindings.
        view.findViewById(R.id.segment_share_qq_zone).setOnClickListener(this);
        view.findViewById(R.id.segment_share_wechat_zone).setOnClickListener(this);
        view.findViewById(R.id.segment_share_qq_friend).setOnClickListener(this);
        view.findViewById(R.id.segment_share_wechat_friend).setOnClickListener(this);
        view.findViewById(R.id.segment_share_weibo).setOnClickListener(this);
    }

    @Override
    protected void initBeforeView() {
        // The request goes out before the observers attach. This order still works because
        // LiveData hands its latest value to an observer as soon as it becomes active.
        Transfer.getApi(IGameRank.class).sendPKGetMostPlayGameReq();
        observeData();
    }

    private void observeData() {
        // Observing with this fragment as lifecycle owner stops delivery once the fragment is
        // destroyed, so nothing needs removing by hand.
        Transfer.getApi(IGameRank.class).getMostPlayGameIds().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> gameIds) {
                showMostPlay(gameIds);
            }

            public void showMostPlay(@Nullable List<String> gameIds) {
                SLog.i(TAG, "mostPlayGameChanged");
                // The share view is made visible only once most-played data has arrived, even if
                // grade info came first.
                mSegShareView.setVisibility(View.VISIBLE);
                mSegShareView.setMostPlayData(pickTopThree(gameIds));
            }
        });
        Transfer.getApi(IGameRank.class).getPkGradeInfoLiveData().observe(this, new Observer<PKGradeInfo>() {
            @Override
            public void onChanged(@Nullable PKGradeInfo gradeInfo) {
                showGradeInfo(gradeInfo);
            }

            public void showGradeInfo(@Nullable PKGradeInfo gradeInfo) {
                mSegShareView.setGradeData(gradeInfo);
            }
        });
        TaskScheduler.a(refreshTask, 3000);
    }

    /**
     * Returns a subList view of the given list, not a copy. For example, five ids give the first
     * three, two ids give both, and null or empty input gives null, which is passed on to
     * setMostPlayData.
     */
    private List<String> pickTopThree(@Nullable List<String> gameIds) {
        if (gameIds != null && !gameIds.isEmpty()) {
            return gameIds.subList(0, gameIds.size() > 3 ? 3 : gameIds.size());
        }
        return null;
    }

    @OnClick(R.id.segment_share_close)
    void onCloseClick() {
        this.popSelf();
    }

    @OnClick(R.id.segment_share_local)
    void onSaveLocalClick() {
        mSegShareView.shareToAlbum();
    }

    @Override
    public void onClick(View v) {
        // The clicked id picks the channel code: QQ zone 5, WeChat zone 4, QQ friend 1, WeChat
        // friend 2, Weibo 3. Any other id leaves 0. The checks are separate ifs, but the ids
        // differ, so at most one matches.
        int viewId = v.getId();
        // share channel codes understood by IQuickShare
        int shareType = viewId == R.id.segment_share_qq_zone ? 5 : 0;
        if (viewId == R.id.segment_share_wechat_zone) {
            shareType = 4;
        }
        if (viewId == R.id.segment_share_qq_friend) {
            shareType = 1;
        }
        if (viewId == R.id.segment_share_wechat_friend) {
            shareType = 2;
        }
        if (viewId == R.id.segment_share_weibo) {
            shareType = 3;
        }
        // An empty path means the card image has not been produced yet. Generation is started
        // again and the user has to tap once more.
        String path = mSegShareView.getImagePath();
        if (TextUtils.isEmpty(path)) {
            MFToast.showWarning("分享内容生成中，请稍后重试");
            mSegShareView.generateImage();
            return;
        }
        // Each callback logs the channel type and shows a matching toast for success, failure or
        // cancel.
        Transfer.getApi(IQuickShare.class).shareImageOnly(shareType, path, new OnShareListener() {
            @Override
            public void onComplete(int type, int code) {
                SLog.i(TAG, "shareOnlyImage onComplete type:%d", type);
                MFToast.showSuccess("分享成功");
            }

            @Override
            public void onError(int type, int code, Throwable e) {
                SLog.e(TAG, "shareOnlyImage onError type:%d", type);
                MFToast.showError("分享失败");
            }

            @Override
            public void onCancel(int type, int code) {
                SLog.i(TAG, "shareOnlyImage onCancel type:%d", type);
                MFToast.showWarning("分享取消");
            }
        }, true);
    }

    /**
     * Initialised with the instance, so it already exists when observeData hands it to the
     * scheduler.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            mSegShareView.generateImage();
        }
    };

    @Override
    public void onDestroyView() {
        TaskScheduler.c(refreshTask);
        super.onDestroyView();
    }
}
