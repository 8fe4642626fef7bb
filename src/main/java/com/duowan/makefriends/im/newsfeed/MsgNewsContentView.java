package com.duowan.makefriends.im.newsfeed;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.MfRefreshHeader;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.chatitem.CpRoomLikeHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.NormalReceivedHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.NormalSendHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.TipHolder;
import com.duowan.makefriends.im.chat.ui.customview.MsgUnreadView;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.newsfeed.gamenews.holder.StealRedPacketReceiveHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Message list for the news feed screen. It renders the view model's message streams, and
 * pull-to-refresh loads older messages. An unread badge counts arrivals while the user is scrolled
 * away from the bottom.
 */
public class MsgNewsContentView extends FrameLayout implements View.OnClickListener, OnRefreshListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MsgNewsFeedViewModel viewModel;

    private Observer<BaseUIMsg> newMsgObserver;
    private Observer<BaseUIMsg> updateMsgObserver;
    private MsgUnreadView unreadView;
    private MsgNewsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean stackFromEnd = false;
    private BaseFragment fragment;

    public MsgNewsContentView(Context context) {
        this(context, null);
    }

    public MsgNewsContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgNewsContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must come first, because initViews looks the children up by id.
        inflate(context, R.layout.im_layout_chat_content, this);
        Transfer.register(this);

        // The observers set up in initViews use this fragment as their owner, so it must be found
        // before initViews runs.
        fragment = SupportFragmentFinder.findFragment(context, MsgNewsFeedFragment.class);
        initViews();
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.im_chat_refreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.im_chat_content_rv);
        unreadView = (MsgUnreadView) findViewById(R.id.im_unread_view);

        // Uses the same fragment-scoped view model as MsgNewsFeedFragment, so the uid set there
        // decides what this view shows.
        viewModel = ModelProvider.getModel(SupportFragmentFinder.findFragment(getContext(), MsgNewsFeedFragment.class), MsgNewsFeedViewModel.class);
        adapter = new MsgNewsAdapter(getContext());
        // Holders must be registered before the RecyclerView asks the adapter for view holders.
        registerAdapterTypes();

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVerticalScrollBarEnabled(true);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MfRefreshHeader(getContext()));

        // Casts the context to FragmentActivity, so this view must be inflated with an activity
        // context.
        ViewUtils.addGlideScrollListener(recyclerView, (FragmentActivity) getContext());
        unreadView.setOnClickListener(this);
        setupObservers();
        addScrollListener();
    }

    private void registerAdapterTypes() {
        // Each id is both the view type and the item layout for its holder.
        adapter.registerHolder(NormalReceivedHolder.class, ChatConstant.ChatImItemViewId.normalReceived);
        adapter.registerHolder(NormalSendHolder.class, ChatConstant.ChatImItemViewId.normalSend);
        adapter.registerHolder(TipHolder.class, ChatConstant.ChatImItemViewId.chatTip);
        adapter.registerHolder(CpRoomLikeHolder.class, ChatConstant.ChatImItemViewId.cpRoomLike);
        adapter.registerHolder(StealRedPacketReceiveHolder.class, ChatConstant.ChatImItemViewId.gameNewsLuckyMoney);
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counts the items after the position the layout manager reports. For example, 30
                // items at position 25 give 4. The badge is only ever lowered here.
                int unreadCount = adapter.getItemCount() - layoutManager.findLastVisibleItemPosition() - 1;
                if (unreadCount < unreadView.unreadCount) {
                    unreadView.setUnReadCount(unreadCount);
                }
            }
        });
    }

    private void setupObservers() {
        newMsgObserver = new Observer<BaseUIMsg>() {
            @Override
            public void onChanged(@Nullable BaseUIMsg baseUIMsg) {
                handleNewMsg(baseUIMsg);
            }

            public void handleNewMsg(BaseUIMsg baseUIMsg) {
                // Own messages, and arrivals while already at the bottom, scroll into view.
                // Otherwise the list stays where it is and the badge counts the message.
                if (baseUIMsg.message.isSendByMe || ViewUtils.isAtBottom(recyclerView)) {
                    adapter.addItem(baseUIMsg);
                    scrollToBottom();
                } else {
                    adapter.addItem(baseUIMsg);
                    unreadView.onNewMessage(baseUIMsg.message.msgType);
                }
                // The session is marked read on every arrival, including ones only counted in the
                // badge.
                viewModel.markRead();
            }
        };
        updateMsgObserver = new Observer<BaseUIMsg>() {
            @Override
            public void onChanged(@Nullable BaseUIMsg baseUIMsg) {
                handleUpdateMsg(baseUIMsg);
            }

            public void handleUpdateMsg(@Nullable BaseUIMsg baseUIMsg) {
            }
        };
        // observeForever has no lifecycle owner, so these two observers must be removed in
        // onDetachedFromWindow.
        viewModel.newMsg.observeForever(newMsgObserver);
        viewModel.updatedMsg.observeForever(updateMsgObserver);

        // Observers bound to the fragment are removed by its lifecycle, not on detach.
        viewModel.initMsgList.observe(fragment, new Observer<List<BaseUIMsg>>() {
            @Override
            public void onChanged(@Nullable List<BaseUIMsg> baseUIMsgs) {
                handleInitMsgs(baseUIMsgs);
            }

            public void handleInitMsgs(@Nullable List<BaseUIMsg> baseUIMsgs) {

                SLog.info("ChatContentView", "init msg arrived ");
                adapter.setData(baseUIMsgs);
                viewModel.markRead();
                // Delayed 50 ms so the jump to the bottom runs after the new data has been laid
                // out.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 50);
            }
        });
        viewModel.loadMoreMsgs.observe(fragment, new Observer<List<BaseUIMsg>>() {
            @Override
            public void onChanged(List<BaseUIMsg> baseUIMsgs) {
                handleLoadMsgs(baseUIMsgs);
            }

            public void handleLoadMsgs(List<BaseUIMsg> baseUIMsgs) {
                SLog.info("ChatContentView", "load msg arrived ");
                refreshLayout.finishRefresh();
                SLog.info("ChatContentView", "load msg arrived ");
                // Older messages are inserted at the top, at index 0.
                adapter.addItems(0, baseUIMsgs);
                recyclerView.scrollToPosition(0);
            }
        });
        viewModel.deletedMsgId.observe(fragment, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                handleDeletedMsg(aLong);
            }

            public void handleDeletedMsg(Long aLong) {
                SLog.info("ChatContentView", "delete msg arrived ");

                BaseUIMsg toDeleteMsg = null;
                // If several items share the id, the last match wins.
                for (BaseUIMsg msg : adapter.getItemsOfType(BaseUIMsg.class)) {
                    if (msg.message.msgId == aLong) {
                        toDeleteMsg = msg;
                    }
                }
                adapter.removeItem(toDeleteMsg);
            }
        });
        viewModel.dataCleared.observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                handleDataCleared(aBoolean);
            }

            public void handleDataCleared(@Nullable Boolean aBoolean) {
                // Only a true value clears the list.
                if (aBoolean) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void scrollToBottom() {
        // The stacking mode is chosen from the layout manager's reported position before jumping
        // to the last item.
        if ((layoutManager.findFirstVisibleItemPosition() == 0 && ViewUtils.isAtBottom(recyclerView)) || layoutManager.findFirstVisibleItemPosition() == -1) {
            setStackFromEnd(false);
        } else {
            setStackFromEnd(true);
        }
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void setStackFromEnd(boolean stackFromEnd) {
        // Only a change of mode is logged and applied. Repeated calls with the same value do
        // nothing.
        if (stackFromEnd != this.stackFromEnd) {
            SLog.info("ChatContentView", "setStackFromEnd %s", stackFromEnd);
            layoutManager.setStackFromEnd(true);
            this.stackFromEnd = stackFromEnd;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Asks for older messages; the reply arrives through loadMoreMsgs.
        viewModel.loadMore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the observeForever calls in setupObservers and with the register call in the
        // constructor.
        viewModel.newMsg.removeObserver(newMsgObserver);
        viewModel.updatedMsg.removeObserver(updateMsgObserver);
        Transfer.unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == unreadView.getId()) {
            scrollToBottom();
        }
    }
}
