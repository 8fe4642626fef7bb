/*
 * Shows a room's chat list and bottom input bar, styled by the room template read from IRoomLogic.
 * applyTemplate picks the background, registers chat holders from ChatBoardFactory and builds the
 * bottom bar controller. New messages arrive through IRoomChat's LiveData, are appended to the
 * adapter, and the list scrolls to the end. A global layout listener infers the soft keyboard from
 * the visible window height and toggles the dismiss overlay, the background and the bar mode. Send
 * failures reported through reason() show a phone-binding dialog or a toast.
 */
package com.duowan.makefriends.voiceroom.common.ui.fragment;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ImeUtil;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.sdkp.channel.ChannelApiCallback;
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks;
import com.duowan.makefriends.voiceroom.common.api.IRoomChat;
import com.duowan.makefriends.voiceroom.common.ui.BottomBarFactory;
import com.duowan.makefriends.voiceroom.common.ui.ChatBoardFactory;
import com.duowan.makefriends.voiceroom.common.ui.IBottomBarControllor;
import com.duowan.makefriends.voiceroom.common.ui.IChatBoard;
import com.duowan.makefriends.voiceroom.common.ui.holders.VrGiftMessageHolder;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.VrBottomBar;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.chatboard.VrNormalChatHolder;
import com.yy.duowan.voiceroom.R;

import java.util.List;
import java.util.Map;

public class VrChatBoardFragment extends BaseComponent implements ChannelApiCallback.ChatSendTextRes, VrCommonCallbacks.ChatIme {


    @BindView(R.id.vr_chat_rv)
    RecyclerView mChatRv;
    @BindView(R.id.vr_bottom_bar)
    VrBottomBar mVrBottomBar;
    @BindView(R.id.vr_edit_input_dismiss)
    View mDisMissView;
    @BindView(R.id.vr_edit_input_bg)
    View mChatBg;

    private IBottomBarControllor bottomBarController;
    private IRoomChat roomChat;
    private Observer<List<BaseAdapterData>> chatDataObserver;
    /**
     * Stays -1 until applyTemplate runs; updateBackground styles only the values 0 and 1.
     */
    private int template = -1;
    private BaseRecyclerAdapter chatAdapter;
    /**
     * Set only through newInstance or setChatEnabled, and returned as isDarkFont's result.
     */
    private boolean chatEnabled = false;
    /**
     * The last keyboard state the layout listener acted on; UI changes run only when a newly
     * computed state differs from it.
     */
    private boolean imeVisible;
    /**
     * Full display height in pixels, captured in initViews; the keyboard height is estimated
     * against it.
     */
    private int screenHeight;

    /**
     * Sets chatEnabled directly on the new instance, and that value later decides isDarkFont.
     */
    public static VrChatBoardFragment newInstance(boolean chatEnabled) {
        VrChatBoardFragment fragment = new VrChatBoardFragment();
        fragment.setChatEnabled(chatEnabled);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vr_fragment_chat_board;
    }

    /**
     * Needs roomChat and the bound views from initViews. Each call builds a new adapter and bottom
     * bar controller, and through setupChatBoard registers another chat observer and layout
     * listener.
     */
    public void applyTemplate(int template) {
        this.template = template;
        updateBackground(template);
        setupChatBoard(ChatBoardFactory.INSTANCE.createChatBoard(template));
        configBottomBar(template);
    }

    @Override
    protected void initViews(View rootView) {
        Transfer.subscribe(this);
        ButterKnife.bind(this, rootView);
        roomChat = Transfer.getImpl(IRoomChat.class);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which the layout listener
        // needs in order to measure it; STATE_HIDDEN keeps the keyboard closed on entry.
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        applyTemplate(Transfer.getImpl(IRoomLogic.class).template());
    }

    private void updateBackground(int template) {
        // Templates other than 0 and 1 leave the background as it was.
        if (template == 0) {
            mChatBg.setBackgroundResource(R.drawable.vr_bg_game_room);
        } else if (template == 1) {
            mChatBg.setBackgroundResource(R.drawable.vr_bg_cp_room);
        }
    }

    private void setupChatBoard(IChatBoard chatBoard) {
        roomChat.setConfig(chatBoard.getBoardUIConfig());
        chatAdapter = new BaseRecyclerAdapter(this);
        chatAdapter.registerHolder(VrNormalChatHolder.class, VrNormalChatHolder.Companion.getLayoutId());
        chatAdapter.registerHolder(VrGiftMessageHolder.class, VrGiftMessageHolder.Companion.getLayoutId());
        // Raw Map.Entry: each key is cast to a holder class and each value unboxed as a layout id,
        // so a null value throws NullPointerException.
        for (Map.Entry entry : chatBoard.appendHolders().entrySet()) {
            chatAdapter.registerHolder((Class) entry.getKey(), ((Integer) entry.getValue()).intValue());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mChatRv.setLayoutManager(layoutManager);
        mChatRv.setAdapter(chatAdapter);
        observeChatData();
    }

    private void configBottomBar(int template) {
        SLog.info("VrChatBoardFragment","configBottimBar: " + template);
        // Removes extensions left by an earlier template before the controller for the new one is
        // created.
        mVrBottomBar.clearExtentions();
        bottomBarController = BottomBarFactory.INSTANCE.createBottomBar(template, this, mVrBottomBar);
    }

    public void dismissInput() {
        mVrBottomBar.hideIme();
    }

    @OnClick(R.id.vr_edit_input_dismiss)
    public void onClick() {
        dismissInput();
    }

    private void observeChatData() {
        registerLayoutListener();
        chatDataObserver = new Observer<List<BaseAdapterData>>() {
            @Override
            public void onChanged(@Nullable List<BaseAdapterData> baseAdapterData) {
                handleChatData(baseAdapterData);
            }

            // Copies each item into the adapter, then empties the delivered list so those items
            // are not appended twice if the same list is delivered again; a null delivery is
            // ignored.
            public void handleChatData(@Nullable List<BaseAdapterData> baseAdapterData) {
                if (baseAdapterData != null) {
                    for (BaseAdapterData data : baseAdapterData) {
                        chatAdapter.addData(data);
                    }
                    baseAdapterData.clear();
                    mChatRv.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        };
        // With this fragment as lifecycle owner, updates arrive only while it is at least started.
        roomChat.getNewChatData().observe(this, chatDataObserver);
    }

    @Override
    public void onChatImeShow(boolean isShow) {
        // Scrolls only when the adapter holds at least two items.
        if (mChatRv != null && chatAdapter != null && chatAdapter.getItemCount()>1) {
            mChatRv.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    private void registerLayoutListener() {
        try {
            // Uses the base class rootView; if registration fails, the error is logged and
            // keyboard tracking stays off.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        } catch (Exception e) {
            SLog.error("VrChatBoardFragment", "setListenerToRootView error ", e, new Object[0]);
        }
    }

    @Override
    public void reason(int reasonCode) {
        // Code 10 hides the keyboard and shows a phone-binding prompt, but only while a context is
        // available. Code 12 shows a centered rejection toast, and any other code is ignored.
        if (reasonCode == 10 && getContext() != null) {
            ImeUtil.hideIme(getActivity());
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("绑定手机号");
            builder.setMessage("应国家规定，发送公屏消息需绑定手机号哦");
            builder.setCancelable(true);
            builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Transfer.getImpl(ISetting.class).navBindPhoneNumberWeb(VrChatBoardFragment.this);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("暂不绑定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (reasonCode == 12) {
            ToastUtil.showCenteredToast("发送失败， 文本中含有违禁字");
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                if (getActivity()==null ){
                    return;
                }
                //rect是整个window的显示区域，它除去了statusbar的可视高度，即以下height=content + notification
                Rect rect = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                boolean isVisible = false;
                // For example, screenHeight 2000 with a visible frame of 1100 gives 900, which is
                // above 2000/3 = 666, so the keyboard counts as shown if the input has focus; a
                // frame of 1900 gives 100, so it counts as hidden.
                int keypadHeight = screenHeight - (rect.bottom - rect.top);
                if (keypadHeight > screenHeight / 3 && mVrBottomBar.isInputFocused()) {
                    //弹出了键盘
                    isVisible = true;
                }
                // Acts only on transitions, so repeated layout passes with the same state do
                // nothing.
                if (isVisible != imeVisible) {
                    imeVisible = isVisible;
                    mDisMissView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    mChatBg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    // This fragment implements ChatIme and subscribes in initViews, so its own
                    // onChatImeShow can run here and scroll to the last message.
                    Transfer.getCallback(VrCommonCallbacks.ChatIme.class).onChatImeShow(isVisible && mVrBottomBar.isInputFocused());
                    mVrBottomBar.setBarMode(isVisible);
                    SLog.info("VrChatBoardFragment", "setListenerToRootView %s", isVisible);
                }

            } catch (Exception e) {
                SLog.error("VrChatBoardFragment", "setListenerToRootView error %s", e, new Object[0]);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Unsubscribes and recycles the bottom bar before super.onDestroyView(); the layout listener and chat
        // observer are removed after it. The null checks cover the case where initViews never ran.
        Transfer.unsubscribe(this);
        if (bottomBarController != null) {
            bottomBarController.recycle();
        }
        super.onDestroyView();
        if (rootView!=null){
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
        if (roomChat != null) {
            roomChat.getNewChatData().removeObserver(chatDataObserver);
        }
    }

    @Override
    public boolean isDarkFont() {
        // Returns the chatEnabled flag as the dark-font setting.
        return chatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }
}
