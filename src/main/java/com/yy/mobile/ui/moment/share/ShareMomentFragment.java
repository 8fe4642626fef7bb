/*
 * Lets the user write a repost of a moment and publish it. The fragment prefills an editor with a
 * share prefix, an @-mention of the original author and the shared content, shows the original as
 * a child card, and switches between the soft keyboard and an emoticon panel. Mentions added here
 * or through the follower chooser are recorded in the MomentInfoManager's mSavedMsg list, which is
 * saved and restored across recreation. Publishing checks the text, builds the message list from
 * the editor, appends a ShareMsg describing the original and sends it to MomentCore, and the
 * IMomentClient callback then closes the screen or offers a retry.
 */
package com.yy.mobile.ui.moment.share;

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
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.RichTextSpans;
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
import com.yy.mobile.ui.widget.emoticons.adapter.EmoticonAdapter;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.ui.widget.listenkeyboard.ListenIntoKeyboardShowOrHideRelativeLayout;
import com.yy.mobile.ui.widget.listenkeyboard.KeyboardStateListener;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.moment.msgParser.MsgParser;
import com.garvato.core.moment.msgParser.msg.ActionMsg;
import com.garvato.core.moment.msgParser.msg.AtMsg;
import com.garvato.core.moment.msgParser.msg.ImgMsg;
import com.garvato.core.moment.msgParser.msg.LiveMsg;
import com.garvato.core.moment.msgParser.msg.ShareMsg;
import com.garvato.core.moment.msgParser.msg.TxtMsg;
import com.garvato.core.moment.msgParser.msg.VideoMsg;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.statistic.StatisticCore;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A single onClick below handles the emoticon and keyboard toggles, the mention button and taps on
 * the editor itself.
 */
public class ShareMomentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key for the MomentInfo; ShareMomentInfoFragment reads its own arguments with this
     * same key.
     */
    public static final String MOMENT_INFO = "moment_info";
    public static final String TAG = "ShareMomentFragment";
    /**
     * Bundle key for mSavedMsg, written in onSaveInstanceState and read back in onCreate.
     */
    public static final String SAVED_MSG = "saved_msg";

    private SimpleTitleBar mSimpleTitleBar;

    private View mRootView;


    private Button mCancleButton;
    private Button mBtnPublish;
    private ListenIntoKeyboardShowOrHideRelativeLayout mListenIntoKeyboardShowOrHideRelativeLayout;
    private ListenSelectionEditText mEditMoment;
    MomentInfo mMomentInfo;
    /**
     * Holds mSavedMsg (the mention entries) and the message list that is built and sent at publish
     * time; it is created in onCreate when restoring, otherwise in onCreateView.
     */
    MomentInfoManager mMomentInfoManager;
    private EmoticonsView emoticonsView;
    private View mIvEmoticon;
    private View mIvKeyboard;
    /**
     * Limits rich text in the editor to emoticons, both for the prefilled content and for the
     * respan after each edit.
     */
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {{
        add(RichTextManager.Feature.EMOTICON);
    }};

    public static ShareMomentFragment newInstance(long mid) {
        ShareMomentFragment fragment = new ShareMomentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The moment goes into the arguments, so the fragment manager can rebuild the fragment with
     * the same data after recreation.
     */
    public static ShareMomentFragment newInstance(MomentInfo momentInfo) {
        ShareMomentFragment fragment = new ShareMomentFragment();
        Bundle args = new Bundle();
        args.putSerializable(MOMENT_INFO, momentInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMomentInfo = (MomentInfo) getArguments().getSerializable(MOMENT_INFO);
        // The manager is rebuilt here only when a non-empty mention list was saved; otherwise
        // onCreateView creates an empty one.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList(SAVED_MSG) != null && savedInstanceState.getParcelableArrayList
                (SAVED_MSG).size() > 0) {
            mMomentInfoManager = new MomentInfoManager();
            mMomentInfoManager.mSavedMsg = savedInstanceState.getParcelableArrayList(SAVED_MSG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.log(this, "onCreateView");

        mRootView = inflater.inflate(R.layout.fragment_refer_moment, null, false);

        // Keeps a manager restored in onCreate instead of replacing it.
        if (mMomentInfoManager == null) {
            mMomentInfoManager = new MomentInfoManager();
        }

        initTitleView();
        initView();

        return mRootView;
    }

    private void initTitleView() {
        mSimpleTitleBar = (SimpleTitleBar) mRootView.findViewById(R.id.title_refer_moment);
        mSimpleTitleBar.setBg(R.color.new_title_bar_color);

        // The cancel and publish buttons are built in code and placed in the title bar's left and
        // right slots at the end of this method.
        mCancleButton = new Button(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mCancleButton.setBackgroundResource(R.color.new_title_bar_color);
        mCancleButton.setText(getString(R.string.cancel));
        mCancleButton.setTextSize(16);
        mCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //内容为空，直接退出
                if (mEditMoment.getText().toString().trim().length() == 0) {
                    getActivity().finish();
                    return;
                }

                // When there is text, the screen closes only after the user confirms; cancelling
                // just closes the dialog and keeps the draft.
                getLinkDialogManager().showConfirmDialog(new ConfirmDialogConfig("确认退出编辑？", "退出",
                        "取消", new ConfirmDialogListener() {

                    @Override
                    public void onCancel() {
                        getDialogManager().dismissDialog();
                    }

                    @Override
                    public void onConfirm() {
                        getActivity().finish();
                    }
                }));
            }
        });

        mBtnPublish = new Button(getContext());
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBtnPublish.setBackgroundResource(R.color.new_title_bar_color);
        mBtnPublish.setText(getString(R.string.moment_publish_moment));
        mBtnPublish.setTextSize(16);
        mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_1));
        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishMoment();
            }
        });

        mSimpleTitleBar.setLeftView(mCancleButton);
        mSimpleTitleBar.setRightView(mBtnPublish);
        mSimpleTitleBar.setTitle("转发", getResources().getColor(R.color.common_color_23), 16);
    }

    private void initView() {
        //设置动态信息卡片
        if (getChildFragmentManager().findFragmentById(R.id.rl_refer_moment_info) == null) {
            // The card is added only when the container holds none, so a child fragment restored
            // after recreation is not duplicated.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.rl_refer_moment_info, ShareMomentInfoFragment.newInstance(mMomentInfo)).commitAllowingStateLoss();
        }

        mIvKeyboard = mRootView.findViewById(R.id.iv_keyboard);
        mIvEmoticon = mRootView.findViewById(R.id.iv_emotion);
        mListenIntoKeyboardShowOrHideRelativeLayout = (ListenIntoKeyboardShowOrHideRelativeLayout) mRootView.findViewById(R.id.rl_refer_moment_rootview);
        //软键盘状态监听
        mListenIntoKeyboardShowOrHideRelativeLayout.setKeyboardStateListener(new KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean isKeyboardShowing) {
                //软键盘被唤起,如果表情布已经显示，隐藏表情布
                if (isKeyboardShowing && emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
                    emoticonsView.setVisibility(View.GONE);
                    // Restores the emoticon icon and hides the keyboard icon so the toggle matches
                    // the panel state.
                    changeEmoticonAndKeyboardState(false);
                }
            }
        });
        mEditMoment = (ListenSelectionEditText) mRootView.findViewById(R.id.et_edit_moment);
        //设置默认内容

        if (mMomentInfo != null) {
            // Prefill order is the share prefix, then a mention span for the original author, then
            // the shared content as emoticon rich text, each appended after any existing text.
            mEditMoment.getText().append("//分享");
            AtMsg msg = new AtMsg();
            msg.uid = mMomentInfo.uid;
            msg.txt = "@" + mMomentInfo.name;
            mEditMoment.append(MsgToSpannable.generateSpanFromAtMsg(msg, getContext(),
                    (int) mEditMoment.getTextSize(), false));
            // The mention is also recorded with its nickName set to the displayed "@name" text,
            // the same form onActivityResult stores for chosen followers.
            FollowerEntry followerEntry = new FollowerEntry();
            followerEntry.nickName = msg.txt;
            followerEntry.uid = msg.uid;
            mMomentInfoManager.mSavedMsg.add(followerEntry);

            if (!CollectionUtils.isEmpty(mMomentInfo.shareContent)) {
                mEditMoment.append(RichTextManager.getInstance().createRichText(getContext(), mMomentInfo.shareContent, features));
            }
        }

        // The cursor goes to the start, so text the user types lands before the prefilled share
        // text.
        mEditMoment.setSelection(0);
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
                // On each edit, spans of the rich text type are stripped and reapplied over the
                // whole text, so emoticon text inserted or deleted anywhere is rendered again at
                // the editor's text size.
                RichTextSpans.Span[] spans = s.getSpans(0, s.length(), RichTextSpans.Span.class);
                for (RichTextSpans.Span span : spans) {
                    s.removeSpan(span);
                }
                RichTextManager.getInstance().applyRichText(getContext(), s, features,
                        (int) mEditMoment.getTextSize());

                // The length counter is refreshed after every edit, including the setText in
                // publishMoment.
                TextView tvCount = (TextView) mRootView.findViewById(R.id.tv_content_count);
                tvCount.setText(MsgToSpannable.calculatePublishMomentLimitLength(mEditMoment.getText().toString()));
            }
        });

        //计算字符数
        TextView tvCount = (TextView) mRootView.findViewById(R.id.tv_content_count);
        // The initial count covers the prefilled text, because the watcher was attached only after
        // that text was appended.
        tvCount.setText(MsgToSpannable.calculatePublishMomentLimitLength(mEditMoment.getText().toString()));

        //表情处理
        emoticonsView = new EmoticonsView(getContext(), mRootView.findViewById(R.id.emoticon_layout)
                , new EmoticonsView.OnTextListener() {
            @Override
            public void onText(String str) {
            }
        }, new EmoticonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object emoticon) {
                onInsertSmiley((RichTextEmojiHelper.Emoticon) emoticon);
            }

            public void onInsertSmiley(RichTextEmojiHelper.Emoticon emoticon) {
                if (mEditMoment != null) {
                    // The "/{del" item is sent to the editor as a DEL key press, so it deletes
                    // like backspace; any other item inserts its emoticon text at the cursor, and
                    // the text watcher renders it.
                    if (emoticon.getEmoticonText().equals("/{del")) {
                        KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        mEditMoment.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown);
                    } else {
                        mEditMoment.getText().insert(mEditMoment.getSelectionStart(), emoticon.getEmoticonText());
                    }
                }
            }
        });

        mIvEmoticon.setOnClickListener(this);
        mIvKeyboard.setOnClickListener(this);
        mRootView.findViewById(R.id.iv_mark).setOnClickListener(this);
    }

    /**
     * Swaps the emoticon and keyboard icons: true shows the keyboard icon, false shows the
     * emoticon icon. Each branch runs only when the emoticon icon is in the opposite state, so
     * repeated calls with the same value change nothing; for example, a second true while the
     * emoticon icon is already GONE does nothing.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_emotion:
                // The keyboard is hidden before the panel is shown, so the two do not overlap.
                InputMethodUtils.hideKeyboard(getActivity(), mEditMoment);
                emoticonsView.setVisibility(View.VISIBLE);
                changeEmoticonAndKeyboardState(true);
                break;

            case R.id.iv_keyboard:
                emoticonsView.setVisibility(View.GONE);
                changeEmoticonAndKeyboardState(false);
                InputMethodUtils.showKeyboard(getActivity(), mEditMoment);
                break;

            case R.id.iv_mark:
                // Reports a statistics event, then opens the follower chooser; request code 33
                // must match the check in onActivityResult.
                CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0008");
                Intent intent = new Intent(getContext(), FollowerChooserActivity.class);
                getActivity().startActivityFromFragment(this, intent, 33);
                break;

            case R.id.et_edit_moment:
                // Tapping the editor while the emoticon panel is open closes the panel and
                // restores the emoticon icon.
                if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
                    emoticonsView.setVisibility(View.GONE);
                    changeEmoticonAndKeyboardState(false);
                }
                break;
            default:
        }
    }

    /**
     * Marked as an IMomentClient core event handler. A result of 0 means success: it closes the
     * progress dialog and the activity. Any other value shows err, or a default message when err
     * is empty, with retry and cancel.
     */
    @CoreEvent(value = IMomentClient.class)
    public void onPublishMomentResult(long result, String info, String err) {
        if (result == 0) {
            getDialogManager().dismissDialog();
            toast("转发成功");
            CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0004");
            getActivity().finish();
        } else {
            getLinkDialogManager().showConfirmDialog(new ConfirmDialogConfig(CollectionUtils.isEmpty(err) ? "发布动态失败，请重试！" : err,
                    "重试", "取消", false,
                    new ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            getDialogManager().dismissDialog();
                            // On cancel, a trailing ImgMsg is removed from the message list; an
                            // empty list is left as it is.
                            if (mMomentInfoManager.getMomentInfo().size() != 0 && (mMomentInfoManager.getMomentInfo().get(mMomentInfoManager.getMomentInfo().size
                                    () - 1) instanceof ImgMsg)) {
                                mMomentInfoManager.getMomentInfo().remove(mMomentInfoManager.getMomentInfo().size() - 1);
                            }
                        }

                        @Override
                        public void onConfirm() {
                            getDialogManager().dismissDialog();
                            // Retry reruns the whole publish flow, including the checks and
                            // message building.
                            publishMoment();
                        }
                    }));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results that come back with data from the follower chooser started with
        // request code 33.
        if (resultCode == Activity.RESULT_OK && requestCode == 33 && data != null) {
            //可能多选
            ArrayList<FollowerEntry> followers = data.getParcelableArrayListExtra("last_subscribe_datas");
            // Each chosen follower is appended as a mention span at the end of the text, not at
            // the cursor, and its entry is added to mSavedMsg.
            for (FollowerEntry followerEntry : followers) {
                AtMsg msg = new AtMsg();
                msg.txt = "@" + followerEntry.nickName;
                msg.uid = followerEntry.uid;
                mEditMoment.getText().append(MsgToSpannable.generateSpanFromAtMsg(msg, getContext(),
                        (int) mEditMoment.getTextSize(), false));
                //name已更新
                followerEntry.nickName = msg.txt;
                mMomentInfoManager.mSavedMsg.add(followerEntry);
            }
        }

    }

    /**
     * When enabled, the button takes one colour and accepts taps; when disabled, it is dimmed and
     * ignores taps. Does nothing before initTitleView has created the button.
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
     * Runs in a fixed order: default text, sensitive-word check, length check, progress dialog,
     * message building, sending. The default is written into the editor before the checks, so they
     * see the text that will actually be sent.
     */
    public void publishMoment() {

        //为空值默认值
        if (mEditMoment.getText().toString().trim().length() == 0) {
            // The default body depends on the shared tab: short video and replay get their own
            // text, and any other tab, or no MomentInfo, gets the general one.
            String emptyBodyStr = "分享动态";
            if (mMomentInfo != null && mMomentInfo.shareTab == MomentInfo.ShareTab.SHORTVIDEO) {
                emptyBodyStr = "分享作品";
            } else if (mMomentInfo != null && mMomentInfo.shareTab == MomentInfo.ShareTab.REPLAY) {
                emptyBodyStr = "分享回放";
            }

            mEditMoment.setText(emptyBodyStr);
        }

        // Text with a high-sensitivity word is logged and rejected with a toast; nothing is sent
        // and no progress dialog is shown.
        if (CoreManager.getCore(ISensitiveWordsCore.class).containHighSensitiveWord(mEditMoment.getText().toString())) {
            Logger.log("containHighSensitiveWord", mEditMoment.getText().toString());
            toast(R.string.str_forbid_send_with_moment_word);
            return;
        }

        // Length is measured by the same helper that drives the on-screen counter.
        if (!MsgToSpannable.isPublishMomentContenLengthInLimit(mEditMoment.getText().toString())) {
            toast(getString(R.string.moment_content_limit_notify));
            return;
        }

        getDialogManager().showProgressDialog(getContext(), "正在转发动态，请稍后！");

        // Turns the editor content into the manager's message list, and publishShareMoment then
        // appends to that same list.
        mMomentInfoManager.generateListMsgFromEditText(mEditMoment.getText());

        publishShareMoment();
    }

    /**
     * Sends only when a MomentInfo is present. The share payload is a JSON array that starts with
     * a mention of the original author. For short videos it is followed by text, video and a
     * details action; for replays by text and a live entry; other tabs carry only the mention. It
     * is wrapped in a ShareMsg, appended to the manager's list, serialized and sent with the
     * original moment's mid.
     */
    public void publishShareMoment() {
        if (mMomentInfo != null) {
            JSONArray jsonArray = new JSONArray();
            //点题
            AtMsg msg = new AtMsg();
            msg.txt = "@" + mMomentInfo.name;
            msg.uid = mMomentInfo.uid;
            MsgParser.addMsgToArray(jsonArray, msg);
            if (mMomentInfo.shareTab == MomentInfo.ShareTab.SHORTVIDEO) {
                TxtMsg textMsg = new TxtMsg();
                textMsg.txt = mMomentInfo.shareContent;
                MsgParser.addMsgToArray(jsonArray, textMsg);
                VideoMsg videoMsg = new VideoMsg();
                videoMsg.snapshot = mMomentInfo.icon;
                videoMsg.videoUrl = mMomentInfo.shareVideoUrl;

                // The video URL is percent-encoded twice with the platform default charset; for
                // example, "a/b" becomes "a%2Fb" and then "a%252Fb".
                String url = URLEncoder.encode(URLEncoder.encode(videoMsg.videoUrl));
                String action = "garvato://Shenqu/TV/D/resid/url";
                // The resid placeholder is replaced before the url one, so text inside the encoded
                // URL is never taken for a placeholder; with resId 123 and encoded URL E, the
                // template ends in "/123/E".
                action = action.replace("resid", String.valueOf(mMomentInfo.shareResId));
                action = action.replace("url", url);

                MsgParser.addMsgToArray(jsonArray, videoMsg);
                ActionMsg actionMsg = new ActionMsg();
                actionMsg.txt = "查看详情";
                actionMsg.action = action;
                MsgParser.addMsgToArray(jsonArray, actionMsg);
            } else if (mMomentInfo.shareTab == MomentInfo.ShareTab.REPLAY) {
                TxtMsg textMsg = new TxtMsg();
                textMsg.txt = mMomentInfo.shareContent;
                MsgParser.addMsgToArray(jsonArray, textMsg);
                LiveMsg liveMsg = new LiveMsg();
                liveMsg.pid = mMomentInfo.shareReplayPid;
                // The live entry's action points at the original author's uid, while pid comes
                // from the replay.
                liveMsg.action = "garvato://MobileLive/Uid/" + mMomentInfo.uid;
                liveMsg.snapshot = mMomentInfo.icon;
                MsgParser.addMsgToArray(jsonArray, liveMsg);
            }
            ShareMsg shareMsg = new ShareMsg();
            shareMsg.msgs = jsonArray;
            // The ShareMsg goes after whatever messages generateListMsgFromEditText produced.
            mMomentInfoManager.getMomentInfo().add(shareMsg);

            String momentInfoJsonStr = MsgParser.toJsonString(mMomentInfoManager.getMomentInfo()).toString();
            // The original moment's mid is sent with the payload, and the outcome arrives in
            // onPublishMomentResult.
            CoreManager.getCore(MomentCore.class).publishMomentReq(momentInfoJsonStr, mMomentInfo.mid);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyboard is raised after a 500 ms delay, and only when the emoticon panel is hidden
        // and the activity is still valid.
        if (emoticonsView.getVisibility() == View.GONE && checkActivityValid()) {
            InputMethodUtils.showKeyboardDelayed(getActivity(), mEditMoment, 500L);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the mention list so onCreate can restore it into a new manager.
        outState.putParcelableArrayList(SAVED_MSG, mMomentInfoManager.mSavedMsg);
        super.onSaveInstanceState(outState);
    }
}
