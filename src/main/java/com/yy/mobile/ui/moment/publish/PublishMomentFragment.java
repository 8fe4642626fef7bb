/*
 * Builds the moment editor. It has a rich-text input field, an emoticon panel that takes turns
 * with the soft keyboard, a follower picker that appends @ mentions, and a child AddPhotosFragment
 * for images. Publishing starts at the title bar button, passes through a delayed runnable into
 * publishMoment, and publishMoment checks the text. It then either sends the parsed text at once
 * or calls the photo fragment's publishMoment when photos are chosen. Upload and publish results
 * come back through the IMomentClient core event callbacks, which send the JSON request, finish
 * the activity or offer a retry dialog. Mentioned followers are kept in
 * mMomentInfoManager.mSavedMsg, which is written to the instance state bundle and read back from
 * it.
 */
package com.yy.mobile.ui.moment.publish;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.RichTextSpans;
import com.yy.mobile.richtext.RichTextEmojiHelper;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.moment.ListenSelectionEditText;
import com.yy.mobile.ui.moment.msgParser.MsgToSpannable;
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
import com.garvato.core.moment.MomentCore;
import com.garvato.core.moment.msgParser.MomentMsgParser;
import com.garvato.core.moment.msgParser.msg.AtMsg;
import com.garvato.core.moment.msgParser.msg.ImgMsg;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:发布动态
 */

public class PublishMomentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Emoticon and keyboard toggle icons; changeEmoticonAndKeyboardState shows one of them and
     * hides the other.
     */
    private View mIvEmoticon;
    private View mIvKeyboard;
    private View mRootView;
    private SimpleTitleBar mSimpleTitleBar;
    /**
     * Panel built in initView over the emoticon_layout view; onResume raises the keyboard only
     * when this panel is hidden.
     */
    private EmoticonsView emoticonsView;

    /**
     * Source of the published text; afterTextChanged rescans its Editable for rich text, and
     * MomentInfoManager parses it into messages.
     */
    private ListenSelectionEditText mEditMoment;


    /**
     * Key the hosting activity uses to find an existing instance before it creates a new one.
     */
    public final static String FRAGMENT_TAG = "PublishMomentFragment";
    /**
     * Bundle key for the list of mentioned followers, used by both onSaveInstanceState and
     * onCreate.
     */
    public final static String SAVED_MSG = "saved_msg";
    //监听软键盘弹出，弹出时收起表情面板
    private ListenIntoKeyboardShowOrHideRelativeLayout mListenIntoKeyboardShowOrHideRelativeLayout;
    /**
     * Created in onCreate when the saved bundle holds a non-empty list, otherwise in onCreateView.
     * It holds mSavedMsg and the message list that is sent to the server.
     */
    MomentInfoManager mMomentInfoManager;
    /**
     * Only the emoticon feature is applied when afterTextChanged reruns rich text over the edit
     * field.
     */
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {
        {
            add(RichTextManager.Feature.EMOTICON);
        }
    };

    //取消按钮
    private Button mCancleButton;
    //发布按钮
    private Button mBtnPublish;

    public final static int REQUEST_AT_INFO_CODE = 10000;


    public PublishMomentFragment() {
    }


    /**
     * Attaches an empty arguments bundle, so the fragment takes no options from its caller.
     */
    public static PublishMomentFragment newInstance() {
        PublishMomentFragment fragment = new PublishMomentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is rebuilt here only for a non-empty saved list; a missing or empty list
        // leaves it null, and onCreateView then creates a fresh one.
        if (savedInstanceState != null) {
            ArrayList<?> saveArray = savedInstanceState.getParcelableArrayList(SAVED_MSG);
            if (saveArray != null && saveArray.size() > 0) {
                mMomentInfoManager = new MomentInfoManager();
                mMomentInfoManager.mSavedMsg = savedInstanceState.getParcelableArrayList(SAVED_MSG);
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(this, "onCreateView");
        // Order matters here: initTitleView and initView create the buttons and the edit text
        // before addPhotoChooseFragment registers a listener that reads mEditMoment.
        mRootView = inflater.inflate(R.layout.fragment_moment_publish, null, false);
        initTitleView();

        initView();
        if (mMomentInfoManager == null) {
            mMomentInfoManager = new MomentInfoManager();
        }

        addPhotoChooseFragment();
        return mRootView;
    }

    /**
     * Puts two buttons made in code on the title bar, cancel on the left and publish on the right.
     * The publish button starts in the faded color until enablePublish changes it.
     */
    private void initTitleView() {
        mSimpleTitleBar = (SimpleTitleBar) mRootView.findViewById(R.id.title_create_dynamic);
        mSimpleTitleBar.setBg(R.color.new_title_bar_color);
        mCancleButton = new Button(getContext());
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCancleButton.setBackgroundResource(R.color.new_title_bar_color);
        mCancleButton.setText(getString(R.string.cancel));
        mCancleButton.setTextSize(16);
        mCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of spaces counts as empty after trim. With no such text and no
                // chosen photo, the screen closes at once; otherwise a confirm dialog asks before
                // the draft is discarded.
                if (mEditMoment.getText().toString().trim().length() == 0 &&
                    mChoosePhotoFragment.isPhotosEmpty()) {
                    getActivity().finish();
                    return;
                }
                getLinkDialogManager().showDialog(
                    new ConfirmDialogConfig("确认退出编辑？", "退出", "取消", new ConfirmDialogListener() {
                        @Override
                        public void onNegative() {
                            getDialogManager().dismissDialog();
                        }

                        @Override
                        public void onPositive() {
                            getActivity().finish();
                        }
                    })
                );

            }
        });
        //发布按钮
        mBtnPublish = new Button(getContext());
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBtnPublish.setBackgroundResource(R.color.new_title_bar_color);
        mBtnPublish.setText(getString(R.string.moment_publish_moment));
        mBtnPublish.setTextSize(16);
        mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_14_transparent_26));
        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing any pending run first means several taps within 100 ms lead to one
                // publishMoment call, made 100 ms after the last tap.
                getHandler().removeCallbacks(publishMoment_runable);
                getHandler().postDelayed(publishMoment_runable, 100);
            }
        });

        mSimpleTitleBar.setLeftView(mCancleButton);
        mSimpleTitleBar.setRightView(mBtnPublish);
        mSimpleTitleBar.setTitle("发布图文动态", getResources().getColor(R.color.common_color_23), 16);

    }

    private void initView() {
        mIvKeyboard = mRootView.findViewById(R.id.iv_keyboard);
        mIvEmoticon = mRootView.findViewById(R.id.iv_emotion);
        //判断界面是否被show出来
        mListenIntoKeyboardShowOrHideRelativeLayout = (ListenIntoKeyboardShowOrHideRelativeLayout) mRootView.findViewById(R.id.rl_publish_moment_rootview);
        // When the soft keyboard opens while the emoticon panel is showing, the panel is hidden
        // and the icons switch back, so the two are not on screen together.
        mListenIntoKeyboardShowOrHideRelativeLayout.setKeyboardStateListener(new KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean isOpen) {
                if (isOpen && emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
                    emoticonsView.setVisibility(View.GONE);
                    changeEmoticonAndKeyboardState(false);
                }
            }
        });

        mEditMoment = (ListenSelectionEditText) mRootView.findViewById(R.id.et_edit_moment);
        mEditMoment.setOnClickListener(this);
        mEditMoment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spans from the previous pass are removed before applyRichText runs again over
                // the whole text, so spans do not pile up with each edit.
                RichTextSpans.Span[] spans = s.getSpans(0, s.length(), RichTextSpans.Span.class);
                for (RichTextSpans.Span span : spans) {
                    s.removeSpan(span);
                }
                RichTextManager.getInstance().applyRichText(getContext(), s, features, (int) mEditMoment.getTextSize());
                // The button turns active when there is non-blank text or at least one photo, the
                // same rule the photo count listener uses.
                enablePublish(mEditMoment.getText().toString().trim().length() > 0 || !mChoosePhotoFragment.isPhotosEmpty());
                TextView mTvContentCount = (TextView) mRootView.findViewById(R.id.tv_content_count);
                // The counter is recomputed from the plain string after every change.
                mTvContentCount.setText(MsgToSpannable.calculatePublishMomentLimitLength(mEditMoment.getText().toString()));
            }
        });

        emoticonsView = new EmoticonsView(getContext(), mRootView.findViewById(R.id.emoticon_layout), new EmoticonsView.OnEmoticonsEventListener() {
            @Override
            public void onEmoticonSelected(String name) {

            }
        }, new EmoticonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object t) {
                onInsertSmiley((RichTextEmojiHelper.Emoticon) t);
            }

            /**
             * 输入表情
             * @param emoticon 表情
             */
            public void onInsertSmiley(final RichTextEmojiHelper.Emoticon emoticon) {

                if (null == mEditMoment) return;
                // The delete entry is not inserted as text; it is replayed as a DEL key press on
                // the edit field, so it acts like the keyboard's delete key.
                if (emoticon.getText().equals("/{del")) {
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mEditMoment.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                } else {
                    // Any other emoticon inserts its text code at the cursor; this fires
                    // afterTextChanged, which reapplies rich text over the whole field.
                    mEditMoment.getText().insert(mEditMoment.getSelectionStart(), emoticon.getText());
                }

            }
        });

        mIvEmoticon.setOnClickListener(this);
        mIvKeyboard.setOnClickListener(this);
        mRootView.findViewById(R.id.iv_mark).setOnClickListener(this);

    }

    /**
     * true shows the keyboard icon and hides the emoticon icon, and false does the reverse. Each
     * branch runs only when the emoticon icon is not yet in the target state, so calling twice in
     * a row changes nothing the second time.
     */
    public void changeEmoticonAndKeyboardState(boolean isToKeyboard) {
        if (!isToKeyboard && View.GONE == mIvEmoticon.getVisibility()) {
            mIvEmoticon.setVisibility(View.VISIBLE);
            mIvKeyboard.setVisibility(View.GONE);
        } else if (isToKeyboard && View.VISIBLE == mIvEmoticon.getVisibility()) {
            mIvEmoticon.setVisibility(View.GONE);
            mIvKeyboard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Relies on mMomentInfoManager having been set in onCreate or onCreateView.
        outState.putParcelableArrayList(SAVED_MSG, mMomentInfoManager.mSavedMsg);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(this, "onResume");
        // The keyboard is raised after 500 ms only when the emoticon panel is hidden, so a panel
        // left open stays open on return.
        if (emoticonsView.getVisibility() == View.GONE) {
            InputMethodUtils.showSoftInputDelayed(getActivity(), mEditMoment, 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(this, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(this, "onStop");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onDestroyView() {
        Logger.debug(this, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(this, "onDestroy");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_emotion:
                // The keyboard is hidden before the panel is shown, and the icons switch so that
                // the keyboard icon offers the way back.
                InputMethodUtils.hideSoftInput(getActivity(), mEditMoment);
                emoticonsView.setVisibility(View.VISIBLE);
                changeEmoticonAndKeyboardState(true);
                break;
            case R.id.iv_keyboard:
                emoticonsView.setVisibility(View.GONE);
                changeEmoticonAndKeyboardState(false);
                InputMethodUtils.showSoftInput(getActivity(), mEditMoment);
                break;
            case R.id.iv_mark:
                // 伙伴数据统计;发布动态;事件唯一码：0008
                CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0008");
                Intent i = new Intent(getContext(), FollowerChooserActivity.class);
                // Request code 33 is the value onActivityResult checks to read the result as
                // picked followers.
                getActivity().startActivityFromFragment(PublishMomentFragment.this, i, 33);
                break;
            case R.id.et_edit_moment:
                // Tapping the text field while the panel is open hides the panel; the keyboard
                // listener covers the case where the keyboard opens on its own.
                if (null != emoticonsView && View.VISIBLE == emoticonsView.getVisibility()) {
                    emoticonsView.setVisibility(View.GONE);
                    changeEmoticonAndKeyboardState(false);
                }
                break;
        }
    }

    @CoreEvent(IMomentClient.class)
    public void onPublishMomentResult(long result, String errorInfo, String requestInfo) {
        // A result of 0 means success: the dialog is closed, a toast is shown and the activity
        // finishes 500 ms later. Any other value opens a retry dialog whose message is requestInfo
        // when that is not empty, or a default message otherwise.
        if (result == 0) {
            //发布成功
            getDialogManager().dismissDialog();
            Toast.makeText(GarvaToApp.getContext(), "动态发布成功！", Toast.LENGTH_LONG).show();
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            }, 500);

        } else {
            //显示重试框
            getLinkDialogManager().showDialog(
                new ConfirmDialogConfig((CollectionUtils.isEmpty(requestInfo) ? "发布动态失败，请重试！" :
                    requestInfo), "重试", "取消", false, new ConfirmDialogListener() {
                    @Override
                    public void onNegative() {
                        getDialogManager().dismissDialog();
                        // Cancel removes the trailing image message that onMomentUpLoadPhotoResult
                        // appended, then passes false to the photo fragment's publishMoment when
                        // photos remain.
                        if (mMomentInfoManager.getMomentInfo().size() != 0 && mMomentInfoManager.getMomentInfo().get(mMomentInfoManager.getMomentInfo().size() - 1) instanceof ImgMsg) {
                            mMomentInfoManager.getMomentInfo().remove(mMomentInfoManager.getMomentInfo().size() - 1);
                        }
                        if (mChoosePhotoFragment != null && !mChoosePhotoFragment.isPhotosEmpty()) {
                            mChoosePhotoFragment.publishMoment(false);
                        }
                    }

                    @Override
                    public void onPositive() {
                        getDialogManager().dismissDialog();
                        // Retry runs the whole of publishMoment again after 500 ms, including
                        // every check and the progress dialog.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                publishMoment();
                            }
                        }, 500);
                    }
                })
            );

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick with request code 33 and non-null data is handled here; every
        // other result goes to the child photo fragment.
        if (resultCode == Activity.RESULT_OK && requestCode == 33 && data != null) {
            //@人的信息
            ArrayList<FollowerEntry> be_at_know_infos = data.getParcelableArrayListExtra("last_subscribe_datas");


            // Each picked follower becomes an AtMsg whose text is "@" plus the nickname, so the
            // nickname abc gives @abc. Its span is appended at the end of the text rather than at
            // the cursor. The entry is then stored in mSavedMsg with its nickname rewritten to the
            // "@" form.
            for (FollowerEntry subscribe_orie_info : be_at_know_infos) {
                AtMsg item = new AtMsg();
                item.txt = "@" + subscribe_orie_info.nickName;
                item.uid = subscribe_orie_info.uid;
                mEditMoment.getText().append(MsgToSpannable.generateSpanFromAtMsg(item, getContext(), (int) mEditMoment.getTextSize(), false));

                subscribe_orie_info.nickName = item.txt;
                mMomentInfoManager.mSavedMsg.add(subscribe_orie_info);
            }

        } else {
            if (mChoosePhotoFragment != null) {
                mChoosePhotoFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    AddPhotosFragment mChoosePhotoFragment;

    private void addPhotoChooseFragment() {
        // Reuses a child fragment restored under the AddPhotosFragment tag. Only a newly created
        // fragment gets the photo count listener, which enables publishing when there is non-blank
        // text or the photo list is not empty.
        mChoosePhotoFragment = (AddPhotosFragment) getChildFragmentManager().
            findFragmentByTag("AddPhotosFragment");
        if (null == mChoosePhotoFragment) {
            mChoosePhotoFragment = AddPhotosFragment.newInstance();
            mChoosePhotoFragment.setPublishMomentPhotosNumChangeListener(new AddPhotosFragment.PublishMomentPhotosNumChangeListener() {
                @Override
                public void onPhotosNumChangeListener(boolean isEmpty) {
                    enablePublish(mEditMoment.getText().toString().trim().length() > 0 || !isEmpty);
                }
            });

            getChildFragmentManager().beginTransaction().
                add(R.id.choose_photo_contains, mChoosePhotoFragment, "AddPhotosFragment").
                commitAllowingStateLoss();
        }

    }

    @CoreEvent(IMomentClient.class)
    public void onMomentUpLoadPhotoResult(boolean result, ImgMsg imgMsg) {
        Logger.debug(this, " result=" + result + " msg=" + imgMsg);
        if (result) {
            //文本信息
            mMomentInfoManager.generateListMsgFromEditText(mEditMoment.getText());
            //表明有图片
            if (imgMsg != null && imgMsg.images != null && imgMsg.images.size() > 0) {
                mMomentInfoManager.getMomentInfo().add(imgMsg);
            }

            CoreManager.getCore(MomentCore.class).publishMomentReq(MomentMsgParser.toJson(mMomentInfoManager.getMomentInfo()).toString(), "");
        } else {
            //显示重试框
            getLinkDialogManager().showDialog(
                new ConfirmDialogConfig("发布动态失败，请重试！", "重试", "取消", false,
                    new ConfirmDialogListener() {
                        @Override
                        public void onNegative() {
                            getDialogManager().dismissDialog();
                            if (mMomentInfoManager.getMomentInfo().size() != 0 && mMomentInfoManager.getMomentInfo().get(mMomentInfoManager.getMomentInfo().size() - 1) instanceof ImgMsg) {
                                mMomentInfoManager.getMomentInfo().remove(mMomentInfoManager.getMomentInfo().size() - 1);
                            }
                            if (mChoosePhotoFragment != null && !mChoosePhotoFragment.isPhotosEmpty()) {
                                mChoosePhotoFragment.publishMoment(false);
                            }
                        }

                        @Override
                        public void onPositive() {
                            getDialogManager().dismissDialog();
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    publishMoment();
                                }
                            }, 500);
                        }
                    }
                )
            );

        }
    }

    /**
     * Changes only the button's text color; publishMoment repeats the emptiness check itself.
     */
    public void enablePublish(boolean onPublish) {
        if (mBtnPublish != null) {
            if (onPublish) {
                mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_1));
            } else {
                mBtnPublish.setTextColor(getResources().getColor(R.color.common_color_14_transparent_26));
            }
        }
    }


    /**
     * Kept as a single instance so that removeCallbacks in the publish button handler can cancel a
     * pending run.
     */
    private Runnable publishMoment_runable = new Runnable() {
        @Override
        public void run() {
            publishMoment();
        }
    };

    /**
     * The checks run in this order: no text and no photos, high-sensitivity words in the text,
     * then the length limit. The first failing check shows a toast and returns. Once all pass, a
     * progress dialog is shown, which the result callbacks dismiss.
     */
    public synchronized void publishMoment() {
        if (mEditMoment.getText().toString().trim().length() == 0 && mChoosePhotoFragment.isPhotosEmpty()) {
            toast("请输入内容!");
            return;
        }
        //检查敏感字只对文本
        if (CoreManager.getCore(ISensitiveWordsCore.class).containHighSensitiveWord(mEditMoment.getText().toString())) {
            Logger.debug("containHighSensitiveWord", mEditMoment.getText().toString());
            toast(R.string.str_forbid_send_with_moment_word);
            return;
        }
        if (!MsgToSpannable.isPublishMomentContenLengthInLimit(mEditMoment.getText().toString())) {
            toast(getString(R.string.moment_content_limit_notify));
            return;
        }
        getDialogManager().showProgressDialog(getContext(), "正在发动态，请稍候！");
        // With photos, the child fragment's publishMoment(true) takes over, and the request is
        // sent from onMomentUpLoadPhotoResult once an upload result arrives. A text-only moment is
        // parsed and sent at once.
        if (mChoosePhotoFragment != null && !mChoosePhotoFragment.isPhotosEmpty()) {
            mChoosePhotoFragment.publishMoment(true);
        } else {
            mMomentInfoManager.generateListMsgFromEditText(mEditMoment.getText());
            CoreManager.getCore(MomentCore.class).publishMomentReq(MomentMsgParser.toJson(mMomentInfoManager.getMomentInfo()).toString(), "");
        }

    }

    /**
     * 在光标处插入带颜色的@文本
     */
    public void addTag(AtMsg info) {

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(info.txt);
        // The exclusive bounds keep characters typed right next to the tag uncolored.
        // afterTextChanged removes only RichTextSpans.Span instances, so this color span survives
        // the rich-text pass.
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_21)), 0, info.txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditMoment.getText().insert(mEditMoment.getSelectionStart(), spanBuilder);


    }

}
