/*
 * Binds one PK game entry to a row in the IM game-invite list and handles taps on it. updateItem
 * fills the icon, name and tag, toggles the mode, crowd and download markers, and in snapshot
 * builds tints the row by which PKMetaStoneModel map holds the game. The visibility of
 * downloadingBg acts as the row's "download pending" state: updateItem sets it from the bean and
 * from the hand-download queue, and the click handler reads it to choose between cancelling a
 * download, starting one, or sending a PK invite to data.targetUid. initViews must run before
 * updateItem, because every view field is looked up there.
 */
package com.duowan.makefriends.msg.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.msg.bean.PKGameImBean;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.pkgame.pkmetastone.widget.DownloadingProgressBar;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.commonconfig.WerewolfCommonConfig;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.mobile.util.log.LogFacade;

import java.util.Queue;

/**
 * 文件描述：pk游戏列表项
 */
public class PKGameImHolder extends BaseViewHolder<PKGameImBean> {
    private static final String TAG = "PKGameImHolder";
    private RoundedImageView gameImg;
    private TextView gameName;
    private ImageView tag;
    private View nvsnTag;
    private View serverBusy;
    /**
     * The progress bar and its backdrop are always shown or hidden together; the backdrop's
     * visibility is what later code tests.
     */
    private DownloadingProgressBar downloadingProgressBar;
    private ImageView downloadingBg;
    // Bound by PKGameImHolder_ViewBinding: the limited-game flag, its background and lock.
    ImageView gameLimitFlagIv;
    ImageView bgLimit;
    ImageView gameLimitLockIv;
    /**
     * Holds the last queue fetched from PKMetaStoneModel; it is fetched again on each bind that
     * shows no progress.
     */
    private Queue<String> queue;

    private View root;


    public PKGameImHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void initViews() {
        root = itemView.findViewById(R.id.root);
        gameImg = itemView.findViewById(R.id.item_pk_game_invite_img);
        gameName = itemView.findViewById(R.id.item_pk_game_invite_name);
        tag = itemView.findViewById(R.id.item_tag);
        nvsnTag = itemView.findViewById(R.id.nvsn_tag);
        serverBusy = itemView.findViewById(R.id.server_busy);
        downloadingProgressBar = itemView.findViewById(R.id.download_progress_bar);
        downloadingBg = itemView.findViewById(R.id.bg_download);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_im_pk_game_invite;
    }

    @Override
    public void updateItem(final PKGameImBean data, int position) {
        Image.loadPKInviteImgSmall(data.gameInfoItem.gameUrl, gameImg);
        gameName.setText(data.gameInfoItem.gameName);

        // Only the first four positions are logged, which keeps debug output to the top of the
        // list.
        if (position < 4) {
            LogFacade.debug(this, "pk game:" + data.gameInfoItem.gameId + ", real time:" + PKModel.instance.getRealPlayTimes(data.gameInfoItem.gameId) + "is often play:" + data.isOftenPlay);
        }

        // Frequently played games get the local often-play badge; others load their tag image from
        // the game's tag URL.
        if (data.isOftenPlay) {
            tag.setImageResource(R.drawable.ww_icon_often_play_tag);
        } else {
            Image.load(data.gameInfoItem.tagUrl, tag);
        }

        // The mode-3 marker shows only while the 2v2 new-tab config is off.
        if (data.gameInfoItem.gameMode == 3 && !WerewolfCommonConfig.is2v2NewTab()) {
            nvsnTag.setVisibility(View.VISIBLE);
        } else {
            nvsnTag.setVisibility(View.GONE);
        }
        if(data.gameInfoItem.isFullPeople){
            serverBusy.setVisibility(View.VISIBLE);
        } else {
            serverBusy.setVisibility(View.GONE);
        }

        // Applies only in snapshot builds pointed at a non-formal server: one opaque color marks
        // games in the moduler map, another marks games in the H5 package map, and other games get
        // a transparent background; an impl type 3 or 4 game in neither map keeps whatever
        // background this recycled row already had.
        if (VersionUtils.isSnapShot() && !HttpConfigUrlProvider.mIsFormalServer) {
            if(data.gameInfoItem.gameImplType == 3 || data.gameInfoItem.gameImplType == 4) {
                if(PKMetaStoneModel.getInstance().getModulerGameInfoMap().containsKey(data.gameInfoItem.gameId)) {
                    root.setBackgroundColor(0xffff0000);
                } else if (PKMetaStoneModel.getInstance().getH5PkgGameInfoMap().containsKey(data.gameInfoItem.gameId)) {
                    root.setBackgroundColor(0xff00ff00);
                }
            } else if(PKMetaStoneModel.getInstance().getH5PkgGameInfoMap().containsKey(data.gameInfoItem.gameId)) {
                root.setBackgroundColor(0xff00ff00);
            } else {
                root.setBackgroundColor(0x00ffffff);
            }
        }

        // Progress shows only for an unfinished game with progress above zero; a finished game or
        // zero progress hides both views.
        if (!data.isFinished) {
            if(data.progress > 0) {
                downloadingBg.setVisibility(View.VISIBLE);
                downloadingProgressBar.setVisibility(View.VISIBLE);
                downloadingProgressBar.setProgress(data.progress);
            } else {
                downloadingBg.setVisibility(View.GONE);
                downloadingProgressBar.setVisibility(View.GONE);
            }
        } else {
            downloadingBg.setVisibility(View.GONE);
            downloadingProgressBar.setVisibility(View.GONE);
        }

        // When the bean shows no progress, the row still shows a placeholder progress of 10 if the
        // game waits in the hand-download queue or is the current download of type 1. Example:
        // progress 0, isFinished false, gameId in the queue, so the bar appears at 10.
        if(downloadingBg.getVisibility() == View.GONE) {
            queue = PKMetaStoneModel.getInstance().getDownloadHandGameIdQueue();
            if((queue.size() > 0 && queue.contains(data.gameInfoItem.gameId)) || (PKMetaStoneModel.getInstance().getCurrentDownloadType() == 1 && PKMetaStoneModel.getInstance().getDownloadingGameId().equals(data.gameInfoItem.gameId))) {
                downloadingBg.setVisibility(View.VISIBLE);
                downloadingProgressBar.setVisibility(View.VISIBLE);
                downloadingProgressBar.setProgress(10);
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The statistics event is reported only for a nonzero target uid, and before any of
            // the checks below can stop the click.
            if(data.targetUid != 0  && data.gameInfoItem != null) {
                int isOften = PKModel.instance.isOftenPlay(data.gameInfoItem.gameId) ? 1:0;
                WerewolfStaticsHelper.reportCommonImEvent("pk_game", data.targetUid).appendKeyValue("game_mode", ""+data.gameInfoItem.gameMode).appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(data.targetUid)).appendKeyValue("is_frequently", isOften).appendKeyValue("gid", data.gameInfoItem.gameId).report();
            }
            if(data.gameInfoItem.isFullPeople) {
                ToastUtil.show("玩的人太多啦，换个游戏吧");
                return ;
            }
            if(VLApplication.instance().getModel(RelationModel.class).isInBlack(data.targetUid)) {
                ToastUtil.show("你已将对方拉入黑名单");
                return;
            }
            if(VLApplication.instance().getModel(RelationModel.class).isInHisBlack(data.targetUid)) {
                ToastUtil.show("对方已将你拉入黑名单");
                return;
            }

            // An empty game id ends the click silently, since both the download and the invite
            // paths key on it.
            if(StringUtils.isNullOrEmpty(data.gameInfoItem.gameId))
                return;
            LogFacade.info("PKGameImHolder", "data isFinished %s", data.isFinished);

            // A visible backdrop means a download is pending for this row, so the tap cancels it
            // and hides the progress at once.
            if(downloadingBg.getVisibility() == View.VISIBLE) {
                PKMetaStoneModel.getInstance().cancelHandDownloadTask(data.gameInfoItem.gameId);
                downloadingBg.setVisibility(View.GONE);
                downloadingProgressBar.setVisibility(View.GONE);
            } else {
                // A game that still needs its package is queued for hand download with a
                // placeholder progress of 10; otherwise the PK invite is sent and the target's
                // online status is requested.
                if (PKMetaStoneModel.getInstance().checkNeedToDownload(data.gameInfoItem)) {
                    downloadingBg.setVisibility(View.VISIBLE);
                    downloadingProgressBar.setVisibility(View.VISIBLE);
                    downloadingProgressBar.setProgress(10);
                    PKMetaStoneModel.getInstance().addToDownloadHandQueue(data.gameInfoItem.gameId, data.gameInfoItem.gamePkgUrl);
                } else {
                    PKModel.instance.sendPKGameIMPKReq(data.targetUid, PKModel.instance.getMsgFromType(), data.gameInfoItem.gameId, 1);
                    OnlineModel.instance.sendOnlineGetUserStatusReq(data.targetUid);
                }
            }
        }
    });
    }
}
