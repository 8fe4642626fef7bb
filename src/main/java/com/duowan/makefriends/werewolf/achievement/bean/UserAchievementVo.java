/*
 * Holds a user's achievement data in public fields and offers static helpers that turn one
 * achievement's levels into display text and a statistics string. UserAchievementVo wraps a list
 * of UserAchievement entries, and each entry carries LevelInfo items where level 1 is list element
 * 0 and level 2 is element 1. The helpers read those items together with app string resources and
 * the werewolf user model. They return null, or an empty string for statistics, when the
 * achievement or the model is missing.
 */
package com.duowan.makefriends.werewolf.achievement.bean;

import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.werewolf.WerewolfModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class UserAchievementVo {

    /**
     * HLB is the only bonus type the reward helpers turn into text.
     */
    public static final String BONUS_TYPE_HLB = "HLB";
    public static final String STATUS_GOT = "GOT";
    public static final String STATUS_INPROGRESS = "INPROGRESS";

    public List<UserAchievement> userAchievements;
    public int showAid;

    public static class UserAchievement {
        public int aid;
        public String name;
        public List<LevelInfo> levelInfos;
        public int currentCValue;
        public static final String ACHIEVEMENT_POPUP_TIME_GAME_END = "GAME_END";
        public static final String ACHIEVEMENT_POPUP_TIME_REAL_TIME = "REAL_TIME";
        public static final String ACHIEVE_POPUP_GAME_ALL = "ALL";
        public static final String ACHIEVE_POPUP_GAME_ALL_AND_PK = "ALLANDPK";
        public static final String ACHIEVE_POPUP_GAME_SPY = "SPY";
        public static final String ACHIEVE_POPUP_GAME_WERWOLF = "WERWOLF";
        public static final String ACHIEVE_POPUP_GAME_GUARD = "GUARD";
        public static final String ACHIEVE_POPUP_GAME_PK = "PK";

        public String popupGame;
        public String popupTiming;

        /**
         * Limits the values lint accepts wherever ACHIEVEPUPUPGAME annotates a string; with SOURCE
         * retention the check does not exist at runtime.
         */
        @StringDef({
                ACHIEVE_POPUP_GAME_ALL,
                ACHIEVE_POPUP_GAME_ALL_AND_PK,
                ACHIEVE_POPUP_GAME_SPY,
                ACHIEVE_POPUP_GAME_WERWOLF,
                ACHIEVE_POPUP_GAME_GUARD,
                ACHIEVE_POPUP_GAME_PK
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface ACHIEVEPUPUPGAME{

        }

        public String popSubTitle;

        /**
         * bonusType must be non-null, because equals is called on it.
         */
        public static String getBonusString(String bonusType) {
            // every bonus type is shown with the HLB coin name
            String result = "开心币";
            if (bonusType.equals(BONUS_TYPE_HLB)) {
                result = "开心币";
            }
            return result;
        }

        public static class LevelInfo {
            public int level;
            public int cvalue;
            public int bonus;
            public String bonusType;
            public String status;
            public String medalUrl;
            public String desc;
            public String upDesc;
            public long date;
            public String popCondition;
            public int differCValueToNext;
        }

        @Nullable
        public static String getRewardDesc(UserAchievement userAchievement, int level) {
            String result = null;
            if (userAchievement == null) {
                return result;
            }
            switch (level) {
                case 1:
                    result = buildRewardString(userAchievement.levelInfos.get(0));
                    break;
                case 2:
                    if (userAchievement.levelInfos == null || userAchievement.levelInfos.size() < 2) {
                        result = null;
                    } else {
                        result = buildRewardString(userAchievement.levelInfos.get(1));
                    }
                    break;
            }
            return result;
        }

        /**
         * Only an HLB bonus yields text, formed by inserting bonus into the coins resource string,
         * e.g. bonus 50 fills the placeholder with 50; any other type returns null.
         */
        private static String buildRewardString(LevelInfo levelInfo) {
            String result = null;
            if (levelInfo.bonusType.equals(BONUS_TYPE_HLB)) {
                result = MakeFriendsApplication.getApplication().getResources().getString(R.string.ww_werewolf_achievement_award_coins, levelInfo.bonus);
            }
            return result;
        }

        @Nullable
        public static String getObtainDesc(UserAchievement userAchievement, int level) {
            String result = null;
            if (userAchievement == null || userAchievement.levelInfos.size() < 2) {
                return result;
            }
            switch (level) {
                case 1:
                    result = String.format(userAchievement.levelInfos.get(0).desc, userAchievement.levelInfos.get(0).cvalue);
                    break;
                case 2:
                    result = StringUtils.safeFormat(userAchievement.levelInfos.get(1).desc, userAchievement.levelInfos.get(1).cvalue);
                    break;

            }
            return result;
        }

        /**
         * Builds "aid_level_state" from the user model's level. For example, aid 12 at level 2
         * gives "12_2_1".
         */
        public static String parseStatisticsData(UserAchievement userAchievement) {
            String result = "";
            if (userAchievement != null && WerewolfModel.instance != null && WerewolfModel.instance.userModel() != null) {

                int achieveLevel = WerewolfModel.instance.userModel().getAchieveLevel(userAchievement);
                int achieveState = 1;
                // A level of -1 means the achievement is not yet obtained; it is reported as level
                // 1 with state 0, e.g. "12_1_0".
                if (achieveLevel == -1) {
                    achieveLevel = 1;
                    achieveState = 0;
                }

                result = String.format("%d_%d_%d", userAchievement.aid, achieveLevel, achieveState);
            }
            return result;
        }
    }


}
