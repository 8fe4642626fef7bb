package com.yy.mobile.ui.messagenotifycenter;

import android.widget.BaseAdapter;

import com.yy.mobile.EventBus;
import com.yy.mobile.event.ui.MessageRefreshEvent;
import com.yy.mobile.ui.messagecenter.MessagePresenter;
import com.yy.mobile.ui.shenqu.videocommunity.DnpMsgHelper;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;
import com.garvato.core.messagenotifycenter.IMessageNotifyCenterClient;
import com.garvato.core.messagenotifycenter.MessageNotifyCore;
import com.garvato.core.messagenotifycenter.MessageClassifyType;
import com.garvato.core.messagenotifycenter.templetmessage.MessageItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each instance serves one classify id and registers itself as a core client when constructed.
 */
public class HostMessagePresenter implements MessagePresenter {

    private static final String LOG_TAG = "HostMessagePresenter";
    private static final String QUERY_FROM = "HostMessagePresenter";
    /**
     * When true, the next result replaces the adapter contents; when false, it appends. For
     * example, startIndex 0 replaces and startIndex 20 appends.
     */
    public boolean mShouldClear = false;
    private int mClassifyId;

    MessageHistoryAdapter mAdapter;

    private ObservableEmitter mLoadObserver;


    public HostMessagePresenter(int classifyId){
        mClassifyId = classifyId;
        CoreManager3.addClient(this);
    }

    /**
     * The adapter is created on first call. setData drops results until this has been called.
     */
    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null){
            mAdapter = new MessageHistoryAdapter();
        }
        return mAdapter;
    }

    @Override
    public Observable loadData(final int startIndex) {
        MLog.info(LOG_TAG, "loadData startIndex=%d , classifyId = %d", startIndex, mClassifyId);
        if (startIndex > 0) {
            mShouldClear = false;
        } else {
            mShouldClear = true;
        }
        // The page request is sent on subscribe, with PAGE_SIZE taken from
        // MessageHistoryPresenter.
        return Observable.create(new ObservableOnSubscribe(){
            @Override
            public void subscribe(@NonNull ObservableEmitter e) throws Exception {
                mLoadObserver = e;
                CoreManager.getCore(MessageNotifyCore.class).queryMessageNotifyCenterByClassifyIdStartNum(
                        mClassifyId,
                        startIndex,
                        MessageHistoryPresenter.PAGE_SIZE,
                QUERY_FROM + mClassifyId);
            }
        });
    }

    @CoreEvent(coreClientClass= IMessageNotifyCenterClient.class)
    public void onQueryMessageNotifyCenterByClassifyId(List<MessageItem> messagesList, CoreError error, String fromWhich){
        // Core replies reach every client, so replies for other callers' queries are ignored.
        // The tag combines QUERY_FROM with the classify id, so each classify only takes its own replies.
        if (!(QUERY_FROM + mClassifyId).equals(fromWhich)){
            return;
        }
        // messagesList must be non-null, because its size is read before the error is checked.
        MLog.info(LOG_TAG, "onQueryMessageNotifyCenterByClassifyId messagesList.size()=%d , error=%s", messagesList.size(), error == null ? "" : error.message);
        if (mLoadObserver != null){
            if (error != null){
                mLoadObserver.onError(new Exception(error.message));
            }else{
                mLoadObserver.onNext(messagesList);
                mLoadObserver.onComplete();
            }
            mLoadObserver = null;
        }

        // Unread messages (lower readFlag) come first, then the newest first. The sort is done
        // in place on the same list the subscriber was just given.
        Collections.sort(messagesList, new Comparator<MessageItem>(){
            @Override
            public int compare(MessageItem first, MessageItem second) {
                if (first.readFlag != second.readFlag)// 已读消息往后放
                    return first.readFlag - second.readFlag;
                else
                    return second.time > first.time ? 1 : (second.time < first.time ? -1 : 0) ;// 同read状态下，新消息往前放
            }
        });

        setData(messagesList, mShouldClear);
    }

    @Override
    public void refreshMessageList(long userId) {
        MLog.info(LOG_TAG, "refresh userId=%d", userId);
        CoreManager3.getCore(MessageNotifyCore.class).requestMessageList(userId);
    }

    @Override
    public void removeAllMessages() {
        MLog.info(LOG_TAG, "removeAllMessage");
        CoreManager3.getCore(MessageNotifyCore.class).deleteMessageNotifyCenterByClassifyId(mClassifyId);
    }

    /**
     * For the DNP classify, DnpMsgHelper is also notified.
     */
    @Override
    public void updateMessageStatus() {
        CoreManager.getCore(MessageNotifyCore.class).updateMessageNotifyCenterStatusByClassifyId(mClassifyId);
        if (mClassifyId == MessageClassifyType.DNP.intValue()){
            DnpMsgHelper.getInstance().notifyWhenMsgClick();
        }
    }

    /**
     * With clear set, the adapter's data is replaced; otherwise the list is appended. The adapter
     * is redrawn either way.
     */
    private void setData(List<MessageItem> list, boolean clear){
        MLog.info(LOG_TAG, "setData list.size=%d , shouldClear=%b", list.size(), clear);
        if (mAdapter != null){
            if(clear) {
                mAdapter.getData().clear();
            }
            mAdapter.getData().addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @CoreEvent(coreClientClass= IMessageNotifyCenterClient.class)
    public void onCreateOrUpdateMessageNotifyCenterComplete(List<Uint64> rows, CoreError error){
        MLog.info(LOG_TAG, "onCreateOrUpdateMessageNotifyCenterComplete error=%s", error == null ? "" : error.message);
        // This makes the next loaded page replace the list instead of appending to it.
        mShouldClear = true;
        EventBus.getDefault().post(new MessageRefreshEvent(error));
    }

    @CoreEvent(coreClientClass= IMessageNotifyCenterClient.class)
    public void onDeleteMessageNotifyCenterByClassifyId(long userId, int classifyId, CoreError error){
        MLog.info(LOG_TAG, "onDeleteMessageNotifyCenterByClassifyId classifyId=%d, result=%d", userId, classifyId);
        // Errors are only logged here. The refresh event is still posted.
        if (error != null) {
            MLog.info(this, "[MessageCenter].[Error] error=" + error.code);
        }
        loadData(0);
        EventBus.getDefault().post(new MessageRefreshEvent(error));

    }
}
