package com.yy.mobile.ui.messagecenter;

import android.widget.BaseAdapter;

import io.reactivex.fsf;

public interface IMessageCenterView {
    /**
     * Messages are removed by id, not by adapter position.
     */
    public void removeMessage(long msgId);

    public BaseAdapter getAdapter();

    public fsf getMessageObservable(int position);

    public void clearMessages();

    public void refreshMessages();
}
