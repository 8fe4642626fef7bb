/*
 * Hosts a one-to-one chat screen. navigateFrom either reuses an existing instance by handing it a
 * new argument bundle or creates and starts a new one. The chat arguments are applied in
 * handleBundle after the enter animation ends, and again for each new bundle. ChatViewModel
 * supplies the chat uid, title, online text and in-chat status, which observers push into the
 * title bar, while InputViewModel loads input and game configs. A global layout listener compares
 * the visible window height with the screen height to detect the soft keyboard and broadcasts the
 * result, which showDisMissView here receives. Visibility callbacks start and stop the link-mic
 * view, and onDestroyView resets chat, game-path, invite and mic state held by other modules.
 */
package com.duowan.makefriends.im.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.cp.api.ICpStatusApi;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IGameViewCallback;
import com.duowan.makefriends.common.provider.game.IMicProvider;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo;
import com.duowan.makefriends.common.provider.game.gamepath.GamePathNode;
import com.duowan.makefriends.common.provider.game.gamepath.IGamePathApi;
import com.duowan.makefriends.common.provider.game.pkgameresult.IResultPageAbandonNotify;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.common.provider.online.InChatStatus;
import com.duowan.makefriends.common.provider.online.OnlineStatus;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.CustomMenu;
import com.duowan.makefriends.framework.ui.dialog.MessageBox;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.api.ImGameImpl;
import com.duowan.makefriends.im.callback.InputCallback;
import com.duowan.makefriends.im.chat.report.MsgReportWithPicDialog;
import com.duowan.makefriends.im.chat.ui.customview.ChatLinkMicView;
import com.duowan.makefriends.im.chat.ui.customview.MoveGesture;
import com.duowan.makefriends.im.chat.ui.input.InputView;
import com.duowan.makefriends.im.chat.ui.input.InputViewModel;
import com.duowan.makefriends.im.msg.MsgTypeHelper;
import com.duowan.makefriends.im.statics.ImStatics;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * initViews subscribes this instance with Transfer and onDestroyView unsubscribes it. That span is
 * when the three implemented callbacks can be dispatched to it.
 */
public class ChatFragment extends BaseSupportFragment implements
        IGameViewCallback.IGameViewCloseCallback,
        InputCallback.DisMisViewVisible,
        InputCallback.ResetLinkMicPositionCallback {

    private static final String TAG = "ChatFragment";

    @BindView(R.id.im_chat_title) MFTitle mChatTitle;
    @BindView(R.id.im_dismiss_view) View mDisMissView;
    @BindView(R.id.im_chat_inputView) InputView mInputView;
    @BindView(R.id.im_chat_title_nick) TextView mNickTv;
    @BindView(R.id.im_chat_title_from) TextView mSubTitle;
    @BindView(R.id.im_chat_mic_view) ChatLinkMicView mChatLinkMicView;
    @BindView(R.id.im_chat_content) View mChatContent;

    /**
     * Created in initViews. Its chatUid decides which user the menu, report, status checks and
     * link-mic gesture apply to.
     */
    private ChatViewModel chatViewModel;

    private InputViewModel inputViewModel;

    /**
     * Loaded on first use in refreshSubTitle and then reused. Its bounds are set once to the
     * drawable's minimum size, because setCompoundDrawables draws with whatever bounds the
     * drawable already has.
     */
    private Drawable inChatIcon;

    /**
     * Full display height in pixels, set in onEnterAnimationEnd before the layout listener is
     * added. The keyboard check measures the hidden part of the window against it.
     */
    private int screenHeight;

    /**
     * Opens the chat for args. An existing ChatFragment is shown if hidden, gets the bundle
     * through putNewBundle so onNewBundle can reapply it, and is restarted. Otherwise a new
     * instance gets the bundle as its arguments. A null from is logged and ignored. args must be
     * non-null on the new-instance branch.
     */
    public static void navigateFrom(IFragmentSupport from, ChatArguments args) {
        if (from == null) {
            SLog.error(TAG, "[navigateFrom] null from");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARGUMENT_KEY", args);
        ChatFragment fragment = from.findFragment(ChatFragment.class);
        if (fragment != null) {
            if (fragment.isHidden()) {
                fragment.showFragment((ISupportFragment) fragment);
            }
            fragment.putNewBundle(bundle);
            // launch mode
            from.start(fragment, 2);
        } else {
            // Clears any game path left by an earlier chat before a fresh one starts; handleBundle
            // later appends this chat's source node.
            Transfer.getImpl(IGamePathApi.class).clearGamePath();
            fragment = new ChatFragment();
            SLog.info(TAG, "create chatFragment %s ，start from %s", fragment, from);
            fragment.setArguments(bundle);
            if (args.fragmentClass != null) {
                // With true, fragmentClass itself is popped along with everything above it before
                // the chat is pushed.
                from.startWithPopTo(fragment, args.fragmentClass, true);
            } else {
                from.start(fragment);
            }
        }
        // Runs on both the reuse and the create branch, after the chat has been started.
        Transfer.getDispatcher(IResultPageAbandonNotify.class).onResultPageAbandon();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_fragment_chat;
    }

    /**
     * Both view models are fetched here, before onEnterAnimationEnd and the observers use them.
     * ADJUST_RESIZE makes the window resize for the keyboard instead of panning, and STATE_HIDDEN
     * keeps the keyboard closed on entry.
     */
    @Override
    protected void initViews(View view) {
        Transfer.subscribe(this);
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mChatTitle.setLeftBtnBg(R.drawable.fw_common_back);
        chatViewModel = ModelProvider.getModel(this, ChatViewModel.class);
        inputViewModel = ModelProvider.getModel(this, InputViewModel.class);
        setBlockClickArg();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        SLog.info(TAG, "onEnterAnimationEnd");
        // Must be set before addLayoutListener. Otherwise the first keyboard check compares
        // against 0 and always reports the keyboard as hidden.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        addLayoutListener();
        inputViewModel.requestRecentPlay(this);
        // Sets the input view for uid 0 before handleBundle. Later, setChatUserId refreshes the
        // input view only on a switch to or from uid 10.
        mInputView.refreshForUid(0L);
        handleBundle(getArguments());
        // Observers attach after the arguments are applied, so the first values they see belong to
        // the chat just opened.
        observeViewModel();
        inputViewModel.loadImGameConfigs(getContext());
    }

    /**
     * Builds the title-bar overflow menu. The cancel-CP item comes first, and only when the CP uid
     * is non-null, non-zero and equal to chatUid. Person info and report always follow. Example:
     * with a CP uid of null or 0, the menu has two items. The menu's x position is the screen
     * width minus 175dp, and its y is the title bar height.
     */
    private void getTargetDelegate() {
        CustomMenu menu = new CustomMenu(hostActivity);
        Long myCpUid = Transfer.getImpl(ICpStatusApi.class).getMyCp().getValue();
        // The null test must come before unboxing, or a missing CP value would throw a
        // NullPointerException.
        boolean isCp = myCpUid != null && myCpUid != 0l && myCpUid.longValue() == chatViewModel.chatUid;
        ArrayList<Integer> items = new ArrayList<>();
        if(isCp){
            items.add(R.string.im_cancel_cp);
        }
        items.add(R.string.im_person_info);
        items.add(R.string.im_report);
        float y = getResources().getDimensionPixelOffset(R.dimen.fw_common_title_height);
        menu.setItems(DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(175.0F), (int) y, items, new CustomMenu.OnMenuListener() {
            @Override
            public void onMenuItemClick(CustomMenu dialog, int id, String text) {
                if (id == R.string.im_cancel_cp) {
                    // Cancelling a CP needs confirmation. Only onSure sends cancelCpReq and
                    // reports the click, while the dialog's display is reported as soon as it is
                    // shown.
                    MessageBox.show4(getContext(), R.string.im_cancel_cp_tip, new MessageBox.MsgBoxCallback() {
                                @Override
                                public void onSure() {
                                    Transfer.getImpl(ICpStatusApi.class).cancelCpReq(chatViewModel.chatUid);
                                    ImStatics.getInstance().getChatReport().report("break_click");
                                }

                                @Override
                                public void onCancle() {

                                }
                            },
                            "解除CP", "不解除");
                    ImStatics.getInstance().getChatReport().report("break_show");
                    dialog.dismiss();
                } else if (id == R.string.im_person_info) {
                    Transfer.getImpl(IPersonInfoActivitys.class).showPersonInfo(ChatFragment.this, chatViewModel.getChatUid());
                    dialog.dismiss();
                } else if (id == R.string.im_report) {
                    MsgReportWithPicDialog.showCaptureDialog(getActivity(), chatViewModel.chatUid);
                    dialog.dismiss();
                } else {
                    // Unrecognised ids still close the menu.
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Each click rebuilds the menu, so the CP check uses the current CP value rather than one
     * captured when the view was set up.
     */
    private void setBlockClickArg() {
        mChatTitle.setRightImageBtn(R.drawable.fw_show_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTargetDelegate();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard each time the fragment stops.
        mInputView.hideIme();
        SLog.info(TAG, "onStop ");
    }

    /**
     * Applies a ChatArguments bundle, both for the first open and for each new bundle on a reused
     * instance. setChatUserId passes the new uid to openChat before setupLinkMicGesture reads the
     * view model's chat uid, and showChat runs last. An exception at any step is logged and
     * swallowed, so the steps after it do not run.
     */
    private void handleBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        try {
            ChatArguments chatArguments = bundle.getParcelable("ARGUMENT_KEY");
            if (chatArguments != null) {
                SLog.info(TAG, "ChatArguments %s", chatArguments);
                setChatUserId(chatArguments.uid);
                chatViewModel.setInChatStatus(true);
                inputViewModel.loadFastInputConfigs(chatArguments.pkId);
                inputViewModel.setPendingGameShow(chatArguments.popGameView);
                Transfer.getImpl(IGamePathApi.class).appendGamePath(GamePathNode.ofNodeType(chatArguments.sourceType));
                // Restores the saved draft for this uid into the input box.
                mInputView.setInputContent(Transfer.getImpl(ISessionLogic.class).getDraft(chatArguments.uid));
                Transfer.getImpl(IGame.class).toGameResult(this, null, 1);
                // Each call installs a new MoveGesture and touch listener, replacing the previous
                // ones, so a reused fragment follows the current chat uid.
                setupLinkMicGesture();
                handleSuperToast(chatArguments);
                chatViewModel.showChat(chatArguments);
            } else {
                SLog.error(TAG, "[handleBundle] null args");
            }
        } catch (Exception e) {
            SLog.exception(TAG, "handleBundle error ", e);
        }
    }

    /**
     * Returns the invited game's id only for a super-toast chat that accepted an invite with a
     * non-empty invite id, and only when the game is known and still needs downloading. Every
     * other case returns null.
     */
    @Override
    protected String getDownloadSwitchTag() {
        ChatArguments chatArguments = getArguments().getParcelable("ARGUMENT_KEY");
        if (chatArguments != null
                && chatArguments.chatFrom == ChatFrom.SuperToast.ordinal()
                && chatArguments.isAcceptGame
                && !TextUtils.isEmpty(chatArguments.invitePKId)) {
            String gameId = null;
            GameEntity game = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(chatArguments.gameId);
            if (game != null) {
                boolean showTag = chatViewModel.needDownloadForGame(game.gameId);
                if (showTag) {
                    gameId = chatArguments.gameId;
                }
            }
            return gameId;
        }
        return null;
    }

    /**
     * Checks the same conditions as getDownloadSwitchTag. A game still downloading shows a toast.
     * A known game that is not full accepts the invite. A full game shows a toast. An unknown game
     * shows the same toast and also refuses the invite.
     */
    private void handleSuperToast(ChatArguments chatArguments) {
        if (chatArguments != null
                && chatArguments.chatFrom == ChatFrom.SuperToast.ordinal()
                && chatArguments.isAcceptGame
                && !TextUtils.isEmpty(chatArguments.invitePKId)) {
            GameEntity game = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(chatArguments.gameId);
            if (game != null){
                if(chatViewModel.needDownloadForGame(game.gameId)){
                    ToastUtil.showCenteredToast("游戏下载中，请稍后");
                }else if (!game.fullPeople) {
                    Transfer.getImpl(IImGame.class).acceptIMGame(chatArguments.gameId, chatArguments.invitePKId, chatArguments.uid);
                } else {
                    ToastUtil.showCenteredToast("游戏维护更新中，敬请期待");
                }
            } else {
                ToastUtil.showCenteredToast("游戏维护更新中，敬请期待");
                Transfer.getImpl(ImGameImpl.class).refuseUnsupportedGame(chatArguments.invitePKId, chatArguments.uid);
            }
        }
    }

    @Override
    protected boolean[] createSwitchStates() {
        return new boolean[]{true, true};
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        SLog.info(TAG, "onNewBundle %s", args);

        handleBundle(args);
    }

    /**
     * The input view refreshes only when the uid changes and one side of the change is 10. For
     * example, 5 to 10 or 10 to 5 refreshes, while 5 to 7 or 10 to 10 does not. openChat runs
     * every time, even for the same uid.
     */
    private void setChatUserId(long chatId) {
        // switching to or from uid 10 needs the input view to be reset
        if (chatId != chatViewModel.chatUid) {
            if (chatId == 10L || chatViewModel.chatUid == 10L) {
                mInputView.refreshForUid(chatId);
            }
        }

        chatViewModel.openChat(this, chatId);
    }

    @OnClick({R.id.back_click_area, R.id.im_chat_title, R.id.im_dismiss_view})
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_click_area) {
            mInputView.hideIme();
            exitChat();
        } else if (id == R.id.im_dismiss_view) {
            mInputView.hideAllPanels();
        }
    }

    /**
     * Observers are tied to this fragment's lifecycle. The online-text and in-chat observers both
     * end in refreshSubTitle, which rereads both values itself, so either change redraws the whole
     * subtitle. In-chat updates for a different uid are ignored.
     */
    private void observeViewModel() {
        // 昵称
        chatViewModel.chatTitle.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String o) {
                onNickChanged(o);
            }

            public void onNickChanged(@Nullable String text) {
                mNickTv.setText(text);
            }
        });

        chatViewModel.pkJoinInfo.observe(this, new Observer<PGameIMJoinInfo>() {
            @Override
            public void onChanged(@Nullable PGameIMJoinInfo pkJoinInfo) {
                onPkJoinChanged(pkJoinInfo);
            }
            public void onPkJoinChanged(@Nullable PGameIMJoinInfo pkJoinInfo) {
                // Joins the game only for an accepted invite, hosted by the default root fragment.
                if (pkJoinInfo != null && pkJoinInfo.isAccept) {
                    Transfer.getImpl(IGame.class).joinGameFromIM(getDefaultRoot(), pkJoinInfo, true);
                }
            }
        });

        // 网络状态
        chatViewModel.onlineStatusText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String o) {
                onSubTitleChanged(o);
            }

            public void onSubTitleChanged(@Nullable String status) {
                refreshSubTitle();
            }
        });

        chatViewModel.inChatStatus.observe(this, new Observer<InChatStatus>() {
            @Override
            public void onChanged(@Nullable InChatStatus o) {
                onInChatChanged(o);
            }

            public void onInChatChanged(@Nullable InChatStatus status) {
                if (status.uid == chatViewModel.chatUid) {
                    refreshSubTitle();
                }
            }
        });
    }

    /**
     * Empty status text hides the subtitle; otherwise the text is rendered as HTML. The in-chat
     * icon is drawn only when the in-chat value has inChat set and the cached online status for
     * chatUid is online. For example, inChat true with the user offline clears the icon.
     */
    private void refreshSubTitle() {
        String str = chatViewModel.onlineStatusText.getValue();
        boolean isInChat = chatViewModel.inChatStatus.getValue() != null && chatViewModel.inChatStatus.getValue().inChat;
        if (FP.empty(str)) {
            mSubTitle.setVisibility(View.GONE);
        } else {
            mSubTitle.setText(Html.fromHtml(str));
            mSubTitle.setVisibility(View.VISIBLE);
        }

        OnlineStatus onlineStatus = Transfer.getImpl(IUserOnlineStatus.class).getCachedOnlineStatus(chatViewModel.getChatUid()).getValue();
        if (isInChat && onlineStatus != null && onlineStatus.online) {
            if (inChatIcon == null) {
                inChatIcon = getResources().getDrawable(R.drawable.im_inchat_icon);
                inChatIcon.setBounds(0, 0, inChatIcon.getMinimumWidth(), inChatIcon.getMinimumHeight());
            }
            mSubTitle.setCompoundDrawables(inChatIcon, null, null, null);
            // The padding is 8 pixels, not dp.
            mSubTitle.setCompoundDrawablePadding(8);
        } else {
            mSubTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 检测软键盘的改变
     */
    private ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                // The listener stays registered until onDestroyView, so it can fire without an
                // activity. It returns early in that case.
                if (getActivity() == null) {
                    return;
                }
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                // The keyboard counts as shown when the hidden part of the screen is more than a
                // third of its height. Example: screenHeight 1920 and a visible frame 1100 tall
                // gives 820 > 640, so shown. A frame 1800 tall gives 120, so not shown. The result
                // is sent through the DisMisViewVisible dispatcher on every layout pass.
                int waitH = r.bottom - r.top;
                boolean isShow = screenHeight - waitH > screenHeight / 3;
                Transfer.getDispatcher(InputCallback.DisMisViewVisible.class).showDisMissView(isShow);
                SLog.debug(TAG, "setListenerToRootView %s", isShow);
            } catch (Exception e) {
                SLog.exception(TAG, "setListenerToRootView error %s", e);
            }
        }
    };

    /**
     * onDestroyView removes the same listener instance.
     */
    private void addLayoutListener() {
        try {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener);
        } catch (Exception e) {
            SLog.exception(TAG, "setListenerToRootView error ", e);
        }
    }

    /**
     * In face-to-face mode, leaving goes through leaveIm instead of popping this fragment. Both
     * the back area and system back use this path.
     */
    private void exitChat() {
        if (Transfer.getImpl(IRelation.class).isFaceToFaceFrom()) {
            Transfer.getImpl(IRelation.class).leaveIm();
        } else {
            popSelf();
        }
    }

    /**
     * Touches on the link-mic view feed a GestureDetector that drives MoveGesture. The exception
     * is an ACTION_UP that ends a drag, which skips the detector and settles the view to an edge.
     * The listener returns true, so the view consumes every touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupLinkMicGesture() {
        final MoveGesture moveGesture = new MoveGesture(mChatLinkMicView, mInputView.mFastInput, mChatContent, chatViewModel.getChatUid());
        final GestureDetector gestureDetector = new GestureDetector(getContext(), moveGesture);
        mChatLinkMicView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && moveGesture.dragging) {
                    moveGesture.settleToEdge();
                } else {
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
    }

    @Override
    public void showDisMissView(boolean show) {
        if (!show && !mInputView.isPanelShowing()) {
            mDisMissView.setVisibility(View.GONE);
        } else {
            mDisMissView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResetLinkMicPosition() {
        if (mChatLinkMicView != null && mChatLinkMicView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mChatLinkMicView.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            mChatLinkMicView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        exitChat();
        return true;
    }

    @Override
    public void onGameViewClose() {
        if (isSupportVisible()) {
            onSupportVisible();
            inputViewModel.loadImGameConfigs(getContext());
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        mChatLinkMicView.startLinking();
        SLog.info(TAG, "onSupportVisible");
        Transfer.getImpl(IGame.class).toGameResult(this, null, 1);
    }

    @Override
    public void onSupportInvisible() {
        mChatLinkMicView.stopLinking();
        SLog.info(TAG, "onSupportInvisible");
        super.onSupportInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(rootLayoutListener);
        if (chatViewModel != null) {
            chatViewModel.setInChatStatus(false);
        }
        Transfer.unsubscribe(this);
        Transfer.getImpl(IImProvider.class).setChatUid(0);
        Transfer.getImpl(IGamePathApi.class).clearGamePath();
        Transfer.getImpl(IImGame.class).cancelAllInviteMsg();
        Transfer.getImpl(IMicProvider.class).clearCallNotifyInfo();
        Transfer.getImpl(IMicProvider.class).resetLinkMicStatus();
        Transfer.getImpl(IRelation.class).cleanFaceToFace();
        Transfer.getImpl(IMicProvider.class).setLinking(false);
        Transfer.getImpl(IGame.class).quitLinkMic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188 || requestCode == 909) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        chatViewModel.sendMsg(MsgTypeHelper.wrapImgTag(media.getCompressPath()));
                    } else {
                        chatViewModel.sendMsg(MsgTypeHelper.wrapImgTag(media.getPath()));
                    }
                }
            }
        }
    }
}
