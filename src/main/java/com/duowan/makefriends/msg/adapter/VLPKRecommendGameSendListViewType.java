/*
 * Renders the sender's own copy of a PK game recommendation, using the same two-slot layout as the
 * received row and filling it the same way through setGameInfo and PKModel's game lookup. Unlike
 * the received row, its buttons send no request: a tap only shows a toast with that slot's game
 * id. Each bind sets slot visibility, the tip text, game info and both click listeners from the
 * message.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.PKRecommendGameMessage;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class VLPKRecommendGameSendListViewType extends VLChatMsgListViewType
{
    private static final String TAG = "VLPKRecommendGameSendListViewType";

    @Override
    protected View getSpecialView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.ww_item_msg_pk_game_recommend_send, null);
    }

    @Override
    protected void viewUpdateSpecial(ImMessage message, View view, ChatMsgHolder holder)
    {
        if (message instanceof PKRecommendGameMessage)
        {
            final PKRecommendGameMessage finalPkRecommendGameMessage = (PKRecommendGameMessage) message;
            // These ids are looked up in the send layout too, so that layout must define
            // pk_game_receive_game_1 and _2, or setVisibility below would run on null.
            View gameView1 = view.findViewById(R.id.pk_game_receive_game_1);
            View gameView2 = view.findViewById(R.id.pk_game_receive_game_2);

            // An empty list is only logged; both slots then end up GONE.
            if (FP.size(finalPkRecommendGameMessage.recommendGames) <= 0)
            {
                LogFacade.error(TAG, "game is null");
            }

            // Example: two games give two visible slots; one game hides slot 2, and a tap on its
            // button then does nothing.
            gameView1.setVisibility(FP.size(finalPkRecommendGameMessage.recommendGames) >= 1 ? View.VISIBLE : View.GONE);
            gameView2.setVisibility(FP.size(finalPkRecommendGameMessage.recommendGames) >= 2 ? View.VISIBLE : View.GONE);

            TextView title = (TextView) view.findViewById(R.id.pk_recommend_title);
            title.setText(finalPkRecommendGameMessage.recommendTips);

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
            // Taps re-check the size and toast the raw game id string for that index, not the
            // game's display name.
            pkBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FP.size(finalPkRecommendGameMessage.recommendGames) >= 1)
                    {
                        ToastUtil.show(finalPkRecommendGameMessage.recommendGames.get(0));
                    }
                }
            });

            pkBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FP.size(finalPkRecommendGameMessage.recommendGames) >= 2)
                    {
                        ToastUtil.show(finalPkRecommendGameMessage.recommendGames.get(1));
                    }
                }
            });
        }
    }

    /**
     * Same lookup as on the received row. It logs and returns on a null view, a null or empty id,
     * or an unknown game, leaving the slot's previous icon and name in place.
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
        Image.loadNoDefault(infoItem.gameUrl, gameImg);
        TextView gameName = (TextView) gameView.findViewById(R.id.pk_view_name);
        gameName.setText(infoItem.gameName);
    }

    @Override
    protected boolean isLeft()
    {
        // Returns true, the same side as the received row.
        return true;
    }
}
