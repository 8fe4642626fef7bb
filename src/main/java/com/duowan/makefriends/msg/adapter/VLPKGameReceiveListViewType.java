/*
 * Renders received PK game invitations on the left side of the chat and moves each through its
 * states. getSpecialView inflates the layout, sizes the game-name label and tags the view with a
 * holder built by VLPKGameSendListViewType. viewUpdateSpecial chooses a status from the message
 * flags and the server clock, and changeViewStatus shows either the full invitation with
 * accept/ignore buttons and a countdown, or a compact card with a status text or game result. The
 * accept, ignore and countdown-timeout handlers update the view and call changeViewStatus again,
 * moving the same holder to its final state. The onClickListener field is rebuilt on every
 * changeViewStatus call and shared by all rows this instance binds.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.widget.PKGameViewImage;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.LogFacade;

public class VLPKGameReceiveListViewType extends VLChatMsgListViewType
{
    private static final String TAG = "VLPKGameReceiveListViewType";

    /**
     * Rebuilt by each changeViewStatus call; the compact states attach the instance from that same
     * call, so it captures that call's message.
     */
    private View.OnClickListener onClickListener;

    @Override
    protected View getSpecialView(LayoutInflater inflater)
    {
        View view = inflater.inflate(R.layout.ww_item_msg_pk_game_receive, null);
        PKGameViewImage viewImage = (PKGameViewImage)view.findViewById(R.id.pk_game_image);
        // Pixel sizes come from dimension resources and are passed to the game image widget for
        // its name label.
        int textHeight = inflater.getContext().getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_28);
        viewImage.setGameNameHeight(textHeight);
        int textSize = inflater.getContext().getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_13);
        viewImage.setGameNameSize(textSize);
        // The holder sits on the root of this view; viewUpdateSpecial reads it back through
        // holder.content.getChildAt(0), so this view must be content's first child.
        view.setTag(VLPKGameSendListViewType.PKGameMsgViewHolder.createPKGameMsgViewHolder(view, false));
        return view;
    }

    @Override
    protected void viewUpdateSpecial(ImMessage data, View specialView, ChatMsgHolder holder)
    {
        // Messages that are not PKGameMessage leave the view untouched.
        if(data instanceof PKGameMessage)
        {
            final PKGameMessage pkGameMessage = (PKGameMessage)data;
            VLPKGameSendListViewType.PKGameMsgViewHolder viewHolder = (VLPKGameSendListViewType.PKGameMsgViewHolder)holder.content.getChildAt(0).getTag();
            // status: 1 invited, 2 expired, 3 canceled, 4 accepted, 5 ignored, 6 finished
            if(pkGameMessage.isFinish())
            {
                // The flags are checked in a fixed priority: finished, accepted, ignored,
                // cancelled, and the clock is consulted only when none is set, so an accepted
                // invitation shows status 4 even after its timeout passes.
                changeViewStatus(viewHolder, pkGameMessage, 6);
            }
            else if(pkGameMessage.isAccept())
            {
                changeViewStatus(viewHolder, pkGameMessage, 4);
            }
            else if(pkGameMessage.isIgnore())
            {
                changeViewStatus(viewHolder, pkGameMessage, 5);
            }
            else if(pkGameMessage.isCancel())
            {
                changeViewStatus(viewHolder, pkGameMessage, 3);
            }
            else if(!isInvitedInTime(pkGameMessage))
            {
                // Reached only with no flag set and no time left, e.g. reqTime 1000, timeout 1060,
                // server time 1070 s.
                changeViewStatus(viewHolder, pkGameMessage, 2);
            }
            else
            {
                // No flag set and time still remaining, so the invitation stays actionable.
                changeViewStatus(viewHolder, pkGameMessage, 1);
            }
        }
    }


    @Override
    protected boolean isLeft()
    {
        return true;
    }


    private void changeViewStatus(final VLPKGameSendListViewType.PKGameMsgViewHolder pkGameMsgViewHolder, final PKGameMessage pkGameMessage, int status)
    {
        // Current time in seconds: server milliseconds / 1000, raised to at least reqTime. With
        // reqTime 1000, timeout 1060 and a server clock reading 990, now becomes 1000 and the
        // countdown gets 60 s, never more than timeout - reqTime.
        long now = Math.max(ServerTime.instance.getDate() / 1000, pkGameMessage.reqTime);
        LogFacade.debug(TAG, "changeViewStatus: %d, message:%s now: %d, reqTime: %d, timeout: %d, cancel: %b, accept: %b, ignore: %b, finish: %b, activeImageUrl: %s, unactiveImageUrl: %s",
                status,pkGameMessage.hashCode(),now, pkGameMessage.reqTime, pkGameMessage.timeout, pkGameMessage.isCancel(), pkGameMessage.isAccept(), pkGameMessage.isIgnore(), pkGameMessage.isFinish(), pkGameMessage.activeImageUrl, pkGameMessage.unactiveImageUrl);
        // With a null holder nothing is changed and no listener is created.
        if(pkGameMsgViewHolder != null)
        {
            // Tapping a compact card sends a new PK request to the same user for the same game.
            onClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PKModel.instance.sendPKGameIMPKReq(pkGameMessage.getUid(), PKModel.instance.getMsgFromType(), pkGameMessage.gameId
                                                        , 1);
                }
            };
            switch (status)
            {
                // Full invitation: buttons visible, status hidden, compact card hidden with its
                // listener cleared.
                case 1:
                    pkGameMsgViewHolder.normalView.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.normalAccept.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.normalIgnore.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.normalStatus.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setOnClickListener(null);
                    pkGameMsgViewHolder.gameBaseInfo.resetCount();
                    // Remaining seconds, e.g. 1060 - 1000 = 60; viewUpdateSpecial reaches this
                    // case only when isInvitedInTime found the value positive.
                    pkGameMsgViewHolder.gameBaseInfo.startCount(pkGameMessage.timeout - now);
                    pkGameMsgViewHolder.gameBaseInfo.setEnable(true, pkGameMessage.activeImageUrl);
                    pkGameMsgViewHolder.gameBaseInfo.showGameName();
                    pkGameMsgViewHolder.gameBaseInfo.hideGameImgFilter();
                    pkGameMsgViewHolder.normalGameName.setText(pkGameMessage.gameName);
                    // The accept handler is set on normalView itself, not on normalAccept.
                    pkGameMsgViewHolder.normalView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pkGameMsgViewHolder.normalAccept.setVisibility(View.GONE);
                            pkGameMsgViewHolder.normalIgnore.setVisibility(View.GONE);
                            pkGameMsgViewHolder.normalStatus.setVisibility(View.VISIBLE);
                            // Shows the same status text that case 4 uses on the compact card.
                            pkGameMsgViewHolder.normalStatus.setText("已接受");
                            pkGameMsgViewHolder.gameBaseInfo.resetCount();

                            // The message flags change locally; the server reply is not awaited
                            // before switching state.
                            pkGameMessage.setIsRead(true);
                            pkGameMessage.extraMsg.isAccept = true;

                            // Friends and non-friends are reported under different event labels;
                            // the general PK event is sent in both cases.
                            if (VLApplication.instance().getModel(RelationModel.class).isFriend(pkGameMessage.getUid())) {
                                WereWolfStatistics.reportPKMessageEvent("click_ok", "mini_game_challenge_friend", pkGameMessage.getUid(), 3, pkGameMessage.gameId);
                            } else {
                                WereWolfStatistics.reportPKMessageEvent("click_ok", "mini_game_challenge_near", pkGameMessage.getUid(), 3, pkGameMessage.gameId);
                            }
                            WereWolfStatistics.reportPKEvent("click_ok", pkGameMessage.getUid(), 3, pkGameMessage.gameId);
                            PKModel.instance.sendPKGameIMPKAcceptReq(pkGameMessage.gameId, pkGameMessage.PKId, true);
                            // Switches this holder to the compact accepted card; case 4 also
                            // detaches the timeout callback, so the countdown can no longer change
                            // it.
                            changeViewStatus(pkGameMsgViewHolder, pkGameMessage, 4);
                        }
                    });
                    pkGameMsgViewHolder.normalIgnore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pkGameMsgViewHolder.normalAccept.setVisibility(View.GONE);
                            pkGameMsgViewHolder.normalIgnore.setVisibility(View.GONE);
                            pkGameMsgViewHolder.normalStatus.setVisibility(View.VISIBLE);
                            pkGameMsgViewHolder.normalStatus.setText("已忽略");
                            pkGameMsgViewHolder.gameBaseInfo.resetCount();
                            // Ignoring also greys the game image with the inactive URL, which
                            // accepting does not.
                            pkGameMsgViewHolder.gameBaseInfo.setEnable(false, pkGameMessage.unactiveImageUrl);

                            pkGameMessage.setIsRead(true);
                            pkGameMessage.extraMsg.isIgnore = true;

                            if (VLApplication.instance().getModel(RelationModel.class).isFriend(pkGameMessage.getUid())) {
                                WereWolfStatistics.reportPKMessageEvent("click_miss", "mini_game_challenge_friend", pkGameMessage.getUid(), 3, pkGameMessage.gameId);
                            } else {
                                WereWolfStatistics.reportPKMessageEvent("click_miss", "mini_game_challenge_near", pkGameMessage.getUid(), 3, pkGameMessage.gameId);
                            }
                            WereWolfStatistics.reportPKEvent("click_miss", pkGameMessage.getUid(), 3, pkGameMessage.gameId);
                            PKModel.instance.sendPKGameIMPKAcceptReq(pkGameMessage.gameId, pkGameMessage.PKId, false);
                            // Same switch as accept, to the compact ignored card.
                            changeViewStatus(pkGameMsgViewHolder, pkGameMessage, 5);
                        }
                    });
                    // Fires when the countdown ends: the full view shows the expired text, then
                    // the holder moves to state 2. No message flag is set, so later binds reach
                    // state 2 again through isInvitedInTime.
                    pkGameMsgViewHolder.gameBaseInfo.setIpkInviteTimeOutCallback(new PKGameViewImage.IPKInviteTimeOutCallback()
                    {
                        @Override
                        public void onPKInviteTimeOut() {
                            pkGameMsgViewHolder.normalStatus.setVisibility(View.VISIBLE);
                            pkGameMsgViewHolder.normalStatus.setText("已失效");
                            pkGameMsgViewHolder.normalAccept.setVisibility(View.GONE);
                            pkGameMsgViewHolder.normalIgnore.setVisibility(View.GONE);
                            pkGameMsgViewHolder.gameBaseInfo.setEnable(false, pkGameMessage.unactiveImageUrl);
                            changeViewStatus(pkGameMsgViewHolder, pkGameMessage, 2);
                        }
                    });
                    break;
                // Cases 2 to 5 differ only in status text. Each hides the full view, detaches the
                // timeout callback so a running countdown cannot switch the holder later, and
                // makes the compact card resend the invitation.
                case 2:
                    pkGameMsgViewHolder.normalView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleStatus.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScore.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleRank.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setOnClickListener(onClickListener);
                    pkGameMsgViewHolder.gameBaseInfo.removeTimeOutCallback();
                    pkGameMsgViewHolder.simpleGameName.setText(pkGameMessage.gameName);
                    Image.loadPKInviteImgSmall(pkGameMessage.gameLogo, pkGameMsgViewHolder.simpleImage);
                    pkGameMsgViewHolder.simpleStatus.setText("已失效");
                    pkGameMsgViewHolder.simpleStatus.setTextColor(MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_werewolf_shallow_gray));
                    break;
                case 3:
                    pkGameMsgViewHolder.normalView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleStatus.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScore.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleRank.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setOnClickListener(onClickListener);
                    pkGameMsgViewHolder.gameBaseInfo.removeTimeOutCallback();
                    pkGameMsgViewHolder.simpleGameName.setText(pkGameMessage.gameName);
                    Image.loadPKInviteImgSmall(pkGameMessage.gameLogo, pkGameMsgViewHolder.simpleImage);
                    pkGameMsgViewHolder.simpleStatus.setText("已取消");
                    pkGameMsgViewHolder.simpleStatus.setTextColor(MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_werewolf_shallow_gray));
                    break;
                case 4:
                    pkGameMsgViewHolder.normalView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleStatus.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScore.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleRank.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setOnClickListener(onClickListener);
                    pkGameMsgViewHolder.gameBaseInfo.removeTimeOutCallback();
                    pkGameMsgViewHolder.simpleGameName.setText(pkGameMessage.gameName);
                    Image.loadPKInviteImgSmall(pkGameMessage.gameLogo, pkGameMsgViewHolder.simpleImage);
                    pkGameMsgViewHolder.simpleStatus.setText("已接受");
                    pkGameMsgViewHolder.simpleStatus.setTextColor(MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_werewolf_shallow_gray));
                    break;
                case 5:
                    pkGameMsgViewHolder.normalView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleStatus.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScore.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleRank.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setOnClickListener(onClickListener);
                    pkGameMsgViewHolder.gameBaseInfo.removeTimeOutCallback();
                    pkGameMsgViewHolder.simpleGameName.setText(pkGameMessage.gameName);
                    Image.loadPKInviteImgSmall(pkGameMessage.gameLogo, pkGameMsgViewHolder.simpleImage);
                    pkGameMsgViewHolder.simpleStatus.setText("已忽略");
                    pkGameMsgViewHolder.simpleStatus.setTextColor(MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_werewolf_shallow_gray));
                    break;
                // The finished state leaves status, score and rank visibility to fillGameResultUI.
                case 6:
                    pkGameMsgViewHolder.normalView.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setVisibility(View.VISIBLE);
                    pkGameMsgViewHolder.simpleScoreEntrance.setVisibility(View.GONE);
                    pkGameMsgViewHolder.simpleView.setOnClickListener(onClickListener);
                    pkGameMsgViewHolder.gameBaseInfo.removeTimeOutCallback();
                    pkGameMsgViewHolder.simpleGameName.setText(pkGameMessage.gameName);
                    Image.loadPKInviteImgSmall(pkGameMessage.gameLogo, pkGameMsgViewHolder.simpleImage);
                    VLPKGameSendListViewType.fillGameResultUI(pkGameMsgViewHolder, pkGameMessage);
                    break;
                // An unknown status leaves the holder unchanged.
                default:
                    break;
            }
        }
    }

    /**
     * True only when more than zero seconds remain, using the same clamped clock as
     * changeViewStatus; with timeout 1060 and now 1060 it returns false, and a null message also
     * returns false.
     */
    private boolean isInvitedInTime(PKGameMessage pkGameMessage)
    {
        boolean result = false;
        if(pkGameMessage != null)
        {
            long now = ServerTime.instance.getDate() / 1000;
            now = Math.max(now, pkGameMessage.reqTime);
            long surplus = pkGameMessage.timeout - now;
            if(surplus > 0)
            {
                result = true;
            }
        }
        return result;
    }
}
