/*
 * Wraps native PK game entries for a recycler adapter and tags each with the uid it is shown for.
 * convertGameInfoItems maps the list one to one and returns an empty list when FP.size reports
 * zero. Every bean uses the invite item layout as its view type.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * 聊天室游戏入口实体类
 *
 */

public class PKGameImBean implements BaseAdapterData {
    public PKGameImBean(Types.SPKGameInfoItem item, long uid) {
        this.isOftenPlay = false;
        this.gameInfoItem = item;
        this.targetUid = uid;
    }

    public Types.SPKGameInfoItem gameInfoItem;

    public boolean isOftenPlay = false;
    public boolean isFinished;
    public int progress;
    public long targetUid;

    public static List<PKGameImBean> convertGameInfoItems(List<Types.SPKGameInfoItem> gameList, long senduid) {
        List<PKGameImBean> imBeans = new ArrayList<>();
        // Skips the loop for empty input, so callers always get a non-null list.
        if (FP.size(gameList) != 0) {
            for (Types.SPKGameInfoItem item : gameList) {
                imBeans.add(new PKGameImBean(item, senduid));
            }
        }

        return imBeans;
    }

    @Override
    public int getItemViewType() {
        // The layout id doubles as the view type, so all beans share one row kind.
        return R.layout.ww_item_im_pk_game_invite;
    }
}
