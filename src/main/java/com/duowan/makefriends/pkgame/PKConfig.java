package com.duowan.makefriends.pkgame;

import android.support.annotation.Nullable;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.msg.INotifyMessageCallback;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKConfig implements NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "PKConfig";

    public static PKConfig instance;

    /**
     * Each call builds a new object that registers itself as an observer, and this class never
     * removes one. instance is null until this is called.
     */
    public static void initPKConfig() {
        instance = new PKConfig();
    }

    private MatchingSuccessTipsConfig mMatchingSuccessTipsConfig;
    private PKGameSystemMsgConfig mPKGameSystemMsgConfig;

    private List<String> mMyMatchingTips = new ArrayList<>();

    public PKConfig() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onQueryInitInfoNotification() {
        getMatchingSuccessTipsConfig();
        getPKGameSystemMsgConfig();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Fetches only for my own uid and only while no tips are held. Another fetch happens if a
        // load left the list empty.
        if (info.uid == NativeMapModel.myUid() && FP.size(mMyMatchingTips) == 0) {
            getMatchingTipsConfig();
        }
    }

    ////////////////////////// 匹配Tips文案配置 begin /////////////////////////////
    /** 匹配Tips文案 */
    public void getMatchingTipsConfig() {
        // Tries the network first and falls back to the cache only on error. A cache error leaves
        // the current tips unchanged.
        AppConfigManager.queryAndSaveCache("PKMatchingTips", new TaskCallback.Callback<Map<String, List<String>>>() {
            @Override
            public void onSuccess(Map<String, List<String>> stringListMap) {
                LogFacade.info(TAG, "down load pk matching tips config success");
                generateMyMatchingTips(stringListMap);
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.info(TAG, "down load pk matching tips config fail");
                getMatchingTipsConfigFromCache();
            }
        });
    }

    public void getMatchingTipsConfigFromCache() {
        AppConfigManager.getConfigFromCache("PKMatchingTips", new TaskCallback.Callback<Map<String, List<String>>>() {
            @Override
            public void onSuccess(Map<String, List<String>> stringListMap) {
                LogFacade.info(TAG, "get pk matching tips config from cache success");

                generateMyMatchingTips(stringListMap);
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.info(TAG, "get pk matching tips config from cache error");
            }
        });
    }

    /**
     * The list is cleared first, so each load replaces the tips instead of appending. A non-empty
     * map must carry a "commonTips" list. Sex-specific tips are added only for male or female, and
     * only when base info exists.
     */
    private void generateMyMatchingTips(Map<String, List<String>> stringListMap) {
        mMyMatchingTips.clear();

        if (FP.size(stringListMap) != 0) {
            mMyMatchingTips.addAll(stringListMap.get("commonTips"));

            PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
            Types.SPersonBaseInfo info = personModel.getMyPersonBaseInfo();
            if (info != null) {
                switch (info.sex) {
                    case EMale:
                        mMyMatchingTips.addAll(stringListMap.get("boyTips"));
                        break;
                    case EFemale:
                        mMyMatchingTips.addAll(stringListMap.get("girlTips"));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Nullable
    public String getRandomMatchingTips() {
        if (FP.size(mMyMatchingTips) == 0) {
            return null;
        }

        // Example: 1234 ms with 5 tips gives index 4. currentTimeMillis is positive, so the index
        // is never negative. Calls within the same millisecond return the same tip.
        int index = (int) (System.currentTimeMillis() % mMyMatchingTips.size());
        return mMyMatchingTips.get(index);
    }
    ////////////////////////// 匹配Tips文案配置 end /////////////////////////////


    ////////////////////////// 匹配成功Tips文案配置 begin ///////////////////
    private static class MatchingSuccessTipsConfig {
        public boolean enable;
        public Map<String, List<String>> matchingSuccessTips;
    }

    /** 匹配成功tips文案 */
    public void getMatchingSuccessTipsConfig() {
        AppConfigManager.queryAndSaveCache("pkMatchingSuccessTips", new TaskCallback.Callback<MatchingSuccessTipsConfig>() {
            @Override
            public void onSuccess(MatchingSuccessTipsConfig config) {
                LogFacade.info(TAG, "down load pk matching success tips config success, data: %s", LogUtil.jsonForDebug(config));
                mMatchingSuccessTipsConfig = config;
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.info(TAG, "down load pk matching success tips config fail");
                getMatchingSuccessTipsConfigFromCache();
            }
        });
    }

    public void getMatchingSuccessTipsConfigFromCache() {
        AppConfigManager.getConfigFromCache("pkMatchingSuccessTips", new TaskCallback.Callback<MatchingSuccessTipsConfig>() {
            @Override
            public void onSuccess(MatchingSuccessTipsConfig config) {
                LogFacade.info(TAG, "get pk matching success tips config from cache success");
                mMatchingSuccessTipsConfig = config;
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.info(TAG, "get pk matching success tips config from cache error");
            }
        });
    }

    @Nullable
    public String getRandomPKMatchingSuccessTips(int matchingType) {
        // The map key is matchingType written as a decimal string, e.g. 2 becomes "2".
        if (mMatchingSuccessTipsConfig == null
                || !mMatchingSuccessTipsConfig.enable
                || FP.empty(mMatchingSuccessTipsConfig.matchingSuccessTips)
                || FP.empty(mMatchingSuccessTipsConfig.matchingSuccessTips.get(matchingType + ""))) {
            return null;
        }

        List<String> items = mMatchingSuccessTipsConfig.matchingSuccessTips.get(matchingType + "");
        int index = (int)(System.currentTimeMillis() % items.size());
        LogFacade.debug(TAG, "getRandomPKMatchingSuccessTips: %s", items.get(index));
        return items.get(index);
    }
    ////////////////////////// 匹配成功Tips文案配置 end ////////////////////////////

    ///////////////////////// PK群体公屏消息 begin /////////////////////////////
    /** pk房间内的游戏的系统文案配置数据结构 */
    private static class PKGameSystemMsgConfig {
        public boolean enable;
        public List<String> showOnGameId;
        public List<String> pkGameSystemMsgList;
        public int probabilityDenominator;
        public int probabilityNumerator;
        public int showTime;
        public int delayShowTime;
    }

    /** 拉取最新配置 */
    public void getPKGameSystemMsgConfig() {
        AppConfigManager.queryAndSaveCache("pkGameSystemMsgConfig", new TaskCallback.Callback<PKGameSystemMsgConfig>() {
            @Override
            public void onSuccess(PKGameSystemMsgConfig config) {
                LogFacade.info(TAG, "down load pk game system msg config success, data: %s", LogUtil.jsonForDebug(config));
                mPKGameSystemMsgConfig = config;
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.info(TAG, "down load pk game system msg config fail");
                getPKGameSystemMsgFromCache();
            }
        });
    }

    /** 读取缓存 */
    public void getPKGameSystemMsgFromCache() {
        AppConfigManager.getConfigFromCache("pkGameSystemMsgConfig", new TaskCallback.Callback<PKGameSystemMsgConfig>() {
            @Override
            public void onSuccess(PKGameSystemMsgConfig config) {
                LogFacade.info(TAG, "get pk game system msg config from cache success");
                mPKGameSystemMsgConfig = config;
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.info(TAG, "get pk game system msg config from cache error");
            }
        });
    }

    /** 判断当前游戏能否展示系统公屏 */
    public boolean needSendPKGameSystemMsg(String gameId) {
        LogFacade.debug(TAG, "needSendPKGameSystemMsg gameId: %s", gameId);
        // Needs an exact, case-sensitive match against an entry in showOnGameId.
        if (StringUtils.isNullOrEmpty(gameId)
                || mPKGameSystemMsgConfig == null
                || FP.empty(mPKGameSystemMsgConfig.showOnGameId)) {
            return false;
        }
        Iterator<String> iterator = mPKGameSystemMsgConfig.showOnGameId.iterator();
        while (iterator.hasNext()) {
            if(gameId.equals(iterator.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发送公屏系统消息的入口
     * 先判断是否考虑发这个消息，考虑后，就需要从配置中随机抽取消息，同时抽出随机的uid
     */
    public boolean sendRandomPKGameSystemMsg() {
        long targetUid = PKPlayerLogic.getInstance().get1V1TargetUid();
        LogFacade.debug(TAG, "sendRandomPKGameSystemMsg, myUid: %d, targetUid: %d", NativeMapModel.myUid(), targetUid);
        // Returns early when myUid is greater than the target. When both clients run this, only
        // the lower uid goes on. A target uid of 0 always stops here.
        if (NativeMapModel.myUid() == 0 || NativeMapModel.myUid() > targetUid || !shouldSendPKGameSystemMsg()) {
            return false;
        }
        long sendMsgUid = getRandomSendUid();
        LogFacade.debug(TAG, "sendRandomPKGameSystemMsg sendUid: %d", sendMsgUid);
        if (sendMsgUid == 0) {
            return false;
        }
        String msg = getRandomPKGameSystemMsg();
        if (StringUtils.isNullOrEmpty(msg)) {
            return false;
        }

        // 向房间内群体发送消息
        VLApplication.instance().getModel(MsgModel.class).sendPKGameSystemMsg(targetUid, sendMsgUid, msg);

        // 传送pk公屏消息，其实和自己发的是一样的
        NotificationCenter.INSTANCE.getObserver(INotifyMessageCallback.IPKGameSystemMsgCallback.class).onPKGameSystemMsg(sendMsgUid, msg);

        return true;
    }


    /** 获取pk公屏消息内容 */
    @Nullable
    public String getRandomPKGameSystemMsg() {
        if (mPKGameSystemMsgConfig == null
                || !mPKGameSystemMsgConfig.enable
                || FP.empty(mPKGameSystemMsgConfig.pkGameSystemMsgList)
                || mPKGameSystemMsgConfig.showTime <= 0) {
            return null;
        }

        List<String> items = mPKGameSystemMsgConfig.pkGameSystemMsgList;
        int index = (int)(System.currentTimeMillis() % items.size());
        LogFacade.debug(TAG, "getRandomPKMatchingSuccessTips: %s", items.get(index));
        return items.get(index);
    }

    /** 是否需要发公屏消息 */
    public boolean shouldSendPKGameSystemMsg() {
        if (mPKGameSystemMsgConfig == null
                || !mPKGameSystemMsgConfig.enable
                || mPKGameSystemMsgConfig.showTime <= 0
                || mPKGameSystemMsgConfig.probabilityDenominator <= 0) {
            return false;
        }

        // Example: numerator 1, denominator 4 gives randomNumber 0..3. It sends only on 0, so 1
        // time in 4. A numerator of 0 or less never sends, and one at least the denominator always
        // sends.
        if (mPKGameSystemMsgConfig.probabilityNumerator >= mPKGameSystemMsgConfig.probabilityDenominator) {
            // 概率大于等于1
            return true;
        } else {
            // 获取0~(probabilityDenominator-1)的一个随机数
            int randomNumber = (int)(System.currentTimeMillis() % mPKGameSystemMsgConfig.probabilityDenominator);
            LogFacade.debug(TAG, "shouldSendPKGameSystemMsg probabilityDenominator: %d, probabilityNumerator: %d, random: %d",
                    mPKGameSystemMsgConfig.probabilityDenominator,
                    mPKGameSystemMsgConfig.probabilityNumerator,
                    randomNumber);
            // 当随机数小于分子时，发消息；不然不发
            if (randomNumber + 1 <= mPKGameSystemMsgConfig.probabilityNumerator) {
                return true;
            } else {
                return false;
            }
        }
    }

    /** 获得需要发公屏消息的随机uid */
    public long getRandomSendUid() {
        // 返回0,1两个值中的一个，0->我的uid，1->我的对手uid
        long targetUid = PKPlayerLogic.getInstance().get1V1TargetUid();
        LogFacade.debug(TAG, "getRandomSendUid targetUid: %d", targetUid);
        // Even milliseconds pick my uid and odd ones the opponent. The result is 0 if the picked
        // uid is 0, and the caller treats that as no send.
        return (int)(System.currentTimeMillis() % 2) == 0 ? NativeMapModel.myUid() : targetUid;
    }

    /** 获得公屏消息的延迟展示时间 */
    public int getPKGameSystemMsgDelayTime() {
        // Defaults of 20 and 3 apply only before a config loads. After that, the configured values
        // are returned as they are, even 0.
        return mPKGameSystemMsgConfig == null ? 20 : mPKGameSystemMsgConfig.delayShowTime;
    }

    /** 获得公屏消息的展示时间 */
    public int getPKGameSystemMsgShowTime() {
        return mPKGameSystemMsgConfig == null ? 3 : mPKGameSystemMsgConfig.showTime;
    }
    ///////////////////////// PK群体公屏消息 end /////////////////////////////


}
