/*
 * Holds the state of one channel session and turns join and leave calls into requests sent through
 * the protocol manager. The state is the sid, asid, sub-channel id and an active flag. Incoming
 * packets enter through onEvent and are decoded by the event handler, which may update the ids
 * through rebind and setSubSid. The events then come back out through sendEvent to every
 * registered watcher. Joining while a session is active first leaves it when the target differs,
 * and leaving resets all state, including the watcher list.
 */
package com.bratevik.sess;

import android.util.SparseArray;

import com.bratevik.base.ISessWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoReq;
import com.bratevik.outlet.ISession;
import com.bratevik.outlet.SessRequest;
import com.bratevik.protomgr.ProtoMgrImpl;
import com.duowan.mobile.utils.YLog;

import java.util.ArrayList;

/**
 * Session Implementation
 */
public class SessionImpl implements ISession {
    long mSid;
    long msubSid;
    /**
     * Set only by rebind; join compares against it so that joining by the current asid does not
     * leave the channel.
     */
    long mAsid;
    Boolean mHasActiveSess;

    ProtoMgrImpl mProtoMgr;
    SessEventHandler mEvtHandler;
    ArrayList<ISessWatcher> mWatchers;

    ArrayList<Integer> mAppId = new ArrayList<>();

    public SessionImpl(ProtoMgrImpl mgr) {
        mProtoMgr = mgr;
        mEvtHandler = new SessEventHandler(this);
        mWatchers = new ArrayList<>();
        // reset must run after mWatchers is created, because it clears that list.
        reset();
    }

    public void reset() {
        mHasActiveSess = false;
        mSid = 0;
        msubSid = 0;
        mAsid = 0;
        // Clearing watchers here means every doLeave drops all registrations, so watchers must
        // call watch again after leaving.
        mWatchers.clear();
    }

    // 添加透传事件watcher
    @Override
    public void watch(ISessWatcher watcher) {
        synchronized (this) {
            // Null and duplicate watchers are ignored, so each watcher gets each event at most
            // once.
            if (watcher != null && !mWatchers.contains(watcher)) {
                mWatchers.add(watcher);
            }
        }
    }

    // 回收watcher
    @Override
    public void revoke(ISessWatcher watcher) {
        synchronized (this) {
            if (watcher != null && mWatchers.contains(watcher)) {
                mWatchers.remove(watcher);
            }
        }
    }

    public void sendEvent(ProtoEvent evt) {
        synchronized (this) {
            // Watchers run in registration order on the caller's thread while the session lock is
            // held.
            for (ISessWatcher w : mWatchers) {
                w.onEvent(evt);
            }
        }
    }

    @Override
    public void join(long vid, long subSid, SparseArray<byte[]> props, byte[] joinCtx) {
        // && binds tighter than ||, so the session is kept only when the target equals mSid or
        // mAsid and the sub-channel is unchanged. Example with mSid 100, mAsid 5 and msubSid 7:
        // join(5, 7) keeps it, and join(5, 8) leaves 100 first, which also zeroes the ids and
        // clears the watchers.
        if (mHasActiveSess) {
            if (vid != mSid && vid != mAsid || subSid != msubSid)
                doLeave(mSid);
        }
        mSid = vid;
        mHasActiveSess = true;

        SessRequest.SessJoinReq req = new SessRequest.SessJoinReq(vid, vid, subSid);
        // The current time in milliseconds becomes the key that links this request to its tracing
        // span. onJoinChannelRes reads the context back from the response to finish that span.
        String context = String.valueOf(System.currentTimeMillis());
        req.setmOpentracingContext(context);
        SessOpentracingHandler.getInstance().startJoinChannelSpan(context);
        YLog.info("YYSDK", "SessionImpl::join, mOpentracingContext=" + context);
        // 设置属性
        if (props != null) {
            int size = props.size();
            for (int i = 0; i < size; ++i) {
                int key = props.keyAt(i);
                req.setProp(key, props.get(key));
            }
        }
        // 设置透传信息
        if (joinCtx != null) {
            // The bytes are decoded with the platform default charset.
            req.setText(new String(joinCtx));
        }
        sendRequest(req);
    }

    @Override
    public void join(long sid, long subSid, SparseArray<byte[]> props, int attrmask, byte[] joinCtx) {
        if (mHasActiveSess) {
            if (sid != mSid && sid != mAsid || subSid != msubSid)
                doLeave(mSid);
        }
        mSid = sid;
        mHasActiveSess = true;

        SessRequest.SessJoinReq req = new SessRequest.SessJoinReq(sid, sid, subSid, attrmask);
        String context = String.valueOf(System.currentTimeMillis());
        req.setmOpentracingContext(context);
        SessOpentracingHandler.getInstance().startJoinChannelSpan(context);
        YLog.info("YYSDK", "SessionImpl::join, mOpentracingContext=" + context);
        // 设置属性
        if (props != null) {
            int size = props.size();
            for (int i = 0; i < size; ++i) {
                int key = props.keyAt(i);
                req.setProp(key, props.get(key));
            }
        }
        // 设置透传信息
        if (joinCtx != null) {
            req.setText(new String(joinCtx));
        }
        sendRequest(req);
    }

    @Override
    public void leave() {
        doLeave(mSid);
    }

    /**
     * The sid is used only for the leave request. reset then zeroes every id and empties the
     * watcher list, so no watcher gets events until it registers again.
     */
    public void doLeave(long sid) {
        mHasActiveSess = false;
        sendRequest(new SessRequest.SessLeaveReq(sid));

        reset();
    }

    @Override
    public int sendRequest(ProtoReq req) {
        // A null request returns -1 without reaching the protocol manager; otherwise the result
        // from the manager is returned unchanged.
        if (req == null) {
            return -1;
        }
        return mProtoMgr.sendRequest(req);
    }

    @Override
    public Boolean hasActiveSess() {
        synchronized (this) {
            return mHasActiveSess;
        }
    }

    @Override
    public long getSid() {
        return mSid;
    }

    @Override
    public long getSubSid() {
        return msubSid;
    }

    public void setSid(long sid) {
        mSid = sid;
    }

    public void setSubSid(long subSid) {
        this.msubSid = subSid;
    }

    public void setActive(Boolean flag) {
        mHasActiveSess = flag;
    }

    public void onEvent(int svcId, int type, byte[] data) {
        mEvtHandler.onEvent(svcId, type, data);
    }

    // 获取视频代理信息
    public void getVideoProxyInfo(long sid, long subSid) {
        // With no app ids, a single request is sent with app id 0. Otherwise one request is sent
        // for each id, all with the same sid pair and the fixed last argument 2.
        if (mAppId.size() == 0)
            sendRequest(new SessRequest.SessGetVideoInfoReq(sid, subSid, 0, 2));
        else {
            for (int id : mAppId)
                sendRequest(new SessRequest.SessGetVideoInfoReq(sid, subSid, id, 2));
        }
    }

    // 获取媒体代理信息
    public void getMediaProxyInfo() {
        // Uses the current ids, so after a reset both values sent are 0.
        sendRequest(new SessRequest.SessGetMediaInfoReq(mSid, msubSid));
    }

    // 重新绑定sid与asid
    public void rebind(long sid, long asid) {
        // Called on a successful join response, so later join comparisons use the ids from the
        // server instead of the ones the caller passed.
        mSid = sid;
        mAsid = asid;
    }

    @Override
    public void subscribeApp(int[] appID) {

    }

    @Override
    public void cancelSubApps(int[] appId, Boolean isAll) {

    }
}
