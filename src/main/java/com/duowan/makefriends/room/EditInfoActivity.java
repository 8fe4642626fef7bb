/*
 * Lets the user edit the current chat room's name, topic, location, introduction and label, then
 * sends the changes through RoomModel. onCreate copies the room from getCurrentChatRoom() into
 * length-limited fields. It fills the label TagView either from labels the model already holds or
 * later through onGetLabels after sendLabelsRequest. Saving runs saveRoomInfo, which does the
 * checks and an optional warning, then editLabel. editLabel writes the fields back onto the
 * model's current room object and calls editChatRoom, whose result either closes the screen or
 * shows a toast picked by noticeEditFailure. EditTextLengthController ties each field to a maximum
 * length and a live character count.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.widget.RoomTag;
import com.duowan.makefriends.vl.VLResHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

import nativemap.java.SmallRoomModel;
import nativemap.java.Types.SRoomInfo;
import nativemap.java.Types.SRoomLabel;
import nativemap.java.Types.TPrivilegeId;
import nativemap.java.Types.TRoomLabelType;
import nativemap.java.Types.TRoomResultType;

public class EditInfoActivity extends MakeFriendsActivity implements RoomCallbacks.GetLabelsCallback {

    private EditText nameEdit;
    private EditText topicEdit;
    private EditText addressEdit;
    private EditText introductionEdit;
    private TagView tagView;
    private SRoomInfo roomInfo;
    private View addressLayout;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a current room there is nothing to edit, so the activity shows an error toast
        // and finishes before any view is inflated.
        roomInfo = getModel(RoomModel.class).getCurrentChatRoom();
        if (roomInfo == null) {
            MFToast.makeText(this,
                    3, getString(R.string.ww_room_unkown_error),
                    2000);
            finish();
            return;
        }

        setContentView(R.layout.ww_room_edit_activity);
        nameEdit = (EditText) findViewById(R.id.roomEditName);
        TextView nameLengthIndicator = (TextView) findViewById(R.id.roomEditNameLengthIndicator);
        // The name allows up to 15 characters with line breaks stripped out. The topic below
        // allows 20, with the same stripping.
        new EditTextLengthController(nameEdit, nameLengthIndicator, 0, 15).setReplacetarget("\n");

        nameEdit.setText(roomInfo.name);
        if (!TextUtils.isEmpty(roomInfo.name)) {
            // Puts the cursor after the loaded name instead of at its start.
            nameEdit.setSelection(nameEdit.getText().length());
        }

        topicEdit = (EditText) findViewById(R.id.roomEditTopic);
        TextView subjectLengthIndicator = (TextView) findViewById(R.id.roomEditTopicLengthIndicator);
        new EditTextLengthController(topicEdit, subjectLengthIndicator, 0, 20).setReplacetarget("\n");
        topicEdit.setText(roomInfo.subject);

        addressLayout = findViewById(R.id.room_info_address_layout);
        addressEdit = (EditText) findViewById(R.id.roomEditAddress);
        TextView addressLengthIndicator = (TextView) findViewById(R.id.roomEditAddressLengthIndicator);

        // The address is capped at 6 characters, and no line-break stripping is added.
        new EditTextLengthController(addressEdit, addressLengthIndicator, 0, 6);
        // The address row shows only for users who are not room managers and hold the
        // custom-location privilege. Otherwise the field is emptied and hidden.
        if (!SmallRoomModel.isRoomManager()
                && PersonModel.hasPrivilege(TPrivilegeId.EPriTypeRoomDiyLocation.getValue())) {
            addressEdit.setText(roomInfo.location);
            addressLayout.setVisibility(View.VISIBLE);
        } else {
            addressEdit.setText("");
            addressLayout.setVisibility(View.GONE);
        }

        introductionEdit = (EditText) findViewById(R.id.roomEditIntroduction);
        TextView introductionLengthIndicator = (TextView) findViewById(R.id.roomEditIntroductionLengthIndicator);
        new EditTextLengthController(introductionEdit, introductionLengthIndicator, 0, 50);
        introductionEdit.setText(roomInfo.introduction);

        tagView = (TagView) findViewById(R.id.roomEditTagView);
        tagView.setCheckable(true);
        RoomModel roomModel = getModel(RoomModel.class);
        List<SRoomLabel> labels = roomModel.getAllLabels();
        // Labels the model already holds are shown at once. Otherwise a request is sent, and
        // onGetLabels fills the view when the answer arrives.
        if (FP.size(labels) > 0)
            setRoomLabels(labels);
        else
            roomModel.sendLabelsRequest();

        MFTitle mfTitle = (MFTitle) findViewById(R.id.roomEditTitle);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mfTitle.setRightTextBtn(R.string.ww_room_edit_finish, R.color.ww_main_title_text, new OnClickListener() {
            @Override
            public void onClick(View v) {
               saveRoomInfo();
            }
        });

        mfTitle.setTitle(R.string.ww_room_edit_title);
        findViewById(R.id.roomEditGenerateName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each returned name that differs from what the field holds at that moment is
                // written into it, so the field ends on the last name written.
                getModel(RoomModel.class).generateRoomName(new VLResHandler() {
                    @Override
                    protected void handler(boolean isOk) {
                        if (isOk) {
                            List<String> names = (List<String>) param();
                            if (!FP.empty(names)) {
                                for (String name : names) {
                                    if (!name.equals(nameEdit.getText().toString())) {
                                        nameEdit.setText(name);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    private void saveRoomInfo() {
        // The checks run in order: a label must be checked, then the trimmed name must be
        // non-empty. Each failure shows its own toast and stops the save.
        final RoomTag checkedTag = (RoomTag) tagView.getCheckedTag();
        if (checkedTag == null) {
            MFToast.showError(EditInfoActivity.this, R.string.ww_room_edit_error_no_tags);
            return;
        }

        if (FP.empty(nameEdit.getText().toString().trim())) {
            MFToast.showError(EditInfoActivity.this, R.string.ww_room_edit_error_room_name_empty);
            return;
        }

        // A label with feature 1 needs confirmation first: Continue closes the box and saves,
        // while Cancel only closes it.
        if (checkedTag.label.feature == 1) {
            final MessageBox msgbox = new MessageBox(this);
            msgbox.setText(getString(R.string.ww_room_label_warning));
            msgbox.setButtonText(getString(R.string.ww_room_continue), new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            msgbox.hideMsgBox();
                            editLabel(checkedTag);
                        }
                    },
                    getString(R.string.ww_common_cancel), new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            msgbox.hideMsgBox();
                        }
                    });
            msgbox.showMsgBox();

        } else {
            editLabel(checkedTag);
        }

    }

    private void editLabel(RoomTag checkedTag) {
        final LoadingTipBox loadingTip = LoadingTipBox.showLoadingTipBox(this, getString(R.string.ww_common_loading));
        // The ternary binds looser than &&, so the address is sent as "" only when the row is
        // visible and holds nothing but spaces. Otherwise the raw text is sent, and for a hidden
        // row that text is "" because onCreate cleared it.
        String address = addressLayout.getVisibility() == View.VISIBLE &&
                FP.isAllSpace(addressEdit.getText().toString()) ? "" : addressEdit.getText().toString();

        // The current room is read again at save time. If it is gone, the loading tip closes and
        // the save stops with an error toast.
        roomInfo = getModel(RoomModel.class).getCurrentChatRoom();
        if (roomInfo == null) {
            loadingTip.hideDialog();
            MFToast.showError(EditInfoActivity.this, R.string.ww_room_unkown_error);
            return;
        }
        roomInfo.name = nameEdit.getText().toString();
        roomInfo.subject = topicEdit.getText().toString();
        roomInfo.introduction = introductionEdit.getText().toString();
        // Replaces all of the room's labels with just the checked one.
        roomInfo.labels = FP.toList(checkedTag.label);
        roomInfo.location = address;

        getModel(RoomModel.class).editChatRoom(roomInfo, new NetworkVLResHandler(this) {
            @Override
            protected void handler(boolean isOk) {
                // The loading tip closes before any result handling, and the base handler runs
                // before the success or failure branch.
                loadingTip.hideDialog();
                super.handler(isOk);
                if (isOk){
                    MFToast.showOK(EditInfoActivity.this, R.string.ww_room_edit_success);
                    finish();
                } else {
                    // An error code of -1 ends here without a toast. Any other failure passes
                    // param() on to noticeEditFailure.
                    if (errorCode() == -1)
                        return;

                    noticeEditFailure(param());
                }
            }
        });
    }

    /**
     * Picks a message for three TRoomResultType values: the label-change time limit, sensitive
     * words and the location-change limit. Any other type, or a value that is not a
     * TRoomResultType, gets the generic failure text.
     */
    private void noticeEditFailure(Object failureCode) {
        String errorMsg;
        if (failureCode instanceof TRoomResultType) {
            switch ((TRoomResultType) failureCode){
                case kResultTypeLabelModifyLimit:
                    errorMsg = getString(R.string.ww_room_create_failed_time_limit);
                    break;
                case kRoomResultTypeCensorWords:
                    errorMsg = getString(R.string.ww_common_sensitive_word_tips);
                    break;
                case kRoomResultTypeLocationModifyLimit:
                    errorMsg = getString(R.string.ww_room_edit_error_location_modify_limit);
                    break;
                default:
                    errorMsg = getString(R.string.ww_room_edit_failure);
                    break;
            }

        }
        else
            errorMsg =  getString(R.string.ww_room_edit_failure);

        MFToast.showError(EditInfoActivity.this, errorMsg);
    }

    /**
     * Shows the user-type room labels and checks the current one.
     */
    private void setRoomLabels(List<SRoomLabel> roomLabels) {
        // Only labels of user type are offered for choice; labels of other types are skipped.
        List<SRoomLabel> userRoomLabels = new ArrayList<SRoomLabel>();

        for (SRoomLabel roomLabel : roomLabels) {
            if (TRoomLabelType.ERoomLabelTypeUser == roomLabel.type) {
                userRoomLabels.add(roomLabel);
            }
        }

        if (!FP.empty(userRoomLabels)) {
            // A label the user already checked is kept when labels are set again. Failing that,
            // the label the room has now is chosen.
            RoomTag selectedTag = (RoomTag)tagView.getCheckedTag();
            if (selectedTag == null)
                selectedTag = getCurrentRoomTag();

            List<Tag> tags = new ArrayList<Tag>();
            // Stays -1 when no offered label matches the chosen one, and is passed to checkTag as
            // it is.
            int selectedIndex = -1;
            for (int i = 0; i < userRoomLabels.size(); i++){
                SRoomLabel roomLabel = userRoomLabels.get(i);
                tags.add(new RoomTag(roomLabel));

                if (selectedTag != null && roomLabel.labelId == selectedTag.label.labelId){
                    selectedIndex = i;
                }
            }

            tagView.setTags(tags);

            tagView.checkTag(selectedIndex);

        }
    }

    /**
     * Returns a tag for the room's first user-type label, or null when there is no room or no such
     * label. It also refreshes the roomInfo field as a side effect.
     */
    private RoomTag getCurrentRoomTag() {
        RoomModel roomModel = getModel(RoomModel.class);
        roomInfo = roomModel.getCurrentChatRoom();
        if (roomInfo != null && !FP.empty(roomInfo.labels)) {
            for (SRoomLabel label : roomInfo.labels) {
                if (label.type == TRoomLabelType.ERoomLabelTypeUser)
                    return new RoomTag(label);
            }
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        VLResHandler.cancelResHandlerByCallee(this);
    }

    @Override
    public void onGetLabels(TRoomResultType result, List<SRoomLabel> roomLabels) {
        // Labels from a failed request are ignored, leaving the TagView as it was.
        if (result == TRoomResultType.kRoomResultTypeOk)
            setRoomLabels(roomLabels);
    }

    /**
     * Caps an EditText at a maximum length and mirrors its current length into a TextView. The
     * constructor replaces any existing filters with a single LengthFilter, so setReplacetarget
     * has to be called after the constructor for its filter to stay in place.
     */
    public static class EditTextLengthController {
        private final EditText mEditText;
        private final TextView mLengthIndicator;
        private String replacetarget;

        public EditTextLengthController(EditText editText, TextView lengthIndicator, final int minLength, final int maxLength) {
            mEditText = editText;
            mLengthIndicator = lengthIndicator;
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                   updateIndicator();
                }
            });
            // Sets the count once for the text already present. Later setText calls fire
            // afterTextChanged, so loading the room's values updates the count too.
            updateIndicator();
        }

        public void setReplacetarget(String target) {
            replacetarget = target;
            if (replacetarget != null){
                InputFilter titleFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        // Removes every occurrence of the target from inserted text, for example
                        // pasting "ab\ncd" with target "\n" gives "abcd". It returns the new text
                        // even when nothing was removed.
                        return source.toString().replace(replacetarget, "");
                    }
                };
                InputFilter[] filters = mEditText.getFilters();
                // Appends after the existing filters so the length cap stays active.
                InputFilter[] merged = Arrays.copyOf(filters, filters.length + 1);
                merged[filters.length] = titleFilter;
                mEditText.setFilters(merged);

            }
        }

        private void updateIndicator() {
            // Shows the character count of the current text, for example "hello" shows 5.
            mLengthIndicator.setText("" + mEditText.getText().length());
        }
    }
}
