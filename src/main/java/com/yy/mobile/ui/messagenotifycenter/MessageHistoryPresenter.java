package com.yy.mobile.ui.messagenotifycenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.event.ui.MessageNotifyControl;
import com.yy.mobile.event.ui.MessageRefreshEvent;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.messagecenter.MessagePresenter;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.DateFormatUtils2;
import com.yy.mobile.util.log.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MessageHistoryPresenter implements IMessageHistoryPresenter {

    public static int PAGE_SIZE = 30;


    private final String LOG_TAG = "MessageHistoryPresenter";
    private final String DEFAULT_TITLE = "消息";
    private final int DEFAULT_CLASSIFY_ID = -1;

    private boolean mIsLastPage = false;

    private String mTitle = DEFAULT_TITLE;
    private int mClassifyId = DEFAULT_CLASSIFY_ID;

    private IMessageHistoryView mView;
    private MessagePresenter internalPresenter;
    private EndlessListScrollListener mEndlessListScrollListener;

    private List<Disposable> mDisposableList = new ArrayList<>();

    public MessageHistoryPresenter(IMessageHistoryView mView){
        this.mView = mView;

        registerRefreshFinishEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        if (savedInstanceState != null){
            init(savedInstanceState);
        }

        if (intent != null){
            init(intent.getExtras());
        }

        // 通过消息分类Id，找到分类对应的管理器（presenter），获取相应的消息列表
        if (mClassifyId != DEFAULT_CLASSIFY_ID){
            MessageNotifyControl control = MessageNotifyManager.INSTANCE.getControl(mClassifyId);
            if (control != null){
                internalPresenter = control.createPresenter(mClassifyId);
            }
        }
    }

    private void init(Bundle data) {
        if (data != null){
            mTitle = data.getString("title",DEFAULT_TITLE);
            mClassifyId = data.getInt("classifyId", DEFAULT_CLASSIFY_ID);
        }
    }

    @Override
    public void dispose() {
        if (mView != null) {
            mView.getHandler().removeCallbacks(fixCompleteRefreshMsg);
            mView.getHandler().removeCallbacks(checkRequestTimeoutTask);
        }

        for (Disposable disposable : mDisposableList) {
            disposable.dispose();
        }
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    private PullToRefreshListView mListView;

    @Override
    public void initListView(PullToRefreshListView listView, EndlessListScrollListener endlessScrollListener) {
        this.mListView = listView;
        this.mEndlessListScrollListener = endlessScrollListener;
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            Handler handler = mView.getHandler();

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!mView.checkNetToast()) {
                    handler.removeCallbacks(fixCompleteRefreshMsg);
                    handler.postDelayed(fixCompleteRefreshMsg, 300);
                    return;
                }

                if (LoginUtil.isLogin()) {
                    handler.removeCallbacks(checkRequestTimeoutTask);
                    handler.postDelayed(checkRequestTimeoutTask, DateFormatUtils2.DEFAULT.toMillis(10));
                    if (internalPresenter != null) {
                        internalPresenter.refreshMessageList(LoginUtil.getUid());
                    }
                } else {
                    mView.showToast(R.string.str_not_login_yet);
                }
            }
        });

        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                if (internalPresenter != null && internalPresenter.getAdapter() == null){
                    loadData(0);
                }else if (internalPresenter != null) {
                    loadData(internalPresenter.getAdapter().getCount());
                }
            }

            @Override
            public boolean shouldLoadData() {
                if (mIsLastPage) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEndlessListScrollListener.onLoadComplete();
                        }
                    }, 500);
                    return false;
                } else {
                    return true;
                }
            }
        });
        mListView.setOnScrollListener(mEndlessListScrollListener);

        if (internalPresenter != null) {
            Logger.info(LOG_TAG, "getAdapter mAdapter = " + internalPresenter.getAdapter());
            mListView.setAdapter(internalPresenter.getAdapter());
        }

        mView.showLoading();
        loadData(0);
        mView.getHandler().removeCallbacks(checkRequestTimeoutTask);
        mView.getHandler().postDelayed(checkRequestTimeoutTask, DateFormatUtils2.DEFAULT.toMillis(10));
    }

    @Override
    public void onBackPress() {
        if (internalPresenter != null){
            internalPresenter.updateMessageStatus();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("title",mTitle);
        outState.putInt("classifyId",mClassifyId);
    }

    private Runnable fixCompleteRefreshMsg = new Runnable() {
        @Override
        public void run() {
            mListView.onRefreshComplete();
        }
    };

    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            mView.hideStatus();
            mListView.onRefreshComplete();
            if (internalPresenter != null && internalPresenter.getAdapter() != null && internalPresenter.getAdapter().getCount() == 0){
                mView.showReload();
            }
        }
    };

    private void registerRefreshFinishEvent(){
        Logger.info(LOG_TAG,"registerRefreshFinishEvent");
        Disposable disposable = EventBus.getDefault().observeEvent(MessageRefreshEvent.class)
                .subscribe(new Consumer<MessageRefreshEvent>() {
                    @Override
                    public void accept(@NonNull MessageRefreshEvent event) throws Exception {
                        if (event.getMessageList() == null){
                            loadData(0);
                        }
                    }
                } );
        mDisposableList.add(disposable);
    }

    private void loadData(int start){
        Logger.info(LOG_TAG,"loadData internalPresenter=" + internalPresenter);
        if (internalPresenter != null) {
            internalPresenter.loadData(start)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info(LOG_TAG, "loadData onSubscribe");
                    }

                    @Override
                    public void onNext(Object o) {
                        Logger.info(LOG_TAG, "loadData onNext " + o);
                        onRefreshFinish((List<Object>) o, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info(LOG_TAG, "loadData onError " + e);
                        onRefreshFinish(null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.info(LOG_TAG, "loadData onComplete");
                    }
                });
        }
    }

    private void onRefreshFinish(List<Object> message, String error) {
        Logger.info(LOG_TAG, "onRefreshFinish message.size=%d, error=%s", CollectionUtils.size(message), error);
        mView.getHandler().removeCallbacks(checkRequestTimeoutTask);
        mView.hideStatus();
        if (mEndlessListScrollListener != null) {
            mEndlessListScrollListener.onLoadComplete();
        }
        if (error != null) {
            Logger.info(LOG_TAG, "[MessageCenter].[Error] error=" + error);
            if (mListView != null){
                mListView.onRefreshComplete();
            }
        } else {
            if (message != null) {
                if (message.size() < PAGE_SIZE ){
                    mIsLastPage = true;
                }else {
                    mIsLastPage = false;
                }
                Logger.info(LOG_TAG, "mListView=" + mListView);
                if (mListView != null){
                    mListView.onRefreshComplete();
                    if (message.size() == 0){
                        mView.showToast(R.string.str_msg_no);
                    }
                }
            } else {
                mIsLastPage = true;
                if (mListView != null){
                    mListView.onRefreshComplete();
                }
                Logger.info(LOG_TAG, "[MessageCenter]  null!");
            }
        }
    }

    @Override
    public void reLoad() {
        mView.showLoading();
        loadData(0);
        mView.getHandler().removeCallbacks(checkRequestTimeoutTask);
        mView.getHandler().postDelayed(checkRequestTimeoutTask, DateFormatUtils2.DEFAULT.toMillis(10));
    }

    @Override
    public void onClearButtonClicked() {
        mView.showClearNotifyDailog(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                Logger.info(LOG_TAG, "[MessageCenter].[deleteMessageNotifyCenterByClassifyId]");
                if (internalPresenter != null) {
                    internalPresenter.removeAllMessages();
                }
            }
        });
    }
}
