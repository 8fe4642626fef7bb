/*
 * Shows hot topics in a three-column grid wrapped in a LoadingAnimator. On create, a successful
 * cached topic list from MainModel is shown at once and then refreshed quietly over the network.
 * Without such a cache, the loading state is shown and a full reload runs instead. A failed reload
 * shows the failure view, whose reload hook calls reloadTopicList again. Both network paths end in
 * setTopicList, which ignores empty data, so earlier items stay on screen. Tapping a cell opens
 * the card list for the topic at that position.
 */
package com.duowan.makefriends.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.data.Topic;
import com.duowan.makefriends.main.data.TopicListData;
import com.duowan.makefriends.main.util.RefreshNetworkVLResHandler;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.main.widget.MainTitleBar;
import com.duowan.makefriends.main.widget.TopicAdapter;
import com.duowan.makefriends.topic.TopicCardListActivity;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vl.VLResHandler;

import java.util.List;

public class HotTopicActivity extends MakeFriendsActivity {

    private static final String TAG = "HotTopicActivity";

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, HotTopicActivity.class);
        context.startActivity(intent);
    }

    private GridView mGridVew;
    private LoadingAnimator mLoadingAnimator;
    private TopicAdapter topicAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_hot_topic_activity);
        MainTitleBar mainTitleBar = (MainTitleBar) findViewById(R.id.mainTitleBar);
        mainTitleBar.setTitle(R.string.main_hot_topic);
        mainTitleBar.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mGridVew = new GridView(this);
        mGridVew.setSelector(R.drawable.common_empty_list_selector);
        mGridVew.setNumColumns(3);
        mGridVew.setVerticalScrollBarEnabled(false);
        mGridVew.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.rhythm_8));
        mGridVew.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.rhythm_8));
        topicAdapter = new TopicAdapter();
        int width = getResources().getDisplayMetrics().widthPixels;
        // Each image side is the screen width minus six rhythm_8 spacings, split over three
        // columns: with a width of 1080 and rhythm_8 of 24, (1080 - 144) / 3 = 312 pixels.
        topicAdapter.setImageSize((width - 6 * getResources().getDimensionPixelSize(R.dimen.rhythm_8)) / 3);
        mGridVew.setAdapter(topicAdapter);
        mLoadingAnimator = (LoadingAnimator) findViewById(R.id.mainTopicListAnimator);
        mLoadingAnimator.setViewFactory(new CommonViewFactory(this) {

            @Override
            protected void reload() {
                reloadTopicList();
            }

            @Override
            protected View createContentView(Context context) {
                // Returns the grid built above rather than a new view, so the adapter and the item
                // click listener set on mGridVew stay attached to what the animator shows.
                return mGridVew;
            }
        });
        Result<TopicListData> cacheTopicList = getModel(MainModel.class).getCacheTopicList();
        if (cacheTopicList != null && cacheTopicList.isSuccess()) {
            // Content is shown before the cached items are set. The refresh that follows never
            // calls showLoading, so the cache stays visible and a failed refresh leaves it as it
            // is.
            mLoadingAnimator.showContent();
            setTopicList(cacheTopicList.getData());
            refreshTopicList();
        } else {
            reloadTopicList();
        }

        mGridVew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Topic> topicList = topicAdapter.getItems();
                // The items can be null or shorter than the tapped position, so the lookup runs
                // only when the position is inside the current list.
                if (topicList != null && topicList.size() > position) {
                    TopicCardListActivity.navigateFrom(HotTopicActivity.this, TopicUserInfo.Tag.fromTopic(topicList.get(position)));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This activity is the callee passed to every RefreshNetworkVLResHandler created here, so
        // this call is keyed to those query handlers.
        VLResHandler.cancelResHandlerByCallee(this);
    }

    /**
     * Quiet refresh that never touches the animator; on failure nothing changes on screen.
     */
    private void refreshTopicList() {
        MainModel mainModel = getModel(MainModel.class);
        mainModel.queryTopics(new RefreshNetworkVLResHandler(this, this) {
            @Override
            protected void handler(boolean success) {
                super.handler(success);
                if (success) {
                    // The handler's param() carries the query Result, cast here without a check.
                    Result<TopicListData> result = (Result<TopicListData>) param();
                    if (result != null && result.isSuccess()) {
                        MLog.info(TAG, String.valueOf(FP.size(result.getData().topicList)));
                        setTopicList(result.getData());
                    }
                }
            }
        });
    }

    private void reloadTopicList() {
        mLoadingAnimator.showLoading();
        MainModel mainModel = getModel(MainModel.class);
        mainModel.queryTopics(new RefreshNetworkVLResHandler(this, this) {
            @Override
            protected void handler(boolean success) {
                super.handler(success);
                if (success) {
                    // Content is shown for any success flag, even when the result turns out null
                    // or unsuccessful; in that case control falls through to showFailure below.
                    mLoadingAnimator.showContent();
                    Result<TopicListData> result = (Result<TopicListData>) param();
                    if (result != null && result.isSuccess()) {
                        MLog.info(TAG, String.valueOf(FP.size(result.getData().topicList)));
                        setTopicList(result.getData());
                        return;
                    }
                }
                // Reached when the request failed or its Result was null or unsuccessful; the
                // successful path returns early above.
                mLoadingAnimator.showFailure();
            }
        });
    }

    /**
     * Null data or an empty topic list leaves the adapter untouched, so a blank response never
     * clears topics already shown.
     */
    private void setTopicList(TopicListData topicListData) {
        if (topicListData != null) {
            if (!FP.empty(topicListData.topicList)) {
                topicAdapter.setItems(topicListData.topicList);
            }
        }
    }
}
