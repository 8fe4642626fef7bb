package com.yy.mobile.ui.messagenotifycenter;

import android.content.Intent;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.widget.EndlessListScrollListener;

/**
 * 消息中心历史消息的presenter
 */
public interface IMessageHistoryPresenter {
    /**
     * Keys under which the history screen's title and classify id are stored in a Bundle.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_CLASSIFY_ID = "classifyId";

    void onCreate(Bundle args, Intent intent);

    void onSaveInstanceState(Bundle args);

    void initListView(PullToRefreshListView listView, EndlessListScrollListener scrollListener);

    void reLoad();

    void onClearButtonClicked();

    String getTitle();

    void onBackPress();

    void dispose();
}
