/*
 * Lets the user write a repost of a moment and publish it. The edit box starts with "//", an
 * @-mention of the moment's author and the moment's own content, and each mention is recorded as a
 * FollowerEntry in the MomentInfoManager's mSavedMsg list, which survives recreation. Only one of
 * the emoticon panel and the soft keyboard is shown at a time, and the toggle icon is kept in step
 * with that. Publishing checks sensitive words and length, turns the edit text into a message
 * list, serializes it and sends it to MomentCore with the original moment's mid. The result comes
 * back through the onPublishMomentResult core event, which either closes the screen or offers a
 * retry.
 */
package com.yy.mobile.ui.moment.refer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.richtext.RichTextEmojiHelper;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.RichTextSpans;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.moment.ListenSelectionEditText;
import com.yy.mobile.ui.moment.msgParser.MsgToSpannable;
import com.yy.mobile.ui.moment.publish.MomentInfoManager;
import com.yy.mobile.ui.shenqu.videoplayer.FollowerChooserActivity;
import com.yy.mobile.ui.shenqu.videoplayer.FollowerEntry;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.ui.widget.emoticons.adapter.EmoticonAdapter;
import com.yy.mobile.ui.widget.listenkeyboard.ListenIntoKeyboardShowOrHideRelativeLayout;
import com.yy.mobile.ui.widget.listenkeyboard.KeyboardStateListener;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.BlankUtil;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.msgParser.MsgSerializer;
import com.garvato.core.moment.msgParser.msg.AtMsg;
import com.garvato.core.moment.msgParser.msg.ImgMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the emoticon and keyboard icons, the mention icon and the edit
 * box, all routed through onClick by view id.
 */
public class ReferMomentFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ReferMomentFragment";
    public static final String MOMENT_INFO = "moment_info";
    /**
     * Bundle key for the list of mention entries, written in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String SAVED_MSG = "saved_msg";
    /**
     * root view
     */
    private View mRootView;
    private Button mCancleButton;

    private SimpleTitleBar mSimpleTitleBar;

    private ListenSelectionEditText mEditMoment;
    /**
     * 表情
     */
    private View mIvEmoticon;
    /**
     * 键盘
     */
    private View mIvKeyboard;
    /**
     * 表情框
     */
    private EmoticonsView emoticonsView;



    /**
     * Holds the moment being reposted, read from the MOMENT_INFO argument in onCreate; it stays
     * null when the argument is absent.
     */
    MomentInfo mMomentInfo;

    /**
     * Created in onCreate only when saved mentions exist, otherwise in onCreateView, so that
     * restored entries are never replaced by an empty manager.
     */
    MomentInfoManager mMomentInfoManager;

    /**
     * 监听软键盘收起，显示事件的view
     */
    private ListenIntoKeyboardShowOrHideRelativeLayout mListenIntoKeyboardShowOrHideRelativeLayout;
    private Button mBtnPublish;

    /**
     * The only rich-text feature applied is emoticon rendering, both in the edit box and in the
     * prefilled content.
     */
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {
        {
            add(RichTextManager.Feature.EMOTICON);
        }
    };

    public static ReferMomentFragment newInstance(long momentId) {
        ReferMomentFragment fragment = new ReferMomentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores info under MOMENT_INFO, which onCreate reads back into mMomentInfo.
     */
    public static ReferMomentFragment newInstance(MomentInfo info) {
        ReferMomentFragment fragment = new ReferMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MOMENT_INFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMomentInfo = (MomentInfo) getArguments().getSerializable(MOMENT_INFO);
        // A missing or empty saved list leaves the manager null, and onCreateView then creates a
        // fresh one.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelableArrayList(SAVED_MSG) != null && savedInstanceState.getParcelableArrayList(SAVED_MSG).size() > 0) {
                mMomentInfoManager = new MomentInfoManager();
                mMomentInfoManager.mSavedMsg = savedInstanceState.getParcelableArrayList(SAVED_MSG);
            }
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(this, "onCreateView");
        mRootView = inflater.inflate(R.layout.fragment_refer_moment, null, false);
        // The manager may already exist from the state restored in onCreate; it is created here
        // only when it does not.
        if (mMomentInfoManager == null) {
            mMomentInfoManager = new MomentInfoManager();
        }
        initTitleView();
        initView();
        return mRootView;
    }

    /**
     * Builds the cancel and publish buttons in code and installs them as the left and right views
     * of the title bar, with the title in the middle.
     */
    private void initTitleView() {
        mSimpleTitleBar = (SimpleTitleBar) mRootView.findViewById(R.id.title_refer_moment);
        mSimpleTitleBar.setBg(R.color.new_title_bar_color);
        mCancleButton = new Button(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCancleButton.setBackgroundResource(R.color.new_title_bar_color);
        mCancleButton.setText(getString(R.string.cancel));
        mCancleButton.setTextSize(16);
        mCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Text that is empty or only whitespace closes the screen at once; otherwise a
                // confirm dialog asks before the typed text is discarded.
                if (mEditMoment.getText().toString().trim().length() == 0) {
                    getActivity().finish();
                    return;
                }
                getLinkDialogManager().showConfirmDialog(
                        new ConfirmDialogConfig("确认退出编辑？", "退出", "取消", new ConfirmDialogListener() {
                            @Override public void onNegativeClick() {
                                getLinkDialogManager().dismissDialog();
                            }

                            @Override public void onPositiveClick() {
                                getActivity().finish();
                            }
                        }));
            }
        });
        mBtnPublish = new Button(getContext());
        ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBtnPublish.setBackgroundResource(R.color.new_title_bar_color);
        mBtnPublish.setText(getString(R.string.moment_publish_moment));
        mBtnPublish.setTextSize(16);
        // A color state list is used, so the text color follows the button's pressed and enabled
        // states.
        mBtnPublish.setTextColor(getResources().getColorStateList(R.color.common_color_14));
        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                publishMoment();
            }
        });
        mSimpleTitleBar.setLeftView(mCancleButton);
        mSimpleTitleBar.setRightView(mBtnPublish);
        mSimpleTitleBar.setTitle("转发", getResources().getColor(R.color.common_color_14), 16);

    }

    /**
     * Wires the quoted-moment preview, the keyboard listener, the prefilled text, the text
     * watcher, the emoticon panel and the click listeners. It depends on mMomentInfoManager
     * already existing.
     */
    private void initView() {
        // After recreation the child fragment manager restores the preview itself, so this check
        // keeps a second copy from being added.
        if (getChildFragmentManager().findFragmentById(R.id.rl_refer_moment_info) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.rl_refer_moment_info, ReferdMomentInfoFragment.newInstance(mMomentInfo))
                    .commitAllowingStateLoss();
        }
        mIvKeyboard = mRootView.findViewById(R.id.iv_keyboard);
        mIvEmoticon = mRootView.findViewById(R.id.iv_emotion);
        mListenIntoKeyboardShowOrHideRelativeLayout =
                (ListenIntoKeyboardShowOrHideRelativeLayout) mRootView.findViewById(R.id.rl_refer_moment_rootview);
        mListenIntoKeyboardShowOrHideRelativeLayout.setKeyboardStateListener(new KeyboardStateListener() {

            @Override
            public void onKeyboardStateChanged(boolean isShow) {

                // When the keyboard opens while the emoticon panel is visible, the panel is hidden
                // and the icon switches back to the emoticon, so the two never show together.
                if (isShow && emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
                    emoticonsView.setVisibility(View.GONE);
                    changeEmoticonAndKeyboardState(false);
                }
            }
        });
        mEditMoment = (ListenSelectionEditText) mRootView.findViewById(R.id.et_edit_moment);

        // The text is prefilled only when the moment itself quotes another moment. It becomes
        // "//", then an @-span for the author, then the moment's rendered content, so a moment by
        // "Ann" saying "hi" starts as //@Ann followed by hi.
        if (mMomentInfo != null && mMomentInfo.referMsgList != null) {
            mEditMoment.getText().append("//");
            AtMsg atMsg = new AtMsg();
            atMsg.uid = mMomentInfo.uid;
            atMsg.txt = "@" + mMomentInfo.name;
            mEditMoment.append(
                    MsgToSpannable.generateSpanFromAtMsg(atMsg, getContext(), (int) mEditMoment.getTextSize(), false));

            FollowerEntry followerEntry = new FollowerEntry();
            followerEntry.nickName = atMsg.txt;
            followerEntry.uid = atMsg.uid;
            // The author mention goes into mSavedMsg with its nickName already prefixed by "@",
            // the same form used for mentions added from the follower chooser.
            mMomentInfoManager.mSavedMsg.add(followerEntry);
            mEditMoment.append(RichTextManager.getInstance()
                    .buildText(getContext(),
                            MsgToSpannable.generateSpannableStringFromJsonObject(mMomentInfo.MsgList, getContext(),
                                    (int) mEditMoment.getTextSize(), false), features));
            // Each @-mention inside the original content is also recorded, so the mentions carried
            // over in the quoted text are kept in the saved list.
            if (mMomentInfo.MsgList != null && mMomentInfo.MsgList.size() > 0) {
                for (Msg msg : mMomentInfo.MsgList) {
                    if (msg instanceof AtMsg) {
                        FollowerEntry entry = new FollowerEntry();
                        entry.nickName = ((AtMsg) msg).txt;
                        entry.uid = ((AtMsg) msg).uid;
                        mMomentInfoManager.mSavedMsg.add(entry);
                    }
                }
            }
        }
        // The cursor starts at position 0, so anything the user types goes in front of the "//"
        // chain.
        mEditMoment.setSelection(0);
        mEditMoment.setOnClickListener(this);
        mEditMoment.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // All rich-text spans are removed and emoticon rendering is applied again over the
            // whole text, so emoticon codes that are typed, pasted or inserted from the panel show
            // as images. The remaining-length label is then refreshed.
            @Override public void afterTextChanged(Editable s) {
                RichTextSpans.Span[] spans = s.getSpans(0, s.length(), RichTextSpans.Span.class);
                for (RichTextSpans.Span span : spans) {
                    s.removeSpan(span);
                }
                RichTextManager.getInstance()
                        .applyFeatures(getContext(), s, features, (int) mEditMoment.getTextSize());
                ((TextView) mRootView.findViewById(R.id.tv_content_count)).setText(
                        MsgToSpannable.calculatePublishMomentLimitLength(mEditMoment.getText().toString()));
            }
        });
        ((TextView) mRootView.findViewById(R.id.tv_content_count)).setText(
                MsgToSpannable.calculatePublishMomentLimitLength(mEditMoment.getText().toString()));
        emoticonsView = new EmoticonsView(getContext(), mRootView.findViewById(R.id.emoticon_layout),
                new EmoticonsView.OnCustomEmoticonListener() {
                    @Override public void onCustomEmoticon(String moduleCode) {

                    }
                }, new EmoticonAdapter.OnEmoticonClickListener() {

            public void onInsertSmiley(RichTextEmojiHelper.Emoji smiley) {
                if (mEditMoment != null) {
                    // The "/{del" code acts as the panel's delete key, and it is turned into a
                    // simulated backspace key-down on the edit box.
                    if (smiley.getCode().equals("/{del")) {
                        KeyEvent keyEvent =
                                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        mEditMoment.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                    } else {
                        // The emoticon code is inserted as plain text at the cursor, and the text
                        // watcher then renders it as an image.
                        mEditMoment.getText()
                                .insert(mEditMoment.getSelectionStart(), smiley.getCode());
                    }
                }
            }

            @Override
            public void onEmoticonClick(Object o) {
                onInsertSmiley((RichTextEmojiHelper.Emoji) o);
            }
        });
        mIvEmoticon.setOnClickListener(this);
        mIvKeyboard.setOnClickListener(this);
        mRootView.findViewById(R.id.iv_mark).setOnClickListener(this);
    }

    /**
     * Passing true shows the keyboard icon in place of the emoticon icon, and false does the
     * reverse. The visibility checks make a call that repeats the current state do nothing.
     */
    public void changeEmoticonAndKeyboardState(boolean isEmoticon) {
        if (!isEmoticon && mIvEmoticon.getVisibility() == View.GONE) {
            mIvEmoticon.setVisibility(View.VISIBLE);
            mIvKeyboard.setVisibility(View.GONE);
        } else if (isEmoticon && mIvEmoticon.getVisibility() == View.VISIBLE) {
            mIvEmoticon.setVisibility(View.GONE);
            mIvKeyboard.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_emotion) {
            // The keyboard is hidden first so that it and the emoticon panel are not on screen
            // together.
            InputMethodUtils.hideKeyboard(getActivity(), mEditMoment);
            emoticonsView.setVisibility(View.VISIBLE);
            changeEmoticonAndKeyboardState(true);
        } else if (id == R.id.iv_keyboard) {
            emoticonsView.setVisibility(View.GONE);
            changeEmoticonAndKeyboardState(false);
            InputMethodUtils.showKeyboard(getActivity(), mEditMoment);
        } else if (id == R.id.iv_mark) {
            // Reports a statistic event, then opens the follower chooser with request code 33;
            // startActivityFromFragment routes the result to this fragment's onActivityResult.
            CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0008");
            Intent intent = new Intent(getContext(), FollowerChooserActivity.class);
            getActivity().startActivityFromFragment(this, intent, 33);
        } else if (id == R.id.et_edit_moment) {
            if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
                emoticonsView.setVisibility(View.GONE);
                changeEmoticonAndKeyboardState(false);
            }
        }
    }

    /**
     * Called through the IMomentClient core event after publishMomentReq. An errorCode of 0 means
     * success, which dismisses the loading dialog, reports a statistic and closes the screen. Any
     * other code shows a dialog with the server message, or a default text when that message is
     * blank.
     */
    @CoreEvent(IMomentClient.class) public void onPublishMomentResult(long errorCode, String momentId, String errorMsg) {
        if (errorCode == 0) {
            getLinkDialogManager().dismissDialog();
            toast("转发成功");
            CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0004");
            getActivity().finish();
        } else {
            getLinkDialogManager().showConfirmDialog(
                    new ConfirmDialogConfig(BlankUtil.isBlank(errorMsg) ? "发布动态失败，请重试！" : errorMsg, "重试", "取消", false,
                            new ConfirmDialogListener() {
                                @Override public void onNegativeClick() {
                                    getLinkDialogManager().dismissDialog();
                                    // When the message list is empty, the method returns here so
                                    // that get(size - 1) is never called with index -1.
                                    if (mMomentInfoManager.getMomentInfo().size() == 0) {
                                        return;
                                    }
                                    // On cancel, a trailing ImgMsg is dropped from the manager's
                                    // message list.
                                    if (mMomentInfoManager.getMomentInfo()
                                            .get(mMomentInfoManager.getMomentInfo().size() - 1) instanceof ImgMsg) {
                                        mMomentInfoManager.getMomentInfo()
                                                .remove(mMomentInfoManager.getMomentInfo().size() - 1);
                                    }
                                }

                                @Override public void onPositiveClick() {
                                    getLinkDialogManager().dismissDialog();
                                    // A retry runs publishMoment again, which rebuilds the message
                                    // list from the current edit text.
                                    publishMoment();
                                }
                            }));
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the request code used when the follower chooser is opened in onClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 33) {
            if (data != null) {
                ArrayList<FollowerEntry> selectFollowers =
                        data.getParcelableArrayListExtra("last_subscribe_datas");
                // Each chosen follower is appended as an @-span at the end of the text, not at the
                // cursor, and its entry is stored with nickName rewritten to "@name" to match the
                // inserted text.
                for (FollowerEntry entry : selectFollowers) {
                    AtMsg msg = new AtMsg();
                    msg.txt = "@" + entry.nickName;
                    msg.uid = entry.uid;
                    mEditMoment.getText().append(
                            MsgToSpannable.generateSpanFromAtMsg(msg, getContext(), (int) mEditMoment.getTextSize(),
                                    false));
                    entry.nickName = msg.txt;
                    mMomentInfoManager.mSavedMsg.add(entry);
                }
            }
        }
    }

    /**
     * Switches the publish button between its active color and clickable state and a translucent
     * color with clicks disabled. It does nothing before the title bar has been built.
     */
    public void enablePublish(boolean enable) {
        if (mBtnPublish != null) {
            if (enable) {
                mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_16));
                mBtnPublish.setClickable(true);
            } else {
                mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_14_transparent_26));
                mBtnPublish.setClickable(false);
            }
        }
    }

    /**
     * Whitespace-only text is replaced with a default repost line, which also fires the text
     * watcher, so an empty repost can still be published. The text is then checked for
     * high-sensitivity words, then for length, and only if both pass is the loading dialog shown
     * and the request built.
     */
    public void publishMoment() {
        if (mEditMoment.getText().toString().trim().length() == 0) {
            mEditMoment.setText("转发动态");
        }
        if (CoreManager.getCore(ISensitiveWordsCore.class)
                .containHighSensitiveWord(mEditMoment.getText().toString())) {
            Logger.debug("containHighSensitiveWord", mEditMoment.getText().toString());
            toast(R.string.str_forbid_send_with_moment_word);
        } else if (!MsgToSpannable.isPublishMomentContenLengthInLimit(mEditMoment.getText().toString())) {
            toast(getString(R.string.moment_content_limit_notify));
        } else {
            getLinkDialogManager().showLoadingDialog("正在转发动态，请稍后！", true);
            // The message list is generated from the current Editable right before serializing, so
            // it reflects the final text and spans.
            mMomentInfoManager.generateListMsgFromEditText(mEditMoment.getText());
            String momentContent = MsgSerializer.serialize(mMomentInfoManager.getMomentInfo()).toString();
            // The original moment's mid identifies which moment the new content reposts.
            if (mMomentInfo != null && !CollectionUtils.isEmpty(mMomentInfo.mid)) {
                CoreManager.getCore(MomentCore.class).publishMomentReq(momentContent, mMomentInfo.mid);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is opened after a 500 ms delay on resume, but only when the emoticon panel
        // is not showing.
        if (emoticonsView.getVisibility() == View.GONE) {
            InputMethodUtils.showKeyboardDelayed(getActivity(), mEditMoment, 500);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the mention entries under SAVED_MSG; onCreate restores them only when the list is
        // non-empty.
        outState.putParcelableArrayList(SAVED_MSG, mMomentInfoManager.mSavedMsg);
        super.onSaveInstanceState(outState);
    }
}
