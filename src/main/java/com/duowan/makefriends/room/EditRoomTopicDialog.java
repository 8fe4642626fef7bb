/*
 * Shows a dialog for editing a room's subject and choosing one user-type label for it, then sends
 * the changes when it closes. show(roomInfo) fills the subject field and loads labels, either from
 * SmallRoomModel's list or by an asynchronous request answered through MyCallback. setLabels keeps
 * only user-type labels, finds which one the room already has, and hands the names to the
 * TagGroup. Tag views highlight the entry at tagIndex, and taps move it. dismiss may first ask for
 * confirmation, and onDismiss compares the edits with roomInfo and sends one update request if
 * anything changed, so show(roomInfo) must be called before the dialog can be dismissed.
 */
package com.duowan.makefriends.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.room.widget.TagGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomModelCallback;

public class EditRoomTopicDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * Compared with a label's feature field in dismiss: choosing a changed label with this value
     * brings up a warning box before the dialog closes.
     */
    final static int PRIVACY_FEATURE = 1;
    /**
     * Used both as the text size of the subject field and as the base of the remaining-character
     * counter.
     */
    final static int SUBJECT_SIZE  = 15;

    Types.SRoomInfo roomInfo;

    LayoutInflater mInflater;

    EditText editName;
    TextView topicSize;
    TagGroup tagGroup;


    /**
     * tagList and labels are kept parallel: tagList.get(i) is labels.get(i).name, and a TagGroup
     * position is an index into both.
     */
    ArrayList<String> tagList = new ArrayList<String>();
    ArrayList<Types.SRoomLabel> labels = new ArrayList<Types.SRoomLabel>();


    /**
     * Position in labels of the currently chosen tag, or -1 while none is chosen.
     */
    int tagIndex = -1;
    /**
     * Position in roomInfo.labels of the room's first user-type label, or -1 if none was found.
     */
    int userLabelIndex = -1;

    int selectedColor;
    int normalColor;

    /**
     * The view shown as selected, kept so that a later tap can restore its normal look.
     */
    TextView selectedTag;

    Context context;

    /**
     * A single instance serves both the label request and the update request.
     */
    MyCallback myCallback;


    public EditRoomTopicDialog(Context context) {
        super(context, R.style.ww_style_loadingbox_custom);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        myCallback = new MyCallback(this);
        this.setContentView(R.layout.ww_room_edit_topic);
        this.setOnDismissListener(this);

        normalColor = context.getResources().getColor(R.color.ww_room_modify_label_color);
        selectedColor = context.getResources().getColor(R.color.ww_room_modify_label_selected);

        initUI();
    }

    /**
     * Keeps only user-type labels, then finds the room's current user label in that filtered list.
     * Example: all labels [system A, user B id 7, user C id 9] give labels [B, C]; roomInfo.labels
     * [system X, user C id 9] gives userLabelIndex 1 and tagIndex 1. It reads roomInfo, so
     * show(roomInfo) must have set it first.
     */
    private void setLabels(List<Types.SRoomLabel> labels) {
        this.labels.clear();
        tagList.clear();
        for (Types.SRoomLabel label : labels) {
            if (Types.TRoomLabelType.ERoomLabelTypeUser == label.type) {
                this.labels.add(label);
                tagList.add(label.name);
            }
        }

        // Only the first user-type label of the room is matched; the outer break stops the search
        // after it, whether or not a match was found.
        for (int i = 0; i < roomInfo.labels.size(); i++) {
            Types.SRoomLabel roomLabel = roomInfo.labels.get(i);
            if (Types.TRoomLabelType.ERoomLabelTypeUser == roomLabel.type) {
                userLabelIndex = i;
                for (int j = 0; j < this.labels.size(); j++) {
                    if (roomLabel.labelId == this.labels.get(j).labelId) {
                        tagIndex = j;
                        break;
                    }
                }
                break;
            }
        }
        // Tags are set after tagIndex is known so that generateTextView can highlight the current
        // label.
        tagGroup.setTags(tagList);
    }



    private void initUI() {
        editName = (EditText) findViewById(R.id.txt_topic);
        editName.setTextSize(SUBJECT_SIZE);
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 10 characters typed leaves 15 - 10 = 5 shown in topicSize.
                int curSize = s.length();
                topicSize.setText("" + (SUBJECT_SIZE - curSize));
            }
        });

        // topicSize is looked up after the watcher is added, which is fine because the watcher
        // only fires on text changes made later in show(roomInfo).
        topicSize = (TextView) findViewById(R.id.txt_topic_size);
        tagGroup = (TagGroup) findViewById(R.id.taggroup);
        tagGroup.setGenerateTextView(new MyGenerateTextView());
        tagGroup.setTagClickListener(new MyOnTagClickListener());


    }


    @Override
    public void show() {
        if (context != null && !((Activity)context).isFinishing()) {
            super.show();
        }

    }

    /**
     * Stores roomInfo before anything else, because setLabels and onDismiss both read it.
     */
    public void show(Types.SRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        editName.setText(roomInfo.subject);
        // If there are no labels yet, requests them from offset 0 with a count of 20. The dialog
        // still opens at once, and the tags appear when MyCallback calls setLabels.
        List<Types.SRoomLabel> labels = SmallRoomModel.getAllLabels();
        if (null != labels && labels.size() > 0) {
            setLabels(labels);
        } else {
            SmallRoomModel.sendLabelsRequest(0, 20, myCallback);

        }
        // Goes through the overridden show(), which opens the dialog only if the activity is not
        // finishing.
        this.show();

    }

    /**
     * Runs after the dialog has actually closed. It edits roomInfo in place and sends at most one
     * update request, covering a changed subject, a changed label, or both.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        boolean needModify = false;
        if (!editName.getText().toString().equals(roomInfo.subject)) {
            needModify = true;
            roomInfo.subject = editName.getText().toString();
        }

        // The label part is skipped when no tag is chosen or the chosen index is outside the
        // current labels list.
        if ( tagIndex >= 0 &&  tagIndex < labels.size()) {

            if (isTagModify()) {
                needModify = true;
                Types.SRoomLabel roomLabel = labels.get(tagIndex);
                // roomInfo.labels is replaced by the single chosen label, so any other labels it
                // held, including non-user ones, are dropped from the update.
                roomInfo.labels.clear();
                roomInfo.labels.add(roomLabel);

            }
        }

        if (needModify) {
            SmallRoomModel.sendUpdateRoomInfoRequest(roomInfo, myCallback);
        }


    }



    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();

    }

    /**
     * Reports whether the chosen label differs from the room's original user label by labelId. If
     * the room had no user label (userLabelIndex -1), any choice counts as a change. Callers must
     * ensure that tagIndex is a valid index into labels.
     */
    private boolean isTagModify() {
        boolean isModify;
        Types.SRoomLabel roomLabel = labels.get(tagIndex);
        if (roomInfo.labels.size() > userLabelIndex && userLabelIndex >= 0) {
            Types.SRoomLabel originLabel = roomInfo.labels.get(userLabelIndex);
            isModify = roomLabel.labelId != originLabel.labelId;
        } else {
            isModify = true;
        }
        return isModify;
    }

    /**
     * If the chosen label has the privacy feature and differs from the original, a confirmation
     * box is shown instead of closing. Continue closes the dialog, and Cancel leaves it open for
     * more editing. Otherwise the dialog closes directly.
     */
    @Override
    public void dismiss() {
        try{
            if ( tagIndex >= 0 && tagIndex < labels.size() && labels.get(tagIndex).feature == PRIVACY_FEATURE && isTagModify()) {
                final MessageBox msgbox = new MessageBox(context);
                msgbox.setText(context.getString(R.string.ww_room_label_warning));
                msgbox.setButtonText(context.getString(R.string.ww_room_continue), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        msgbox.hideMsgBox();
                        superDismiss();
                    }
                }, context.getString(R.string.ww_common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        msgbox.hideMsgBox();
                    }
                });
                msgbox.showMsgBox();
            } else {
                superDismiss();
            }
        } catch (Exception e){

        }


    }

    /**
     * Calls the base dismiss, skipping the overridden one, so that confirming the warning does not
     * bring up the same warning again.
     */
    private void superDismiss(){
        super.dismiss();
    }


    /**
     * Holds the dialog only through a weak reference, so a late label result for a dialog that has
     * already been collected is ignored.
     */
    static class MyCallback implements  SmallRoomModelCallback.SendLabelsRequestCallback, SmallRoomModelCallback.SendUpdateRoomInfoRequestCallback {

        WeakReference<EditRoomTopicDialog> wRDialog;

        public MyCallback(EditRoomTopicDialog dialog) {
            this.wRDialog = new WeakReference<EditRoomTopicDialog>(dialog);
        }

        @Override
        public void sendLabelsRequest(Types.TRoomResultType resultType, List<Types.SRoomLabel> labelList) {
            // Unregisters this callback as soon as the answer arrives, before anything else is
            // checked.
            NativeMapModel.removeCallback(this);
            EditRoomTopicDialog dialog = wRDialog.get();
            if (dialog == null) {
                return;
            }

            // Labels are applied only on an OK result with a non-null list; otherwise the tag
            // group keeps its earlier tags.
            if (resultType == Types.TRoomResultType.kRoomResultTypeOk && null != labelList) {
                dialog.setLabels(labelList);
            }

        }

        @Override
        public void sendUpdateRoomInfoRequest(Types.TRoomResultType type) {
            // Uses the application context for the toast rather than the dialog, which has already
            // been dismissed by the time this answer arrives. Each error type is mapped to its own
            // message, and any other failure gets the generic one.
            NativeMapModel.removeCallback(this);
            if (type != Types.TRoomResultType.kRoomResultTypeOk) {
                int tip;

                switch (type) {
                    case kRoomResultTypeParamError:
                        tip = R.string.ww_room_create_failed_parm_error;
                        break;
                    case kRoomResultTypeSysError:
                        tip = R.string.ww_room_create_failed_system_error;
                        break;
                    case kRoomResultTypeCensorWords:
                        tip = R.string.ww_room_create_failed_censor_word;
                        break;
                    case kResultTypeLabelModifyLimit:
                        tip = R.string.ww_room_create_failed_time_limit;
                        break;
                    default:
                        tip = R.string.ww_room_create_failed;
                        break;
                }
                MFToast.makeText(MakeFriendsApplication.getApplication(), 3, MakeFriendsApplication.getApplication().getString(tip), 2000).show();
            }

        }
    }


    /**
     * Reuses convertTagView when given, inflating a new view only when it is null. The view at
     * tagIndex gets the selected look and is recorded as selectedTag.
     */
    class MyGenerateTextView implements TagGroup.GenerateTextView {

        @Override
        public TextView generateTextView(TextView convertTagView, int position) {

            TextView view = convertTagView;

            if (null == view) {
                view = (TextView)  mInflater.inflate(R.layout.ww_room_create_tag, null, false);
            }

            if (position == tagIndex) {
                view.setBackgroundResource(R.drawable.ww_room_modify_label_bg_selected);
                view.setTextColor(selectedColor);
                selectedTag = view;
            } else {
                view.setBackgroundResource(R.drawable.ww_room_modify_label_bg_selector);
                view.setTextColor(normalColor);
            }

            return view;
        }
    }

    /**
     * Restores the normal look on the previously selected view, highlights the tapped one, and
     * records its position as tagIndex for dismiss and onDismiss to use.
     */
    class MyOnTagClickListener implements TagGroup.OnTagClickListener {

        @Override
        public void onClick(TextView view, int position) {
            if (null != selectedTag && tagIndex >= 0) {
                selectedTag.setBackgroundResource(R.drawable.ww_room_modify_label_bg_selector);
                selectedTag.setTextColor(normalColor);
            }

            selectedTag = view;
            selectedTag.setBackgroundResource(R.drawable.ww_room_modify_label_bg_selected);
            selectedTag.setTextColor(selectedColor);
            tagIndex = position;

        }
    }

}
