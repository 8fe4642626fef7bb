/*
 * Adapter row for the PK rank list: carries a user's uid, a power score, a level name and grade
 * info. fromPkRankItems converts protocol rank items into rows that all share one level name.
 * GameRankListHolder draws these rows, showing stars and grade when levelName is empty and the
 * power score otherwise.
 */
package com.duowan.makefriends.game.gamegrade.data;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.game.gamegrade.holder.GameRankListHolder;

import java.util.ArrayList;
import java.util.List;

public class PKRankItem implements BaseAdapterData {

    public String levelName = "";
    public long uid = 0;
    public PKGradeInfo gradeInfo = null;
    public int power = 0;

    public static List<PKRankItem> fromPkRankItems(List<XhPkInfo.PKRankItem> rankItems, String levelName){
        List<PKRankItem> pkRankItems = new ArrayList<>();
        // An empty input returns a new empty list, never null.
        if (FP.isEmpty(rankItems)) {
            return pkRankItems;
        }
        for (XhPkInfo.PKRankItem rankItem : rankItems) {
            PKRankItem pkRankItem = new PKRankItem();
            pkRankItem.uid = rankItem.getUid();
            pkRankItem.power = rankItem.getScore();
            pkRankItem.levelName = levelName;
            // A missing proto grade still yields an empty PKGradeInfo, so gradeInfo is never null
            // on rows built here.
            PKGradeInfo gradeInfo = new PKGradeInfo();
            if (rankItem.grade != null){
                gradeInfo = PKGradeInfo.fromProto(rankItem.grade);
            }
            pkRankItem.gradeInfo = gradeInfo;
            pkRankItems.add(pkRankItem);
        }
        return pkRankItems;
    }

    @Override
    public int getItemViewId() {
        return GameRankListHolder.layoutId;
    }
}
