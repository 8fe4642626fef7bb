package com.duowan.makefriends.common.provider.redpackets.data;

/**
 * 显示红包斗神
 */
public class RpBattleShowType {
}
