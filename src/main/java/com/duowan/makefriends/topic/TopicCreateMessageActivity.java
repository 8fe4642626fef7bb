/*
 * Lets the user write the text of a topic post, optionally under an anonymous fake name, before
 * moving on to the picture step. onCreate builds a TopicUserInfo draft, either reusing the topic
 * model's pending draft or building a new one from the user's profile. next() checks the text,
 * stores the filled draft back in the topic model and opens TopicCreatePicActivity. Fake-name
 * refreshes are requested from the topic model and answered through onFakeNameUpdate or
 * onFakeNameUpdateFail, while the activity stays registered with NotificationCenter between
 * onCreate and onDestroy. Leaving through the title back button or the back key clears the model's
 * draft.
 */
package com.duowan.makefriends.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.widget.AnonymousSwitch;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Random;

import nativemap.java.Types;

public class TopicCreateMessageActivity extends MakeFriendsActivity implements View.OnClickListener, TextWatcher, Callbacks.OnFakeNameUpdate {

    /**
     * afterTextChanged trims once the text holds this many line breaks, so typing a third break
     * removes it again and at most three lines survive.
     */
    private static final int MAX_LINES = 3;
    /**
     * Character limit enforced only by next(); afterTextChanged merely shows the counter and
     * switches to the warning color above it.
     */
    private static final int MAX_SIZE = 120;
    private TextView mNickname, mChange,contentSize, mLabel, anouymousTip;
    private ImageView ivLabel;
    private EditText mInputTopic;
    private AnonymousSwitch mAnonymousClickView;
    private MFTitle title;
    /**
     * Counts consecutive afterTextChanged calls that hit the line limit; the setText inside
     * afterTextChanged re-enters the watcher, and this counter stops trimming after two nested
     * calls, then resets to zero on any call that does not trim.
     */
    private int textChangeTimes = 0;
    private TopicUserInfo userInfo;
    private View bgCreateTopicMessage;
    private Types.SPersonBaseInfo personBaseInfo;
    private static final String EXTRA_TAG_LIST = "extraTabList";
    public static final String EXTRA_TAG = "extra_tab";
    public static final String EXTRA_TOPIC = "extraTopic";
    public static final int TOPIC_CREATE_REQ = 0x1000;
    public static final int TOPIC_CREATE_RES = 0x1001;
    public static final int REQ_CODE = 1;
    public static void navigateFrom(Context context) {
        navigateFrom(context, null, false);
    }

    public static void navigateFrom(Context context, TopicUserInfo.Tag tag) {
        navigateFrom(context, tag, true);
    }

    /**
     * The flag is stored as EXTRA_TOPIC and is true only when launched with a tag; next() forwards
     * it to the picture step, and the tag itself may be null.
     */
    private static void navigateFrom(Context context, TopicUserInfo.Tag tag, boolean b) {
        Intent intent = new Intent(context, TopicCreateMessageActivity.class);
        intent.putExtra(EXTRA_TAG_LIST, tag);
        intent.putExtra(EXTRA_TOPIC, b);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
        setContentView(R.layout.topic_create_message_activity);
        // On a new day the nickname change allowance is reset to 2 before a fresh draft reads it
        // through getChangeCount.
        if (topicModel().isNewDay()) {
            topicModel().saveChangeNicknameCount(2);
        }
        mNickname = (TextView) findViewById(R.id.tv_nickname);
        mChange = (TextView) findViewById(R.id.tv_change_nickname);
        mAnonymousClickView = (AnonymousSwitch) findViewById(R.id.cb_guest);
        mInputTopic = (EditText) findViewById(R.id.et_input_topic);
        mLabel = (TextView) findViewById(R.id.tv_label);
        ivLabel = (ImageView) findViewById(R.id.iv_edit_label);
        contentSize = (TextView) findViewById(R.id.tv_topic_content_size);
        bgCreateTopicMessage = findViewById(R.id.rl_create_message_topic);
        anouymousTip = (TextView) findViewById(R.id.tv_anonymous_tip);
        title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.topic_create_title);
        title.setRightTextBtn(R.string.topic_next, R.color.main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        title.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                topicModel().setTopicUserInfo(null);
                finish();
            }
        });
        mAnonymousClickView.setAnimateEnable(true);
        mAnonymousClickView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    StatisticsLogic.getInstance().reportEvent("v3_Anonymous_Dongtai");
                }
                if (userInfo != null) {
                    userInfo.anonymous = b ? 1 : 0;
                }
                if (personBaseInfo == null || TextUtils.isEmpty(personBaseInfo.fakeName)) {
                    topicModel().refreshFakeName();
                } else {
                    updateNickname(b);
                }
            }
        });
        personBaseInfo = personModel().getMyPersonBaseInfo();
        // Without the profile the draft cannot be filled, so the screen shows a toast, closes and
        // skips the rest of setup.
        if (personBaseInfo == null) {
            ToastUtil.show(this, "没有获取到您的信息");
            finish();
        } else {
            userInfo = topicModel().getTopicUserInfo();
            // A pending draft is reused only if it belongs to the current uid, so coming back from
            // the picture step keeps text, anonymity and tag; otherwise a fresh draft is built
            // from the profile.
            if (userInfo == null || userInfo.uid != personModel().myUid()) {
                userInfo = new TopicUserInfo();
                userInfo.userName = personBaseInfo.nickname;
                userInfo.uid = personBaseInfo.uid;
                userInfo.sex = personBaseInfo.sex.getValue();
                userInfo.userHead = personBaseInfo.portrait;
                userInfo.changeCount = topicModel().getChangeCount();
            }
            // An intent tag replaces the draft's tag list with that single tag and shows the label
            // views; without one they are hidden.
            TopicUserInfo.Tag tag = (TopicUserInfo.Tag) getIntent().getSerializableExtra(EXTRA_TAG_LIST);
            if (tag != null) {
                mLabel.setVisibility(View.VISIBLE);
                ivLabel.setVisibility(View.VISIBLE);
                userInfo.tag = new ArrayList<TopicUserInfo.Tag>();
                userInfo.tag.add(tag);
                updateTagView(tag);
            } else {
                mLabel.setVisibility(View.GONE);
                ivLabel.setVisibility(View.GONE);
            }
            // Runs before the text watcher is added, so restoring the saved content does not pass
            // through afterTextChanged.
            updateView();
            mChange.setOnClickListener(this);
            mInputTopic.addTextChangedListener(this);
            Random random = new Random();
            // nextInt(100) yields 0 to 99 and % 4 maps it to 0 to 3, one per hint; for example 57
            // gives 1 and picks the second hint.
            int index = random.nextInt(100) % 4;
            switch (index) {
                case 0:
                    mInputTopic.setHint(R.string.topic_input_topic_tip1);
                    break;
                case 1:
                    mInputTopic.setHint(R.string.topic_input_topic_tip2);
                    break;
                case 2:
                    mInputTopic.setHint(R.string.topic_input_topic_tip3);
                    break;
                case 3:
                    mInputTopic.setHint(R.string.topic_input_topic_tip4);
                    break;
            }
            getWindow().setBackgroundDrawable(null);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    private PersonModel personModel() {
        VLApplication.instance().getModelManager();
        return VLModelManager.getModel(PersonModel.class);
    }

    private TopicModel topicModel() {
        VLApplication.instance().getModelManager();
        return VLModelManager.getModel(TopicModel.class);
    }

    /**
     * Returns silently without network; empty text or more than MAX_SIZE characters shows a toast,
     * so 121 characters are rejected and 120 accepted.
     */
    private void next() {
        String content = mInputTopic.getText().toString();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        if (StringUtils.isNullOrEmpty(content)) {
            ToastUtil.show(TopicCreateMessageActivity.this, R.string.topic_create_message_not_null);
        } else {
            if (content.length() > MAX_SIZE) {
                ToastUtil.show(TopicCreateMessageActivity.this, R.string.topic_create_message_too_long);
            } else {
                userInfo.content = content;
                userInfo.anonymous = mAnonymousClickView.isChecked() ? 1 : 0;
                // The name stored in the draft follows the switch: the fake name when anonymous,
                // otherwise the real nickname.
                if (userInfo.anonymous() && personBaseInfo != null) {
                    userInfo.userName = personBaseInfo.fakeName;
                } else if (personBaseInfo != null) {
                    userInfo.userName = personBaseInfo.nickname;
                }
                // The model's draft is how the picture step gets the data, and how onCreate
                // restores it if this screen is created again.
                topicModel().setTopicUserInfo(userInfo);
                TopicCreatePicActivity.navigateFrom(this, getIntent().getBooleanExtra(EXTRA_TOPIC, false));
            }
        }
    }

    private void updateView() {
        if (userInfo != null) {
            mAnonymousClickView.setChecked(userInfo.anonymous());
            mInputTopic.setText(userInfo.content);
        }
        updateNickname(mAnonymousClickView.isChecked());
    }

    /**
     * Anonymous mode re-reads the profile and shows the fake name in white with the change button,
     * its remaining count, the guest background and tip; otherwise the real nickname with default
     * colors.
     */
    private void updateNickname(boolean b) {
        if (b) {
            mChange.setVisibility(View.VISIBLE);
            personBaseInfo = personModel().getMyPersonBaseInfo();
            mNickname.setTextColor(getResources().getColor(R.color.white));
            if (personBaseInfo != null && userInfo != null) {
                mNickname.setText(personBaseInfo.fakeName);
                mChange.setText(String.format("换一换(%d)", userInfo.changeCount));
            }
            bgCreateTopicMessage.setBackgroundResource(R.drawable.topic_guest_item_bg_ic);
            anouymousTip.setVisibility(View.VISIBLE);
        } else {
            mChange.setVisibility(View.GONE);
            mNickname.setTextColor(getResources().getColor(R.color.default_text_color));
            if (personBaseInfo != null) {
                mNickname.setText(personBaseInfo.nickname);
            }
            bgCreateTopicMessage.setBackgroundColor(getResources().getColor(R.color.common_bg_default));
            anouymousTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clears the draft as the title back button does, so the next launch starts fresh.
            topicModel().setTopicUserInfo(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A REQ_CODE result copies the returned tag list and shows its first tag, ignoring an
        // empty list; TOPIC_CREATE_RES closes this screen whatever the request code.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            TopicUserInfo topicUserInfo = (TopicUserInfo) data.getSerializableExtra(EXTRA_TAG);
            if (topicUserInfo != null && !FP.empty(topicUserInfo.tag)) {
                userInfo.tag = new ArrayList<TopicUserInfo.Tag>(topicUserInfo.tag);
                updateTagView(topicUserInfo.tag.get(0));
            }
        } else if (resultCode == TOPIC_CREATE_RES) {
            finish();
        }
    }

    private void updateTagView(TopicUserInfo.Tag tag) {
        if(tag != null){
            // A topicName of "music" is shown as "#music#".
            mLabel.setText(String.format("#%s#",tag.topicName));
            mLabel.setTextColor(getResources().getColor(R.color.sub_text_color));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_change_nickname:
                changeGuestNickName();
                break;

        }
    }

    /**
     * Each refresh spends one change from the draft before the request; onFakeNameUpdateFail gives
     * it back, and at zero a toast is shown instead.
     */
    private void changeGuestNickName() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        StatisticsLogic.getInstance().reportEvent("v3_ChangeAnoymous_Dongtai");
        if (userInfo != null && userInfo.changeCount > 0) {
            userInfo.changeCount--;
            topicModel().refreshFakeName();
        } else {
            ToastUtil.show(this, R.string.topic_change_nickname_use_out);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Only this reference is dropped; a draft stored in the topic model remains.
        userInfo = null;
    }



    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String content = mInputTopic.getText().toString();
        // The counter stays hidden up to 60 characters; 75 characters show "75/120" in the normal
        // color and 130 show "130/120" in the too-long color.
        if(content.length() > 60){
            contentSize.setVisibility(View.VISIBLE);
            contentSize.setText(String.format("%d/%d",content.length(),MAX_SIZE));

            if(content.length() > MAX_SIZE){

                contentSize.setTextColor(getResources().getColor(R.color.topic_content_size_too_long));
            } else {
                contentSize.setTextColor(getResources().getColor(R.color.third_text_color));
            }
        }else {
            contentSize.setVisibility(View.GONE);
        }
        int count = 0;
        for (int i = 0; i < content.length(); i++) {
            if (content.charAt(i) == '\n') {
                count++;
            }
        }
        textChangeTimes++;
        // Once the line limit is reached, drop the line break just typed at the cursor.
        if (count >= MAX_LINES && textChangeTimes <= 2) {
            content = mInputTopic.getText().toString();
            int start = mInputTopic.getSelectionStart();
            int end = mInputTopic.getSelectionEnd();
            int offset = "\n".length();
            // Cuts out one character before the cursor plus any selection, clamped at 0; for
            // "a\nb\nc\n" with the cursor at 6, start is 5, end is 6 and the text becomes
            // "a\nb\nc" with the cursor at 5.
            start = (start - offset) > 0 ? start - offset : 0;
            String first = "";
            String last = "";
            if (start > 0) {
                first = content.substring(0, start);
            }

            if (end < content.length()) {
                last = content.substring(end);
            }
            // This setText calls afterTextChanged again; with fewer breaks that nested call resets
            // textChangeTimes, and with still too many it trims once more before the counter
            // passes 2.
            mInputTopic.setText(first + last);
            try {
                mInputTopic.setSelection(start);
            } catch (Exception e) {

            }
        } else {
            textChangeTimes = 0;
        }
    }


    @Override
    public void onFakeNameUpdate(String fakeName) {
        // Stores the new fake name, redraws, and persists the remaining change count together with
        // the model's day record.
        personBaseInfo.fakeName = fakeName;
        updateNickname(mAnonymousClickView.isChecked());
        topicModel().saveChangeNicknameCount(userInfo.changeCount);
        topicModel().saveChangeCountDays();
    }

    @Override
    public void onFakeNameUpdateFail() {
        // Refunds the change spent in changeGuestNickName, capped at 2: 0 becomes 1, while 2 stays
        // 2.
        if (userInfo.changeCount >= 2) {
            userInfo.changeCount = 2;
        } else {
            userInfo.changeCount++;
        }
        updateNickname(mAnonymousClickView.isChecked());
        ToastUtil.show(this, "匿名更新失败");
    }
}
