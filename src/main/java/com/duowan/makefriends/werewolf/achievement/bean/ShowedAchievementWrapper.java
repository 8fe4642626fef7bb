package com.duowan.makefriends.werewolf.achievement.bean;

/**
 * Answer data of the "showed achievement" query (AchievementBiz.getShowedAchievementByUid): the
 * medal a user chose to show on the info card. aid 0 or no medal url means none is shown.
 */
public class ShowedAchievementWrapper {

    public ShowedAchievement showAchievement;

    public static class ShowedAchievement {
        public int aid;
        public String name;
        public String medalUrl;
        public String popSubTitle;

        public int getAid() {
            return aid;
        }

        public String getName() {
            return name;
        }

        public String getMedalUrl() {
            return medalUrl;
        }

        public String getPopSubTitle() {
            return popSubTitle;
        }
    }
}
