/*
 * Contract a message center screen offers for removing a message by id, clearing or refreshing all
 * messages, and reaching its adapter.
 */
package com.yy.mobile.ui.messagecenter;

import android.widget.BaseAdapter;

import io.reactivex.Observable;

public interface IMessageCenterView {
    public void removeMessage(long msgId);

    public BaseAdapter getAdapter();

    /**
     * Looks up a message by its list position, not by its id.
     */
    public Observable getMessageObservable(int position);

    public void clearMessages();

    public void refreshMessages();
}
