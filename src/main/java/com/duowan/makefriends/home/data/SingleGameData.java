/*
 * Holds one row of the home game list and builds that list from game info objects: one entry per
 * game, copying fields only from nested parts that are non-null, followed by a single square entry
 * that carries friend avatar uids. While each game entry is built, it also derives the repeat-text
 * map that RepeatTimer uses to choose rows to animate. A game is flagged as in development when it
 * has no usable first rank.
 */
package com.duowan.makefriends.home.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.singlegame.data.bsh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;

public class SingleGameData implements BaseAdapterData {

    public String gameId = ""; //游戏id
    public String gameDesc = ""; //游戏描述
    public boolean isSquare = false; //是否是广场项
    public String gradeName = ""; //游戏等级
    public String gradeIcon = ""; //游戏等级icon

    public Types.EPKMetaSingleGameType gameType = Types.EPKMetaSingleGameType.PKMetaSingleGameTypeNative;
    public Types.EPKMetaSingleShowType showType = Types.EPKMetaSingleShowType.PKMetaSingleShowTypeGame;
    public String h5EntranceUrl = "";
    public String bgImgUrl = "";

    public int amount = 0;
    public long[] squareFriendAvatars = null;
    public List<Types.SPKSingleGameRank> rankList = null;
    public List<Types.SSingleGameBreakingRecord> recordList = null;

    /**
     * Keys are the decimal uid for rank lines and "#" plus uid for record lines; stays null unless
     * both lists were present.
     */
    public Map<String, String> repeatTextMap;
    public CharSequence defaultText = "魔性创新玩法 墙裂推荐！";
    /**
     * True when the rank list is null or empty, its first entry is null, or that entry's uid is 0.
     */
    public boolean isDevelopGame = false;


    /**
     * sAllGameInfo must be non-null. Any field whose source part is null keeps its default, and
     * the result always has one more element than the input: the trailing square entry.
     */
    public static List<SingleGameData> generateSingleGameDatas(List<bsh> sAllGameInfo, List<Long> friendAvatarsUID) {
        List<SingleGameData> singleGameDatas = new ArrayList<>();
        for (bsh singleGameInfo : sAllGameInfo) {
            SingleGameData singleGameData = new SingleGameData();
            singleGameData.gameId = singleGameInfo.actc;
            singleGameData.isSquare = false;
            singleGameData.squareFriendAvatars = null;
            if (singleGameInfo.actf != null) {
                singleGameData.gradeName = singleGameInfo.actf.title;
                singleGameData.gradeIcon = singleGameInfo.actf.titleIcon;
            }
            if (singleGameInfo.actd != null) {
                singleGameData.gameDesc = singleGameInfo.actd.desc;
                singleGameData.gameType = singleGameInfo.actd.single_game_type;
                singleGameData.showType = singleGameInfo.actd.show_type;
                singleGameData.h5EntranceUrl = singleGameInfo.actd.h5_entrance_url;
                singleGameData.bgImgUrl = singleGameInfo.actd.item_background_img_url;
            }
            if (singleGameInfo.acte != null) {
                singleGameData.rankList = singleGameInfo.acte.gameRank;
            }
            singleGameData.recordList = singleGameInfo.acth;
            // rankList and recordList are assigned just above, and this call must come after them
            // because it reads both.
            singleGameData.initRepeatText(singleGameData.rankList, singleGameData.recordList);
            if (singleGameInfo.actg != null) {
                singleGameData.amount = singleGameInfo.actg.count;
            }
            // For example, a first rank with uid 42 marks a released game, while an empty list or
            // uid 0 marks it as in development.
            if (singleGameData.rankList != null && singleGameData.rankList.size() != 0 && singleGameData.rankList.get(0) != null && singleGameData.rankList.get(0).uid != 0) {
                singleGameData.isDevelopGame = false;
            } else {
                singleGameData.isDevelopGame = true;
            }
            singleGameDatas.add(singleGameData);
        }
        SingleGameData singleGameData = new SingleGameData();
        // When no uid list is given, the square entry keeps squareFriendAvatars as null rather
        // than an empty array.
        if (friendAvatarsUID != null) {
            int size = friendAvatarsUID.size();
            singleGameData.squareFriendAvatars = new long[size];
            for (int i = 0; i < size; i++) {
                singleGameData.squareFriendAvatars[i] = friendAvatarsUID.get(i);
            }
        }
        singleGameData.isSquare = true;
        singleGameDatas.add(singleGameData);
        return singleGameDatas;
    }

    /**
     * Builds the map only when both lists are non-null. A uid repeated within one list keeps its
     * last text, and uid 42 ranked 3rd that also broke a record yields two keys, "42" and "#42".
     */
    private void initRepeatText(List<Types.SPKSingleGameRank> rankList, List<Types.SSingleGameBreakingRecord> recordList) {
        if (rankList != null && recordList != null) {
            repeatTextMap = new HashMap<>();

            if (rankList != null) {
                for (Types.SPKSingleGameRank rank : rankList) {
                    long uid = rank.uid;
                    String desc = String.format("  位列本周排行榜第%d名        ", rank.rank);
                    repeatTextMap.put(uid+"", desc);
                }
            }

            if (recordList != null) {
                for (Types.SSingleGameBreakingRecord breakingRecord : recordList) {
                    long uid = breakingRecord.uid;
                    String desc = String.format("  突破纪录，获得%s称号        ", breakingRecord.title);
                    repeatTextMap.put("#"+uid, desc);
                }
            }
        }

    }

    /**
     * The row's layout resource id doubles as its view type.
     */
    @Override
    public int getItemViewType() {
        return R.layout.ww_single_game_item;
    }
}
