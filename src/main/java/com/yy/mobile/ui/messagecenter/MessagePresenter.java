package com.yy.mobile.ui.messagecenter;

import android.widget.BaseAdapter;

import io.reactivex.Observable;

/**
 * The presenter of one message class's history list (made by the class's MessageNotifyControl):
 * its list adapter, loading a page from startIndex, asking the server for the user's messages,
 * removing all the class's messages and marking them read.
 */
public interface MessagePresenter {

    BaseAdapter getAdapter();

    Observable loadData(int startIndex);

    void refreshMessageList(long userId);

    void removeAllMessages();

    void updateMessageStatus();
}
