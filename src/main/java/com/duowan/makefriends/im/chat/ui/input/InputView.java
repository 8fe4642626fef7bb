/*
 * Runs the chat input bar: an edit box with a send button, an emotion panel, a game panel and a
 * quick-reply strip, all fed by InputViewModel and ChatViewModel taken from the enclosing
 * ChatFragment. The constructor binds the views, subscribes this view with Transfer, then wires
 * listeners and LiveData observers, using the fragment as lifecycle owner. Typed text is mirrored
 * into draftText, and the send button passes draftText to ChatViewModel.sendMsg. The emotion and
 * game panels exclude each other, and touching the edit box closes both. On detach the unsent text
 * is saved as the session draft and the Transfer subscription is removed.
 */
package com.duowan.makefriends.im.chat.ui.input;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.home.callback.IRecentPlayDataCallBack;
import com.duowan.makefriends.common.provider.home.data.RecentPlayData;
import com.duowan.makefriends.common.provider.im.api.IIMGameTab;
import com.duowan.makefriends.common.provider.im.callback.ImCallBack;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.FixEditTextView;
import com.duowan.makefriends.framework.ui.widget.listenerwrapper.TextWatchWrapper;
import com.duowan.makefriends.framework.ui.widget.multigridpage.MultiGroupPagerView;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.callback.InputCallback;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ChatViewModel;
import com.duowan.makefriends.im.chat.ui.customview.FastInputView;
import com.duowan.makefriends.im.pref.ImPref;

import java.util.List;

/**
 * The constructor subscribes this view with Transfer and onDetachedFromWindow unsubscribes it; the
 * callback methods below forward into InputViewModel or toggle the panels.
 */
public class InputView extends LinearLayout implements IRecentPlayDataCallBack, ImCallBack.ImGameData, InputCallback.InputExtensionClick {

    /**
     * Text the send button delivers. The watcher updates it only while the box is non-empty and
     * shorter than 1000 characters, and it is reset after each send.
     */
    private String draftText = "";
    private BaseFragment fragment;
    private ChatViewModel chatViewModel;
    private InputViewModel inputViewModel;

    @BindView(R.id.send_input_et)
    FixEditTextView mSendInput;
    @BindView(R.id.im_msg_input_send)
    View mSendIv;
    @BindView(R.id.emotions_content)
    MultiGroupPagerView mEmotionsView;
    @BindView(R.id.games_content)
    MultiGroupPagerView mGamesView;
    @BindView(R.id.fast_input)
    public FastInputView mFastInput;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; showKeyboard and hideIme do
     * nothing while it is false.
     */
    private boolean attached;
    /**
     * Last value given to setInputContent. On detach with an empty box, a non-empty value makes
     * the session fall back to its latest message instead of keeping a draft.
     */
    private String inputContent;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters here: the layout must be inflated before ButterKnife binds the fields, and
        // the fragment must be found before both view models are fetched, since they are taken
        // from it and the observers use it as lifecycle owner.
        inflate(context, R.layout.im_layout_inputview, this);
        ButterKnife.bind(this);
        Transfer.subscribe(this);
        fragment = SupportFragmentFinder.findFragment(context, ChatFragment.class);
        chatViewModel = ModelProvider.getModel(fragment, ChatViewModel.class);
        inputViewModel = ModelProvider.getModel(fragment, InputViewModel.class);

        initListeners();
        initObservers();
    }

    private void initObservers() {
        inputViewModel.emotionConfigsLiveData.observe(fragment, new Observer<List<MultiGroupPagerView.GroupPagerConfig>>() {
            @Override
            public void onChanged(@Nullable final List<MultiGroupPagerView.GroupPagerConfig> groupPagerConfigs) {
                SLog.info("InputView", "current %s , targetUid %d", this, chatViewModel.getChatUid());
                mEmotionsView.getTabLayout().setShouldExpand(false);
                mEmotionsView.setupGroups(groupPagerConfigs, DimensionUtil.dipToPx(130.0f));
                // Restores the last selected tab and page from ImPref. The indices are positions
                // in the list built by loadEmotionConfigs, so reordering its groups shifts what
                // gets restored.
                mEmotionsView.setGroupGridIndex(SharedPreferenceHelper.getPreference(ImPref.class).getGroupIndex(), SharedPreferenceHelper.getPreference(ImPref.class).getGridIndex());
                // Each selection is written back so the next setup reopens it.
                mEmotionsView.setGroupGridListener(new MultiGroupPagerView.GroupGridListener() {
                    @Override
                    public void onGroupGridChecked(int groupIndex, int gridIndex) {
                        SharedPreferenceHelper.getPreference(ImPref.class).setGroupIndex(groupIndex);
                        SharedPreferenceHelper.getPreference(ImPref.class).setGridIndex(gridIndex);
                    }
                });
            }
        });

        inputViewModel.gameConfigsLiveData.observe(fragment, new Observer<List<MultiGroupPagerView.GroupPagerConfig>>() {
            @Override
            public void onChanged(@Nullable final List<MultiGroupPagerView.GroupPagerConfig> groupPagerConfigs) {
                mGamesView.setupGroups(groupPagerConfigs, DimensionUtil.dipToPx(215.0f));
                mGamesView.setGroupGridListener(new MultiGroupPagerView.GroupGridListener() {
                    @Override
                    public void onGroupGridChecked(int groupIndex, int gridIndex) {
                        // Reports the tab index to IIMGameTab; index 0 is the recent-games group
                        // whenever rebuildGameGroups put one first.
                        Transfer.getImpl(IIMGameTab.class).updateGameTab(groupIndex);
                    }
                });
                mGamesView.getTabLayout().setLineBottomPadding(0);
                mGamesView.getTabLayout().setIndicatorPadding(25);
                // The flag is consumed on the first games update after it is set, and the panel is
                // toggled 500 ms later. Because toggleGames flips visibility, it would close the
                // panel if it were already open.
                if (inputViewModel.pendingGameShow) {
                    inputViewModel.pendingGameShow = false;
                    mGamesView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toggleGames();
                        }
                    }, 500);
                }
            }
        });

        inputViewModel.fastInputLiveData.observe(fragment, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> data) {
                // Null or empty lists leave the strip unchanged; loadFastInputConfigs posts null
                // when the config has no entry for the chosen key.
                if (data == null || data.isEmpty()) {
                    return;
                }
                SLog.info("InputView", "showFastInputView data %s", data.toString());
                showFastInput(data);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {

        mSendInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift the keyboard is shown and both panels plus the quick-reply strip
                // are closed. Returning false lets the edit box still handle the touch itself,
                // such as placing the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showKeyboard();
                    setEmotionsVisible(false);
                    setGamesVisible(false);
                    hideFastInput();
                }
                return false;
        }
        });

        // The box starts empty, so send starts disabled; the watcher then keeps enabled state and
        // alpha in step with the text.
        mSendIv.setEnabled(false);
        mSendInput.addTextChangedListener(new TextWatchWrapper() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (FP.isEmpty(mSendInput.getText())) {
                    mSendIv.setAlpha(0.6f);
                    mSendIv.setEnabled(false);
                } else {
                    mSendIv.setEnabled(true);
                    mSendIv.setAlpha(1.0f);
                    // Example: at 999 characters draftText takes the text and the toast appears.
                    // From 1000 on, draftText keeps its last shorter value while the toast repeats
                    // on every change and the cursor moves to the end.
                    if (s.length() < 1000) {
                        draftText = s.toString();
                    }

                    if (s.length() >= 999) {
                        ToastUtil.showCenteredToast("输入字符过长，请分开发送");
                        mSendInput.setSelection(s.length());
                    }
                }
            }
        });

        mFastInput.setListener(new FastInputView.FastInputListener() {
            @Override
            public void onSendFastMsg(String data) {
                // Offline taps do nothing: the strip stays open and the box keeps its text.
                // Clearing the box fires the watcher, which disables send but leaves draftText as
                // it was.
                if (NetworkUtils.isNetworkAvailable()) {
                    mSendInput.setText("");
                    chatViewModel.sendMsg(data);
                    hideFastInput();
                }
            }
        });
    }

    /**
     * Rebuilds the function buttons and reloads the emotion groups for this chat partner; both
     * lists differ for uid 10.
     */
    public void refreshForUid(long uid) {
        inputViewModel.buildFunctions(uid);
        inputViewModel.loadEmotionConfigs(getContext(), uid);
    }

    @OnClick(R.id.im_msg_input_send)
    public void onClicked(View v) {
        // Sends draftText rather than reading the box, then clears both; setText fires the
        // watcher, which disables the button again.
        if (v.getId() == R.id.im_msg_input_send) {
            chatViewModel.sendMsg(draftText);
            draftText = "";
            mSendInput.setText(draftText);
        }
    }

    public void setInputContent(String content) {
        inputContent = content;
        mSendInput.setText(inputContent);
    }

    @Override
    public void onEmojiClick(CharSequence text, boolean isDelete) {
        // Delete is simulated as a DEL key press and release on the edit box, so it removes text
        // the way the keyboard's delete key would.
        if (isDelete) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            mSendInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            mSendInput.onKeyUp(KeyEvent.KEYCODE_DEL, event1);
        } else {
            int index = mSendInput.getSelectionStart();
            Editable editable = mSendInput.getEditableText();
            // A cursor of -1 or at the end appends; otherwise the text is inserted at the cursor.
            // Example: "ab" with the cursor at 1 becomes "a", then the emoji, then "b".
            if (index < 0 || index >= editable.length()) {
                editable.append(text);
            } else {
                editable.insert(index, text);
            }
        }
    }

    @Override
    public void toggleEmoji() {
        // visible is the new state: a hidden panel opens and a shown one closes. The dispatcher
        // gets the same value, and the quick-reply strip is hidden either way.
        boolean visible = mEmotionsView.getVisibility() == GONE;
        Transfer.getDispatcher(InputCallback.DisMisViewVisible.class).showDisMissView(visible);
        setEmotionsVisible(visible);
        mFastInput.setVisibility(GONE);
    }

    @Override
    public void toggleGames() {
        boolean visible = mGamesView.getVisibility() == GONE;
        Transfer.getDispatcher(InputCallback.DisMisViewVisible.class).showDisMissView(visible);
        setGamesVisible(visible);
        mFastInput.setVisibility(GONE);
    }

    /**
     * Opening one panel closes the other. The recursion stops after one step:
     * setEmotionsVisible(true) calls setGamesVisible(false), which does not call back because its
     * argument is false.
     */
    private void setEmotionsVisible(boolean visible) {
        if (visible) {
            setGamesVisible(false);
        }
        mEmotionsView.setVisibility(visible ? VISIBLE : GONE);
        // Only emotion panel changes are posted as panel visibility; game panel changes are not
        // posted here.
        inputViewModel.postPanelVisible(visible);
    }

    private void setGamesVisible(boolean visible) {
        if (visible) {
            setEmotionsVisible(false);
        }
        // Runs on every call, whether opening or closing, so the first touch of the edit box can
        // already clear the game notice.
        inputViewModel.updateGameNotice();
        mGamesView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hides the keyboard and both panels but leaves the quick-reply strip as it is.
     */
    public void hideAllPanels() {
        hideIme();
        setEmotionsVisible(false);
        setGamesVisible(false);
    }

    /**
     * Ignores the quick-reply strip and the keyboard.
     */
    public boolean isPanelShowing() {
        return mEmotionsView.getVisibility() == VISIBLE ||
                mGamesView.getVisibility() == VISIBLE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // This local draftText shadows the field. It holds the formatted draft line stored in the
        // session, not the text to send.
        String draftText = "";
        if (!StringUtils.isNullOrEmpty(mSendInput.getText().toString())) {
            draftText = String.format(getContext().getString(R.string.im_str_draft), mSendInput.getText().toString());
        }

        // A non-empty box saves a draft. An empty box after a non-empty setInputContent asks the
        // session to show its latest message. Otherwise the session is left alone.
        if (!StringUtils.isNullOrEmpty(draftText)) {
            Transfer.getImpl(ISessionLogic.class).updateSessionDraft(chatViewModel.getChatUid(), draftText);
        } else if (!StringUtils.isNullOrEmpty(inputContent)){
            Transfer.getImpl(ISessionLogic.class).updateSessionByLatestMsg(chatViewModel.getChatUid());
        }
        // Pairs with the subscribe in the constructor and runs on every detach, so Transfer is not
        // subscribed again if the view is reattached.
        Transfer.unSubscribe(this);
    }

    private void showKeyboard() {
        // Skipped entirely when detached; otherwise the link-mic position reset is dispatched
        // before the keyboard is forced open.
        if (attached) {
            Transfer.getDispatcher(InputCallback.ResetLinkMicPositionCallback.class).onResetLinkMicPosition();

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mSendInput, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    @Override
    public void hideIme() {
        // Both steps are skipped when detached or when no InputMethodManager is available.
        if (attached) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mSendInput.getWindowToken(), 0);
                mSendInput.clearFocus();
            }
        }
    }

    public void showFastInput(List<String> inputList) {
        // Fills the strip before showing it; the panels are left as they are.
        mFastInput.showFastInputs(inputList);

        mFastInput.setVisibility(VISIBLE);
    }

    public void hideFastInput() {
        mFastInput.setVisibility(GONE);
    }

    @Override
    public void onImGameReady() {
        // Rebuilds the game groups from the IM game cache; the result arrives through the
        // gameConfigsLiveData observer.
        inputViewModel.loadImGameConfigs(getContext());
    }

    @Override
    public void onDataAvaliable(List<RecentPlayData> playDataList) {
        // The model merges these plays into a recent-games group placed first in the games panel.
        inputViewModel.onRecentPlayData(getContext(), playDataList);
    }
}
