/*
 * Holds one hall-of-fame row: a user's uid, 1-based rank and score, plus a UserInfo slot. It also
 * converts a list of protocol rank items into such rows. Each row reports the normal hall-fame
 * layout as its view id, so the adapter draws it with GameHallFameNormalHolder.
 */
package com.duowan.makefriends.game.gamegrade.data;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.game.gamegrade.holder.GameHallFameNormalHolder;

import java.util.ArrayList;
import java.util.List;

public class GameHallFameData implements BaseAdapterData {

    /**
     * convertFromRankItems leaves this null, and the holder then skips the portrait, name and
     * gender/age views.
     */
    public UserInfo userInfo;
    public long uid;
    public int rank;
    public int score;

    /**
     * A null list throws on items.size(); an empty list gives an empty result.
     */
    public static List<GameHallFameData> convertFromRankItems(List<XhPkInfo.PKRankItem> items) {
        List<GameHallFameData> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            XhPkInfo.PKRankItem item = items.get(i);
            GameHallFameData data = new GameHallFameData();
            data.uid = item.getUid();
            // Rank comes from list position, not from the item, so the input must already be in
            // rank order: the third item gets rank 3.
            data.rank = i + 1;
            data.score = item.getScore();
            list.add(data);
        }
        return list;
    }

    @Override
    public int getItemViewId() {
        return GameHallFameNormalHolder.layoutId;
    }
}
