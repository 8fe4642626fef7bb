package com.yy.mobile.ui.messagenotifycenter;

import android.os.Handler;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.ui.MessageRefreshEvent;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.messagecenter.MessageClassifyInfo;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.DateFormatUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;
import com.garvato.core.messagenotifycenter.MessageNotifyCore;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterPresenter implements IMessageCenterPresenter {
    private final String LOG_TAG = "MessageCenterPresenter";
    private MessageCenterAdapter mAdapter;
    private IMessageCenterView mView;
    private PullToRefreshListView mListView;
    private List<Disposable> mDisposableList = new ArrayList<>();

    public MessageCenterPresenter(IMessageCenterView view) {
        mView = view;
        registerRefreshFinish();
    }

    @Override
    public void onClearButtonClicked() {
        mView.showClearNotifyDialog(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                Logger.info(LOG_TAG, "[MessageCenter].[updateAllMessageNotifyCenterStatus]");
                MessageNotifyManager.INSTANCE.updateAllMessageReadStatus();
            }
        });
    }

    @Override
    public void initListView(PullToRefreshListView listView) {
        mListView = listView;
        final Handler handler = mView.getHandler();
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
                if (!mView.checkNetToast()) {
                    handler.removeCallbacks(fixCompleteRefreshMsg);
                    handler.postDelayed(fixCompleteRefreshMsg, 300);
                    return;
                }
                if (LoginUtil.isLogined()) {
                    handler.removeCallbacks(checkRequestTimeoutTask);
                    handler.postDelayed(checkRequestTimeoutTask, DateFormatUtils2.SECONDS.toMillis(10));
                    MessageNotifyManager.INSTANCE.refresh();
                } else {
                    mView.showToast(R.string.str_not_login_yet);
                }
            }
        });
        mAdapter = new MessageCenterAdapter();
        mListView.setAdapter(mAdapter);
        mView.showLoading();

        handler.removeCallbacks(checkRequestTimeoutTask);
        handler.postDelayed(checkRequestTimeoutTask, DateFormatUtils2.SECONDS.toMillis(10));
    }

    @Override
    public void onCreate() {
        MessageNotifyManager.INSTANCE.refresh();
    }

    @Override
    public void onResume() {
        if (CoreManager2.getCore(MessageNotifyCore.class).getDbCreateState()) {
            loadData();
        }
    }

    @Override
    public void reLoad() {
        mView.showLoading();
        mView.getHandler().removeCallbacks(checkRequestTimeoutTask);
        mView.getHandler().postDelayed(checkRequestTimeoutTask, DateFormatUtils2.SECONDS.toMillis(10));
        loadData();
    }

    private void registerRefreshFinish() {
        Disposable disposable = EventBus.getDefault().register(MessageRefreshEvent.class).subscribe(new Consumer<MessageRefreshEvent>() {
            @Override
            public void accept(@NonNull MessageRefreshEvent messageRefreshEvent) throws Exception {
                if (messageRefreshEvent.getError() == null)
                    loadData();
            }
        });
        mDisposableList.add(disposable);
    }

    private void loadData() {
        MessageNotifyManager.INSTANCE.loadData(new Observer<List<MessageClassifyInfo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Logger.info(LOG_TAG, "onSubscribe");
            }

            @Override
            public void onNext(List<MessageClassifyInfo> messageClassifyInfoList) {
                Logger.info(LOG_TAG, "onNext messageClassifyInfoList.size=%d", CollectionUtils.size(messageClassifyInfoList));
                onRefreshFinish(messageClassifyInfoList, null);
            }

            @Override
            public void onError(Throwable e) {
                Logger.info(LOG_TAG, "onError Throwable" + e);
                onRefreshFinish(null, e.getMessage());
            }

            @Override
            public void onComplete() {
                Logger.info(LOG_TAG, "onComplete");
            }
        });
    }

    @Override
    public void dispose() {
        if (mView != null) {
            mView.getHandler().removeCallbacks(checkRequestTimeoutTask);
            mView.getHandler().removeCallbacks(fixCompleteRefreshMsg);
        }
        for (Disposable disposable : mDisposableList) {
            disposable.dispose();
        }
    }

    private void onRefreshFinish(List<MessageClassifyInfo> list, String error) {
        mView.getHandler().removeCallbacks(checkRequestTimeoutTask);
        Logger.info(LOG_TAG, "onUpdateAdapter list.size=%d, error=%s, checkActivityValid=%s",
                CollectionUtils.size(list),
                error,
                mView.isActivityAvailable() ? "true" : "false");


        mAdapter.updateData(new ArrayList<MessageClassifyInfo>());
        mAdapter.notifyDataSetChanged();

        if (mView.isActivityAvailable() && list != null && list.size() > 0 && error == null) {
            if (list != null && mListView != null && mAdapter != null) {
                mListView.onRefreshComplete();
                Logger.info(LOG_TAG, "mAdapter.updateData list.size=%d", CollectionUtils.size(list));
                mAdapter.updateData(list);
                mAdapter.notifyDataSetChanged();
            } else if (mListView != null) {
                mListView.onRefreshComplete();
            }
            mView.hideStatus();
        } else if (mView.isActivityAvailable() && CollectionUtils.size(list) == 0) {
            if (mListView != null) {
                mListView.onRefreshComplete();
            }
            if (!mView.isNetWorkAvailable()) {
                mView.showNetworkErr();
                mView.showToast(R.string.nonetwork);
            } else {
                mView.showNotData();
                Logger.info(LOG_TAG, "show No data");
            }
        }
    }


    private Runnable checkRequestTimeoutTask = new Runnable() {
        public void run() {
            mView.hideStatus();
            mListView.onRefreshComplete();
            if (mAdapter.getCount() == 0)
                mView.showReload();
        }
    };

    private Runnable fixCompleteRefreshMsg = new Runnable() {
        public void run() {
            mListView.onRefreshComplete();
        }
    };
}
