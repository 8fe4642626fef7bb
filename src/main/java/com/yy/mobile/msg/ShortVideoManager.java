/*
 * Holds one app-wide snapshot of the newest short-video interaction notice as an ImSession, plus a
 * cache that maps a uid to a portrait URL for list icons. init builds the cache, adds this as an
 * observer and requests the message list. Core events then run in a chain: a create or update
 * completion queries the newest notice in SHORT_VIDEO_CLASSIFY_ID, toSession converts it, and when
 * it is unread a count query runs before RefreshEvent is posted. Person-info replies fill the icon
 * cache and post CachePersonInfoUpdate. The enum constructor registers for core events once, but
 * loadIcon and onPersonInfo do nothing until init has created the cache.
 */
package com.yy.mobile.msg;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.EventBus;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.Uint64Util;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreEventRegistry;
import com.garvato.core.messagenotifycenter.IMessageNotifyCenterClient;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterCore;
import com.garvato.core.messagenotifycenter.templetmessage.TempletMessage;

import java.util.HashMap;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * 小视频互动通知管理器
 */
public enum ShortVideoManager implements PersonCallBack.OnPersonInfoListener {
    /**
     * Sole instance; its constructor registers it with CoreEventRegistry on first access, so the
     * annotated handlers below receive events from then on.
     */
    INSTANCE;

    public static final int SHORT_VIDEO_CLASSIFY_ID = 6;  //用于查找消息列表的类型值
    private static final String TAG = "ShortVideoManager";
    /**
     * Null until init runs; isInited, loadIcon and onPersonInfo all use it as the initialized
     * flag.
     */
    private IconCache cache;
    /**
     * Newest notice as a session, or null when there is none or no query has succeeded yet; every
     * successful query replaces it.
     */
    private ImSession mSession;

    ShortVideoManager() {
        CoreEventRegistry.register(this);
    }

    public void init() {
        // Each call builds a fresh, empty cache, so calling init again discards portraits already
        // cached.
        cache = new IconCache();
        NotificationCenter.INSTANCE.addObserver(this);
        refreshMsg();
    }

    public boolean isInited() {
        return cache != null;
    }


    //刷新消息列表
    public void refreshMsg() {
        CoreEventRegistry.getCore(MessageNotifyCenterCore.class).requestMessageList(NativeMapModel.myUid());
    }

    //获取小视频通知消息列表
    public void queryShortVideoMsg() {
        // The classify id, then 0 and 1, ask only for the newest notice; TAG is passed as the
        // origin tag so the reply handler can tell its own results apart.
        CoreEventRegistry.getCore(MessageNotifyCenterCore.class).queryMessageNotifyCenterByClassifyIdStartNum(SHORT_VIDEO_CLASSIFY_ID, 0, 1, TAG);
    }

    //通知消息创建或更新后，需要重新获取小视频信息，更新当前的消息会话
    @CoreEvent(client = IMessageNotifyCenterClient.class)
    public void onCreateOrUpdateMessageNotifyCenterComplete(List<Uint64> uidList, CoreError error) {
        LogUtil.debug(TAG, "onCreateOrUpdateMessageNotifyCenterComplete error=%s", error == null ? "" : error.message);
        // A requery runs even when error is non-null.
        queryShortVideoMsg();
    }

    //消息列表获取完成
    @CoreEvent(client = IMessageNotifyCenterClient.class)
    public void onQueryMessageNotifyCenterByClassifyId(List<TempletMessage> messagesList, CoreError error, String from) {
        // Replies whose origin tag differs from TAG belong to other callers and are ignored.
        if (TAG.equals(from)) {//短视频消息列表
            LogUtil.debug(TAG, "onQueryMessageNotifyCenterByClassifyId messagesList.size()=%d , error=%s", FP.size(messagesList), error == null ? "" : error.message);
            // On error mSession keeps its previous value and no event is posted.
            if (error == null) {
                if (FP.size(messagesList) == 0) {
                    mSession = null;
                } else {
                    // Only the first element is used, which matches the single item requested.
                    mSession = toSession(messagesList.get(0));
                }
                // In the unread case the RefreshEvent is posted later, from
                // onQuerySingleMessageNotifyCenterStatusNum, once the server count has replaced
                // the local one.
                if (mSession != null && mSession.getUnReadCount() > 0) {
                    //再次获取未读数
                    CoreEventRegistry.getCore(MessageNotifyCenterCore.class).querySingleMessageNotifyCenterStatusNum(SHORT_VIDEO_CLASSIFY_ID);
                } else {
                    EventBus.getDefault().post(new RefreshEvent());//mSession == null或者0条未读数
                }
            }
        }
    }

    //未读数更新完成
    @CoreEvent(client = IMessageNotifyCenterClient.class)
    public void onQuerySingleMessageNotifyCenterStatusNum(int num, CoreError error) {
        LogUtil.debug(TAG, "onQueryMessageNotifyCenterStatus num=%d, error=%s, mSession=%s",
                num,
                error == null ? "" : error.message,
                mSession == null ? "null" : mSession.toString());
        // If mSession is null when the count arrives, the count is dropped and no refresh is
        // posted; error is not checked, so num is applied whatever its value.
        if (mSession != null) {
            mSession.setUnReadCount(num);
            EventBus.getDefault().post(new RefreshEvent());//最新的未读数
        }
    }

    //将短视频消息模板转化为IM消息会话 ,数据展示使用
    private ImSession toSession(TempletMessage messageEntity) {
        ImSession session = new ImSession();

        // A status of 0 gives a provisional unread count of 1 and any other status gives 0.
        int unReadCount = messageEntity.status == 0 ? 1 : 0;
        session.setUnReadCount(unReadCount);

        session.setUid(Uint64Util.toLong(messageEntity.uid));
        // The id is derived from the uid and the fake flag of the new session.
        session.setId(ImSession.parseId(session.getUid(), session.getFake()));

        //互动通知信息处理
        String content = messageEntity.title.length() > 10
                ? messageEntity.title.substring(0, 10) + "... " + messageEntity.content
                : messageEntity.title + " " + messageEntity.content;

        //短视频信息
        ImMessage msg = ImMessage.newImMessage(
                Long.MAX_VALUE,
                Uint64Util.toLong(messageEntity.uid),  //短视频使用对方uid
                messageEntity.time / 1000,
                content
        );
        msg.setMsgType(401);  //短视频消息类型
        // The preview keeps at most 10 title characters: title "ABCDEFGHIJKL" with content "x"
        // gives "ABCDEFGHIJ... x", while title "Hi" gives "Hi x"; the time is divided by 1000
        // before it is stored.
        session.setImMessage(msg);
        return session;
    }

    //全部标记为已读
    public void markAllMessagesRead() {
        if (mSession != null) {
            // The local count is cleared first, so getRecentMsg shows zero at once without waiting
            // for the server.
            mSession.setUnReadCount(0);
        }

        //服务端保存已读状态
        CoreEventRegistry.getCore(MessageNotifyCenterCore.class).updateAllMessageNotifyCenterStatus();

        //界面最新动态
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.UpdateRecentMsgNotification.class).onUpdateRecentMsgNotification();
    }

    /**
     * Returns null when there is no notice or before the first successful query.
     */
    public ImSession getRecentMsg() {
        return mSession;
    }

    public void loadIcon(MsgItemAdapter.ItemData itemData, RecycleImageView icon) {
        // Does nothing before init.
        if (cache != null) {
            cache.loadIcon(itemData, icon);
        }
    }

    @Override
    public void onPersonInfo(Types.TResponseCode code, Types.SPersonInfo info) {
        LogUtil.debug(TAG, "onPersonInfo");
        // Successful replies for any uid are cached; the posted event lets the list redraw, so
        // loadIcon now finds the URL.
        if (code == Types.TResponseCode.kRespOK && cache != null) {
            cache.addCache(info.uid, info.baseInfo.portrait);
            EventBus.getDefault().post(new CachePersonInfoUpdate());
        }
    }

    public static class CachePersonInfoUpdate {
    }

    public static class RefreshEvent {
    }

    /**
     * Unbounded uid-to-URL map; entries are only added or overwritten, never removed.
     */
    public static class IconCache {

        private PersonModel mModel;
        private HashMap<Long, String> cacheMap;

        public IconCache() {
            mModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
            cacheMap = new HashMap<Long, String>();
        }

        public void addCache(long uid, String url) {
            cacheMap.put(uid, url);
        }

        public void loadIcon(MsgItemAdapter.ItemData itemData, RecycleImageView icon) {
            if (icon != null) {
                // A null or empty URL counts as a miss, so the view is tagged with the item's
                // message id and the person info is requested again on each load.
                String url = cacheMap.get(itemData.getIconUid());
                if (url != null && !url.equals("")) {
                    ImageLoader.displayImage(url, icon, ImageOptions.getDefaultOptions(), R.drawable.ww_default_portrait);
                } else {
                    icon.setTag(Long.valueOf(itemData.getMessageId()));
                    // mModel comes from the application at construction and may be null; in that
                    // case nothing is requested.
                    if (mModel != null) {
                        mModel.getPersonInfo(itemData.getIconUid());
                    }
                }
            }
        }
    }
}
