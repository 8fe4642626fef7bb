package com.yy.mobile.event.ui;

import com.yy.mobile.ui.messagecenter.MessageClassifyInfo;
import com.yy.mobile.ui.messagecenter.MessagePresenter;

import java.util.List;

import io.reactivex.Observable;

/**
 * A source of message classes for the message centre (the host's own one is HostMessageNotifyControl;
 * others register through RegisterControlEvent): its classes, the presenter of one class, refreshing,
 * marking all read, loading the classes and counting the unread messages.
 */
public interface MessageNotifyControl {

    List<MessageClassifyInfo> getMessageClassifyInfoList();

    MessagePresenter createPresenter(int classifyId);

    void refreshMessageList();

    void updateAllMessageReadStatus();

    Observable<List<MessageClassifyInfo>> loadData();

    Observable<Integer> queryUnReadMessageNumber();
}
