/*
 * Shows the small-game entrance card: a title, a description and up to three game thumbnails taken
 * from a Types.SPKPageEntranceResult, and opens the game list when tapped. updateUIGameDes draws a
 * result and keeps it in the result field, so setDatas can redraw the same card later without
 * being handed the data again. setDatas does nothing until updateUIGameDes has received a non-null
 * result. The click listener reads the current activity at tap time instead of holding one.
 */
package com.duowan.makefriends.pkgame.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.pkgame.PKGameListActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;

import java.util.List;

import nativemap.java.Types;

public class SmallGameViewHolder extends RecyclerView.ViewHolder {
    /**
     * Number of thumbnail views; the game list must hold at least this many items before any
     * thumbnail is loaded.
     */
    private static final int GAME_IMAGE_NUMBER = 3;
    private Types.SPKPageEntranceResult result;
    protected TextView smallGameTv;
    protected TextView contentTv;
    protected RoundedImageView gameImageView_1;
    protected RoundedImageView gameImageView_2;
    protected RoundedImageView gameImageView_3;


    public SmallGameViewHolder(View itemView) {
        super(itemView);
        smallGameTv = (TextView) itemView.findViewById(R.id.small_game);
        contentTv = (TextView)itemView.findViewById(R.id.content);
        gameImageView_1 = (RoundedImageView) itemView.findViewById(R.id.image_view_1);
        gameImageView_2 = (RoundedImageView) itemView.findViewById(R.id.image_view_2);
        gameImageView_3 = (RoundedImageView) itemView.findViewById(R.id.image_view_3);
        //进入小游戏列表
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is looked up on each tap; when none is current, the tap neither
                // reports the event nor navigates.
                VLActivity activity = VLApplication.instance().getCurrentActivity();
                if(activity != null){
                    PKStaticsHelper.reportPKGameHomeEvent("game_way_ent_click", null, null).report();
                    PKGameListActivity.navigateFrom(activity);
                }
            }
        });
    }

    public void setDatas() {
        if(result != null){
            updateUIGameDes(result);
        }
    }


    public void updateUIGameDes(Types.SPKPageEntranceResult result) {
        // A null result is ignored, leaving both the cached result and the shown texts as they
        // were.
        if (result != null){
            this.result = result;
            smallGameTv.setText(result.title);
            contentTv.setText(result.desciption);
            List<Types.SPKGameInfoItem> gameInfoItems = result.gameList;
            // size() > GAME_IMAGE_NUMBER - 1 means at least three items: a list of 3 loads items
            // 0, 1 and 2, while a list of 2 or a null list loads nothing and leaves the image
            // views untouched; items past the third are never shown.
            if(gameInfoItems != null && gameInfoItems.size() > GAME_IMAGE_NUMBER - 1){
                Image.load(gameInfoItems.get(0).gameUrl,gameImageView_1);
                Image.load(gameInfoItems.get(1).gameUrl,gameImageView_2);
                Image.load(gameInfoItems.get(2).gameUrl,gameImageView_3);
            }
        }
    }


}
