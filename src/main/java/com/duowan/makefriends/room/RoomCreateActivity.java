/*
 * Runs the room-creation screen. The user types a name, picks exactly one label from the tag
 * group, and sends a create request through SmallRoomModel. Labels come from the SmallRoomModel
 * cache in onResume, or from a labels request when the cache is empty, and the random-name button
 * fills the edit box. Every request reports back through one MyCallback, which holds the activity
 * weakly. A successful create schedules a 2-second delayed block that hides the loading box and
 * then either opens the user's chat room or returns RESULT_OK to the caller, depending on the
 * JOIN_ROOM extra.
 */
package com.duowan.makefriends.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.widget.TagGroup;
import com.duowan.makefriends.room.widget.TagGroup.GenerateTextView;
import com.duowan.makefriends.room.widget.TagGroup.OnTagClickListener;
import com.duowan.makefriends.vl.VLActivity.ActivityState;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.Types.SRoomInfo;
import nativemap.java.Types.SRoomLabel;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.callback.SmallRoomModelCallback.SendCreateRoomRequestCallback;
import nativemap.java.callback.SmallRoomModelCallback.SendLabelsRequestCallback;
import nativemap.java.callback.SmallRoomModelCallback.SendRandomNameRequestCallback;

public class RoomCreateActivity extends MakeFriendsActivity implements View.OnClickListener {
    /**
     * Sets no JOIN_ROOM extra, so initData leaves joinRoom true and a successful create opens the
     * chat room.
     */
    public static void navigateFrom(Context f) {
        f.startActivity(new Intent(f, RoomCreateActivity.class));
    }

    /**
     * Passes false for JOIN_ROOM, so a successful create calls setResult(RESULT_OK) and finishes
     * instead of opening the chat room.
     */
    public static void navigateFrom(Activity f, int requestCode) {
        Intent intent = new Intent(f, RoomCreateActivity.class);
        intent.putExtra(JOIN_ROOM, false);
        f.startActivityForResult(intent, requestCode);
    }

    private static final String JOIN_ROOM = "joinRoomExtra";
    /**
     * Passed to every SmallRoomModel request made here and removed from NativeMapModel in
     * onDestroy.
     */
    MyCallback myCallback;

    ImageView roomBg;
    MFTitle title;
    View btnGiveName;
    View btnMore;
    View btnCreate;
    EditText editName;
    TextView nameLimit;
    TagGroup tagGroup;
    TextView selectedTag;

    RoomModel mRoomModel;

    ArrayList<String> tagList = new ArrayList<String>();
    ArrayList<SRoomLabel> labels = new ArrayList<SRoomLabel>();
    LayoutInflater mInflater;
    Types.SPersonBaseInfo myPersonBaseInfo;

    LoadingTipBox loadingTipBox;
    /**
     * Position of the selected tag in labels; -1 means no tag is chosen, which keeps the create
     * button disabled.
     */
    int tagIndex = -1;

    /**
     * Set by the delayed success block; onWindowFocusChanged reads it to finish this screen once
     * the chat room covers it.
     */
    boolean createSuccess = false;
    boolean joinRoom = true;
    /**
     * Kept so that a later success callback or onDestroy can cancel a join that has not run yet.
     */
    private VLBlock mPendingJoinChannelBlock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomModel = getModel(RoomModel.class);

        setContentView(R.layout.ww_room_create_activity);
        // initData must run first because initUI reads myPersonBaseInfo to pick the background.
        initData();
        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void initData() {
        if (getIntent() != null) {
            // A missing extra yields true, the same default the field already has.
            joinRoom = getIntent().getBooleanExtra(JOIN_ROOM, true);
        }
        myPersonBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(NativeMapModel.myUid());
        myCallback = new MyCallback(this);
    }

    private void initUI() {
        roomBg = (ImageView) findViewById(R.id.room_bg);

        mInflater = getLayoutInflater();

        title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_room_create);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnGiveName = findViewById(R.id.txt_give_name);
        btnGiveName.setOnClickListener(this);

        editName = (EditText) findViewById(R.id.txt_name);
        editName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both conditions are needed, e.g. typing "a" before choosing a tag keeps the
                // button disabled until a tag is clicked.
                if ((s.length() > 0) && (tagIndex >= 0)) {
                    enableCreateBtn(true);
                } else {
                    enableCreateBtn(false);
                }
                // Shows the current length over 15, e.g. three characters display "3/15".
                nameLimit.setText(s.length() + "/15");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nameLimit = (TextView) findViewById(R.id.txt_name_limit);
        nameLimit.setText("0/15");

        btnMore = findViewById(R.id.txt_more);
        btnMore.setOnClickListener(this);

        tagGroup = (TagGroup) findViewById(R.id.taggroup);
        tagGroup.setGenerateTextView(new MyGenerateTextView());
        tagGroup.setTagClickListener(new MyOnTagClickListener());

        btnCreate = findViewById(R.id.txt_create);
        btnCreate.setOnClickListener(this);
        // Starts disabled because tagIndex is still -1 and the name is empty.
        enableCreateBtn(false);

        // With no base info, the background is left as the layout defines it.
        if (null != myPersonBaseInfo)
            displayBG(myPersonBaseInfo.portrait);
    }

    private void enableCreateBtn(boolean enable) {
        btnCreate.setEnabled(enable);
        if (enable) {
            btnCreate.setBackgroundResource(R.drawable.ww_room_create_btn_selector);
        } else {
            btnCreate.setBackgroundResource(R.drawable.ww_room_create_btn_disable);
        }
    }

    private void displayBG(final String portrait) {
        // A width of 0 means the view has not been laid out yet; the block retries every 200 ms
        // until it has a width, reading myPersonBaseInfo.portrait again, which is the value the
        // only caller passes.
        if (roomBg.getWidth() == 0) {
            // Not laid out yet: retry after a short delay
            VLScheduler
                    .instance
                    .schedule(200, 0, new VLBlock() {
                        @Override
                        protected void process(boolean canceled) {
                            if (!canceled) {
                                displayBG(myPersonBaseInfo.portrait);
                            }
                        }
                    });
        } else {
            // Default portraits get the bundled background; other portraits are loaded as the room
            // background image.
            if (NativeMapModel.isDefaultPortrait(portrait)) {
                roomBg.setImageResource(R.drawable.ww_room_default_bg);
            } else {
                Image.loadRoomBg(portrait, roomBg);
            }
        }
    }

    /**
     * Keeps only user-type labels whose feature is not 1, and builds tagList in the same order so
     * a tag position indexes labels directly. E.g. [system A, user B, user C with feature 1, user
     * D] gives labels [B, D]; clicking position 1 selects D.
     */
    private void setLabels(List<SRoomLabel> sLabels) {
        labels.clear();
        for (SRoomLabel sRoomLabel : sLabels) {
            if (Types.TRoomLabelType.ERoomLabelTypeUser == sRoomLabel.type && sRoomLabel.feature != 1L) {
                labels.add(sRoomLabel);
            }
        }
        tagList.clear();
        for (SRoomLabel sRoomLabel : labels) {
            tagList.add(sRoomLabel.name);
        }
        tagGroup.setTags(tagList);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A cached list is shown at once; when it is null or empty, a labels request is sent and
        // setLabels runs later from MyCallback.sendLabelsRequest.
        List<SRoomLabel> sLabels = SmallRoomModel.getAllLabels();
        if ((sLabels == null) || (sLabels.size() <= 0)) {
            SmallRoomModel.sendLabelsRequest(0, 20, myCallback);
        } else {
            setLabels(sLabels);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the background drawable so the view no longer holds the loaded image.
        roomBg.setImageDrawable(null);
        NativeMapModel.removeCallback(myCallback);
        // Cancels a join that has not run yet, so it cannot act on a destroyed activity.
        if (null != mPendingJoinChannelBlock) {
            VLScheduler.instance.cancel(mPendingJoinChannelBlock, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // After a successful create opens the chat room, this screen is paused and loses focus,
        // and it finishes at that point so Back does not return to it.
        if (!hasFocus && createSuccess && getActivityState() == ActivityState.ActivityPaused) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a network, every click here is ignored silently.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        if (id == R.id.txt_give_name) {
            SmallRoomModel.sendRandomNameRequest(myCallback);
        } else if (id == R.id.txt_more) {
        } else if (id == R.id.txt_create) {

            // A name made only of spaces is rejected with a toast before any dialog appears.
            if (FP.empty(editName.getText().toString().trim())) {
                MFToast.showError(this, "房间名不能全为空格");
                return;
            }
            List<SRoomLabel> sLables = new LinkedList<SRoomLabel>();
            // tagIndex is a position in tagList, which is in the same order as labels, so it picks
            // the matching label object.
            sLables.add(labels.get(tagIndex));
            loadingTipBox = new LoadingTipBox(this);
            loadingTipBox.setText(R.string.ww_person_create_room_ing);
            loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                @Override
                public void onTimeout() {
                    loadingTipBox.hideDialog();
                    ToastUtil.show(RoomCreateActivity.this, R.string.ww_room_create_failed);
                }
            });
            // The loading box stays up for at most 60000 ms; the timeout listener then hides it
            // and shows a failure toast.
            loadingTipBox.showDialog(60000);
            if (editName.getText().toString().trim().length() == 0) {
                MFToast.makeText(MakeFriendsApplication.getApplication(), 3, getResources().getString(R.string.ww_room_edit_error_room_name_empty),
                        2000).show();
            } else {
                // Sends the untrimmed text, so leading and trailing spaces stay in the room name.
                SmallRoomModel.sendCreateRoomRequest(editName.getText().toString(), sLables, myCallback);
            }
        }
    }

    /**
     * Holds the activity through a WeakReference, so a callback that arrives late does not keep a
     * finished activity alive; each handler returns at once when the reference has been cleared.
     */
    static class MyCallback implements SendCreateRoomRequestCallback, SendLabelsRequestCallback, SendRandomNameRequestCallback {
        WeakReference<RoomCreateActivity> wRActivity;

        public MyCallback(RoomCreateActivity activity) {
            wRActivity = new WeakReference<RoomCreateActivity>(activity);
        }

        @Override
        public void sendRandomNameRequest(TRoomResultType resultType, List<String> names) {
            RoomCreateActivity activity = wRActivity.get();
            if (null == activity) {
                return;
            }
            // Only the first suggested name is used, and an empty or failed result leaves the edit
            // box unchanged.
            if (TRoomResultType.kRoomResultTypeOk == resultType && ((null != names) && (names.size() > 0))) {
                activity.editName.setText(names.get(0));
            }
        }

        @Override
        public void sendLabelsRequest(TRoomResultType resultType, List<SRoomLabel> sLabels) {
            RoomCreateActivity activity = wRActivity.get();
            if (null == activity) {
                return;
            }
            if (TRoomResultType.kRoomResultTypeOk == resultType) {
                // A non-null list is applied even when it is empty, which clears the tags.
                if ((sLabels != null)) {
                    activity.setLabels(sLabels);
                }
            }
        }

        @Override
        public void sendCreateRoomRequest(TRoomResultType resultType, final SRoomInfo sRoomInfo) {
            final RoomCreateActivity activity = wRActivity.get();
            if (null == activity) {
                return;
            }
            if (TRoomResultType.kRoomResultTypeOk == resultType && (sRoomInfo != null)) {

                // Cancels any earlier pending block so only one join or finish runs.
                if (null != activity.mPendingJoinChannelBlock) {
                    VLScheduler.instance.cancel(activity.mPendingJoinChannelBlock, false);
                }
                // Waits 2000 ms before hiding the loading box and moving on.
                activity.mPendingJoinChannelBlock = VLScheduler.instance.schedule(2000, 0, new VLBlock() {
                    @Override
                    protected void process(boolean canceled) {
                        if (null != activity.loadingTipBox && activity.loadingTipBox.isShowing()) {
                            activity.loadingTipBox.hideDialog();
                        }
                        activity.createSuccess = true;
                        activity.mPendingJoinChannelBlock = null;
                        if (activity.joinRoom) {
                            // Opens the user's own chat room, passing the user's portrait URL.
                            RoomChatActivity.gotoMyChatRoom(activity, MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPortraitUrl());
                        } else {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                });

            } else {
                if (null != activity.loadingTipBox && activity.loadingTipBox.isShowing()) {
                    activity.loadingTipBox.hideDialog();
                }
                // Maps the failure result to a message: parameter errors, system errors and
                // censored words each get their own text, and any other result gets the generic
                // failure text. E.g. an Ok result with a null sRoomInfo falls through to the
                // default.
                int resId = R.string.ww_room_create_failed;
                switch (resultType) {
                    case kRoomResultTypeParamError:
                        resId = R.string.ww_room_create_failed_parm_error;
                        break;
                    case kRoomResultTypeSysError:
                        resId = R.string.ww_room_create_failed_system_error;
                        break;
                    case kRoomResultTypeCensorWords:
                        resId = R.string.ww_common_sensitive_word_tips;
                        break;
                    default:
                        resId = R.string.ww_room_create_failed;
                        break;
                }
                String failMsg = activity.getString(resId);
                MFToast.makeText(MakeFriendsApplication.getApplication(), 3, failMsg, 2000).show();
            }
        }
    }

    class MyGenerateTextView implements GenerateTextView {

        @Override
        public TextView generateTextView(TextView textView, int postion) {
            // A TextView handed in for reuse has its background reset to the unselected selector;
            // otherwise a new tag view is inflated.
            if (textView == null) {
                textView = (TextView) mInflater.inflate(R.layout.ww_room_create_tag, null, false);
            } else {
                textView.setBackgroundResource(R.drawable.ww_room_create_tag_selector);
            }
            return textView;
        }
    }

    class MyOnTagClickListener implements OnTagClickListener {

        @Override
        public void onClick(TextView view, int postion) {
            // Restores the unselected background on the previously chosen tag before marking the
            // new one.
            if (null != selectedTag) {
                if (tagIndex >= 0) {
                    selectedTag.setBackgroundResource(R.drawable.ww_room_create_tag_selector);
                }
            }
            selectedTag = view;
            selectedTag.setBackgroundResource(R.drawable.ww_room_create_tag_selected);
            tagIndex = postion;

            // Uses the same rule as the name watcher, so the create button is enabled only when
            // both a name and a tag are present.
            if ((editName.length() > 0) && (tagIndex >= 0)) {
                enableCreateBtn(true);
            } else {
                enableCreateBtn(false);
            }
        }
    }

}
