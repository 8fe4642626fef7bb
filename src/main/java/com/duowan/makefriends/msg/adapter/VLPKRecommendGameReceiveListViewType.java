/*
 * Renders a received chat message that recommends up to two PK games, each slot showing an icon, a
 * name and a challenge button. viewUpdateSpecial shows one slot per list entry and fills each
 * visible slot through setGameInfo, which looks the game up in PKModel. It wires the buttons so a
 * tap sends a PK request for that slot's game to the message's uid and reports click statistics.
 * Each bind sets visibility, tip text, game info and both listeners anew from the message.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.PKRecommendGameMessage;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class VLPKRecommendGameReceiveListViewType extends VLChatMsgListViewType
{
    private static final String TAG = "VLPKRecommendGameReceiveListViewType";

    @Override
    protected View getSpecialView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.ww_item_msg_pk_game_recommend_receive, null);
    }

    @Override
    protected void viewUpdateSpecial(ImMessage message, final View view, ChatMsgHolder holder)
    {
        // Any other message type leaves the view untouched.
        if (message instanceof PKRecommendGameMessage)
        {
            final PKRecommendGameMessage finalPkRecommendGameMessage = (PKRecommendGameMessage) message;
            View gameView1 = view.findViewById(R.id.pk_game_receive_game_1);
            View gameView2 = view.findViewById(R.id.pk_game_receive_game_2);

            // An empty list is only logged; the code carries on, and both slots become GONE just
            // below.
            if (FP.size(finalPkRecommendGameMessage.recommendGames) <= 0)
            {
                LogFacade.error(TAG, "game is null");
            }

            // Example: with one recommended game, slot 1 is VISIBLE and slot 2 GONE; with three,
            // both slots show and the third game is never displayed, since only indices 0 and 1
            // are read.
            gameView1.setVisibility(FP.size(finalPkRecommendGameMessage.recommendGames) >= 1 ? View.VISIBLE : View.GONE);
            gameView2.setVisibility(FP.size(finalPkRecommendGameMessage.recommendGames) >= 2 ? View.VISIBLE : View.GONE);
            TextView title = (TextView) view.findViewById(R.id.pk_recommend_title);
            title.setText(finalPkRecommendGameMessage.recommendTips);

            // Each get() is guarded by a size check, so a short list never throws
            // IndexOutOfBoundsException.
            if (FP.size(finalPkRecommendGameMessage.recommendGames) >= 1)
            {
                setGameInfo(gameView1, finalPkRecommendGameMessage.recommendGames.get(0));
            }

            if (FP.size(finalPkRecommendGameMessage.recommendGames) >= 2)
            {
                setGameInfo(gameView2, finalPkRecommendGameMessage.recommendGames.get(1));
            }

            TextView pkBtn1 = (TextView) view.findViewById(R.id.recommend_game_pk_btn_1);
            TextView pkBtn2 = (TextView) view.findViewById(R.id.recommend_game_pk_btn_2);

            // Each listener captures the message, re-checks the list size at tap time and sends
            // the PK request for the game at its own index; the trailing 2 is passed through as
            // given.
            pkBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FP.size(finalPkRecommendGameMessage.recommendGames) >= 1) {
                        PKModel.instance.sendPKGameIMPKReq(finalPkRecommendGameMessage.getUid(),
                                finalPkRecommendGameMessage.recommendGames.get(0), 2);

                        // After the request, one recommendation click event and one IM event are
                        // reported; the IM event carries the peer uid, its entry id and the game
                        // id.
                        PKStaticsHelper.reportRecommendPKGameEvent("click").report();
                        WerewolfStaticsHelper.reportCommonImEvent("pk_game",finalPkRecommendGameMessage.getUid())
                                .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(finalPkRecommendGameMessage.getUid()))
                                .appendKeyValue("gid",finalPkRecommendGameMessage.recommendGames.get(0))
                                .report();
                    }
                }
            });

            pkBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FP.size(finalPkRecommendGameMessage.recommendGames) >= 2) {
                        PKModel.instance.sendPKGameIMPKReq(finalPkRecommendGameMessage.getUid(),
                                finalPkRecommendGameMessage.recommendGames.get(1), 2);

                        PKStaticsHelper.reportRecommendPKGameEvent("click").report();
                        WerewolfStaticsHelper.reportCommonImEvent("pk_game",finalPkRecommendGameMessage.getUid())
                            .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(finalPkRecommendGameMessage.getUid()))
                            .appendKeyValue("gid",finalPkRecommendGameMessage.recommendGames.get(1))
                            .report();
                    }
                }
            });
        }
    }

    /**
     * Fills one slot's icon and name from the game info that PKModel holds for gameId. On a null
     * view, a null or empty id, or an id PKModel returns no item for, it logs and returns. In that
     * case the slot keeps whatever icon and name it already showed.
     */
    private void setGameInfo(View gameView, String gameId)
    {
        if (gameView == null || StringUtils.isNullOrEmpty(gameId))
        {
            LogFacade.error(TAG, "set game info error");
            return;
        }

        Types.SPKGameInfoItem infoItem = PKModel.instance.getGameInfoItemById(gameId);
        if (infoItem == null)
        {
            LogFacade.error(TAG, "game info item is null, gameId: %s", gameId);
            return;
        }

        RoundedImageView gameImg = (RoundedImageView) gameView.findViewById(R.id.pk_view_img);
        // The icon loads from the game's URL with no default placeholder.
        Image.loadNoDefault(infoItem.gameUrl, gameImg);
        TextView gameName = (TextView) gameView.findViewById(R.id.pk_view_name);
        gameName.setText(infoItem.gameName);
    }

    @Override
    protected boolean isLeft()
    {
        // Tells the base type this row belongs on the left side.
        return true;
    }
}
