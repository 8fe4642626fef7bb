/*
 * Holds per-match tournament reward settings as a list of entries, each a type code paired with
 * its list of reward strings.
 */
package com.duowan.makefriends.werewolf.data;

import java.util.List;

/**
 * 锦标赛场次奖励数据
 * classname:CompetitionRewardConfig
 */
public class CompetitionRewardConfig {
    public List<CompetitionReward> rewardList;

    public static class CompetitionReward {
        public List<String> rewards;
        public int type;
    }
}
