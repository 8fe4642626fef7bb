/*
 * Draws the chat bubble for a PK game invitation that the local user sent, switching between a
 * full invitation layout with a countdown and cancel button and a compact layout with a status
 * label. getSpecialView inflates the layout and stores a PKGameMsgViewHolder as the root view's
 * tag. viewUpdateSpecial reads that tag back, picks a status from the message's flags and its
 * timing, and hands it to changeViewStatus. The cancel button and the countdown's timeout callback
 * call changeViewStatus again to move the same views into the compact layout. For finished games,
 * changeViewStatus delegates to the public static fillGameResultUI, which shows the result by game
 * mode.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.widget.PKGameViewImage;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.facedance.FacedanceIMResultDialog;
import com.duowan.makefriends.pkgame.facedance.db.FacedanceGameResult;
import com.duowan.makefriends.pkgame.facedance.db.FacedanceGameResultRepository;
import com.duowan.makefriends.pkgame.facedance.logic.FacedanceLogic;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import nativemap.java.NativeMapModel;

public class VLPKGameSendListViewType extends VLChatMsgListViewType {
    private static final String TAG = "VLPKGameSendListViewType";
    /**
     * Rebuilt on every changeViewStatus call that has a holder. It sends a new PK request for the
     * message's uid, message source type and gameId, and it is installed on the compact view in
     * the timeout, cancel, accept, ignore and finish states.
     */
    private View.OnClickListener onClickListener;

    /**
     * The annotation has no members and is discarded after compilation; it only tags the status
     * parameter of changeViewStatus.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TChallengeType {}

    /**
     * Status codes passed to changeViewStatus, each matched by one switch case there. Any other
     * value matches no case and leaves the views as they were.
     */
    public static final int EChallengeTypeValid = 1;
    public static final int EChallengeTypeTimeOut = 2;
    public static final int EChallengeTypeCancel = 3;
    public static final int EChallengeTypeAccept = 4;
    public static final int EChallengeTypeIgnore = 5;
    public static final int EChallengeTypeFinish = 6;

    /**
     * Caches the views of one bubble so that rebinding does not repeat the findViewById lookups.
     * The normal* fields belong to the full invitation layout and the simple* fields to the
     * compact layout.
     */
    public static class PKGameMsgViewHolder {
        public View normalView;
        public TextView normalGameName;
        public TextView normalCancel;
        public TextView normalStatus;
        public TextView normalAccept;
        public TextView normalIgnore;
        public PKGameViewImage gameBaseInfo;
        public View simpleView;
        public TextView simpleStatus;
        public RoundedImageView simpleImage;
        public TextView simpleGameName;
        public TextView simpleScore;
        public TextView simpleRank;
        public TextView simpleScoreEntrance;

        /**
         * Only the two container views depend on isSend; every inner view is looked up by the same
         * id in either case. The inflated layout must therefore contain all of these ids, or the
         * field is null and later calls on it fail.
         */
        public static PKGameMsgViewHolder createPKGameMsgViewHolder(View rootView, boolean isSend) {
            LogFacade.debug(TAG, "createPKGameMsgViewHolder");
            PKGameMsgViewHolder holder = new PKGameMsgViewHolder();
            if (isSend) {
                holder.normalView = rootView.findViewById(R.id.msg_pkgame_send_normal);
                holder.simpleView = rootView.findViewById(R.id.msg_pkgame_send_simple);
            }else  {
                holder.normalView = rootView.findViewById(R.id.msg_pkgame_receive_normal);
                holder.simpleView = rootView.findViewById(R.id.msg_pkgame_receive_simple);
            }

            holder.normalGameName = (TextView) rootView.findViewById(R.id.pk_view_name);
            holder.normalCancel = (TextView)rootView.findViewById(R.id.pk_game_cancel);
            holder.normalStatus = (TextView) rootView.findViewById(R.id.pk_game_status);
            holder.normalAccept = (TextView) rootView.findViewById(R.id.pk_game_accept);
            holder.normalIgnore = (TextView) rootView.findViewById(R.id.pk_game_ignore);
            holder.gameBaseInfo = (PKGameViewImage) rootView.findViewById(R.id.pk_game_image);

            holder.simpleStatus = (TextView) rootView.findViewById(R.id.pk_game_status_simple);
            holder.simpleImage = (RoundedImageView) rootView.findViewById(R.id.pk_game_image_simple);
            holder.simpleGameName = (TextView) rootView.findViewById(R.id.pk_game_name_simple);
            holder.simpleScore = (TextView) rootView.findViewById(R.id.pk_game_score_simple);
            holder.simpleRank = (TextView) rootView.findViewById(R.id.pk_game_rank_simple);
            holder.simpleScoreEntrance = (TextView) rootView.findViewById(R.id.pk_game_score_entrance);
            return holder;
        }
    }

    @Override
    protected View getSpecialView(LayoutInflater inflater) {
        // The holder is built from this same root and stored as its tag; viewUpdateSpecial later
        // reads that tag back, so the two must stay paired.
        View rootView = inflater.inflate(R.layout.ww_item_msg_pk_game_send, null);
        PKGameViewImage gameBaseInfo = (PKGameViewImage) rootView.findViewById(R.id.pk_game_image);
        // Both values are read with getDimensionPixelOffset and applied to the image widget before
        // the holder captures it.
        gameBaseInfo.setGameNameHeight(inflater.getContext().getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_28));
        gameBaseInfo.setGameNameSize(inflater.getContext().getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_13));
        // Passes true because this view type handles the sending side, as isLeft also indicates.
        rootView.setTag(PKGameMsgViewHolder.createPKGameMsgViewHolder(rootView, true));
        return rootView;
    }

    @Override
    protected boolean isLeft() {
        // Always false for this type, matching the send layout chosen in getSpecialView.
        return false;
    }

    @Override
    protected void viewUpdateSpecial(ImMessage message, View rootView, ChatMsgHolder holder) {
        // Messages of any other type are left untouched.
        if (message instanceof PKGameMessage) {
            PKGameMessage pkGameMessage = (PKGameMessage) message;
            // Reads the holder from the tag of the first child of holder.content, so that child
            // must be the root view that getSpecialView tagged.
            PKGameMsgViewHolder pkGameMsgViewHolder = (PKGameMsgViewHolder) (holder.content.getChildAt(0).getTag());
            // The flags are checked in a fixed priority order, and the first true one wins. For
            // example, a message that is both accepted and finished is shown as finished. Only
            // when no flag is set does the remaining time decide between valid and timed out.
            if (pkGameMessage.isFinish()) {
                changeViewStatus(pkGameMsgViewHolder, pkGameMessage, EChallengeTypeFinish);
            } else if (pkGameMessage.isAccept()) {
                changeViewStatus(pkGameMsgViewHolder, pkGameMessage, EChallengeTypeAccept);
            } else if (pkGameMessage.isIgnore()) {
                changeViewStatus(pkGameMsgViewHolder, pkGameMessage, EChallengeTypeIgnore);
            } else if (pkGameMessage.isCancel()) {
                changeViewStatus(pkGameMsgViewHolder, pkGameMessage, EChallengeTypeCancel);
            } else {
                if (isInvitedInTime(pkGameMessage)) {
                    changeViewStatus(pkGameMsgViewHolder, pkGameMessage, EChallengeTypeValid);
                } else {
                    changeViewStatus(pkGameMsgViewHolder, pkGameMessage, EChallengeTypeTimeOut);
                }
            }
        }
    }

    private void changeViewStatus(final PKGameMsgViewHolder pkGameMsgViewHolder, final PKGameMessage pkGameMessage, @TChallengeType int status) {
        // Converts the server time to the same unit as reqTime and timeout, then clamps it to at
        // least reqTime. For example, with reqTime 1000, timeout 1060 and a server time of 990,
        // now becomes 1000, so the countdown is 60. The countdown therefore never exceeds timeout
        // minus reqTime.
        long now = ServerTime.instance.getDate() / 1000L;
        long reqTime = pkGameMessage.reqTime;
        now = Math.max(now, reqTime);
        LogFacade.debug(TAG, "changeViewStatus: %d, message:%s pkId: %s, now: %d, reqTime: %d, timeout: %d, cancel: %b, accept: %b, ignore: %b, finish: %b, activeImageUrl: %s, unactiveImageUrl: %s, gameMode: %d, score: %d",
                status, pkGameMessage.hashCode(), pkGameMessage.PKId, now, pkGameMessage.reqTime, pkGameMessage.timeout,
                pkGameMessage.isCancel(), pkGameMessage.isAccept(), pkGameMessage.isIgnore(), pkGameMessage.isFinish(),
                pkGameMessage.activeImageUrl, pkGameMessage.unactiveImageUrl, pkGameMessage.getGameMode(), pkGameMessage.getGameScore());
        // With a null holder the method only logs, and the shared listener is not replaced.
        if (null != pkGameMsgViewHolder) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PKModel.instance.sendPKGameIMPKReq(pkGameMessage.getUid(), PKModel.instance.getMsgFromType(), pkGameMessage.gameId, 1);
                }
            };
            switch (status) {
                case EChallengeTypeValid:
                    // Every branch sets the visibility of the containers and labels it relies on,
                    // so the result does not depend on which state the views showed before.
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.normalView.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.GONE);

                    pkGameMsgViewHolder.normalCancel.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.normalStatus.setVisibility(View.GONE);
                    // The full layout is shown here, so the compact view gets no click action.
                    pkGameMsgViewHolder.simpleView.setOnClickListener(null);

                    pkGameMsgViewHolder.gameBaseInfo.resetCount();
                    // Countdown length in the same unit as timeout. For example, timeout 1060 and
                    // now 1030 give 30. isInvitedInTime uses the same clamp, so this branch is
                    // only reached with a positive value.
                    pkGameMsgViewHolder.gameBaseInfo.startCount(pkGameMessage.timeout - now);
                    pkGameMsgViewHolder.gameBaseInfo.setEnable(true, pkGameMessage.activeImageUrl);
                    pkGameMsgViewHolder.gameBaseInfo.showGameName();
                    pkGameMsgViewHolder.gameBaseInfo.hideGameImgFilter();
                    pkGameMsgViewHolder.normalGameName.setText(pkGameMessage.gameName);
                    // Cancelling marks the message and stores the flag, updates the full layout,
                    // sends the cancel request, and then re-renders the views in the cancel state.
                    pkGameMsgViewHolder.normalCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pkGameMsgViewHolder.gameBaseInfo.resetCount();
                            // extraMsg is created on demand so that the cancel flag always has
                            // somewhere to be stored.
                            if (pkGameMessage.extraMsg == null) {
                                pkGameMessage.extraMsg = new PKGameMessage.PKGameExtra();
                            }
                            pkGameMessage.extraMsg.isCancel = true;
                            pkGameMessage.saveExtraMsgToDB();
                            pkGameMsgViewHolder.normalCancel.setVisibility(View.GONE);
                            pkGameMsgViewHolder.normalStatus.setVisibility(View.VISIBLE);
                            pkGameMsgViewHolder.gameBaseInfo.setEnable(false, pkGameMessage.unactiveImageUrl);
                            PKModel.instance.sendPkGameImPkCancelReq(pkGameMessage.PKId, pkGameMessage.getUid());
                            // Switches the same holder to the compact cancelled layout right away,
                            // without waiting for the message to be rebound.
                            changeViewStatus(pkGameMsgViewHolder, pkGameMessage, EChallengeTypeCancel);
                            // The statistics event is only reported when the current activity is
                            // the chat screen.
                            if (MakeFriendsApplication.instance().getCurrentActivity() instanceof MsgChatActivity) {
                                WerewolfStaticsHelper.reportCommonImEvent("cancel_pk_game", pkGameMessage.getUid())
                                        .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(pkGameMessage.getUid()))
                                        .report();
                            }
                        }
                    });
                    // Fires when the countdown runs out. It marks the invitation expired ("已失效")
                    // in the full layout and then re-renders in the timeout state, which switches
                    // to the compact layout.
                    pkGameMsgViewHolder.gameBaseInfo.setIpkInviteTimeOutCallback(new PKGameViewImage.IPKInviteTimeOutCallback() {
                        @Override
                        public void onPKInviteTimeOut() {
                            pkGameMsgViewHolder.normalStatus.setVisibility(View.VISIBLE);
                            pkGameMsgViewHolder.normalStatus.setText("已失效");
                            pkGameMsgViewHolder.normalCancel.setVisibility(View.GONE);
                            pkGameMsgViewHolder.gameBaseInfo.setEnable(false, pkGameMessage.unactiveImageUrl);
                            changeViewStatus(pkGameMsgViewHolder, pkGameMessage, EChallengeTypeTimeOut);
                        }
                    });
                    break;
                case EChallengeTypeTimeOut:
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.normalView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.VISIBLE);

                    pkGameMsgViewHolder.simpleStatus.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScore.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleRank.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setOnClickListener(onClickListener);

                    // The compact states remove the timeout callback so that a countdown from the
                    // full layout cannot switch these views again.
                    pkGameMsgViewHolder.gameBaseInfo.removeTimeOutCallback();
                    pkGameMsgViewHolder.simpleGameName.setText(pkGameMessage.gameName);
                    Image.loadPKInviteImgSmall(pkGameMessage.gameLogo, pkGameMsgViewHolder.simpleImage);
                    // Shows "已失效" (expired).
                    pkGameMsgViewHolder.simpleStatus.setText("已失效");
                    pkGameMsgViewHolder.simpleStatus.setTextColor(MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_werewolf_shallow_gray));
                    break;
                case EChallengeTypeCancel:
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.normalView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.VISIBLE);

                    pkGameMsgViewHolder.simpleStatus.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScore.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleRank.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setOnClickListener(onClickListener);

                    pkGameMsgViewHolder.gameBaseInfo.removeTimeOutCallback();

                    pkGameMsgViewHolder.simpleGameName.setText(pkGameMessage.gameName);
                    Image.loadPKInviteImgSmall(pkGameMessage.gameLogo, pkGameMsgViewHolder.simpleImage);
                    // Shows "已取消" (cancelled).
                    pkGameMsgViewHolder.simpleStatus.setText("已取消");
                    pkGameMsgViewHolder.simpleStatus.setTextColor(MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_werewolf_shallow_gray));
                    break;
                case EChallengeTypeAccept:
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.normalView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.VISIBLE);

                    pkGameMsgViewHolder.simpleStatus.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScore.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleRank.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setOnClickListener(onClickListener);

                    pkGameMsgViewHolder.gameBaseInfo.removeTimeOutCallback();

                    pkGameMsgViewHolder.simpleGameName.setText(pkGameMessage.gameName);
                    Image.loadPKInviteImgSmall(pkGameMessage.gameLogo, pkGameMsgViewHolder.simpleImage);
                    // Shows "已接受" (accepted).
                    pkGameMsgViewHolder.simpleStatus.setText("已接受");
                    pkGameMsgViewHolder.simpleStatus.setTextColor(MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_werewolf_shallow_gray));
                    break;
                case EChallengeTypeIgnore:
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.normalView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.VISIBLE);

                    pkGameMsgViewHolder.simpleStatus.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScore.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleRank.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setOnClickListener(onClickListener);

                    pkGameMsgViewHolder.gameBaseInfo.removeTimeOutCallback();

                    pkGameMsgViewHolder.simpleGameName.setText(pkGameMessage.gameName);
                    Image.loadPKInviteImgSmall(pkGameMessage.gameLogo, pkGameMsgViewHolder.simpleImage);
                    // Shows "已忽略" (ignored).
                    pkGameMsgViewHolder.simpleStatus.setText("已忽略");
                    pkGameMsgViewHolder.simpleStatus.setTextColor(MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_werewolf_shallow_gray));
                    break;
                case EChallengeTypeFinish:
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.normalView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.VISIBLE);

                    // Installed first and then replaced by fillGameResultUI for game modes 0 to 3;
                    // in the default mode this listener stays.
                    pkGameMsgViewHolder.simpleView.setOnClickListener(onClickListener);

                    pkGameMsgViewHolder.gameBaseInfo.removeTimeOutCallback();
                    pkGameMsgViewHolder.simpleGameName.setText(pkGameMessage.gameName);
                    Image.loadPKInviteImgSmall(pkGameMessage.gameLogo, pkGameMsgViewHolder.simpleImage);
                    // The result labels are left entirely to fillGameResultUI, which sets their
                    // visibility per game mode.
                    fillGameResultUI(pkGameMsgViewHolder, pkGameMessage);
                    break;
            }
        }
    }

    /**
     * Fills the compact layout with a finished game's result according to getGameMode. Each known
     * mode installs its own click listener that re-sends a PK request, and any other mode hides
     * all four result labels. It is public and static, so any caller holding a PKGameMsgViewHolder
     * can use it.
     */
    public static void fillGameResultUI(final PKGameMsgViewHolder holder, final PKGameMessage pkGameMessage) {
        switch(pkGameMessage.getGameMode()) {
            // Modes 0 and 1 show a text outcome: draw when the winner uid is 0, win when it equals
            // the local uid, and loss for any other uid.
            case 0:
            case 1:
                holder.simpleStatus.setVisibility(View.VISIBLE);
                holder.simpleScore.setVisibility(View.GONE);
                holder.simpleRank.setVisibility(View.GONE);
                holder.simpleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PKModel.instance.sendPKGameIMPKReq(pkGameMessage.getUid(), PKModel.instance.getMsgFromType(), pkGameMessage.gameId, 1);
                    }
                });
                // The score entrance appears only when sharing is enabled and the message's gameId
                // equals this exact id; otherwise it is hidden.
                if (FacedanceLogic.getInstance().isShareEnable() && "biaoqingxiaoxiaole".equals(pkGameMessage.gameId)) {
                    holder.simpleScoreEntrance.setVisibility(View.VISIBLE);
                    holder.simpleScoreEntrance.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            // Gives press feedback by dimming to 0.26 alpha on down or move and
                            // restoring full alpha on every other action, including cancel.
                            if (action ==  MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                                v.setAlpha(0.26f);
                            } else {
                                v.setAlpha(1f);
                            }
                            // On release, the stored result is looked up by the message's uid and
                            // message id. The dialog opens only for a non-null, valid, finished
                            // result; otherwise a centered toast is shown.
                            if (action == MotionEvent.ACTION_UP) {
                                FacedanceGameResult gameResult = FacedanceLogic.getInstance().getGameResult(pkGameMessage.getUid(), pkGameMessage.getMsgId());
                                if (gameResult != null && FacedanceGameResultRepository.isValidate(gameResult) && gameResult.isGameFinish()) {
                                    FacedanceIMResultDialog.showDialog(gameResult);
                                } else {
                                    ToastUtil.showCenter("你的表情太过动人，系统沉醉已忘记评分");
                                }
                            }
                            // Returning true consumes every touch event, so this listener alone
                            // handles the entrance.
                            return true;
                        }
                    });
                } else {
                    holder.simpleScoreEntrance.setVisibility(View.GONE);
                }

                // A winner uid of 0 means a draw ("平局"), the local user's uid means a win ("胜利"),
                // and anything else means a loss ("失败"). Each outcome gets its own fixed text
                // colour.
                if(pkGameMessage.getWinnerUid() == 0) {
                    holder.simpleStatus.setText("平局");
                    holder.simpleStatus.setTextColor(0xFF999999);
                } else if(pkGameMessage.getWinnerUid() == NativeMapModel.myUid()) {
                    holder.simpleStatus.setText("胜利");
                    holder.simpleStatus.setTextColor(0xFFFA1D4A);
                } else {
                    holder.simpleStatus.setText("失败");
                    holder.simpleStatus.setTextColor(0xFFFF9000);
                }
                break;
            // Mode 2 hides the status label and shows score and rank instead.
            case 2:
                holder.simpleScoreEntrance.setVisibility(View.GONE);
                holder.simpleStatus.setVisibility(View.GONE);
                holder.simpleScore.setVisibility(View.VISIBLE);
                holder.simpleScore.setTextColor(CommonUtils.getColor(R.color.ww_werewolf_in_game_yellow));
                holder.simpleRank.setVisibility(View.VISIBLE);

                holder.simpleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PKModel.instance.sendPKGameIMPKReq(pkGameMessage.getUid(), PKModel.instance.getMsgFromType(), pkGameMessage.gameId, 1);
                    }
                });
                // A score of -1 shows "逃跑" in place of a number; otherwise the score is formatted
                // into a string resource.
                if (pkGameMessage.getGameScore() == -1) {
                    holder.simpleScore.setText("逃跑");
                } else {
                    holder.simpleScore.setText(CommonUtils.getString(R.string.ww_im_pk_game_cooperation_score, pkGameMessage.getGameScore()));
                }
                // A rank of -1 falls back to the rank string without a number; otherwise the rank
                // is formatted in.
                if (pkGameMessage.getGameRank() == -1) {
                    holder.simpleRank.setText(R.string.ww_im_pk_game_cooperation_rank);
                } else {
                    holder.simpleRank.setText(CommonUtils.getString(R.string.ww_im_pk_game_cooperation_my_rank, pkGameMessage.getGameRank()));
                }
                break;
            // Mode 3 uses the same draw and win rules as modes 0 and 1, but splits the losing case
            // by score.
            case 3:
                holder.simpleScoreEntrance.setVisibility(View.GONE);
                holder.simpleStatus.setVisibility(View.VISIBLE);
                holder.simpleScore.setVisibility(View.GONE);
                holder.simpleRank.setVisibility(View.GONE);
                holder.simpleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PKModel.instance.sendPKGameIMPKReq(pkGameMessage.getUid(), PKModel.instance.getMsgFromType(), pkGameMessage.gameId, 1);
                    }
                });
                if(pkGameMessage.getWinnerUid() == 0) {
                    holder.simpleStatus.setText("平局");
                    holder.simpleStatus.setTextColor(0xFF999999);
                } else if(pkGameMessage.getWinnerUid() == NativeMapModel.myUid()) {
                    holder.simpleStatus.setText("胜利");
                    holder.simpleStatus.setTextColor(0xFFFA1D4A);
                } else {
                    // The losing colour is set before the text, so it applies to both outcomes
                    // below. A score of -1 shows "逃跑"; any other score shows "失败".
                    holder.simpleStatus.setTextColor(0xFFFF9000);
                    if (pkGameMessage.getGameScore() == -1) {
                        holder.simpleStatus.setText("逃跑");
                    } else {
                        holder.simpleStatus.setText("失败");
                    }
                }
                break;
            // Unknown modes hide every result label, and simpleView keeps the listener that
            // changeViewStatus installed.
            default:
                holder.simpleScoreEntrance.setVisibility(View.GONE);
                holder.simpleStatus.setVisibility(View.GONE);
                holder.simpleScore.setVisibility(View.GONE);
                holder.simpleRank.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true only for a non-null message whose timeout is still after the clamped current
     * time. For example, with reqTime 1000 and timeout 1060, a server time of 1059 gives true, and
     * 1060 or later gives false. A null message returns false.
     */
    private boolean isInvitedInTime(PKGameMessage pkGameMessage) {
        if (pkGameMessage != null) {
            long now = ServerTime.instance.getDate() / 1000L;
            long reqTime = pkGameMessage.reqTime;
            now = Math.max(now, reqTime);
            if ((pkGameMessage.timeout - now) > 0) {
                return true;
            }
        }
        return false;
    }

}
