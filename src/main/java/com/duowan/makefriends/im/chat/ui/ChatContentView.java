/*
 * Shows a chat conversation as a RecyclerView inside a pull-to-refresh layout and keeps it in step
 * with a ChatViewModel obtained for the enclosing ChatFragment. Full lists replace the adapter
 * data, history pages are inserted at the top, single new or updated messages are appended or
 * replaced in place, and delete and clear events remove items. New messages that arrive while the
 * list is scrolled away raise an unread badge. The scroll listener lowers that badge as hidden
 * items come into view, and tapping the badge scrolls to the end. latestMsg and updatedMsg are
 * observed forever and removed on detach, while the other streams are bound to the fragment's
 * lifecycle.
 */
package com.duowan.makefriends.im.chat.ui;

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
import com.duowan.makefriends.im.callback.InputCallback;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ChatViewModel;
import com.duowan.makefriends.im.chat.ui.chatitem.BigEmotionReceiverHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.BigEmotionSendHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.CpRoomLikeHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.GameInfoCardHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.GradeNotifyMessageHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.HelperMsgHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.IMPKMsgReceiveHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.IMPKMsgSendHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.MsgChatWebHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.NormalReceivedHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.NormalSendHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.OldVersionInviteHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.PushUrlAndText;
import com.duowan.makefriends.im.chat.ui.chatitem.TipHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.TrueWordReceiveHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.TrueWordSendHolder;
import com.duowan.makefriends.im.chat.ui.chatitem.WinPointNotifyMessageHolder;
import com.duowan.makefriends.im.chat.ui.customview.MsgUnreadView;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ChatContentView extends FrameLayout implements View.OnClickListener, InputCallback.DisMisViewVisible, OnRefreshListener {

    private ChatViewModel viewModel;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ChatAdapter adapter;
    private MsgUnreadView unreadView;
    /**
     * Mirrors the layout manager's current stack-from-end setting so setStackFromEnd only calls it
     * when the value changes.
     */
    private boolean stackFromEnd = false;

    /**
     * Both observers are kept as fields because they are registered with observeForever and must
     * be handed back to removeObserver in onDetachedFromWindow.
     */
    private Observer<BaseUIMsg> newMsgObserver;
    private Observer<BaseUIMsg> updateMsgObserver;

    /**
     * Lifecycle owner for the fragment-bound LiveData observations; it must be set before initView
     * runs.
     */
    private BaseFragment fragment;

    /**
     * The layout is inflated and the fragment resolved before initView, because initView looks up
     * the views and observeViewModel uses the fragment as the lifecycle owner.
     */
    public ChatContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.im_layout_chat_content, this);
        Transfer.register(this);
        fragment = SupportFragmentFinder.findFragment(context, ChatFragment.class);
        initView();
    }

    public ChatContentView(Context context) {
        this(context, null);
    }

    public ChatContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        refreshLayout = findViewById(R.id.im_chat_refreshlayout);
        recyclerView = findViewById(R.id.im_chat_content_rv);
        unreadView = findViewById(R.id.im_unread_view);
        // The view model is requested for the ChatFragment found from this context, the same
        // fragment used as the lifecycle owner.
        viewModel = ModelProvider.getModel(SupportFragmentFinder.findFragment(getContext(),
                ChatFragment.class), ChatViewModel.class);
        adapter = new ChatAdapter(getContext());
        // Holders are registered before any row is created, because ChatAdapter reads the view
        // type both as the key into its holder classes and as the layout id to inflate.
        registerHolders();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVerticalScrollBarEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MfRefreshHeader(getContext()));
        // The context is cast to FragmentActivity, so this view must be inflated with an activity
        // context.
        ViewUtils.addGlideScrollListener(recyclerView, (FragmentActivity) getContext());
        unreadView.setOnClickListener(this);
        // Observers are installed last because their handlers use the adapter, the layout manager
        // and the unread view set up above.
        observeViewModel();
        bindScrollListener();
    }

    private void registerHolders() {
        adapter.registerHolder(NormalReceivedHolder.class, ChatConstant.ChatImItemViewId.normalReceived);
        adapter.registerHolder(NormalSendHolder.class, ChatConstant.ChatImItemViewId.normalSend);
        adapter.registerHolder(TipHolder.class, ChatConstant.ChatImItemViewId.chatTip);
        adapter.registerHolder(IMPKMsgSendHolder.class, ChatConstant.ChatImItemViewId.pkGameSend);
        adapter.registerHolder(IMPKMsgReceiveHolder.class, ChatConstant.ChatImItemViewId.pkGameReceive);
        adapter.registerHolder(MsgChatWebHolder.class, ChatConstant.ChatImItemViewId.chatWeb);
        adapter.registerHolder(BigEmotionReceiverHolder.class, ChatConstant.ChatImItemViewId.bigEmotionReceive);
        adapter.registerHolder(BigEmotionSendHolder.class, ChatConstant.ChatImItemViewId.bigEmotionSend);
        adapter.registerHolder(GameInfoCardHolder.class, ChatConstant.ChatImItemViewId.msgInfoCard);
        adapter.registerHolder(OldVersionInviteHolder.class, ChatConstant.ChatImItemViewId.chatRoomInvite);
        adapter.registerHolder(HelperMsgHolder.class, ChatConstant.ChatImItemViewId.gameHelper);
        adapter.registerHolder(GradeNotifyMessageHolder.class, ChatConstant.ChatImItemViewId.gameGrade);
        adapter.registerHolder(WinPointNotifyMessageHolder.class, ChatConstant.ChatImItemViewId.gameWinPoint);
        adapter.registerHolder(PushUrlAndText.class, ChatConstant.ChatImItemViewId.pushUrlText);
        adapter.registerHolder(TrueWordReceiveHolder.class, ChatConstant.ChatImItemViewId.truewordReceive);
        adapter.registerHolder(TrueWordSendHolder.class, ChatConstant.ChatImItemViewId.truewordSend);
        adapter.registerHolder(CpRoomLikeHolder.class, ChatConstant.ChatImItemViewId.cpRoomLike);
    }

    private void bindScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Items below the last visible one are still unread; only ever lower the shown count.
                int targetStart = adapter.getItemCount() - layoutManager.findLastVisibleItemPosition() - 1;
                if (targetStart < unreadView.unreadCount) {
                    unreadView.setUnReadCount(targetStart);
                }
            }
        });
    }

    private void observeViewModel() {
        newMsgObserver = new Observer() {
            @Override
            public void onChanged(Object value) {
                handleNewMsg((BaseUIMsg) value);
            }

            public void handleNewMsg(BaseUIMsg baseUIMsg) {
                // Messages sent by this user, or any message that arrives while the list is
                // already at the bottom, are followed by scrolling. Otherwise the scroll position
                // is kept and the badge counts the message by its type.
                if (baseUIMsg.message.isSendByMe || ViewUtils.isAtBottom(recyclerView)) {
                    adapter.addData(baseUIMsg);
                    scrollToBottom();
                } else {
                    adapter.addData(baseUIMsg);
                    unreadView.onNewMessage(baseUIMsg.message.msgType);
                }
                // The session is marked read in both branches.
                viewModel.markSessionRead();
            }
        };

        updateMsgObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object baseUIMsg) {
                handleUpdateMsg((BaseUIMsg) baseUIMsg);
            }

            public void handleUpdateMsg(@Nullable BaseUIMsg uiMsg) {
                if (uiMsg != null) {
                    SLog.info("ChatContentView", "update msg arrived ");
                    // Only items of the same runtime class are candidates. A match is decided by
                    // that class's equals, and updateData runs once for each equal item.
                    List<? extends BaseUIMsg> targets = adapter.getDataOfType(uiMsg.getClass());
                    if (targets != null) {
                        for (BaseUIMsg target : targets) {
                            if (uiMsg.equals(target)) {
                                adapter.updateData(uiMsg);
                            }
                        }
                    }
                    viewModel.markSessionRead();
                }
            }
        };
        // observeForever keeps delivering while the fragment is stopped; these two observers are
        // removed only in onDetachedFromWindow.
        viewModel.latestMsg.observeForever(newMsgObserver);
        viewModel.updatedMsg.observeForever(updateMsgObserver);
        viewModel.chatMsgs.observe(fragment, new Observer() {
            @Override
            public void onChanged(@Nullable Object baseUIMsgs) {
                handleInitMsgs((List<BaseUIMsg>) baseUIMsgs);
            }

            public void handleInitMsgs(@Nullable List<BaseUIMsg> baseUIMsgList) {
                SLog.info("ChatContentView", "init msg arrived ");
                adapter.setData(baseUIMsgList);
                viewModel.markSessionRead();
                // The scroll is posted 50 ms later rather than run now, so scrollToBottom reads
                // visible positions after the list has had a chance to lay out the new data.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 50);
            }
        });

        viewModel.historyMsgs.observe(fragment, new Observer() {
            @Override
            public void onChanged(Object historyMsgs) {
                handleLoadMsgs((List<BaseUIMsg>) historyMsgs);
            }

            public void handleLoadMsgs(List<BaseUIMsg> baseUIMsgList) {
                SLog.info("ChatContentView", "load msg arrived ");
                // Ends the pull-to-refresh started by onRefresh. The older page is then prepended
                // and the list jumps to its top, where that page now begins.
                refreshLayout.finishRefresh();
                SLog.info("ChatContentView", "load msg arrived ");
                adapter.insertData(0, baseUIMsgList);
                recyclerView.scrollToPosition(0);
            }
        });

        viewModel.deletedMsgId.observe(fragment, new Observer() {
            @Override
            public void onChanged(Object msgId) {
                handleDeletedMsg((Long) msgId);
            }

            public void handleDeletedMsg(Long msgId) {
                SLog.info("ChatContentView", "delete msg arrived ");
                BaseUIMsg delMsg = null;
                // Every item is scanned and the last one whose message id equals msgId is kept,
                // with the Long unboxed for the comparison. When nothing matches, removeData
                // receives null.
                for (BaseUIMsg msg : adapter.getDataOfType(BaseUIMsg.class)) {
                    if (msg.message.msgId == msgId) {
                        delMsg = msg;
                    }
                }
                adapter.removeData(delMsg);
            }
        });
        viewModel.clearEvent.observe(fragment, new Observer() {
            @Override
            public void onChanged(@Nullable Object clear) {
                handleClear((Boolean) clear);
            }

            public void handleClear(@Nullable Boolean bool) {
                // The Boolean is unboxed, and only true clears. notifyDataSetChanged redraws the
                // list after clearData.
                if (bool) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void scrollToBottom() {
        // If the first item is visible and the list is at the bottom, all content fits on screen.
        // If the first visible position is -1, nothing is laid out. In both cases items keep
        // stacking from the top. Otherwise the list overflows and stacks from the end. Example: 3
        // short messages give 0 and at-bottom, so the result is false. With 50 messages and
        // position 40 first visible, the result is true.
        if ((layoutManager.findFirstVisibleItemPosition() == 0 && ViewUtils.isAtBottom(recyclerView)) || (layoutManager.findFirstVisibleItemPosition() == -1)) {
            setStackFromEnd(false);
        } else {
            setStackFromEnd(true);
        }
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Skips the layout manager call and the log when the requested value equals the current one.
     */
    private void setStackFromEnd(boolean stackFromEnd) {
        if (stackFromEnd != this.stackFromEnd) {
            SLog.info("ChatContentView", "setStackFromEnd %s", stackFromEnd);
            layoutManager.setStackFromEnd(stackFromEnd);
            this.stackFromEnd = stackFromEnd;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pulling down requests an older page; it arrives through historyMsgs, whose handler
        // finishes the refresh.
        viewModel.loadHistoryMsgs();
    }

    @Override
    public void showDisMissView(boolean isShow) {
        // Only true does anything: after 200 ms the list jumps to its last item, and false is
        // ignored.
        if (isShow) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }, 200);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the two forever observers need manual removal. Transfer.unregister pairs with the
        // register call in the constructor.
        viewModel.latestMsg.removeObserver(newMsgObserver);
        viewModel.updatedMsg.removeObserver(updateMsgObserver);
        Transfer.unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the unread badge is given this listener. Scrolling to the end lets the scroll
        // listener lower the badge as the last items become visible.
        if (v.getId() == unreadView.getId()) {
            scrollToBottom();
        }
    }
}
