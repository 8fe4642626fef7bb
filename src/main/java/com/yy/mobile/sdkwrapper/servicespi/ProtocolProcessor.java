/*
 * Singleton ServiceProtocol that relays outlet service events to registered ServiceDataListeners.
 * initialize builds, once, a main-looper handler whose callbacks fan service data and channel
 * state out to the listeners; initEventHandler and release attach and detach that handler on the
 * SDK adapter, so initialize must run first. joinGroup and leaveGroup send a one-segment request
 * through the service module.
 */
package com.yy.mobile.sdkwrapper.servicespi;

import android.os.Looper;

import com.yy.mobile.YYHandler;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdapter;
import com.yy.mobile.util.log.LogFacade;
import com.bratevik.outlet.OutletClient;
import com.bratevik.outlet.OutletRequests;
import com.bratevik.outlet.ServiceModule;
import com.bratevik.outlet.SvcEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

enum ProtocolProcessor implements ServiceProtocol {

    INSTANCE;

    private static final String TAG = "ServiceProtocolProcessor";

    private YYHandler handler;

    /**
     * Read by the handler's callbacks on the main looper; addOnDataReceiveListener keeps it free
     * of duplicates.
     */
    private final List<ServiceDataListener> mOnDateReceiveListeners = new ArrayList<>();

    /**
     * compareAndSet lets only the first initialize call build the handler; later calls do nothing.
     */
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);

    @Override
    public void initialize() {
        if (mInitialized.compareAndSet(false, true)) {
            handler = new YYHandler(Looper.getMainLooper()) {

                // Message 1: each listener's onSvcData gets the payload's status as kind and its
                // data bytes.
                @MessageHandler(message = 1)
                public void onSvcData(SvcEvent.DataResponse onSvcData) {
                    // A null payload is logged and dropped before any listener is called.
                    if (onSvcData == null) {
                        LogFacade.error("YYServiceApiImpl", "OnSvcData is null!");
                        return;
                    }
                    for (ServiceDataListener listener : mOnDateReceiveListeners) {
                        listener.onSvcData(onSvcData.status, onSvcData.data);
                    }
                }

                // Message 2: subscription result, only logged.
                @MessageHandler(message = 2)
                public void onSubscribeRes(SvcEvent.ArrayResponse onSubscribeRes) {
                    LogFacade.info(TAG,
                                   "SvcEvent.ETSvcSubscribeRes mSuccessTypes " + onSubscribeRes.onlineUids + " mFailSvcTypes " + onSubscribeRes.offlineUids);
                }

                // Message 3: channel state, passed to each listener's onChannelState.
                @MessageHandler(message = 3)
                public void onChannelState(SvcEvent.ResultResponse onChannelState) {
                    for (ServiceDataListener listener : mOnDateReceiveListeners) {
                        listener.onChannelState(onChannelState.state);
                    }
                }
            };
        }
    }

    @Override
    public void initEventHandler() {
        SdkAdapter.getInstance().addHandler(handler);
    }

    @Override
    public void release() {
        SdkAdapter.getInstance().removeHandler(handler);
    }


    @Override
    public void addOnDataReceiveListener(ServiceDataListener listener) {
        // contains uses equals, so registering an equal listener twice still delivers each event
        // once.
        if (!mOnDateReceiveListeners.contains(listener)) {
            LogFacade.info(TAG, "addOnDataReceiveListener: %s", listener);
            mOnDateReceiveListeners.add(listener);
        }
    }

    @Override
    public void removeOnDataReceiveListener(ServiceDataListener listener) {
        LogFacade.info(TAG, "removeOnDataReceiveListener: %s", listener);
        // Removing an absent listener changes nothing beyond the log line.
        mOnDateReceiveListeners.remove(listener);
    }

    @Override
    public void joinGroup(long uid, long defaultGroupUid) {
        try {
            // The uid becomes the segment's begin and the group id its end, sent as a one-element
            // array.
            OutletRequests.Segment segment = new OutletRequests.Segment();
            segment.begin = uid;
            segment.end = defaultGroupUid;
            OutletRequests.Segment[] userGroupIdAndTypes = {segment};
            LogFacade.info(TAG, "setSvcJoinGroupReq userGroupIdAndTypes = " + userGroupIdAndTypes + "USER_GROUP_ID_AND_TYPE_DEFAULT_GROUP_ID = " + defaultGroupUid);
            OutletRequests.SegmentBatchRequest segmentBatchRequest = new OutletRequests.SegmentBatchRequest(userGroupIdAndTypes);
            // Joining sends a SegmentBatchRequest; leaveGroup sends a SegmentListRequest with the
            // same array.
            getService().sendRequest(segmentBatchRequest);
        } catch (Throwable e) {
            // Any Throwable, Errors included, is logged and swallowed, so callers get no failure
            // signal.
            LogFacade.exception(TAG, "setSvcJoinGroupReq error", e);
        }
    }

    @Override
    public void leaveGroup(long uid, long defaultGroupUid) {
        try {
            OutletRequests.Segment segment = new OutletRequests.Segment();
            segment.begin = uid;
            segment.end = defaultGroupUid;
            OutletRequests.Segment[] userGroupIdAndTypes = {segment};
            LogFacade.info(TAG, "setCancelSvcJoinGroupReq userGroupIdAndTypes = " + userGroupIdAndTypes + "USER_GROUP_ID_AND_TYPE_DEFAULT_GROUP_ID = " + defaultGroupUid);
            OutletRequests.SegmentListRequest segmentListRequest = new OutletRequests.SegmentListRequest(userGroupIdAndTypes);
            getService().sendRequest(segmentListRequest);
        } catch (Throwable e) {
            LogFacade.exception(TAG, "setCancelSvcJoinGroupReq error", e);
        }
    }

    /**
     * Fetched from the client on every call, not cached.
     */
    private ServiceModule getService() {
        return OutletClient.getInstance().getServiceModule();
    }

}
