/*
 * Receives SDK reply packets on the looper it is given, with each annotated method handling one
 * message id, and republishes them on the default EventBus as wrapper result objects. Packet
 * fields are converted into MyChannelInfo, UserProfileMap and PropsResponse values so that
 * subscribers do not depend on packet classes. ProtocolForOutsideProcessor creates it on its own
 * HandlerThread and registers it with the SDK handler manager, so these methods run on that
 * thread.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.yy.mobile.EventBus;
import com.yy.mobile.YYHandler;
import com.yy.mobile.bizmodel.live.UserProfileMap;
import com.yy.mobile.bizmodel.live.PropsResponse;
import com.yy.mobile.sdkwrapper.yylive.event.outside.ChannelIds;
import com.yy.mobile.sdkwrapper.yylive.event.outside.SubChannelIds;
import com.yy.mobile.sdkwrapper.yylive.event.outside.ResultWithProps;
import com.yy.mobile.sdkwrapper.yylive.event.outside.ChannelStructMap;
import com.yy.mobile.sdkwrapper.yylive.event.outside.ChannelListResult;
import com.yy.mobile.sdkwrapper.yylive.event.outside.ImUserInfoResult;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.profile.MyChannelInfo;
import com.bratevik.outlet.LoginEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class LiveForOutsideHandler extends YYHandler {

    private static final String TAG = "LiveForOutsideHandler";

    LiveForOutsideHandler(@NonNull Looper looper) {
        super(looper);
    }

    /**
     * 添加子频道返回
     */
    @MessageHandler(message = 10017)
    public void onAddChannelSList(LoginEvent.ChannelStatusPacket et) {
        // A null packet is logged and dropped, so no event is posted.
        if (et == null) {
            Logger.info(TAG, "onAddChannelSList et=null");
            return;
        }
        Logger.info(TAG, "ETLOGIN_ADD_SLIST_RES sid=" + et.chId + " nick=" + new String(et.sign));
        // Only the channel id comes from the packet; the second value is fixed at 0.
        EventBus.getDefault().post(new SubChannelIds(et.chId, 0L));
    }

    /**
     * 删除子频道返回
     */
    @MessageHandler(message = 10018)
    public void onRemoveChannelSList(LoginEvent.TimestampPairPacket et) {
        if (et == null) {
            Logger.info(TAG, "onRemoveChannelSList et=null");
            return;
        }
        Logger.info(TAG, "ETLOGIN_REMOVE_SLIST_RES sid=" + et.startAt);
        // Only startAt comes from the packet; the second value is fixed at 0.
        EventBus.getDefault().post(new ChannelIds(et.startAt, 0L));
    }

    /**
     * 频道信息返回接口
     */
    @MessageHandler(message = 10022)
    public void onChannelInfoListById(LoginEvent.ChannelUserListPacket et) {
        if (et == null) {
            Logger.info(TAG, "onChannelInfoListById et=null");
            return;
        }

        // Without the user map nothing is posted, so subscribers waiting for ChannelStructMap get
        // no event for this reply.
        if (et.users == null) {
            Logger.info(TAG, "onChannelInfoListById topSid2SubSidsProps =null");
            return;
        }
        EventBus.getDefault().post(new ChannelStructMap(convertQueryChannel(et.users)));
    }

    /**
     * 获取列表返回
     */
    @MessageHandler(message = 10012)
    public void onChannelList(LoginEvent.ChannelRoutePacket imUserInfoResp) {

        List<MyChannelInfo> res = new ArrayList<>();
        // imUserInfoResp and its routes are read without null checks, so both must be present; an
        // empty route list still posts an empty result.
        for (LoginEvent.RouteInfo info : imUserInfoResp.routes) {


            long mTopAsid = info.getCreateTime();
            long channelTopSid2 = info.getUpdateTime();
            // Name, logo and role are read by fixed keys, and the bytes are decoded with the
            // platform default charset.
            String channelName = new String(info.getBytes3(100));
            String channelLogo = new String(info.getBytes3(101));
            int role = info.getInt(7);

            MyChannelInfo myChannelInfo = new MyChannelInfo();
            myChannelInfo.setChannelLogo(channelLogo);
            myChannelInfo.setChannelName(channelName);
            myChannelInfo.setTopSid(mTopAsid);
            myChannelInfo.setTopAsid(channelTopSid2);
            // The sub sid is filled only when both ids match: 123 and 123 give a sub sid of 123,
            // while 123 and 456 leave it at MyChannelInfo's default.
            if (mTopAsid == channelTopSid2) {
                myChannelInfo.setSubSid(mTopAsid);
            }

            myChannelInfo.setRole(role);

            res.add(myChannelInfo);
        }

        EventBus.getDefault().post(new ChannelListResult(imUserInfoResp.routeType, imUserInfoResp.routeId, res));
    }

    /**
     * 修改结果返回
     */
    @MessageHandler(message = 10016)
    public void onUInfoModRes(LoginEvent.ExtraMapPacket et) {
        String footer = "";
        // blob2 is optional; when it is absent, an empty text is logged and posted instead of
        // decoding null.
        if (et.blob2 != null) {
            footer = new String(et.blob2);
        }

        Logger.info(TAG, "onUInfoModRes resCode=" + et.resCode + " limit_end_time=" + footer);
        EventBus.getDefault().post(new ResultWithProps(et.resCode, footer, et.extraMap));
    }

    /**
     * 查询个人信息返回接口
     */
    @MessageHandler(message = 10015)
    public void onIMUInfo(LoginEvent.ChannelListPacket et) {
        // et is dereferenced directly; null entries become an empty user list rather than an
        // error.
        EventBus.getDefault().post(new ImUserInfoResult(et.getName(), et.listType, convertQueryUsers(et.entries)));
    }

    /**
     * Wraps each entry's attrs in a UserProfileMap and keeps the array order.
     */
    private List<UserProfileMap> convertQueryUsers(LoginEvent.ChannelEntry[] entries) {
        List<UserProfileMap> sdkEntries = new ArrayList<>();
        if (entries != null) {
            for (LoginEvent.ChannelEntry e : entries) {
                UserProfileMap userProfileEntity = new UserProfileMap(e.attrs);
                sdkEntries.add(userProfileEntity);
            }
        }
        return sdkEntries;
    }


    /**
     * Rebuilds the map key by key into a TreeMap, so ids stay in ascending order. Each value must
     * be non-null because its count and props are read directly.
     */
    private TreeMap<Long, PropsResponse> convertQueryChannel(TreeMap<Long, LoginEvent.ChannelUserEntry> entries) {
        TreeMap<Long, PropsResponse> sdkEntries = new TreeMap<>();
        if (entries != null) {
            Set<Long> longs = entries.keySet();
            for (Long topSid : longs) {
                LoginEvent.ChannelUserEntry channelUserEntry = entries.get(topSid);
                PropsResponse propsResponse = new PropsResponse(channelUserEntry.userCount, channelUserEntry.userProps);
                sdkEntries.put(topSid, propsResponse);
            }
        }
        return sdkEntries;
    }
}
