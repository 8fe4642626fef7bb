/*
 * Renders one selectable game in the PK matching list. Each bind loads the icon and tag images
 * from URLs in the bean's gameInfoItem, sets the name, and shows or hides the selected mark from
 * isSelect. Only a tap on the icon reports back, passing this bind's position and bean to the
 * adapter's onHolderClicked.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.pkgame.data.PKMatchingGameBean;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;

public class PKMatchingGameHolder extends BaseViewHolder<PKMatchingGameBean> {
    public static final int PK_MATCHING_GAME_LAYOUT = R.layout.ww_item_pk_matching_game;

    @BindView(R.id.item_pk_matching_game_icon)
    RoundedImageView gameIcon;
    @BindView(R.id.item_pk_matching_game_tag)
    ImageView gameTag;
    @BindView(R.id.item_pk_matching_game_name)
    TextView gameName;
    @BindView(R.id.item_pk_matching_game_selected)
    ImageView isSelect;


    public PKMatchingGameHolder(View itemView, BaseRecyclerAdapter baseAdapter) {
        super(itemView, baseAdapter);
    }
    @Override
    public int getContentViewId() {
        return R.layout.ww_item_pk_matching_game;
    }

    @Override
    public void updateItem(PKMatchingGameBean data, final int position) {
        Image.loadNoDefault(data.gameInfoItem.gameUrl, gameIcon);
        Image.loadNoDefault(data.gameInfoItem.tagUrl, gameTag);
        gameName.setText(data.gameInfoItem.gameName);
        // GONE rather than INVISIBLE, so an unselected row gives up the mark's space.
        if (data.isSelect) {
            isSelect.setVisibility(View.VISIBLE);
        } else {
            isSelect.setVisibility(View.GONE);
        }
        final PKMatchingGameBean taskData = data;
        // Unlike the face-to-face holders, this calls the adapter directly with the real position
        // instead of code 0; the listener is replaced on each bind, so it carries the latest
        // position and bean.
        gameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseAdapter().onHolderClicked(position, taskData);
            }
        });


    }
}
