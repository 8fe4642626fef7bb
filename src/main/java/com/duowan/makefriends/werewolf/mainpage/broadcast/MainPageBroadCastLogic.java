/*
 * Fetches main-page broadcast messages from the server for the current user through a lazily
 * created shared instance. loadAndrequestBroadCastinfo reads the last acknowledged msgid from
 * per-user ConfigStorage, resets the throttle and calls tryRequest. tryRequest posts that msgid at
 * most once per five minutes. Each success or failure marks the request finished and calls the
 * single registered listener, which reads getBroadCastDatas. updateMsgId stores the highest msgid
 * of the current data so later requests carry it.
 */
package com.duowan.makefriends.werewolf.mainpage.broadcast;

import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.repository.JsonHelper;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.util.log.LogFacade;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nativemap.java.NativeMapModel;

import okhttp3.Call;
import okhttp3.Response;

public class MainPageBroadCastLogic {
    public static class BroadCastItem {
        public long msgid;
        public int jumpType;// 为1跳外链，其它类型需添加处理
        public String jumpData;
        public long endTime;// 这是秒数
        public String text;
    }

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static MainPageBroadCastLogic instance;
    /**
     * The highest msgid acknowledged so far, persisted under KEY_MSG_ID and sent as the "msgid"
     * parameter.
     */
    private long mMsgId = 0;
    private ArrayList<BroadCastItem> mBroadCastDatas;
    private boolean mRequestFinish = false;
    private ICallBackTemplate.IP1<MainPageBroadCastLogic> mCbRequestFinish = ICallBackTemplate.emptyCallBackP1;
    /**
     * Earliest wall-clock time in ms at which tryRequest may post again; 0 means no wait.
     */
    private long mLastRequestDate = 0;
    /**
     * 5 * 60 * 1000 = 300000 ms between requests.
     */
    private static final long REQUEST_HZ = 5 * 60 * 1000; // 频率控件5分钟
    private static final String KEY_MSG_ID = "broadcast_msgid";
    private static final String TAG = MainPageBroadCastLogic.class.getSimpleName();

    public static MainPageBroadCastLogic getInstance() {
        if (instance == null) {
            instance = new MainPageBroadCastLogic();
        }
        return instance;
    }

    public void clearData() {
        // Resets the id and data but not mLastRequestDate, so the throttle still applies after
        // this call.
        mMsgId = 0;
        mBroadCastDatas = null;
    }

    public void loadAndrequestBroadCastinfo() {
        final ConfigStorage configStorage = CommonModel.getCurrentUserStorage();
        // Does nothing when there is no current user storage, and the finish callback is then
        // never called.
        if (configStorage != null) {
            mRequestFinish = false;
            configStorage.callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
                @Override
                public void onCallBack(ConfigStorage configStorage) {
                    mMsgId = configStorage.getLong(KEY_MSG_ID, 0L);
                    // Clears the throttle so the first request after loading the stored id is
                    // never blocked.
                    mLastRequestDate = 0;
                    tryRequest();
                }
            });
        }

    }

    public void tryRequest() {
        long myUid = NativeMapModel.myUid();
        // Needs a logged-in uid. Example: a request at time T sets the next allowed time to
        // T+300000, and a call at T+100000 posts nothing and calls no callback.
        if (myUid != 0 && (mLastRequestDate == 0 || mLastRequestDate <= System.currentTimeMillis())) {
            // The next allowed time is set before the response arrives, so a failed request also
            // blocks retries for five minutes.
            mLastRequestDate = System.currentTimeMillis() + REQUEST_HZ;
            Map<String, String> params = new HashMap<String, String>();
            params.put("msgid", String.valueOf(mMsgId));
            LogFacade.info(TAG, "request broadcast msgid:" + mMsgId);
            HttpClient.postToJavaServer(HttpUrl.getMainPageBroadCast(), params, new HttpClient.CallBack<String>() {

                @Override
                public void onSucceed(Call call, Response response, String result) {
                    mRequestFinish = true;
                    if (result == null) {
                        LogFacade.info(TAG, "requestBroadCastinfo result is null");
                    } else {
                        LogFacade.info(TAG, "requestBroadCastinfo success: " + result);
                        Type type = new TypeToken<HttpBasicVo<ArrayList<BroadCastItem>>>() {
                        }.getType();
                        HttpBasicVo<ArrayList<BroadCastItem>> vo = JsonHelper.fromJson(result, type);
                        // Accepts only code 1 with non-null data; any other result keeps the
                        // previous mBroadCastDatas.
                        if (vo == null || vo.getCode() != 1 || vo.getData() == null) {
                            LogFacade.error(TAG, "requestBroadCastinfo result error, code:%d, message:%s",
                                    vo != null ? vo.getCode() : null, vo != null ? vo.getMessage() : null);
                        } else {
                            mBroadCastDatas = vo.getData();
                        }
                    }
                    // Called whether parsing succeeded or not; the listener reads whatever
                    // getBroadCastDatas now holds.
                    mCbRequestFinish.onCallBack(MainPageBroadCastLogic.this);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    mRequestFinish = true;
                    LogFacade.info(TAG, "requestBroadCastinfo error");
                    mCbRequestFinish.onCallBack(MainPageBroadCastLogic.this);
                }
            });
        }
    }


    /**
     * Only one listener is kept; a new one replaces the old, and null installs the empty callback.
     */
    public void callWhenRequestFinish(ICallBackTemplate.IP1<MainPageBroadCastLogic> cb) {
        if (cb == null) {
            mCbRequestFinish = ICallBackTemplate.emptyCallBackP1;
        } else {
            mCbRequestFinish = cb;
        }
    }

    public ArrayList<BroadCastItem> getBroadCastDatas() {
        return mBroadCastDatas;
    }


    /**
     * 更新消息id
     */
    public void updateMsgId() {
        // Example: with a stored id of 5 and items 3, 7 and 6, mMsgId becomes 7 and is persisted.
        // If no item is higher, storage is not written.
        if (mBroadCastDatas != null) {
            long oldMsgid = mMsgId;
            for (BroadCastItem item : mBroadCastDatas) {
                mMsgId = Math.max(item.msgid, mMsgId);
            }
            if (oldMsgid != mMsgId) {
                final ConfigStorage configStorage = CommonModel.getCurrentUserStorage();
                if (configStorage != null) {
                    configStorage.putLong(KEY_MSG_ID, mMsgId);
                }
            }
        }
    }
}
