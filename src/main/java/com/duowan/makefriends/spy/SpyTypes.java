/*
 * Holds the integer codes of the spy game's stages, from 1001 to 1013, each named by its comment.
 * SpySeatsWrapper checks the current stage against the dark, mute-villager and vote codes to
 * decide when the seat progress view is hidden.
 */
package com.duowan.makefriends.spy;

public class SpyTypes {

    /** 准备阶段 */
    public static final int kSpyStageReadyStage = 1001;
    /** 游戏开始 */
    public static final int kSpyStageStart = 1002;
    /** 游戏结束 */
    public static final int kSpyStageFinish = 1003;
    /** 发身份牌和词牌 */
    public static final int kSpyStageSendRoleAndWordCard = 1004;
    /** 天黑 */
    public static final int kSpyStageDark = 1005;
    /** 禁言平民 */
    public static final int kSpyStageMuteVillager = 1006;
    /** 天亮 */
    public static final int kSpyStageDawn = 1007;
    /** 发言阶段 */
    public static final int kSpyStageSpeak = 1008;
    /** 投票 */
    public static final int kSpyStageVote = 1009;
    /** 投票结果 */
    public static final int kSpyStageVoteResultStage  = 1010;
    /** 遗言发言 */
    public static final int kSpyStageLastWord = 1011;
    /** 开始游戏前的阶段 */
    public static final int kSpyStageBeforeStart = 1012;
    /** 狼人群组 */
    public static final int kSpyStageWolvesGroup = 1013;

}
