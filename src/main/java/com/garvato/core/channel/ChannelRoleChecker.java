/*
 * Classifies a user's channel role from a map of channel id to numeric role level. Each method
 * takes the top-channel id, the sub-channel id, the role map and a log tag, reads one role from
 * the map and tests it against the ROLE_LEVEL constants. Guest, member, admin and manager use the
 * sub-channel role when present and fall back to the top-channel role. Police, OW and VP first
 * look for an entry under key 0 before trying the sub and top channels. Whichever entry is found
 * first decides the answer alone, and its value is written to the debug log under the given tag.
 * The class holds no state.
 */
package com.garvato.core.channel;

import com.yy.mobile.util.log.LogFacade;

import java.util.Map;

/**
 * 频道权限检查类
 */
public class ChannelRoleChecker {
    /**
     * Role levels that the checks below compare against, either by exact equality or as a lower
     * bound.
     */
    public static final int ROLE_LEVEL_0 = 0;
    public static final int ROLE_LEVEL_20 = 20;
    public static final int ROLE_LEVEL_25 = 25;
    public static final int ROLE_LEVEL_50 = 50;
    public static final int ROLE_LEVEL_66 = 66;
    public static final int ROLE_LEVEL_88 = 88;
    public static final int ROLE_LEVEL_100 = 100;
    public static final int ROLE_LEVEL_150 = 150;
    public static final int ROLE_LEVEL_175 = 175;
    public static final int ROLE_LEVEL_200 = 200;
    public static final int ROLE_LEVEL_230 = 230;
    public static final int ROLE_LEVEL_255 = 255;
    public static final int ROLE_LEVEL_300 = 300;
    public static final int ROLE_LEVEL_400 = 400;
    public static final int ROLE_LEVEL_1000 = 1000;

    /**
     * 访客: 角色为 0/20/25/50, 子频道和顶级频道都找不到角色时也算访客
     */
    public static boolean isChannelGuest(final long curTopId, final long curSubId,
                                         final Map<Long, Integer> map, String tag) {
        // Starts as true, so a user with no entry for either channel counts as a guest.
        boolean result = true;
        Integer subIntValue = map.get(curSubId);

        // A sub-channel entry decides on its own even when the top-channel role would answer
        // differently. Example: sub 20 with top 255 gives true.
        if (subIntValue != null) {
            LogFacade.debug(tag, "isChannelGuest subSid:role = "+subIntValue);
            // Integer compared with int unboxes, so this compares values and not object identity.
            result = subIntValue == ChannelRoleChecker.ROLE_LEVEL_0
                    || subIntValue == ChannelRoleChecker.ROLE_LEVEL_20
                    || subIntValue == ChannelRoleChecker.ROLE_LEVEL_25
                    || subIntValue == ChannelRoleChecker.ROLE_LEVEL_50;
        } else {
            Integer topIntValue = map.get(curTopId);
            if (topIntValue != null) {
                LogFacade.debug(tag, "isChannelGuest topSid:role = "+topIntValue);
                result = topIntValue == ChannelRoleChecker.ROLE_LEVEL_0
                        || topIntValue == ChannelRoleChecker.ROLE_LEVEL_20
                        || topIntValue == ChannelRoleChecker.ROLE_LEVEL_25
                        || topIntValue == ChannelRoleChecker.ROLE_LEVEL_50;
            }
        }
        return result;
    }

    /**
     * 普通会员: 角色为 66/88/100
     */
    public static boolean isChannelMember(final long curTopId, final long curSubId,
                                          final Map<Long, Integer> map, String tag) {
        // Starts as false, so no entry for either channel means not a member.
        boolean result = false;
        Integer subIntValue = map.get(curSubId);

        if (subIntValue != null) {
            LogFacade.debug(tag, "isChannelMember subSid:role = "+subIntValue);
            // Only these three exact values count. Example: 100 gives true, while 150 or 50 give
            // false.
            result = subIntValue == ChannelRoleChecker.ROLE_LEVEL_100
                    || subIntValue == ChannelRoleChecker.ROLE_LEVEL_66
                    || subIntValue == ChannelRoleChecker.ROLE_LEVEL_88;
        } else {
            Integer topIntValue = map.get(curTopId);
            if (topIntValue != null) {
                LogFacade.debug(tag, "isChannelMember topSid:role = "+topIntValue);
                result = topIntValue == ChannelRoleChecker.ROLE_LEVEL_100
                    || topIntValue == ChannelRoleChecker.ROLE_LEVEL_66
                    || topIntValue == ChannelRoleChecker.ROLE_LEVEL_88;
            }
        }
        return result;
    }

    /**
     * 管理员: 角色不低于 200 且不是 400
     */
    public static boolean isChannelAdmin(final long curTopId, final long curSubId, final Map<Long, Integer> map, String tag) {
        // Starts as false when neither channel has an entry.
        boolean result = false;
        Integer subIntValue = map.get(curSubId);

        if (subIntValue != null) {
            LogFacade.debug(tag, "isChannelAdmin subSid:role = "+subIntValue);
            // Any level of 200 or more except 400 qualifies. Example: 230, 255, 300 and 1000 give
            // true, while 400 and 175 give false.
            result = subIntValue >= ChannelRoleChecker.ROLE_LEVEL_200
                    && subIntValue != ChannelRoleChecker.ROLE_LEVEL_400;
        } else {
            Integer topIntValue = map.get(curTopId);
            if (topIntValue != null) {
                LogFacade.debug(tag, "isChannelAdmin topSid:role = "+topIntValue);
                result = topIntValue >= ChannelRoleChecker.ROLE_LEVEL_200
                        && topIntValue != ChannelRoleChecker.ROLE_LEVEL_400;
            }
        }
        return result;
    }

    /**
     * 角色不低于 150 且不是 400
     */
    public static boolean isChannelManager(final long curTopId, final long curSubId,
                                           final Map<Long, Integer> map, String tag) {
        // Same lookup as isChannelAdmin with a lower bound of 150, so 150 and 175 also qualify.
        // 400 is still excluded.
        boolean result = false;
        Integer subIntValue = map.get(curSubId);

        if (subIntValue!=null) {
            LogFacade.debug(tag, "isChannelAdmin subSid:role = "+subIntValue);
            result = subIntValue >= ChannelRoleChecker.ROLE_LEVEL_150
                    && subIntValue != ChannelRoleChecker.ROLE_LEVEL_400;
        } else {
            Integer topIntValue = map.get(curTopId);
            if (topIntValue != null) {
                LogFacade.debug(tag, "isChannelAdmin topSid:role = "+topIntValue);
                result = topIntValue >= ChannelRoleChecker.ROLE_LEVEL_150
                        && topIntValue != ChannelRoleChecker.ROLE_LEVEL_400;
            }
        }
        return result;
    }

    /**
     * 角色为 400, 依次查找 key 为 0、子频道、顶级频道的角色
     */
    public static boolean isChannelPolice(final long curTopId, final long curSubId, final Map<Long, Integer> map, String tag) {
        boolean result = false;
        // An entry under key 0 takes priority over both channel ids. Example: {0:20, sub:400}
        // gives false because the sub-channel entry is never read.
        Integer topIntValue = map.get(0L);  //先查 key 为 0 的角色
        if (topIntValue != null) {
            LogFacade.debug(tag, "isChannelPOLICE subSid =0 :role = "+topIntValue);
            result = topIntValue == ChannelRoleChecker.ROLE_LEVEL_400;
        } else {
            Integer subIntValue = map.get(curSubId);
            if (subIntValue != null) {
                LogFacade.debug(tag, "isChannelPOLICE subSid:role = "+subIntValue);
                result = subIntValue == ChannelRoleChecker.ROLE_LEVEL_400;
            } else {
                Integer subTopValue = map.get(curTopId);
                if (subTopValue != null) {
                    LogFacade.debug(tag, "isChannelPOLICE topSid:role = "+subTopValue);
                    result = subTopValue == ChannelRoleChecker.ROLE_LEVEL_400;
                }
            }
        }
        return result;
    }

    /**
     * 频道OW: 角色为 255, 依次查找 key 为 0、子频道、顶级频道的角色
     */
    public static boolean isChannelOw(final long curTopId, final long curSubId, final Map<Long, Integer> map, String tag) {
        // Same three-step lookup as isChannelPolice, but it tests for exactly 255.
        boolean result = false;
        Integer topIntValue = map.get(0L);
        if (topIntValue!=null) {
            LogFacade.debug(tag, "isChannelOW subSid =0 :role = "+topIntValue);
            result = topIntValue == ChannelRoleChecker.ROLE_LEVEL_255;
        } else {
            Integer subIntValue = map.get(curSubId);
            if (subIntValue!=null) {
                LogFacade.debug(tag, "isChannelOW subSid:role = "+subIntValue);
                result = subIntValue == ChannelRoleChecker.ROLE_LEVEL_255;
            } else {
                Integer subTopValue = map.get(curTopId);
                if (subTopValue!=null) {
                    LogFacade.debug(tag, "isChannelOW topSid:role = "+subTopValue);
                    result = subTopValue == ChannelRoleChecker.ROLE_LEVEL_255;
                }
            }
        }
        return result;
    }

    /**
     * 频道VP: 角色为 230, 依次查找 key 为 0、子频道、顶级频道的角色
     */
    public static boolean isChannelVp(final long curTopId, final long curSubId, final Map<Long, Integer> map, String tag) {
        // Same three-step lookup as isChannelPolice, but it tests for exactly 230.
        boolean result = false;
        Integer topIntValue = map.get(0L);
        if (topIntValue!=null) {
            LogFacade.debug(tag, "isChannelvp subSid =0 :role = "+topIntValue);
            result = topIntValue == ChannelRoleChecker.ROLE_LEVEL_230;
        } else {
            Integer subIntValue = map.get(curSubId);
            if (subIntValue != null) {
                LogFacade.debug(tag, "isChannelvp subSid:role = "+subIntValue);
                result = subIntValue == ChannelRoleChecker.ROLE_LEVEL_230;
            } else {
                Integer subTopValue = map.get(curTopId);
                if (subTopValue != null) {
                    LogFacade.debug(tag, "isChannelvp topSid:role = "+subTopValue);
                    result = subTopValue == ChannelRoleChecker.ROLE_LEVEL_230;
                }
            }
        }
        return result;
    }

}
