/*
 * Shows a weekly game-ranking notice. bindMessage looks up the game by the message's game id and
 * fills a resource-based title, the game icon, name, rank line, weekly score and relative time. It
 * then replaces the row's click listener with one that captures this message and opens the rank
 * screen for its game and rank type. A null message skips the view updates, leaving the old
 * contents, and its click does nothing.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseMsgHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.WinPointNotifyMessage;

import java.util.Locale;

public class WinPointNotifyMessageHolder extends BaseMsgHolder{

    @BindView(R.id.ww_item_game_winpoint_title)
    TextView winpointTitle;
    @BindView(R.id.ww_item_game_winpoint_pic)
    ImageView winpointPic;
    @BindView(R.id.ww_item_game_winpoint_name)
    TextView winpointName;
    @BindView(R.id.ww_item_game_winpoint_grade)
    TextView winpointGrade;
    @BindView(R.id.ww_item_game_winpoint_tv)
    TextView winpoint;
    @BindView(R.id.ww_item_game_winpoint_time)
    TextView winpointTime;
    /**
     * Kept so that the click listener and the context lookups can reach this row's view.
     */
    private View itemView;

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        bindMessage((WinPointNotifyMessage) data, position);
    }
    @Override
    public void updateItem(BaseUIMsg baseUIMsg, int i) {
        bindMessage((WinPointNotifyMessage) baseUIMsg, i);
    }

    public WinPointNotifyMessageHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void bindMessage(final WinPointNotifyMessage data, int position) {
        super.updateItem(data, position);
        if (data != null) {
            // If the game is unknown or has an empty name, the views below are cleared so a recycled
            // row does not show the previous message's contents.
            GameEntity entity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(data.getGameId());
            if(entity != null && !StringUtils.isEmpty(entity.gameName)){
                // The string resource is filled with the title, game name, location and rank in
                // that order, and the result is then parsed as HTML.
                winpointTitle.setText(Html.fromHtml(itemView.getContext().getString(R.string.im_msg_winpoint_notify,data.getTitle(), entity.gameName,data.getLocation(), data.getRank())));
                // The image load is tied to the fragment returned by getAttachedFragment.
                Images.with(getAttachedFragment()).load(entity.gameIconUrl).into(winpointPic);
                winpointName.setText(entity.gameName);
                // Formatted with Locale.getDefault(); for location "X" and rank 3 this yields
                // 当前排名：X第3名.
                winpointGrade.setText(String.format(Locale.getDefault(), "当前排名：%s第%d名", data.getLocation(), data.getRank()));
                // A weekly score of 1200 becomes 本周战力：1200.
                winpoint.setText(String.format(Locale.getDefault(), "本周战力：%d", data.getWinPoint()));
                winpointTime.setText(TimeUtil.formatRelativeTime(data.message.msgTimeSecond, true, false));
            } else {
                winpointTitle.setText("");
                winpointPic.setImageDrawable(null);
                winpointName.setText("");
                winpointGrade.setText("");
                winpoint.setText("");
                winpointTime.setText("");
            }
        }

        // Set on every bind, so the captured data is always the message the row currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data != null){
                    Transfer.getImpl(IGame.class).toShowPKGradeRankActivity(itemView.getContext(), data.getGameId(), data.getRankType());
                }
            }
        });
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.gameWinPoint;
    }
}
