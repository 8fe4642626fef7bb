/*
 * Sends channel and user-info requests to the SDK session, and owns the thread and
 * LiveForOutsideHandler that turn reply packets into EventBus events. As an enum with one
 * constant, it is a single shared instance. Call initialize before initEventHandler, since the
 * handler exists only after initialize; release unregisters it again. Each request method builds
 * one protocol request from its arguments and sends it at once through the session from
 * OutletClient, except queryImUser, which may split its ids across several sends.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.os.HandlerThread;
import android.support.annotation.NonNull;

import com.yy.mobile.sdkwrapper.SdkWrapper;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.channel.channelout.ChannelInfo;
import com.garvato.core.user.Gender;
import com.bratevik.outlet.OutletClient;
import com.bratevik.outlet.SessionApi;
import com.bratevik.outlet.OutletProtocol2;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

enum ProtocolForOutsideProcessor implements OutsideProtocolService {
    // 这里的定义实现了单例
    INSTANCE;

    private static final String TAG = "LiveForOutsideProtocolProcessor";
    /**
     * Guards initialize so that the thread and handler are created at most once, even under
     * concurrent calls.
     */
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);
    private LiveForOutsideHandler mHandler;
    private HandlerThread mThread;
    /**
     * Maximum number of ids per request in queryImUser.
     */
    private int requestreqGetIMUInfoReqSubSize = 50;

    @Override
    public void initialize() {
        if (mInitialized.compareAndSet(false, true)) {
            mThread = new HandlerThread(TAG);
            mThread.start();
            mHandler = new LiveForOutsideHandler(mThread.getLooper());
        }
    }

    @Override
    public void release() {
        // Only unregisters: the thread keeps running and mInitialized stays true, so initialize
        // will not build a new handler and initEventHandler re-registers the same one.
        SdkWrapper.getInstance().getSdkHandlerManager2().unregisterEventHandler(mHandler);
    }

    @Override
    public void initEventHandler() {
        // Before initialize runs, mHandler is still null, and null is what gets registered.
        SdkWrapper.getInstance().getSdkHandlerManager2().registerEventHandler(mHandler);
    }


    private SessionApi getSession() {
        return OutletClient.getInstance().getSession();
    }

    /**
     * 根据频道topAsid 返回 topAsid 下的人数以及 subSid 下人数；
     */
    @Override
    public void reqChannelInfoList(List<ChannelInfo> channelOutInfos) {
        OutletProtocol2.MapRequest curSession = new OutletProtocol2.MapRequest();
        curSession.flag = true;
        // The map is keyed by top sid, so a repeated top sid keeps only the last sub sid:
        // [(1,10),(1,11)] sends {1:[11]}. An empty list still sends a request with an empty map,
        // and a null list throws.
        TreeMap<Long, OutletProtocol2.LongArrayHolder> entries = new TreeMap<>();
        for (int i = 0; i < channelOutInfos.size(); i++) {
            entries.put(channelOutInfos.get(i).getTopSid(), new OutletProtocol2.LongArrayHolder(new long[]{channelOutInfos.get(i).getSubSid()}));
        }
        curSession.entries = entries;
        getSession().sendRequest(curSession);
    }

    /**
     * 获取频道全部用户信息
     *
     * @param channelId 顶级 频道id
     */
    @Override
    public void reqChannelListById(long channelId) {
        OutletProtocol2.UidRequest curSession = new OutletProtocol2.UidRequest(channelId);
        getSession().sendRequest(curSession);
    }

    /**
     * 获取我的频道列表
     */
    @Override
    public void reqMyChannelList() {
        OutletProtocol2.FlagRequest curSession = new OutletProtocol2.FlagRequest();
        // Uses the same request type as requestCollectionChannelList; only this flags value
        // differs.
        curSession.flags = 4;
        getSession().sendRequest(curSession);
    }

    /**
     * 获取收藏频道列表
     */
    @Override
    public void requestCollectionChannelList() {
        OutletProtocol2.FlagRequest curSession = new OutletProtocol2.FlagRequest();
        curSession.flags = 1;
        getSession().sendRequest(curSession);
    }

    /**
     * 收藏频道
     */
    @Override
    public void collectChannel(long topSid, boolean heart) {
        OutletProtocol2.ChannelRequest curSession = new OutletProtocol2.ChannelRequest(topSid, heart);
        getSession().sendRequest(curSession);
    }

    /**
     * 修改我的个人信息
     */
    @Override
    public void reqModifyImUser(@NonNull ImUserInfo imUserInfo) {
        OutletProtocol2.PropertyMapRequest curSession = new OutletProtocol2.PropertyMapRequest();
        if (imUserInfo.nickName != null) {
            curSession.putValue(2, imUserInfo.nickName.getBytes());
        }

        if (imUserInfo.avatarUrl != null) {
            curSession.putValue(54, imUserInfo.avatarUrl.getBytes());
        }

        if (imUserInfo.customLogo != null) {
            curSession.putValue(56, imUserInfo.customLogo.getBytes());
        }

        // Status, birthday and role are sent on every call. Nickname, avatar, custom logo, stage
        // name and gender are sent only when non-null.
        curSession.putValue(8, String.valueOf(imUserInfo.imUserStatus).getBytes());
        curSession.putValue(3, String.valueOf(imUserInfo.birthday).getBytes());
        if (imUserInfo.stageName != null) {
            curSession.putValue(10, String.valueOf(imUserInfo.stageName).getBytes());
        }
        if (imUserInfo.gender != null) {
            // Gender is sent as the text of getGender's code: Female is 0, Male is 1 and anything
            // else is 2.
            curSession.putValue(5, String.valueOf(getGender(imUserInfo)).getBytes());
        }
        // Non-string fields go through String.valueOf, so they are sent in their text form rather
        // than as binary numbers.
        curSession.putValue(9, String.valueOf(imUserInfo.role).getBytes());
        getSession().sendRequest(curSession);
    }

    /**
     * 查询用户信息
     */
    @Override
    public void queryImUser(String name, @NonNull List<Long> uids) {
        OutletProtocol2.ListRequest curSession = new OutletProtocol2.ListRequest();
        // The same request object, with the same name and attribute list, is used for every batch
        // below.
        curSession.setText(name);
        // 添加要查询的属性
        curSession.blobs.add("id".getBytes());
        curSession.blobs.add("nick".getBytes());
        curSession.blobs.add("sex".getBytes());
        curSession.blobs.add("birthday".getBytes());
        curSession.blobs.add("area".getBytes());
        curSession.blobs.add("province".getBytes());
        curSession.blobs.add("city".getBytes());
        curSession.blobs.add("sign".getBytes());
        curSession.blobs.add("intro".getBytes());
        curSession.blobs.add("jifen".getBytes());
        curSession.blobs.add("yyno".getBytes());
        curSession.blobs.add("logo_index".getBytes());
        curSession.blobs.add("custom_logo".getBytes());
        curSession.blobs.add("hd_logo_100".getBytes());
        curSession.blobs.add("hd_logo_144".getBytes());
        curSession.blobs.add("hd_logo_640".getBytes());
        curSession.blobs.add("stage_name".getBytes());

        // 超过单次上限时分批请求
        int large = uids.size() / requestreqGetIMUInfoReqSubSize;
        // The batch count is rounded up: 120 ids give 2 full batches plus a remainder of 20, so
        // large becomes 3.
        int otherSizeFment = uids.size() % requestreqGetIMUInfoReqSubSize;
        if (otherSizeFment != 0) {
            large += 1;
        }

        // Exactly 50 ids or fewer go out in one request through the else branch; an empty list
        // sends an empty id array.
        if (uids.size() > requestreqGetIMUInfoReqSubSize) {
            for (int i = 0; i < large; i++) {
                int startIndex = requestreqGetIMUInfoReqSubSize * i;
                long[] indexOfUidList;

                // Only the last batch is shortened to the remainder, so 120 ids produce batches of
                // 50, 50 and 20.
                if (otherSizeFment != 0 && i == large - 1) {
                    indexOfUidList = new long[otherSizeFment];
                } else {
                    indexOfUidList = new long[requestreqGetIMUInfoReqSubSize];
                }

                // The index check keeps the copy inside the list; each Long is unboxed, so a null
                // id throws.
                for (int j = 0; j < indexOfUidList.length && startIndex < uids.size(); j++) {
                    indexOfUidList[j] = uids.get(startIndex);
                    startIndex++;
                }
                Logger.info(TAG, "reqGetIMUInfoReq indexOfUidList: " + indexOfUidList.length);
                // Only the ids change between sends, and each send happens before the next batch
                // replaces them.
                curSession.ids = indexOfUidList;
                getSession().sendRequest(curSession);
            }

        } else {
            long[] dd = new long[uids.size()];
            for (int i = 0; i < uids.size(); i++) {
                dd[i] = uids.get(i);
            }
            curSession.ids = dd;
            getSession().sendRequest(curSession);
        }
    }

    /**
     * Called only when gender is non-null; anything other than Female or Male maps to 2.
     */
    private int getGender(ImUserInfo imUserInfo) {
        if (imUserInfo.gender.equals(Gender.Female)) {
            return 0;
        } else if (imUserInfo.gender.equals(Gender.Male)) {
            return 1;
        }
        return 2;
    }

}
