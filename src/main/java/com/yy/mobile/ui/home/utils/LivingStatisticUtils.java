/*
 * Builds statistics events for the live navigation screens and sends them through StatisticCore,
 * each tagged with the uid from LoginUtil. Each method fills a Property with positional keys and
 * sends it under fixed event and sub-event codes. Several methods derive key1 the same way, from a
 * navigation target and a page's biz values. Exposure events are sent on TaskExecutor, with items
 * taken from LiveStaticManager by start position, and those recorded positions are removed after
 * sending.
 */
package com.yy.mobile.ui.home.utils;

import android.net.Uri;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.taskexecutor.TaskExecutor;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.LiveStaticManager;
import com.garvato.core.live.livedata.DoubleLiveInfo;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livenav.LiveNavTab;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.statistic.StatisticCore;

import java.util.List;

public class LivingStatisticUtils {

    /**
     * Nothing is sent if either navigation object is null. key1 joins the two biz values with "_",
     * except that a page biz of "idx" gives the target's biz alone and a null page biz leaves key1
     * empty. For example, target "game" with page "hot" gives "game_hot".
     */
    public static void sendStatisticForLive(LiveNavTarget subNav, SubLiveNavItem pageInfo,
                                            int pageIndex, int subNavId, String subNavTitle, int modePos,
                                            long parentNavId, long ordinal, String pageName, String logInfo) {
        if (subNav == null || pageInfo == null) {
            return;
        }

        String key1 = "";
        if (pageInfo.biz != null) {
            if (pageInfo.biz.equals("idx")) {
                key1 = subNav.biz;
            } else {
                key1 = subNav.biz + "_" + pageInfo.biz;
            }
        }
        // Sentinel inputs are sent as empty strings rather than numbers: modePos -1, parentNavId 0
        // and ordinal 0.
        String key5 = modePos != -1 ? String.valueOf(modePos) : "";
        // key6 is filled only when pageIndex equals 1114, as key1 followed by "_" and subNavId;
        // otherwise it is empty.
        String key6 = pageIndex == 1114 ? key1 + "_" + subNavId : "";
        String key7 = parentNavId  == 0 ? "" : String.valueOf(parentNavId);
        String key8 = ordinal  == 0 ? "" : String.valueOf(ordinal);

        Property property = new Property();
        property.putString("key1", key1);
        property.putString("key2", String.valueOf(pageIndex));
        property.putString("key3", String.valueOf(subNavId));
        property.putString("key4", subNavTitle);
        property.putString("key5", key5);
        property.putString("key6", key6);
        property.putString("key7", key7);
        property.putString("key8", key8);
        property.putString("key9", pageName);
        property.putString("key10", logInfo);
        CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "0302", "0001", property);
    }

    /**
     * Uses the same null guard and key1 rule as sendStatisticForLive. moduleId becomes the
     * sub-event code, and only three keys are sent.
     */
    public static void sendStatisticForModule(LiveNavTarget subNav, SubLiveNavItem pageInfo,
                                              int pageIndex, int subNavId, String moduleId) {
        if (subNav == null || pageInfo == null) {
            return;
        }
        String key1 = "";
        if (pageInfo.biz != null) {
            if (pageInfo.biz.equals("idx")) {
                key1 = subNav.biz;
            } else {
                key1 = subNav.biz + "_" + pageInfo.biz;
            }
        }
        Property property = new Property();
        property.putString("key1", key1);
        property.putString("key2", String.valueOf(pageIndex));
        property.putString("key3", String.valueOf(subNavId));
        CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50002", moduleId, property);
    }

    /**
     * Sends up to two separate events: one when isPrevious is set and another carrying count when
     * count is nonzero. With isPrevious false and count 0, nothing is sent. A null pageName is
     * sent as an empty string.
     */
    public static void sendStaticsForScroll(String pageName, boolean isPrevious, int count) {
        if (pageName == null) {
            pageName = "";
        }
        if (isPrevious) {
            Property prop = new Property();
            prop.putString("key1", pageName);
            CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50011", "0001", prop);
        }
        if (count != 0) {
            Property prop = new Property();
            prop.putString("key1", pageName);
            prop.putString("key2", String.valueOf(count));
            CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50011", "0002", prop);
        }
    }

    /**
     * Reads the current label from LiveNavCore and sends nothing when there is none. The label is
     * URI-encoded into key1, and zero values of parentNavId and ordinal become empty strings.
     */
    public static void sendStatisticForLabel(int returnCode, long parentNavId, long ordinal) {
        LiveNavTab labelInfo = CoreManager2.getCore(LiveNavCore.class).getLabelInfo();
        if (labelInfo == null) {
            return;
        }
        String key4 = parentNavId  == 0 ? "" : String.valueOf(parentNavId);
        String key5 = ordinal  == 0 ? "" : String.valueOf(ordinal);
        Property prop = new Property();
        prop.putString("key1", Uri.encode(labelInfo.label));
        prop.putString("key2", labelInfo.from);
        prop.putString("key3", String.valueOf(returnCode));
        prop.putString("key4", key4);
        prop.putString("key5", key5);
        CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "52201", "0002", prop);
    }

    /**
     * Sends one exposure event per item recorded from startPos. The recorded positions are then
     * removed whether or not any were found, so they are not reported a second time.
     */
    public static void sendStatisticForExposure(int startPos, LiveNavTarget livingNav, final SubLiveNavItem subNavInfo) {
        List<DoubleLiveInfo> placeHolderInfos = CoreManager3.getCore(LiveStaticManager.class).getStaticAllPostion(startPos);
        if (placeHolderInfos != null) {
            for (DoubleLiveInfo doubleItemInfo : placeHolderInfos) {
                sendStatisticForExposure(doubleItemInfo, livingNav, subNavInfo);
            }
        }
        CoreManager3.getCore(LiveStaticManager.class).removeStaticAllPosition(startPos);
    }

    /**
     * The work runs later on TaskExecutor, so the arguments are read on another thread. subNavInfo
     * and livingNav must be non-null when it runs.
     */
    public static void sendStatisticForExposure(final DoubleLiveInfo doubleItemInfo, final LiveNavTarget livingNav,
                                                final SubLiveNavItem subNavInfo) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Extension id and type come only from the left item and are 0 when the left item
                // is absent.
                int mExtensionId = doubleItemInfo.left != null ? doubleItemInfo.left.id : 0;
                int mExtensionType = doubleItemInfo.left != null ? doubleItemInfo.left.type : 0;

                String key1 = "";
                if (subNavInfo.biz != null) {
                    if (subNavInfo.biz.equals("idx")) {
                        key1 = livingNav.biz;
                    } else {
                        key1 = livingNav.biz + "_" + subNavInfo.biz;
                    }
                }

                // key2 lists the left item and then the right item, each as uid_sid_pos_token
                // followed by "#". For example, a single item with uid 5, sid 9, pos 2 and no
                // token gives "5_9_2_#".
                StringBuilder key2 = new StringBuilder();
                if (doubleItemInfo.left != null) {
                    BuildKey2(key2, doubleItemInfo.left);
                }
                if (doubleItemInfo.right != null) {
                    BuildKey2(key2, doubleItemInfo.right);
                }
                Property property = new Property();
                property.putString("key1", key1.toString());
                property.putString("key2", key2.toString());
                property.putString("key3", String.valueOf(mExtensionType));
                property.putString("key4", String.valueOf(mExtensionId));
                Logger.debug("LivingStatisticUtils", "sendEventStatistic,50001,0002 key1=%s, key2=%s, key3=%s, key4=%s",
                        String.valueOf(key1), key2.toString(),
                        String.valueOf(mExtensionType), String.valueOf(mExtensionId));
                CoreManager3.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50001", "0002", property);
            }
        });
    }

    /**
     * Appends one item's record to key2. A null token becomes an empty field, so every record
     * keeps the same number of separators.
     */
    private static void BuildKey2(StringBuilder key2, LiveItemInfo2 item) {
        String uid = String.valueOf(item.uid);
        String sid = String.valueOf(item.sid);
        String pos = String.valueOf(item.pos);
        String token = item.token != null ? item.token : "";
        key2.append(uid);
        key2.append("_");
        key2.append(sid);
        key2.append("_");
        key2.append(pos);
        key2.append("_");
        key2.append(token);
        key2.append("#");
    }

}
