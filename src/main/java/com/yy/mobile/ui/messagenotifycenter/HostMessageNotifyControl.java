package com.yy.mobile.ui.messagenotifycenter;

import com.duowan.mobile.R;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.event.ui.MessageNotifyControl;
import com.yy.mobile.event.ui.MessageRefreshEvent;
import com.yy.mobile.ui.messagecenter.MessageClassifyInfo;
import com.yy.mobile.ui.messagecenter.MessagePresenter;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;
import com.garvato.core.messagenotifycenter.IMessageNotifyCenterClient;
import com.garvato.core.messagenotifycenter.MessageNotifyCore;
import com.garvato.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;
import com.garvato.core.messagenotifycenter.templetmessage.TemplateMessageBase;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges message-core callbacks to Rx observables. Each query keeps one pending emitter, so a
 * second subscribe before the reply replaces the first, and the first subscriber never gets a
 * result.
 */
public class HostMessageNotifyControl implements MessageNotifyControl {

    private final String LOG_TAG = "HostMessageNotifyControl";
    private List<MessageClassifyInfo> mMessageTypeInfoList ;
    // 订阅红点消息订阅者
    private ObservableEmitter<Integer> mQueryRedDotObserver;
    private ObservableEmitter<List<MessageClassifyInfo>> mLoadDataObserver;

    public HostMessageNotifyControl(){
        CoreManager3.addClient(this);
        mMessageTypeInfoList = new ArrayList<>();
    }

    /**
     * This returns the cached list object. Each classify reply assigns a new list, so an older
     * reference does not see later updates.
     */
    @Override
    public List<MessageClassifyInfo> getMessageClassifyInfoList() {
        return mMessageTypeInfoList;
    }

    @Override
    public MessagePresenter createPresenter(int classifyId) {
        return new HostMessagePresenter(classifyId);
    }

    @Override
    public void refreshMessageList() {
        MLog.info(LOG_TAG, "refresh");
        CoreManager.getCore(MessageNotifyCore.class).requestMessageList(LoginUtil.getUid());
    }

    /**
     * The refresh event is posted even on failure. The error travels inside the event.
     */
    @CoreEvent(coreClientClass= IMessageNotifyCenterClient.class)
    public void onCreateOrUpdateMessageNotifyCenterComplete(List<Uint64> rows, CoreError error) {
        EventBus.getDefault().post(new MessageRefreshEvent(error));
        MLog.info(LOG_TAG, "onCreateOrUpdateMessageNotifyCenterComplete error=%s", error == null? "" : error.message);
    }

    @Override
    public void updateAllMessageReadStatus() {
        MLog.info(LOG_TAG, "updateAllMessageReadStatus");
        CoreManager.getCore(MessageNotifyCore.class).updateAllMessageNotifyCenterStatus();

    }

    /**
     * The request goes out on each subscribe, not when loadData() is called. There is no
     * main-thread observeOn here, unlike queryUnReadMessageNumber.
     */
    @Override
    public Observable<List<MessageClassifyInfo>> loadData() {
        MLog.debug(LOG_TAG, "loadData");
        return Observable.create(new ObservableOnSubscribe<List<MessageClassifyInfo>>(){
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<MessageClassifyInfo>> e) throws Exception {
                mLoadDataObserver = e;
                CoreManager.getCore(MessageNotifyCore.class).queryMessageNotifyCenterClassifyAndThreeMessage();

            }
        });
    }

    @CoreEvent(coreClientClass= IMessageNotifyCenterClient.class)
    public void onQueryMessageNotifyCenterClassifyAndThreeMessage(List<TemplateMessageBase>
            classifyAndThreeMessageList,
                                                                  CoreError error) {
        MLog.info(LOG_TAG, "onQueryMessageNotifyCenterClassifyAndThreeMessage");
        // The cache is rebuilt even with no pending subscriber and even on error. The list passed
        // in must be non-null.
        mMessageTypeInfoList = toMessageClassifyInfo(classifyAndThreeMessageList);
        if (mLoadDataObserver != null){
            if (error != null){
                mLoadDataObserver.onError(new Exception(error.message));
            }else {
                mLoadDataObserver.onNext(mMessageTypeInfoList);
                mLoadDataObserver.onComplete();
            }
            // The emitter is cleared so each subscription receives at most one reply. Later
            // callbacks only update the cache.
            mLoadDataObserver = null;
        }
    }

    @Override
    public Observable<Integer> queryUnReadMessageNumber() {
        MLog.info(LOG_TAG, "queryUnReadMsgNumber");
        // This uses the same one-pending-emitter pattern as loadData, but results are observed on
        // the main thread.
        return Observable.create(new ObservableOnSubscribe<Integer>(){
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                mQueryRedDotObserver = e;
                CoreManager3.getCore(MessageNotifyCore.class).queryAllMessageNotifyCenterStatusNum();
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @CoreEvent(coreClientClass= IMessageNotifyCenterClient.class)
    public void onQueryMessageNotifyCenterStatus(int num, CoreError error){
        MLog.info(LOG_TAG, "onQueryMessageNotifyCenterStatus num=%d , error=%s", num, error == null ? "" : error.message);
        if (mQueryRedDotObserver != null){
            if (error != null){
                mQueryRedDotObserver.onError(new Exception(error.message));
            }else{
                mQueryRedDotObserver.onNext(num);
                mQueryRedDotObserver.onComplete();
            }
            mQueryRedDotObserver = null;
        }
    }

    /**
     * A deletion triggers a refresh event whether or not it failed.
     */
    @CoreEvent(coreClientClass= IMessageNotifyCenterClient.class)
    public void onDeleteMessageNotifyCenterByMessageId(long userId, int classifyId, CoreError error){
        MLog.info(LOG_TAG, "onDeleteMessageNotifyCenterByMessageId messageId=%d , result=%d , error=%s", userId, classifyId, error == null ? "":error.message);
        EventBus.getDefault().post(new MessageRefreshEvent(error));
    }

    @CoreEvent(coreClientClass= IMessageNotifyCenterClient.class)
    public void onUpdateMessageNotifyCenterAllStatus(int result, CoreError error){
        MLog.info(LOG_TAG, "onUpdateMessageNotifyCenterAllStatus result=%d , error=%s", result, error == null ? "" : error.message);

        if (error != null) {
            MLog.info(this, "[MessageCenter].[Error] error=" + error.code);
        }

        EventBus.getDefault().post(new MessageRefreshEvent(error));
    }

    /**
     * Only ClassifyTemplateMessage entries become rows, and other message types are skipped. Input
     * order is kept, and an empty input gives an empty list.
     */
    private List<MessageClassifyInfo> toMessageClassifyInfo(List<TemplateMessageBase> classifyAndThreeMessageList){
        List<MessageClassifyInfo> result = new ArrayList<>();
        for (TemplateMessageBase values : classifyAndThreeMessageList){
            if (values instanceof ClassifyTemplateMessage){
                ClassifyTemplateMessage classifyTemplateMessage = (ClassifyTemplateMessage) values;
                MessageClassifyInfo info = new MessageClassifyInfo(classifyTemplateMessage.classifyName, getIcon(classifyTemplateMessage.classifyImage));
                info.setUnReadCount(classifyTemplateMessage.noReadNum);
                info.setClassifyId(classifyTemplateMessage.classifyId);
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Unlisted codes fall back to the default icon. For example, 12 gives the onepiece icon, while
     * 5 or 0 gives the default.
     */
    public int getIcon(int classifyImage){
        int icon = 0;
        switch (classifyImage){
            case 1:
                icon = R.drawable.icon_msg_center_system;
                break;
            case 2:
                icon = R.drawable.me_shenqu;
                break;
            case 3:
                icon = R.drawable.me_gallery;
                break;
            case 4:
                icon = R.drawable.icon_msg_center_houyuan;
                break;
            case 12:
                icon = R.drawable.icon_msg_center_onepiece;
                break;
            case 9:
                icon = R.drawable.icon_msg_center_anchor;
                break;
            case 8:
                icon = R.drawable.icon_moment_userinfo;
                break;
            case 6:
                icon = R.drawable.me_duanpai;
                break;
            case 7:
                icon = R.drawable.me_live;
                break;
            case 10:
                icon = R.drawable.icon_msg_center_qianbao;
                break;
            case 11:
                icon = R.drawable.pei_tongzhi;
                break;
            default:
                icon = R.drawable.message_item_default_icon;
                break;
        }
        return icon;
    }

}
