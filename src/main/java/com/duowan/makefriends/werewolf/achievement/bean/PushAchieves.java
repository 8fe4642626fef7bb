package com.duowan.makefriends.werewolf.achievement.bean;

import java.util.List;

/**
 * The in-room achievement push (JSON, socket message type 2): the achievements shown on screen,
 * each with the seat of the player who got it, its name and its level (1 normal, 2 high).
 */
public class PushAchieves {
    public List<ScreenAchievementsBean> screenAchievements;

    public List<ScreenAchievementsBean> getScreenAchievements() {
        return screenAchievements;
    }

    public void setScreenAchievements(List<ScreenAchievementsBean> screenAchievements) {
        this.screenAchievements = screenAchievements;
    }

    public static class ScreenAchievementsBean {
        private int seat;
        private String name;
        private int level;

        public int getSeat() {
            return seat;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
