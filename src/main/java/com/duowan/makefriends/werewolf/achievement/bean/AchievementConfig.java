/*
 * Declares an empty achievement configuration type with no fields or methods.
 */
package com.duowan.makefriends.werewolf.achievement.bean;

public class AchievementConfig {
}
