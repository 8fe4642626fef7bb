package com.yy.mobile.ui.messagenotifycenter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Message center presenter, driven by the host screen's create, resume and dispose calls.
 */
public interface IMessageCenterPresenter {

    void onCreate();

    void initListView(final PullToRefreshListView listView);

    void reLoad();

    void onClearButtonClicked();

    void onResume();

    void dispose();

}
