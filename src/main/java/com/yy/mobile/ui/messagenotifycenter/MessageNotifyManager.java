package com.yy.mobile.ui.messagenotifycenter;

import com.yy.mobile.EventBus;
import com.yy.mobile.event.ui.MessageNotifyControl;
import com.yy.mobile.event.ui.RegisterControlEvent;
import com.yy.mobile.ui.messagecenter.MessageClassifyInfo;
import com.yy.mobile.ui.notify.INotifyClient;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public enum MessageNotifyManager {
    INSTANCE;

    private final String LOG_TAG = "MessageNotifyManager";

    private MessageNotifyControl DEFAULT_CONTROL = new HostMessageNotifyControl();
    private ArrayList<MessageNotifyControl> mControls = new ArrayList<>();

    public void init(){
        mControls.add(DEFAULT_CONTROL);
        EventBus.getDefault().observeEvent(RegisterControlEvent.class)
                .subscribe(new Consumer<RegisterControlEvent>() {
                    @Override
                    public void accept(@NonNull RegisterControlEvent registerControlEvent) throws Exception {
                        Logger.info(LOG_TAG,"accept -- RegisterMessageNotifyControl");
                        mControls.add(registerControlEvent.getMessageNotifyControl());
                    }
                });
        Logger.info(LOG_TAG,"init register control event");
        CoreManager3.registerCoreEvent(this);
    }

    @CoreEvent(clientClass = INotifyClient.class)
    public void onNotify(NotifyInfo notifyInfo) {
        Logger.info(LOG_TAG,"MessageNotifyManager_onNotify:" + notifyInfo);
        if (notifyInfo.type == 1){
            // 类型为1的通知，刷新消息列表
            refresh();
        }
    }

    public MessageNotifyControl getControl(int classifyId){
        for (MessageNotifyControl control : mControls) {
            for (MessageClassifyInfo classifyInfo : control.getMessageClassifyInfoList()) {
                if (classifyId == classifyInfo.getClassifyId()){
                    return control;
                }
            }
        }
        return DEFAULT_CONTROL;
    }

    public void updateAllMessageReadStatus() {
        for (MessageNotifyControl control : mControls) {
            control.updateAllMessageReadStatus();
        }
    }

    public void refresh(){
        for (MessageNotifyControl control : mControls) {
            control.refreshMessageList();
        }
    }

    public void refreshHostNotify(){
        DEFAULT_CONTROL.refreshMessageList();
    }

    public void loadData(Observer<List<MessageClassifyInfo>> observer){
        ArrayList<Observable<List<MessageClassifyInfo>>> list = new ArrayList<>();
        for (MessageNotifyControl control : mControls) {
            list.add(control.loadData());
        }
        Observable.zip(list, new Function<Object[], List<MessageClassifyInfo>>() {
            @Override
            public List<MessageClassifyInfo> apply(@NonNull Object[] objects) throws Exception {
                List<MessageClassifyInfo> result = new ArrayList<>();
                for (Object o : objects) {
                    result.addAll((List<MessageClassifyInfo>)o);
                }
                return result;
            }
        })
        .subscribe(observer);
    }

    public void queryRedDot(@NonNull Observer<Integer> observer){
        Logger.info(LOG_TAG,"queryRedDot observer=%s",observer == null ? "null" : observer.toString());
        ArrayList<Observable<Integer>> list = new ArrayList<>();
        for (MessageNotifyControl control : mControls) {
            list.add(control.queryUnReadMessageNumber());
        }
        Observable.zip(list, new Function<Object[], Integer>() {
            @Override
            public Integer apply(@NonNull Object[] objects) throws Exception {
                int sum = 0;
                for (int i = 0; i < objects.length; i++) {
                    sum += (int)objects[i];
                }
                return sum;
            }
        }).timeout(1,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
