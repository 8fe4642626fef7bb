/*
 * Shows one row of the game-ranking selector: an icon, a name and a selection background. Taps on
 * the row go to the owning adapter together with the row's position and data. ButterKnife injects
 * the views by id. The layout returned here is the same one that GameRankSelectData reports as its
 * view type, which is how the adapter pairs rows with this holder.
 */
package com.duowan.makefriends.pkrank.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.pkrank.data.GameRankSelectData;
import com.yy.mobile.util.log.LogFacade;

public class GameRankSelectHolder extends BaseViewHolder<GameRankSelectData> {
    private final static String TAG = "GameRankSelectHolder";
    public final static int ITEM_GAME_RANK_SELECT_ID = R.layout.ww_item_game_rank_select;

    @BindView(R.id.iv_game)
    ImageView gameIcon;

    @BindView(R.id.tv_name)
    TextView gameName;

    @BindView(R.id.view_background)
    ImageView gameSelect;

    public GameRankSelectHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return ITEM_GAME_RANK_SELECT_ID;
    }

    /**
     * A row whose gameInfoItem is null is left untouched, so it keeps whatever the recycled view
     * last showed, including its earlier click listener.
     */
    @Override
    public void updateItem(final GameRankSelectData data, final int position) {
        LogFacade.debug(TAG, "data: %s", LogUtil.jsonForDebug(data));
        if(data.gameInfoItem != null){
            // Grade rows set the local drawable resId, and game rows load a small image from
            // gameUrl; any other type leaves the icon as it was.
            switch (data.type){
                case GameRankSelectData.GameRankItemTypeGrade:
                    gameIcon.setImageResource(data.resId);
                    break;
                case GameRankSelectData.GameRankItemTypeGame:
                    Image.loadPKInviteImgSmall(data.gameInfoItem.gameUrl, gameIcon);
                    break;
            }
            gameName.setText(data.gameInfoItem.gameName);

            // INVISIBLE, unlike GONE, keeps the background's space, so the row's size does not
            // change when selection toggles.
            gameSelect.setVisibility(data.isSelected ? View.VISIBLE: View.INVISIBLE);

            // A new listener is set on every bind so that the captured position and data match the
            // row now shown, not a previous use of this recycled view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBaseAdapter().onHolderClicked(position, data);
                }
            });
        }
    }
}
