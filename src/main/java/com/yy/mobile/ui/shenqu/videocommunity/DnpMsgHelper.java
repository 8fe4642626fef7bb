/*
 * A lazily created singleton that registers as a core client and watches message-notify-center
 * results for classify id DUANPAI_CLASSIFY_ID, showing a DnpMsgToast for the newest record. Each
 * create-or-update callback runs queryLocalDb, whose TAG-tagged reply reaches
 * onQueryMessageNotifyCenterByClassifyId. That method shows the toast only when the registered
 * DnpMsgAllowListener allows it, a Context is available and the message id differs from the last
 * one seen. onDuanpaiMsgComing spaces queryServerMsg calls at least INTERVAL apart, deferring
 * early ones through mHandler on the main looper.
 */
package com.yy.mobile.ui.shenqu.videocommunity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.ThreadHelper;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ICoreClient;
import com.garvato.core.messagenotifycenter.IMessageNotifyCenterClient;
import com.garvato.core.messagenotifycenter.MessageNotifyCore;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterInfo;
import com.garvato.core.shenqu.IShenquClient;

import java.util.List;
import java.util.Map;

public class DnpMsgHelper implements Handler.Callback, ICoreClient {


    private static final String TAG = "DnpMsgHelper";

    private DnpMsgHelper() {
        CoreManager.addClient(this);
        mHandler = new Handler(Looper.getMainLooper(), this);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks every message as handled; only INTERVAL_COME_MSG triggers a query.
        if (msg.what == INTERVAL_COME_MSG) {
            queryServerMsg();
        }
        return true;
    }

    /**
     * What code for the deferred query message; hasMessages checks this code so at most one
     * deferred query is pending.
     */
    private static final int INTERVAL_COME_MSG = 1073741814;
    private static final int DUANPAI_CLASSIFY_ID = 6;

    private static DnpMsgHelper sInstance;

    private Handler mHandler;

    /**
     * The second null check runs under the class lock, so two threads passing the first check
     * together do not both construct an instance.
     */
    public static DnpMsgHelper getInstance() {
        if (sInstance == null) {
            synchronized (DnpMsgHelper.class) {
                if (sInstance == null) {
                    sInstance = new DnpMsgHelper();
                }
            }
        }
        return sInstance;
    }


    /**
     * Sixty seconds in milliseconds, the minimum spacing between queries.
     */
    private static final long INTERVAL = 60 * 1000;

    /**
     * Time of the last request, subtracted from the current time in onDuanpaiMsgComing; while it
     * is 0 the difference is far above INTERVAL, so an event queries at once.
     */
    private long mOldReqTime;


    public void queryServerMsg() {
    }


    /**
     * Both calls are asynchronous. The second passes 0 and 1 for the classify query and tags it
     * with TAG, so only its reply passes the tag filter in onQueryMessageNotifyCenterByClassifyId.
     */
    private void queryLocalDb() {
        CoreManager2.getCore(MessageNotifyCore.class).querySingleMessageNotifyCenterStatusNum(DUANPAI_CLASSIFY_ID);
        CoreManager2.getCore(MessageNotifyCore.class).queryMessageNotifyCenterByClassifyIdStartNum(DUANPAI_CLASSIFY_ID, 0, 1, TAG);
    }

    @CoreEvent(coreClientClass = IMessageNotifyCenterClient.class)
    public void onQuerySingleMessageNotifyCenterStatusNum(int num, CoreError error) {
    }

    /**
     * 消息点击回调
     */
    public void notifyWhenMsgClick() {
    }


    /**
     * Id of the last record examined. It blocks repeat toasts for the same message when several
     * updates trigger queries.
     */
    private long mOldMsgId;

    /**
     * Replaces any earlier listener rather than adding one; with null set, no toast is shown.
     */
    public void setMsgAllowListener(DnpMsgAllowListener listener) {
        mMsgAllowListener = listener;
    }


    @CoreEvent(coreClientClass = IMessageNotifyCenterClient.class)
    public void onQueryMessageNotifyCenterByClassifyId(List<MessageNotifyCenterInfo> data, CoreError error, String tag) {
        // Replies tagged for other callers are ignored, and only the first record of the list is
        // considered.
        if (tag.equals(TAG) && error == null && !CollectionUtils.isEmpty(data)) {
            MessageNotifyCenterInfo temp = data.get(0);
            if (temp.classifyId == DUANPAI_CLASSIFY_ID && mMsgAllowListener != null
                    && mMsgAllowListener.allowShow() && temp.messageId != mOldMsgId
                    && (mMsgAllowListener.getContext() != null)) {
                DnpMsgToast.getInstance().show(mMsgAllowListener.getContext(), temp);
            }
            // Stored even when no toast was shown, so a message suppressed by allowShow is not
            // shown by a later query.
            mOldMsgId = temp.messageId;
        }
    }

    /**
     * Any create or update, whatever its classify, re-queries; repeats are filtered by mOldMsgId.
     */
    @CoreEvent(coreClientClass = IMessageNotifyCenterClient.class)
    public void onCreateOrUpdateMessageNotifyCenterComplete(List<Uint64> ids, CoreError error) {
        // 此回调没有返回classifyId, 查询最新数据
        queryLocalDb();
    }

    /**
     * Non-zero codes are ignored. After 4000 ms it checks the time since the last request: over
     * INTERVAL it posts a query, otherwise it schedules one for the remainder. For example, 45000
     * ms elapsed gives a delay of 15000 ms, unless a deferred message is already pending.
     */
    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onDuanpaiMsgComing(int code, Map<String, String> info) {
        Logger.info(TAG, "== onDuanpaiMsgComing result == ");
        if (code == 0) {
            ThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long interval = System.currentTimeMillis() - mOldReqTime;
                    if (interval > INTERVAL) {
                        ThreadHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                queryServerMsg();
                            }
                        });
                    } else {
                        if (!mHandler.hasMessages(INTERVAL_COME_MSG)) {
                            mHandler.sendEmptyMessageDelayed(INTERVAL_COME_MSG, INTERVAL - interval);
                        }
                    }
                }
            }, 4000);
        }
    }

    private DnpMsgAllowListener mMsgAllowListener;

    /**
     * Opens the history screen for DUANPAI_CLASSIFY_ID with a fixed title.
     */
    public static void toMessageHistory(Context context) {
        NavigationUtils.toMessageHistoryActivity(context, "短拍消息", DUANPAI_CLASSIFY_ID);
    }


    /**
     * allowShow gates each toast. getContext supplies the context used to inflate and place the
     * popup, and a null context suppresses the toast.
     */
    public interface DnpMsgAllowListener {

        boolean allowShow();

        Context getContext();
    }

}
