/*
 * Binds one GameRankSelectData entry to a grid cell. It chooses the icon source by the entry's
 * type, shows the game name, and shows or hides the highlight image from the selected flag. Clicks
 * are passed, with the bound position, to the owning adapter's holder-click handling.
 */
package com.duowan.makefriends.game.gamegrade.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.data.GameRankSelectData;

public class GameRankSelectHolder extends BaseViewHolder {

    public static final int itemLayoutId = R.layout.game_item_game_rank_select;

    @BindView(R.id.iv_game)
    ImageView gameIcon;
    @BindView(R.id.tv_name)
    TextView gameName;
    @BindView(R.id.view_background)
    ImageView gameSelect;

    public GameRankSelectHolder(View itemView,BaseRecyclerAdapter adapter) {
        super(itemView,adapter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public int getItemViewId() {
        return itemLayoutId;
    }

    @Override
    public void updateItem(BaseAdapterData d, int position) {
        bindData((GameRankSelectData) d,position);
    }

    public void bindData(final GameRankSelectData data,final int position){
        if (data==null||data.game==null){
            return;
        }
        // Type 1 uses a local drawable id kept in selectCount. Type 2 loads the remote icon URL at
        // 200x200 with a placeholder. Any other type leaves the recycled icon as it was.
        switch (data.type){
            case 1:
                gameIcon.setImageResource(data.selectCount);
                break;
            case 2:
                Images.with(getAttachedFragment())
                        .loadWithSize(data.game.gameIconUrl, 200, 200)
                        .placeholder(R.drawable.game_pk_game_invite_default_150)
                        .into(gameIcon);
                break;
        }
        gameName.setText(data.game.gameName);
        // INVISIBLE keeps the highlight's space in the layout, so cells don't shift when the
        // selection changes.
        gameSelect.setVisibility(data.selected?View.VISIBLE:View.INVISIBLE);
        // The listener is replaced on every bind, so a click reports this item's current position
        // and data.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaseAdapter.performHolderClick(position, data);
            }
        });
    }
}
