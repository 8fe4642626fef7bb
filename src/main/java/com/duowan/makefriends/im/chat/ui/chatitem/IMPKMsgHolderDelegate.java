/*
 * Holds the view logic for game PK invitation items and is shared by the send and receive holders.
 * bind stores the message and position, may queue the game for download, then hands the message to
 * the result and normal item views. Those views call back here for accept, cancel, ignore, timeout
 * and result taps. Each callback reads the msg field, so it acts on the message bound last and
 * guards against it being null.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ActionInterval;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ui.customview.IMPKNormalItemView;
import com.duowan.makefriends.im.chat.ui.customview.IMPKResultItemView;
import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;
import com.duowan.makefriends.im.statics.ImStatics;

public class IMPKMsgHolderDelegate
        implements IMPKNormalItemView.OperationCallback, IMPKResultItemView.OperationCallback {
    private static final String TAG = "IMPKMsgHolderDelegate";

    /**
     * This throttle is static, so all delegate instances share it: an accept tap on any PK item
     * blocks accept taps on every other item until the 500 interval passes.
     */
    private static ActionInterval clickInterval = new ActionInterval(500);

    private IMPKMsg msg;
    private int position;
    private Context context;
    private IImGame imGame = Transfer.getImpl(IImGame.class);

    @BindView(R.id.im_pk_result_item)
    IMPKResultItemView resultItemView;

    @BindView(R.id.im_pk_normal_item)
    IMPKNormalItemView normalItemView;

    public IMPKMsgHolderDelegate(BaseViewHolder holder) {
        // Fills the @BindView fields from the holder's item view. It must run before the callbacks
        // are registered below, because those lines use the fields.
        ButterKnife.bind(this, holder.itemView);
        context = holder.itemView.getContext();
        resultItemView.setOperationCallback(this);
        normalItemView.setOperationCallback(this);
    }

    public void bind(IMPKMsg msg, int position) {
        this.msg = msg;
        this.position = position;
        // 如果游戏没下载，尝试下载
        // 1. 已经下载过了不下载
        // 2. 正在下载也不下载
        if (this.msg != null && msg.expireIfTimeout()) {
            // A download is requested only when expireIfTimeout() returns true and the game still
            // needs one. It is not queued again while a download is already running.
            if (shouldDownload(this.msg.getGameId())) {
                if (!Transfer.getImpl(IDownload.class).isDownloading(this.msg.getGameId())) {
                    Transfer.getImpl(IDownload.class).addToDownloadHandQueue(this.msg.getGameId());
                }
            }
        }
        // Both views receive the message on every bind, even when it is null.
        resultItemView.bindMsg(this.msg);
        normalItemView.bindMessage(this.msg);
    }

    @Override
    public void onAcceptClick() {
        SLog.info(TAG, "[onAcceptClick] pkId: %s", msg == null ? "null" : msg.getPkId());
        if (!clickInterval.isIntervalElapsed()) {
            SLog.info(TAG, "[onAcceptClick] action interval");
            return;
        }
        // The time is recorded before the null check, so a tap with no message still restarts the
        // interval.
        clickInterval.recordTime();
        if (msg == null) {
            return;
        }

        // Order matters. An unknown game is refused before any download is tried, and a game that
        // still needs downloading returns before the invitation is accepted, so the user must tap
        // accept again once it is ready.
        if (Transfer.getImpl(IPKGameData.class).getGameInfoItemById(msg.getGameId()) == null) {
            // 没有游戏信息则视为不支持的游戏
            imGame.refuseUnsupportedGame(msg.getPkId(), msg.getSenderUid());
            ToastUtil.showCenteredResToast(R.string.im_game_not_found_tip);
            return;
        }

        if (shouldDownload(msg.getGameId())) {
            SLog.info(TAG, "[onAcceptClick] download game");
            ToastUtil.showCenteredResToast(R.string.im_download_waiting_tip);
            if (!Transfer.getImpl(IDownload.class).isDownloading(msg.getGameId())) {
                Transfer.getImpl(IDownload.class).addToDownloadHandQueue(msg.getGameId());
            }
            return;
        }

        // 接受游戏，跳游戏
        imGame.acceptIMGame(msg.getGameId(), msg.getPkId(), msg.getSenderUid());
        // The accept is sent first; only multi-person games then join a room from here. The
        // context must implement IFragmentSupport, or the cast throws.
        if (msg.isMultiPeople()) {
            Transfer.getImpl(IGame.class).joinMultiPeopleGameFromInvite((IFragmentSupport) context, msg.getGameId(),
                    msg.getGroupId(), msg.getPkId());
        }
    }

    @Override
    public void onCancelClick() {
        SLog.info(TAG, "[onCancelClick] pkId: %s", msg == null ? "null" : msg.getPkId());
        if (msg != null) {
            imGame.cancelIMGame(msg.getGameId(), msg.getPkId(), msg.getSenderUid());
            ImStatics.getInstance().reportGame("cancel_pk_game", msg.getSenderUid(), msg.getGameId(), null);
        }
    }

    @Override
    public void onIgnoreClick() {
        SLog.info(TAG, "[onIgnoreClick] pkId: %s", msg == null ? "null" : msg.getPkId());
        if (msg != null) {
            imGame.ignoreIMGame(msg.getGameId(), msg.getPkId(), msg.getSenderUid());
        }
    }

    @Override
    public void onIMPKTimeout() {
        SLog.info(TAG, "[onIMPKTimeout] pkId: %s", msg == null ? "null" : msg.getPkId());
        // Saves status 2 on the message and redraws the item.
        updateStatus(2);
    }

    @Override
    public void onResultItemClick() {
        SLog.info(TAG, "[onResultItemClick] pkId: %s", msg == null ? "null" : msg.getPkId());
        // 重新发起游戏
        if (msg != null && !msg.isMultiPeople()) {
            // Sends a new single-person invitation for the same game back to the sender. Tapping a
            // multi-person result does nothing.
            Transfer.getImpl(IGame.class).sendIMGame(msg.getGameId(), "", msg.getSenderUid(), 1);
        }
    }

    private void updateStatus(int state) {
        if (msg == null) return;

        // The status is saved on the message before the rebind, so bind and both item views see
        // the new state.
        msg.getExtraUpdater()
                .setStatus(state)
                .save();

        bind(msg, position);
    }

    /**
     * Returns the answer from checkNeedToDownload and logs when it is true.
     */
    private boolean shouldDownload(String gameId) {
        boolean shouldDownload = false;
        if (Transfer.getImpl(IDownload.class).checkNeedToDownload(gameId)) {
            SLog.info(TAG, "[checkToDownload] need download");
            shouldDownload = true;
        }
        return shouldDownload;
    }
}
