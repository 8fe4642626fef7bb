/*
 * Shows an editor for writing a comment on a moment, or a reply to one user when the target uid is
 * above 0. It has an emoticon panel and an @-mention picker. Each text change re-parses emoticon
 * spans, recolours the publish button and refreshes the length counter. Mentions picked in
 * FollowerChooserActivity are appended as spans and recorded in mMomentInfoManager.mSavedMsg,
 * which is kept across recreation through the saved-state bundle. On publish, the checked text is
 * turned into a Msg list by the manager and sent as JSON through MomentCore.commentMomentReq.
 * onCommentNotify then reports the result and closes the screen on success.
 */
package com.yy.mobile.ui.moment.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.richtext.RichTextEmojiHelper;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.moment.ListenSelectionEditText;
import com.yy.mobile.ui.moment.msgParser.MsgToSpannable;
import com.yy.mobile.ui.moment.publish.MomentInfoManager;
import com.yy.mobile.ui.shenqu.videoplayer.FollowerChooserActivity;
import com.yy.mobile.ui.shenqu.videoplayer.FollowerEntry;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.emoticons.adapter.EmoticonGridAdapter;
import com.yy.mobile.ui.widget.emoticons.EmoticonsPanel;
import com.yy.mobile.ui.widget.listenkeyboard.ListenIntoKeyboardShowOrHideRelativeLayout;
import com.yy.mobile.ui.widget.listenkeyboard.KeyboardStateListener;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.moment.msgParser.MsgSerializer;
import com.garvato.core.moment.msgParser.msg.AtMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.moment.msgParser.msg.ReplyMsg;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class MomentCommentOrReplyFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "MomentCommentOrReplyFragment";

    private ListenSelectionEditText mEditMoment;
    private View mIvEmoticon;
    private SimpleTitleBar mSimpleTitleBar;
    private Button mBtnPublish;
    private Button mCancleButton;

    /**
     * This is created in onCreate only when saved state holds a non-empty mention list, and
     * otherwise in onCreateView. Its mSavedMsg gets one FollowerEntry per mention added in
     * onActivityResult.
     */
    MomentInfoManager mMomentInfoManager;

    private ListenIntoKeyboardShowOrHideRelativeLayout mListenIntoKeyboardShowOrHideRelativeLayout;
    private View mIvKeyboard;
    View mRootView;

    /**
     * A value above 0 selects reply mode: the title reads "回复" and publishComment prepends a
     * ReplyMsg. A value of 0 means a plain comment.
     */
    long mCommentToUid;
    String mCommentToName;

    public static final String SAVED_MSG = "saved_msg";
    private EmoticonsPanel emoticonsView;
    /**
     * Only EMOTICON is passed to parseSpannable, so only emoticon codes in the text become spans.
     */
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {{
        add(RichTextManager.Feature.EMOTICON);
    }};

    private ArrayList<FollowerEntry> mFollowerAtBean;

    String mMomentId;

    public static MomentCommentOrReplyFragment newInstance(String momentId, long commentToUid, String commentToName) {
        Bundle bundle = new Bundle();
        bundle.putString(MomentCommentOrReplyActivity.MOMENT_ID, momentId);
        bundle.putLong(MomentCommentOrReplyActivity.COMMENT_TO_UID, commentToUid);
        bundle.putString(MomentCommentOrReplyActivity.COMMENT_TO_NAME, commentToName);
        MomentCommentOrReplyFragment fragment = new MomentCommentOrReplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to uid 0 and empty strings, matching the activity's own
        // defaults.
        mCommentToUid = getArguments().getLong(MomentCommentOrReplyActivity.COMMENT_TO_UID, 0);
        mCommentToName = getArguments().getString(MomentCommentOrReplyActivity.COMMENT_TO_NAME, "");
        mMomentId = getArguments().getString(MomentCommentOrReplyActivity.MOMENT_ID, "");

        if (savedInstanceState != null) {
            // Saved mentions are restored only when the list exists and is non-empty. An empty
            // list leaves the manager null, and onCreateView then creates a fresh one.
            if (savedInstanceState.getParcelableArrayList(SAVED_MSG) != null && savedInstanceState.getParcelableArrayList(SAVED_MSG).size() > 0) {
                mMomentInfoManager = new MomentInfoManager();
                mMomentInfoManager.mSavedMsg = savedInstanceState.getParcelableArrayList(SAVED_MSG);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.info(this, "onCreateView");
        mRootView = inflater.inflate(R.layout.fragment_comment_or_reply, null, false);

        initTitleView();
        initView();

        // Keeps a manager restored in onCreate instead of replacing it.
        if (mMomentInfoManager == null) {
            mMomentInfoManager = new MomentInfoManager();
        }
        return mRootView;
    }

    private void initTitleView() {
        mSimpleTitleBar = (SimpleTitleBar) mRootView.findViewById(R.id.title_comment_moment);
        mSimpleTitleBar.setBg(R.color.new_title_bar_color);
        mCancleButton = new Button(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCancleButton.setBackgroundResource(R.color.new_title_bar_color);
        mCancleButton.setText(getString(R.string.cancel));
        mCancleButton.setTextSize(16f);
        mCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty or only whitespace closes the screen at once with no
                // confirmation.
                if (mEditMoment.getText().toString().trim().length() == 0) {
                    getActivity().finish();
                    return;
                }
                // onOk closes the activity. onCancel only dismisses the dialog and keeps the
                // draft.
                getLinkDialogManager().showConfirmDialog(new ConfirmDialogConfig("确认退出编辑？", "退出", "取消", new ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                        getDialogManager().dismissDialog();
                    }

                    @Override
                    public void onOk() {
                        getActivity().finish();
                    }
                }));
            }
        });

        mBtnPublish = new Button(getContext());
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBtnPublish.setBackgroundResource(R.color.new_title_bar_color);
        mBtnPublish.setText(getString(R.string.moment_publish_moment));
        mBtnPublish.setTextSize(16f);
        // The button starts dimmed. afterTextChanged switches it to the full colour once any text
        // exists, but publishComment still does its own empty check.
        mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_14_transparent_26));
        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishComment();
            }
        });

        mSimpleTitleBar.setLeftView(mCancleButton);
        mSimpleTitleBar.setRightView(mBtnPublish);
        String title;
        if (mCommentToUid > 0)
            title = "回复";
        else
            title = getString(R.string.moment_detail_tab_comment);
        mSimpleTitleBar.setCenterTitle(title, getResources().getColor(R.color.common_color_23), 16);
    }


    private void initView() {
        mIvKeyboard = mRootView.findViewById(R.id.iv_keyboard);
        mIvEmoticon = mRootView.findViewById(R.id.iv_emotion);
        mListenIntoKeyboardShowOrHideRelativeLayout = (ListenIntoKeyboardShowOrHideRelativeLayout) mRootView.findViewById(R.id.rl_publish_moment_rootview);
        mListenIntoKeyboardShowOrHideRelativeLayout.setKeyboardStateListener(new KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean statue) {
                // statue is true when the keyboard appears. If the emoticon panel is open at that
                // moment, it is hidden and the emoticon icon restored, so the panel and the
                // keyboard are not shown together.
                if (statue && emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
                    emoticonsView.setVisibility(View.GONE);
                    changeEmoticonAndKeyboardState(false);
                }
            }
        });
        mEditMoment = (ListenSelectionEditText) mRootView.findViewById(R.id.et_edit_comment);

        String name = mCommentToName;
        mEditMoment.setHint("回复@" + name + ":");

        mEditMoment.setOnClickListener(this);
        mEditMoment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every existing emoticon span is removed before the whole text is parsed again.
                // Spans from the previous edit therefore never stay on text that has changed.
                EmoticonFilter.EmoticonSpan[] styles = s.getSpans(0, s.length(), EmoticonFilter.EmoticonSpan.class);
                for (EmoticonFilter.EmoticonSpan style : styles) {
                    s.removeSpan(style);
                }
                RichTextManager.getInstance().
                        parseSpannable(getContext(), s, features, (int) mEditMoment.getTextSize());

                if (s.length() > 0) {
                    mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_14));
                } else {
                    mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_14_transparent_26));
                }
                TextView contentCount = (TextView) mRootView.findViewById(R.id.tv_content_count);
                // The counter is worked out from the plain string only, so spans do not affect it.
                contentCount.setText(MsgToSpannable.calculatePublishMomentLimitLength(mEditMoment.getText().toString()));
            }
        });


        // The send callback does nothing. Emoticons reach the editor only through the item click
        // below.
        emoticonsView = new EmoticonsPanel(getContext(), mRootView.findViewById(R.id.emoticon_layout), new EmoticonsPanel.OnSendListener() {
            @Override
            public void onSend(String sendText) {

            }
        }, new EmoticonGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object plusItem) {
                onInsertSmiley((RichTextEmojiHelper.SmileyItem) plusItem);
            }

            public void onInsertSmiley(RichTextEmojiHelper.SmileyItem smileyItem) {
                if (mEditMoment == null) {
                    return;
                }
                // The "/{del" item acts as a backspace by calling the editor's onKeyDown directly.
                // This way the span-aware delete in ListenSelectionEditText applies, and a
                // coloured mention before the caret is selected before it is deleted.
                if (smileyItem.getText().equals("/{del")) {
                    KeyEvent keyCodeDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mEditMoment.onKeyDown(KeyEvent.KEYCODE_DEL, keyCodeDown);
                } else {
                    // The emoticon code is inserted at the selection start. Any selected text is
                    // left in place rather than replaced.
                    mEditMoment.getText().insert(mEditMoment.getSelectionStart(), smileyItem.getText());
                }
            }
        });

        mIvEmoticon.setOnClickListener(this);
        mIvKeyboard.setOnClickListener(this);
        (mRootView.findViewById(R.id.iv_mark)).setOnClickListener(this);
    }

    /**
     * true shows the keyboard icon (to switch back) and hides the emoticon icon; false does the
     * opposite. The visibility checks make a repeated call with the same value do nothing.
     */
    public void changeEmoticonAndKeyboardState(boolean isShowEmoticon) {
        if (!isShowEmoticon && mIvEmoticon.getVisibility() == View.GONE) {
            mIvEmoticon.setVisibility(View.VISIBLE);
            mIvKeyboard.setVisibility(View.GONE);
        } else if (isShowEmoticon && mIvEmoticon.getVisibility() == View.VISIBLE) {
            mIvEmoticon.setVisibility(View.GONE);
            mIvKeyboard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_emotion) {
            // The keyboard is hidden before the panel opens, so the two do not overlap.
            InputMethodUtils.hideKeyboard(getActivity(), mEditMoment);
            emoticonsView.setVisibility(View.VISIBLE);
            changeEmoticonAndKeyboardState(true);
        } else if (i == R.id.iv_keyboard) {
            emoticonsView.setVisibility(View.GONE);
            changeEmoticonAndKeyboardState(false);
            InputMethodUtils.showKeyboard(getActivity(), mEditMoment);
        } else if (i == R.id.iv_mark) {
            //应用统计
            CoreManager.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50501", "0008");
            Intent intent = new Intent(getContext(), FollowerChooserActivity.class);
            // Request code 33 is matched in onActivityResult to receive the chosen followers.
            getActivity().startActivityFromFragment(this, intent, 33);
        } else if (i == R.id.et_edit_comment) {
            // Tapping the editor while the panel is open closes the panel and restores the
            // emoticon icon.
            if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
                emoticonsView.setVisibility(View.GONE);
                changeEmoticonAndKeyboardState(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 33 && data != null) {
                // Each chosen follower becomes an AtMsg whose text is "@" plus the nickname. Its
                // span is appended at the end of the text, not at the caret. The follower's
                // nickName is then rewritten to the same text and stored in mSavedMsg. Example:
                // nickName "Tom" gives the span text "@Tom", and the stored entry also reads
                // "@Tom".
                for (FollowerEntry follower : data.<FollowerEntry>getParcelableArrayListExtra("last_subscribe_datas")) {
                    AtMsg msg = new AtMsg();
                    msg.txt = "@" + follower.nickName;
                    msg.uid = follower.uid;
                    mEditMoment.getText().append(MsgToSpannable.generateSpanFromAtMsg(msg, getContext(), (int) mEditMoment.getTextSize(), false));
                    follower.nickName = msg.txt;
                    mMomentInfoManager.mSavedMsg.add(follower);
                }
            }
        }
    }

    public void enablePublish(boolean isTrue) {
        // The null check covers calls made before initTitleView has created the button.
        if (mBtnPublish == null)
            return;
        if (isTrue) {
            mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_16));
            mBtnPublish.setClickable(true);
        } else {
            mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_14_transparent_26));
            mBtnPublish.setClickable(false);
        }
    }

    public void publishComment() {
        // Checks run in order: empty text, then high-sensitivity words, then the length limit. The
        // first check that fails shows a toast and nothing is sent.
        if (mEditMoment.getText().length() == 0) {
            toast("请输入内容!");
        } else if (CoreManager.getCore(ISensitiveWordsCore.class).containHighSensitiveWord(mEditMoment.getText().toString())) {
            Logger.info("containHighSensitiveWord", mEditMoment.getText().toString());
            toast(R.string.str_forbid_send_with_moment_word);
        } else if (!MsgToSpannable.isPublishMomentContenLengthInLimit(mEditMoment.getText().toString())) {
            toast(getString(R.string.moment_content_limit_notify));
        } else {
            // The progress dialog stays up until onCommentNotify dismisses it.
            getDialogManager().showProgressDialog(getContext(), "正在发布评论，请稍后！");
            mMomentInfoManager.generateListMsgFromEditText(mEditMoment.getText());
            List<Msg> msgs = mMomentInfoManager.getMomentInfo();
            // In reply mode a ReplyMsg is inserted at index 0, so the serialized list starts with
            // the reply target's uid and its "回复@name" text, followed by the edited content.
            if (mCommentToUid > 0) {
                ReplyMsg msg = new ReplyMsg();
                msg.toUid = mCommentToUid;
                msg.txt = "回复@" + mCommentToName;
                msgs.add(0, msg);
            }
            // The request gets no result here. The outcome arrives in onCommentNotify.
            CoreManager.getCore(MomentCore.class).commentMomentReq(MsgSerializer.toJson(msgs).toString(), mMomentId);
        }
    }

    /**
     * Receives the comment result from MomentCore. An errorCode of 0 means success.
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onCommentNotify(int errorCode, String errorMsg) {
        getDialogManager().dismissDialog();
        String msg;
        // The toast text is chosen like this: success gives "评论成功"; a failure with an empty
        // errorMsg gives "评论失败"; otherwise the server's errorMsg is shown.
        if (errorCode == 0)
            msg = "评论成功";
        else if (CollectionUtils.isEmpty(errorMsg))
            msg = "评论失败";
        else
            msg = errorMsg;
        toast(msg);
        // Only a success sends the statistic event and closes the screen. On failure the editor
        // stays with its text, so the user can try again.
        if (errorCode == 0) {
            // 应用统计
            CoreManager.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50501", "0006");

            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the emoticon panel is hidden, the keyboard is shown again after 500 ms, for example
        // on returning from the follower chooser. When the panel is open, the keyboard stays
        // hidden.
        if (emoticonsView.getVisibility() == View.GONE) {
            InputMethodUtils.showKeyboardDelayed(getActivity(), mEditMoment, 500);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the mention list so onCreate can restore it after recreation.
        outState.putParcelableArrayList(SAVED_MSG, mMomentInfoManager.mSavedMsg);
        super.onSaveInstanceState(outState);
    }
}
