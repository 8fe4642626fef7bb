/*
 * Runs the screen for composing a vote: a title, two to four options, an optional picture, an
 * optional location and an optional topic tag taken from the launch intent. Edits to the title and
 * option fields feed afterTextChanged, which only recolours the publish button. Tapping publish
 * validates the form, fills voteTitle, voteOptions, province and city, then calls commitVote. That
 * either commits through VoteModel at once or first uploads the picture through CommonModel.
 * Outcomes come back to onCommitTopicSucc/onCommitTopicFail and the location callbacks, and the
 * local picture file at pic is deleted on success and on destroy.
 */
package com.duowan.makefriends.vote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.topic.Callbacks;
import com.duowan.makefriends.topic.TopicModel;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives its own location and commit results through the implemented callback interfaces, and
 * acts as the shared TextWatcher for the title and all four option fields.
 */
public class VoteCreateActivity extends MakeFriendsActivity implements LocationCallback.OnLocationUpdate, Callbacks.OnCommitTopic, TextWatcher {

    /**
     * Request code for the picture picker, matched in onActivityResult.
     */
    public static final int SELECT_PIC_REQ = 1;
    /**
     * Extra key under which the picker returns the chosen picture's file path as a string, not a
     * bitmap.
     */
    public static final String BITMAP = "bitmap";
    public static final String VOTE_TAG = "voteTag";
    /**
     * Request code for the picture viewer, whose result can clear the selected picture.
     */
    public static final int SHOW_PIC = 2;

    /**
     * -1 for province and city means no location; both are only assigned when publish is tapped.
     */
    private int province = -1;
    private int city = -1;
    /**
     * Local file path of the chosen picture, or empty when none; the publish path checks it to
     * decide whether to upload first.
     */
    private String pic = "";
    private String voteTitle = "";
    /**
     * Rebuilt on each publish tap from the non-blank option texts, in field order and untrimmed;
     * read later by commitVote and the upload callback.
     */
    private List<String> voteOptions = new ArrayList<>();

    private MFTitle title;
    private EditText titleEditText;
    private PersonCircleImageView thumbnailIV;
    private LinearLayout locationLL;
    private ImageView removeLocation;
    private TextView locationTV;
    private EditText option0ET;
    private EditText option1ET;
    private EditText option2ET;
    private EditText option3ET;
    private TextView addOption;
    private TopicUserInfo.Tag tag;
    private TextView tagTV;

    private VoteResizableLayout root;
    private ScrollView voteSV;
    private LoadingTipBox loadingTipBox;

    public static void navigateFrom(Context context) {
        navigateFrom(context, null);
    }

    /**
     * The tag may be null; initTag then leaves the tag label unchanged and the vote is committed
     * with an empty tag name and id -1.
     */
    public static void navigateFrom(Context context, TopicUserInfo.Tag tag) {
        Intent intent = new Intent(context, VoteCreateActivity.class);
        intent.putExtra(VOTE_TAG, tag);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeObserver in onDestroy so the activity stops receiving notifications
        // once destroyed.
        NotificationCenter.INSTANCE.addObserver(this);
        setContentView(R.layout.activity_vote_create);
        voteSV = (ScrollView) findViewById(R.id.sv_vote);
        // voteSV must be assigned before this call, because the size-change listener reads it on
        // every layout change.
        initResizeLayout();
        initTag();
        initOption();
        initTitle();

        titleEditText = (EditText) findViewById(R.id.et_vote_title);
        titleEditText.addTextChangedListener(this);
        thumbnailIV = (PersonCircleImageView) findViewById(R.id.iv_thumbnail);
        thumbnailIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImeUtil.hideIME(VoteCreateActivity.this);
                // The result comes back in onActivityResult under SELECT_PIC_REQ; the click
                // listener is replaced once a picture is chosen.
                startActivityForResult(new Intent(VoteCreateActivity.this, VoteCreatePicActivity.class), SELECT_PIC_REQ);

            }
        });
        locationLL = (LinearLayout) findViewById(R.id.ll_location);
        locationLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts a lookup; the label changes later in onLocationUpdateSuccess or a
                // toast appears in onLocationUpdateFail.
                LocationLogic.getInstance().start();
            }
        });
        removeLocation = (ImageView) findViewById(R.id.iv_vote_location_remove);
        removeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the icon first makes updateLocation take its else branch and show the
                // placeholder, which publish treats as no location.
                v.setVisibility(View.GONE);
                updateLocation();
            }
        });
        locationTV = (TextView) findViewById(R.id.tv_location);
        // Shows a cached city at start only if one exists and the remove icon is not GONE in the
        // inflated layout.
        updateLocation();
    }

    private void initTag() {
        tag = (TopicUserInfo.Tag) getIntent().getSerializableExtra(VOTE_TAG);
        tagTV = (TextView) findViewById(R.id.tv_tag);
        // A null, empty or whitespace-only topic name leaves the label as inflated; otherwise it
        // is shown wrapped as #name#.
        if (tag != null && !StringUtils.isNullOrEmpty(tag.topicName) && !StringUtils.isAllWhitespaces(tag.topicName)) {
            tagTV.setText("#" + tag.topicName + "#");
        }
    }

    private void initResizeLayout() {
        root = (VoteResizableLayout) findViewById(R.id.rrl_root);
        root.setSizeChangeListener(new VoteResizableLayout.onSizeChangeListener() {

            // Looked up once when the listener object is created, after setContentView, so later
            // calls reuse the same views.
            View tail = findViewById(R.id.rl_vote_tail);
            View divider = findViewById(R.id.view_div);

            @Override
            public void onSizeChange(int l, int t, int r, int b) {
                int height = getResources().getDimensionPixelSize(R.dimen.height_vote_tail);
                if (voteSV.getBottom() + height > b) {
                    tail.measure(View.MeasureSpec.makeMeasureSpec(r - l, View.MeasureSpec.EXACTLY),
                            height);
                    tail.layout(0, b - height, r, b);
                    divider.setVisibility(View.VISIBLE);
                    divider.layout(0, b - height - 2, r, b - height);
                    voteSV.layout(voteSV.getLeft(), voteSV.getTop(),
                            voteSV.getRight(), b - height);
                } else {
                    divider.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHide() {
                divider.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        // Removes the chosen picture file even when the vote was never published.
        deleteTmpFiles();
        super.onDestroy();
    }

    private void initTitle() {

        title = (MFTitle) this.findViewById(R.id.mf_title);
        title.setTitle(R.string.vote_create_title);
        title.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImeUtil.hideIME(VoteCreateActivity.this);
                finish();
            }
        });
        // The button starts in the unavailable colour; afterTextChanged recolours it, but the
        // click handler validates the form either way.
        title.setRightTextBtn(R.string.vote_create_title_publish, R.color.text_vote_create_public_unable,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ImeUtil.hideIME(VoteCreateActivity.this);
                        // With no network the tap returns without a message from this code.
                        if (!NetworkUtils.isNetworkAvailable(VoteCreateActivity.this)) {
                            return;
                        }
                        voteTitle = titleEditText.getText().toString();
                        // Empty and whitespace-only titles get separate warnings; either stops
                        // publishing.
                        if (StringUtils.isNullOrEmpty(voteTitle)) {
                            MFToast.showWarning(VoteCreateActivity.this, R.string.vote_no_title_warning);
                            return;
                        } else if (StringUtils.isAllWhitespaces(voteTitle)) {
                            MFToast.showWarning(VoteCreateActivity.this, R.string.vote_empty_title_warning);
                            return;
                        }
                        // The placeholder text means no location was picked, so province and city
                        // are set back to -1.
                        if (!locationTV.getText().equals(getString(R.string.topic_location_area))) {
                            province = getModel(TopicModel.class).getProvinceNum();
                            city = getModel(TopicModel.class).getCityNum();
                        } else {
                            province = -1;
                            city = -1;
                        }

                        // Options 0 and 1 are always checked, options 2 and 3 only when visible;
                        // each visible blank field sets warning. Example: option 0 "A", option 1
                        // blank, option 2 visible with "B": options is 2, warning is true, so a
                        // confirm box appears and on OK the vote is committed with ["A", "B"].
                        int options = 0;
                        boolean warning = false;
                        voteOptions.clear();
                        if (!StringUtils.isNullOrEmpty(option0ET.getText().toString()) &&
                                !StringUtils.isAllWhitespaces(option0ET.getText().toString())) {
                            options++;
                            voteOptions.add(option0ET.getText().toString());
                        } else {
                            warning = true;
                        }
                        if (!StringUtils.isNullOrEmpty(option1ET.getText().toString()) &&
                                !StringUtils.isAllWhitespaces(option1ET.getText().toString())) {
                            options++;
                            voteOptions.add(option1ET.getText().toString());
                        } else {
                            warning = true;
                        }
                        if (option2ET.getVisibility() == View.VISIBLE) {
                            if (!StringUtils.isNullOrEmpty(option2ET.getText().toString()) &&
                                    !StringUtils.isAllWhitespaces(option2ET.getText().toString())) {
                                options++;
                                voteOptions.add(option2ET.getText().toString());
                            } else {
                                warning = true;
                            }
                        }
                        if (option3ET.getVisibility() == View.VISIBLE) {
                            if (!StringUtils.isNullOrEmpty(option3ET.getText().toString()) &&
                                    !StringUtils.isAllWhitespaces(option3ET.getText().toString())) {
                                options++;
                                voteOptions.add(option3ET.getText().toString());
                            } else {
                                warning = true;
                            }
                        }

                        boolean atLeastTwo = (options >= 2);
                        // The blank-field prompt only matters once two valid options exist; with
                        // fewer, the at-least-two warning is shown instead and nothing is
                        // committed.
                        warning = (warning && atLeastTwo);
                        if (!atLeastTwo) {
                            MFToast.showWarning(VoteCreateActivity.this, R.string.vote_at_least_two_options_warning);
                        } else {
                            if (warning) {
                                MessageBox.showOkCancelMessageBox(VoteCreateActivity.this, getString(R.string.vote_has_empty_options_warning),
                                        new VLResHandler() {
                                            @Override
                                            protected void handler(boolean on) {
                                                if (on) {
                                                    commitVote();
                                                }
                                            }
                                        });
                            }else {
                                commitVote();
                            }
                        }
                    }
                });
    }

    private void commitVote() {
        // A new dialog is made for each commit; its timeout only shows an error toast.
        loadingTipBox = new LoadingTipBox(VoteCreateActivity.this);
        loadingTipBox.setText(R.string.topic_publishing);
        loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                MFToast.showError(VoteCreateActivity.this, R.string.topic_publish_fail);
            }
        });
        loadingTipBox.showDialog(0);
        String tagName = "";
        long tagId = -1;
        // Without a tag the vote is committed with an empty tag name and tag id -1.
        if (tag != null) {
            tagName = tag.topicName;
            tagId = tag.topicId;
        }
        // With no picture the commit goes out at once with an empty picture URL; otherwise the
        // upload's returned URL is used.
        if (StringUtils.isNullOrEmpty(pic)) {
            getModel(VoteModel.class).commitVote(province, city, voteTitle, voteOptions, "", 0, tagName, tagId);
        } else {
            uploadPicAndCommit();
        }
    }

    private void uploadPicAndCommit() {
        // Uploads the file at pic under its existing name; the loading dialog stays up on success
        // and is hidden later by onCommitTopicSucc or onCommitTopicFail.
        getModel(CommonModel.class).uploadPictureWithoutRename(pic, new CommonModel.UploadPictureListener() {
            @Override
            public void onSuccess(String url) {
                String tagName = "";
                long tagId = -1;
                // Same tag defaults as in commitVote, read again when the upload completes.
                if (tag != null) {
                    tagName = tag.topicName;
                    tagId = tag.topicId;
                }
                getModel(VoteModel.class).commitVote(province, city, voteTitle, voteOptions, url, 0, tagName, tagId);
            }

            @Override
            public void onFail() {
                // On failure or timeout the dialog is closed here, because no commit follows to
                // close it.
                if (loadingTipBox != null) {
                    loadingTipBox.hideDialog();
                }
                MFToast.showError(VoteCreateActivity.this, R.string.topic_upload_pic_fail);
            }

            @Override
            public void onTimeOut() {
                if (loadingTipBox != null) {
                    loadingTipBox.hideDialog();
                }
                MFToast.showError(VoteCreateActivity.this, R.string.topic_upload_pic_time_out);
            }
        });
    }

    private void initOption() {
        option0ET = (EditText) findViewById(R.id.et_option_0);
        option1ET = (EditText) findViewById(R.id.et_option_1);
        option2ET = (EditText) findViewById(R.id.et_option_2);
        option3ET = (EditText) findViewById(R.id.et_option_3);
        addOption = (TextView) findViewById(R.id.tv_add_option);
        String option = getResources().getString(R.string.vote_create_option_add);
        option = " " + option;
        // Colours the first six characters of the leading space plus the label; the label must
        // have at least five characters, or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(option);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_color)),
                0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        addOption.setText(builder);
        addOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap reveals option 2; the next reveals option 3 and hides this button,
                // capping the vote at four options.
                if (option2ET.getVisibility() == View.GONE) {
                    option2ET.setVisibility(View.VISIBLE);
                    option2ET.requestFocus();
                    ImeUtil.showIME(option2ET);

                    StatisticsLogic.getInstance().reportEvent("v2_3_AddOptionOnce_Vote");
                } else {
                    option3ET.setVisibility(View.VISIBLE);
                    option3ET.requestFocus();
                    ImeUtil.showIME(option3ET);
                    v.setVisibility(View.GONE);

                    StatisticsLogic.getInstance().reportEvent("v2_3_AddOptionTwice_Vote");
                }
                // Posted so the scroll runs after the newly shown field has been laid out;
                // scrolling at once would use the old height.
                voteSV.post(new Runnable() {
                    @Override
                    public void run() {
                        voteSV.smoothScrollTo(0, voteSV.getBottom());
                    }
                });
            }
        });

        // All four option fields share afterTextChanged, so editing any of them recolours the
        // publish button.
        option0ET.addTextChangedListener(this);
        option1ET.addTextChangedListener(this);
        option2ET.addTextChangedListener(this);
        option3ET.addTextChangedListener(this);
    }

    private void updateLocation() {
        String city = LocationLogic.getInstance().getCity();
        // The remove icon acts as a flag: once hidden by the user, later calls show the
        // placeholder until onLocationUpdateSuccess makes it visible again.
        if (!TextUtils.isEmpty(city) && removeLocation.getVisibility() != View.GONE) {
            locationTV.setText(city);
            removeLocation.setVisibility(View.VISIBLE);
        } else {
            locationTV.setText(R.string.topic_location_area);
            removeLocation.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PIC_REQ) {
            // pic takes the returned path before decoding, so it holds that path whether or not
            // the decode below succeeds.
            final String path = data.getStringExtra(BITMAP);
            pic = path;
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                StatisticsLogic.getInstance().reportEvent("v2_3_UploadPic_Vote");
                thumbnailIV.setImageBitmap(bitmap);
                // After a successful pick, tapping the thumbnail opens the viewer with saving
                // turned off instead of the picker.
                thumbnailIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImeUtil.hideIME(VoteCreateActivity.this);
                        Intent intent = new Intent(VoteCreateActivity.this, VotePhotoViewerActivity.class);
                        intent.putExtra("canSave", false);
                        intent.putExtra("com.duowan.mobile.KEY_IMAGES", path);
                        startActivityForResult(intent, SHOW_PIC);
                    }
                });
            } else {
                // If the file cannot be decoded, the default icon and the picker tap are restored.
                thumbnailIV.setImageResource(R.drawable.icon_vote_create_pic);
                thumbnailIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImeUtil.hideIME(VoteCreateActivity.this);
                        startActivityForResult(new Intent(VoteCreateActivity.this, VoteCreatePicActivity.class), SELECT_PIC_REQ);
                    }
                });
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == SHOW_PIC) {
            // Only a true flag from the viewer clears pic and restores the picker tap; the file
            // itself is left on disk.
            boolean isDelected = data.getBooleanExtra("isDelected", false);
            if (isDelected) {
                pic = "";
                thumbnailIV.setImageResource(R.drawable.icon_vote_create_pic);
                thumbnailIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImeUtil.hideIME(VoteCreateActivity.this);
                        startActivityForResult(new Intent(VoteCreateActivity.this, VoteCreatePicActivity.class), SELECT_PIC_REQ);
                    }
                });
            }
        }
    }

    private void deleteTmpFiles() {
        // Deletes only a regular file at pic; an empty pic or a missing path does nothing, so a
        // second call after a successful publish has no effect.
        if (!StringUtils.isNullOrEmpty(pic)) {
            File file = new File(pic);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    @Override
    public void onLocationUpdateSuccess() {
        String city = LocationLogic.getInstance().getCity();
        // Making the icon visible first is what lets updateLocation show the city after the user
        // had removed a location.
        if (!TextUtils.isEmpty(city)) {
            removeLocation.setVisibility(View.VISIBLE);
        }
        updateLocation();
    }

    @Override
    public void onLocationUpdateFail() {
        // The label keeps its earlier text, so any earlier location choice still holds.
        ToastUtil.show(VoteCreateActivity.this, R.string.topic_location_update_fail);
    }

    @Override
    public void onCommitTopicSucc() {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        MFToast.showOK(VoteCreateActivity.this, R.string.topic_publish_success);
        StatisticsLogic.getInstance().reportEvent("v2_3_PublishSucces_Vote");
        // deleteTmpFiles runs here and again in onDestroy; the second call finds no file and does
        // nothing.
        finish();
        deleteTmpFiles();
    }

    @Override
    public void onCommitTopicFail(String msg) {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        // The form keeps its contents, so the user can tap publish again.
        MFToast.showError(VoteCreateActivity.this, msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean title_ = StringUtils.isNullOrEmpty(titleEditText.getText().toString()) ||
                StringUtils.isAllWhitespaces(titleEditText.getText().toString());

        int option = 0;
        if (!StringUtils.isNullOrEmpty(option0ET.getText().toString()) &&
                !StringUtils.isAllWhitespaces(option0ET.getText().toString())) {
            option++;
        }
        if (!StringUtils.isNullOrEmpty(option1ET.getText().toString()) &&
                !StringUtils.isAllWhitespaces(option1ET.getText().toString())) {
            option++;
        }
        if (!TextUtils.isEmpty(option2ET.getText().toString()) &&
                !StringUtils.isAllWhitespaces(option2ET.getText().toString())) {
            option++;
        }
        if (!TextUtils.isEmpty(option3ET.getText().toString()) &&
                !StringUtils.isAllWhitespaces(option3ET.getText().toString())) {
            option++;
        }

        // White only when the title is non-blank and at least two options are non-blank; e.g. a
        // title with one filled option stays in the unavailable colour.
        if (title_|| option < 2) {
            title.setRightTextColor(R.color.text_vote_create_public_unable);
        } else {
            title.setRightTextColor(R.color.white);
        }
        // While the title has focus, its top padding switches to rhythm_6 at three or more lines
        // and back to padding_vote_create below three. Each switch happens only when the current
        // padding differs, so repeated edits do not reset it.
        if (titleEditText.isFocused()) {
            if (titleEditText.getLineCount() >= 3 &&
                    ((titleEditText.getPaddingTop() != getResources().getDimensionPixelSize(R.dimen.rhythm_6)))) {
                titleEditText.setPadding(titleEditText.getPaddingLeft(),
                        getResources().getDimensionPixelOffset(R.dimen.rhythm_6),
                        titleEditText.getPaddingRight(),
                        titleEditText.getPaddingBottom());
            } else if (titleEditText.getLineCount() < 3 &&
                    ((titleEditText.getPaddingTop() != getResources().getDimensionPixelSize(R.dimen.padding_vote_create)))) {
                titleEditText.setPadding(titleEditText.getPaddingLeft(),
                        getResources().getDimensionPixelOffset(R.dimen.padding_vote_create),
                        titleEditText.getPaddingRight(),
                        titleEditText.getPaddingBottom());
            }
        }
    }
}
