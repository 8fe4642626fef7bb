/*
 * Turns a game-finish notification into the data a tournament win result shows. getResultWinData
 * copies score, rank and notice, marks the result as a win, then sorts each award by type: a coin
 * award sets the coin count, while frozen, card and privilege awards each become one reward card.
 * Card and privilege icons and names come from lookups on WerewolfModel's user model.
 */
package com.duowan.makefriends.werewolf.data;

import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.widget.WerewolfCompetitionRewardView;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * 锦标赛获胜结果数据
 * classname:CompetitionResultData
 */
public class CompetitionResultData {
    public List<WerewolfCompetitionRewardView.RewardCardData> mRewardCards;
    public int myScore;
    public int coin;
    public int rank;
    public int total;
    public boolean isWin;
    public String notice;

    /**
     * Starts with an empty card list and an empty notice, so readers get non-null values when no
     * awards are added.
     */
    public CompetitionResultData() {
        mRewardCards = new ArrayList<>();
        notice = "";
    }

    public static CompetitionResultData getResultWinData(Types.SGameFinishNotify data) {
        CompetitionResultData resultData = new CompetitionResultData();
        resultData.myScore = data.score;
        resultData.rank = data.rank;
        resultData.isWin = true;
        resultData.notice = data.notice;
        for (Types.SCommenAward award : data.awards) {
            // A later coin award overwrites an earlier one rather than adding to it; awards whose
            // type matches none of the four branches are dropped.
            if (award.awardType == Types.ECompetitionAwardType.ECompetitionAwardTypeCoin) {
                resultData.coin = award.count;
            } else if (award.awardType == Types.ECompetitionAwardType.ECompetitionAwardTypeFrozen) {
                WerewolfCompetitionRewardView.RewardCardData rewardCardData = new WerewolfCompetitionRewardView.RewardCardData();
                // Frozen cards get id -1 and take their icon URL and name straight from the award,
                // with no config lookup.
                rewardCardData.id = -1;
                // Count label: award.count 3 gives "x3".
                rewardCardData.count = "x" + award.count;
                rewardCardData.rewardUrl = award.awardUrl;
                rewardCardData.name = award.awardName;
                resultData.mRewardCards.add(rewardCardData);
            } else if (award.awardType == Types.ECompetitionAwardType.ECompetitionAwardTypeCards) {
                WerewolfCompetitionRewardView.RewardCardData rewardCardData = new WerewolfCompetitionRewardView.RewardCardData();
                rewardCardData.id = award.awardId;
                rewardCardData.count = "x" + award.count;
                // Card config is looked up by the award id; when none is found, the card is still
                // added, but without icon or name.
                Types.SWerewolfItemConfigInfo itemConfigInfo = WerewolfModel.instance.userModel().getItemConfigByType(rewardCardData.id);
                if (itemConfigInfo != null) {
                    rewardCardData.rewardUrl = itemConfigInfo.icon;
                    rewardCardData.name = itemConfigInfo.title;
                }
                resultData.mRewardCards.add(rewardCardData);
            } else if (award.awardType == Types.ECompetitionAwardType.ECompetitionAwardTypePrivs) {
                WerewolfCompetitionRewardView.RewardCardData rewardCardData = new WerewolfCompetitionRewardView.RewardCardData();
                rewardCardData.id = award.awardId;
                // Privilege counts get a suffix instead of a prefix: count 24 gives "24h".
                rewardCardData.count = award.count + "h";
                Types.SWerewolfPrivConfigInfo privConfigInfo = WerewolfModel.instance.userModel().getPrivByType(rewardCardData.id);
                if (privConfigInfo != null) {
                    rewardCardData.rewardUrl = privConfigInfo.icon;
                    rewardCardData.name = privConfigInfo.title;
                }
                resultData.mRewardCards.add(rewardCardData);
            }
        }

        return resultData;
    }

}
