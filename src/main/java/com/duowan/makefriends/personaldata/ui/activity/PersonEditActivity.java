/*
 * Lets the user edit their own profile. Nickname, birthday, gender and signature are edited on
 * screen and only written into a private copy of the view model's user info when saving. The
 * avatar is saved as soon as a picture is picked and cropped. onCreate binds the views, wires the
 * title buttons and the signature watcher, then observes the view model's user info, avatar URL
 * and completion percentage. A save checks hasUnsavedChanges, copies the field text into userInfo
 * with collectInputToUserInfo and sends it with updateUserInfo; updateObserver then closes the
 * screen on success or resets the copy on failure.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel;
import com.duowan.makefriends.common.provider.personaldata.data.LabelData;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.ui.widget.layout.label.FlowLayout;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelAdapter;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelFlowLayout;
import com.duowan.makefriends.framework.ui.widget.listenerwrapper.TextWatchWrapper;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.PersonUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.ui.dialog.PersonBirthDialog;
import com.duowan.makefriends.personaldata.ui.dialog.PersonEditQuitDialog;
import com.duowan.makefriends.personaldata.ui.dialog.PersonGenderDialog;
import com.duowan.makefriends.personaldata.utils.LabelUtils;
import com.duowan.makefriends.personaldata.viewmodel.PersonEditActivityViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Calendar;
import java.util.List;

public class PersonEditActivity extends BaseSupportActivity {

    @BindView(R.id.layout_title)
    MFTitle title;
    @BindView(R.id.edit_person_birth)
    TextView birthTv;
    @BindView(R.id.edit_name)
    EditText nickName;
    @BindView(R.id.edit_person_gender)
    TextView genderTv;
    @BindView(R.id.person_edit_head)
    PersonCircleImageView avatar;
    @BindView(R.id.edit_signature)
    EditText signature;
    @BindView(R.id.add_label)
    View addLabelHolder;
    @BindView(R.id.label_layout)
    View labelHolder;
    @BindView(R.id.label_flow_layout)
    LabelFlowLayout labelFlowLayout;
    @BindView(R.id.personinfo_complete_percent)
    TextView completePercent;

    /**
     * Kept for the label adapter, which inflates one view per label on every refresh.
     */
    private LayoutInflater inflater;

    private LabelAdapter labelAdapter;
    private PersonEditActivityViewModel viewModel;
    /**
     * The working copy that saves send. It is null until the first user info arrives, and it is
     * replaced by a fresh copy on every LiveData change and after a failed save.
     */
    private UserInfo userInfo;
    /**
     * Any text change sets this, including the programmatic setText in updateUserInfoViews, which
     * is why that method clears it straight after filling the signature.
     */
    private boolean signatureEdited = false;
    /**
     * Tracks whether pre-fill of fields from userInfo has been done,
     * so background userInfo updates don't wipe out user's in-progress edits.
     */
    private boolean uiInitialized = false;

    /**
     * Rebuilt from userInfo.tags on each view refresh and handed as is to the label editor, so it
     * is null before the first refresh.
     */
    private List<LabelData> labelDataList;

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, PersonEditActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        containerId = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pd_person_activity_edit);
        // Binding must follow setContentView so the annotated fields and click handlers resolve
        // against the inflated layout; everything below uses those fields.
        ButterKnife.bind(this);

        inflater = LayoutInflater.from(this);
        viewModel = ModelProvider.getModel(this, PersonEditActivityViewModel.class);

        // Views are wired before observing because observeViewModel may fill them at once from a
        // value already held.
        initViews();
        observeViewModel();
    }

    private void initViews() {
        title.setTitle("\u7f16\u8f91\u4e2a\u4eba\u8d44\u6599");
        title.setLeftBtn(R.drawable.fw_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitWithConfirm();
            }
        });
        // Save button: an empty nickname shows a tip and stops. With no changes the screen just
        // closes. With no network nothing happens. Otherwise the edits go into userInfo and
        // updateObserver handles the reply.
        title.setRightTextBtn("\u5b8c\u6210", R.color.pd_main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateNickName()) {
                    return;
                }
                if (hasUnsavedChanges()) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        return;
                    }
                    collectInputToUserInfo();
                    viewModel.updateUserInfo(userInfo).observe(PersonEditActivity.this, updateObserver);
                } else {
                    finish();
                }
            }
        });
        // Any change marks the signature as edited, even one that restores the original text, so
        // hasUnsavedChanges never compares signature text.
        signature.addTextChangedListener(new TextWatchWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An exception from the wrapper's own handling is only logged, so the edited flag
                // is still set.
                try {
                    super.onTextChanged(s, start, before, count);
                } catch (Exception e) {
                    SLog.error("PersonEditActivity", "signature TextChangedListener error ", e);
                }
                signatureEdited = true;
            }
        });
    }

    private void observeViewModel() {
        SafeLiveData<UserInfo> userInfoLiveData = viewModel.getMyUserInfo();
        // Copied so that edits never change the LiveData's own value, which hasUnsavedChanges and
        // failed saves rely on. If no value exists yet, the fields are filled when the observer
        // receives the first value.
        userInfo = userInfoLiveData.getValue() == null ? null : userInfoLiveData.getValue().copy();
        if (userInfo != null) {
            updateUserInfoViews(userInfo);
        }
        // Values delivered after the first fill refresh only the avatar, gender and labels,
        // because uiInitialized is already true by then.
        userInfoLiveData.observe(this, userInfoObserver);

        viewModel.getAvatarUrlLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                handleAvatarChanged(s);
            }

            // A non-empty URL is saved at once by sending the whole userInfo copy with the new
            // portrait; an empty or null URL shows an error toast instead.
            public void handleAvatarChanged(@Nullable final String portrait) {

                if (!FP.empty(portrait)) {

                    // Kept so the displayed avatar can be reverted if the server rejects the
                    // update.
                    final String oldPortrait = userInfo.portrait;

                    // Writing into the copy means a later save from the title button also carries
                    // the new portrait.
                    userInfo.portrait = portrait;
                    Images.with(avatar).load(portrait).into(avatar);
                    viewModel.updateUserInfo(userInfo).observe(PersonEditActivity.this, new Observer<UpdateUserInfoResp>() {
                        @Override
                        public void onChanged(@Nullable UpdateUserInfoResp updateUserInfoResp) {
                            handleUploadResult(updateUserInfoResp);
                        }

                        public void handleUploadResult(@Nullable UpdateUserInfoResp resp) {
                            // A non-zero result is a failure: the server message is shown and the
                            // previous picture is loaded back.
                            if (resp.result != 0) {
                                MFToast.showError(resp.message);
                                Images.with(avatar).load(oldPortrait).into(avatar);
                            } else {
                                MFToast.showSuccess("\u4e0a\u4f20\u6210\u529f");
                            }
                        }
                    });
                } else {
                    MFToast.showError("\u8bf7\u4e0a\u4f20\u5c3a\u5bf8\u4e0d\u5c0f\u4e8e300*300\u7684\u7167\u7247");
                }
            }
        });

        viewModel.getPercent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                handleCompletePercent(integer);
            }

            public void handleCompletePercent(@Nullable Integer integer) {
                // The received number is appended with a percent sign, so 80 ends the text with
                // "80%".
                completePercent.setText("\u8d44\u6599\u5b8c\u5584\u5ea6" + integer + "%");
                completePercent.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Each new value replaces the working copy with a fresh copy. Text already typed survives
     * because updateUserInfoViews does not refill the editable fields after the first fill.
     */
    private Observer<UserInfo> userInfoObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(@Nullable UserInfo userInfo) {
            handleUserInfo(userInfo);
        }

        public void handleUserInfo(@Nullable UserInfo newUserInfo) {
            userInfo = newUserInfo == null ? null : newUserInfo.copy();
            updateUserInfoViews(userInfo);
        }
    };

    /**
     * Shared by the title save button and the quit dialog's confirm action.
     */
    private Observer<UpdateUserInfoResp> updateObserver = new Observer<UpdateUserInfoResp>() {
        @Override
        public void onChanged(@Nullable UpdateUserInfoResp resp) {
            handleUpdateResult(resp);
        }

        public void handleUpdateResult(@Nullable UpdateUserInfoResp resp) {
            SLog.info("PersonEditActivity", "resp %d", resp.result);
            // On failure the screen stays open with the typed text intact. userInfo is rebuilt
            // from the LiveData's unchanged value, so the next hasUnsavedChanges compares against
            // that value rather than the rejected edits.
            if (resp.result != 0) {
                MFToast.showError(resp.message);
                userInfo = viewModel.getMyUserInfo().getValue();
                if (userInfo != null) {
                    userInfo = userInfo.copy();
                }
            } else {
                MFToast.show(R.string.pd_modify_success);
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed each time the screen returns to the foreground, such as after the album
        // screen closes, using whatever copy is current (null before the first value).
        viewModel.loadAlbumPercent(userInfo);
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the screen leaves the foreground.
        getActiveFragmentSupport();
        super.onPause();
    }

    private void updateUserInfoViews(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Only pre-fill editable fields on first load to avoid
        // overwriting user's in-progress edits from background updates
        if (!uiInitialized) {
            nickName.setText(userInfo.nickname);
            birthTv.setText(formatBirthDate(userInfo.birthday));
            signature.setText(TextUtils.isEmpty(userInfo.motto) ? getString(R.string.pd_person_signature_default) : userInfo.motto);
            signatureEdited = false;
        }
        // Set even when the branch above is skipped, so only the first non-null userInfo fills the
        // editable fields.
        uiInitialized = true;

        SLog.info("PersonEditActivity", "updateUIByUserInfo");
        // The placeholder shown while the portrait loads depends on the stored sex.
        Images.with(avatar.getContext())
                .loadPortrait(userInfo.portrait)
                .portraitPlaceholder(userInfo.sex == TSex.EMale)
                .into(avatar);
        // Gender, avatar and labels are refreshed from userInfo on every update, unlike the fields
        // filled above.
        genderTv.setText(userInfo.sex == TSex.EMale ? "\u7537" : "\u5973");  // 男, 女

        // With no tags only the add-label prompt shows; otherwise only the label area does. Both
        // open the same label editor.
        if (FP.empty(userInfo.tags)) {
            addLabelHolder.setVisibility(View.VISIBLE);
            labelHolder.setVisibility(View.GONE);
        } else {
            addLabelHolder.setVisibility(View.GONE);
            labelHolder.setVisibility(View.VISIBLE);
        }

        // Tags are matched against the server's tag table from IUserDataModel to build the
        // displayable labels.
        labelDataList = LabelUtils.toLabelDataList(userInfo.tags, Transfer.getImpl(IUserDataModel.class).getServerTag());
        SLog.info("PersonEditActivity", "labelData %d", FP.size(labelDataList));
        // A new adapter is created on every refresh so the flow layout always reflects the latest
        // list.
        labelAdapter = new LabelAdapter<LabelData>(labelDataList) {
            @Override
            public View getView(FlowLayout parent, int position, LabelData data) {
                if (data != null) {
                    // The label id picks the layout and background: ids 1 and 2 share
                    // pd_label_item with different backgrounds, id 3 uses the layout without a
                    // drawable, and any other id or a null label returns no view.
                    switch (data.getLabelId()) {
                        case 1:
                            TextView textView = (TextView) inflater.inflate(R.layout.pd_label_item, labelFlowLayout, false);
                            textView.setText(data.getLabelName());
                            textView.setBackgroundResource(R.drawable.pd_bg_label_item_myself_description);
                            return textView;
                        case 2:
                            TextView textView1 = (TextView) inflater.inflate(R.layout.pd_label_item, labelFlowLayout, false);
                            textView1.setText(data.getLabelName());
                            textView1.setBackgroundResource(R.drawable.pd_bg_label_item_interest);
                            return textView1;
                        case 3:
                            TextView textView2 = (TextView) inflater.inflate(R.layout.pd_label_item_self_without_drawable, labelFlowLayout, false);
                            textView2.setText(data.getLabelName());
                            textView2.setBackgroundResource(R.drawable.pd_bg_label_item_self_definition);
                            return textView2;
                    }
                }
                return null;
            }
        };
        labelFlowLayout.setAdapter(labelAdapter);
    }

    @OnClick(R.id.view_person_gender)
    public void showEditGender(View view) {
        PersonGenderDialog fragment = new PersonGenderDialog();
        Bundle b = new Bundle();
        b.putString("title", "\u6027\u522b"); //性别
        b.putStringArray("gender_items", new String[]{"\u7537", "\u5973"}); //男, 女
        TSex tSex;
        // The shown text wins over userInfo, so reopening the dialog reflects a pick that has not
        // been saved yet. Index 0 is the male item; anything else, including a null sex, selects
        // index 1.
        if (!TextUtils.isEmpty(genderTv.getText())) {
            String gender = genderTv.getText().toString();
            tSex = "\u7537".equals(gender) ? TSex.EMale : TSex.EFemale; //男
        } else {
            tSex = userInfo == null ? null : userInfo.sex;
        }
        b.putInt("gender_selected_item", tSex != TSex.EMale ? 1 : 0);
        fragment.setArguments(b);
        fragment.setPositiveListener(new PersonGenderDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick(int item) {
                // Only the text changes here; the choice reaches userInfo through
                // collectInputToUserInfo when saving.
                genderTv.setText(item == 0 ? "\u7537" : "\u5973");  // 男, 女
            }
        });
        fragment.show(getSupportFragmentManager(), "");

    }

    @OnClick(R.id.view_person_birth)
    public void showEditBirth(View view) {
        PersonBirthDialog fragment = new PersonBirthDialog();
        Bundle b = new Bundle();
        b.putString("title", "\u751f\u65e5"); //生日
        Calendar calendar = Calendar.getInstance();
        // The dialog starts from today, then prefers the shown text, then userInfo.birthday in its
        // compact form.
        if (!TextUtils.isEmpty(birthTv.getText())) {
            String birth = birthTv.getText().toString();
            calendar = PersonUtils.parseBirthText(birth);
        } else if (userInfo != null && !FP.empty(userInfo.birthday)) {
            calendar = PersonUtils.parseBirthDate(userInfo.birthday);
        }
        b.putInt("residency_selected_year", calendar.get(Calendar.YEAR));
        b.putInt("residency_selected_month", calendar.get(Calendar.MONTH));
        b.putInt("residency_selected_day", calendar.get(Calendar.DAY_OF_MONTH));
        fragment.setArguments(b);
        fragment.setPositiveListener(new PersonBirthDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick(int year, int month, int day) {
                // Writes an unpadded year-month-day, for example 1995, 3, 7 gives "1995-3-7". This
                // is the same shape formatBirthDate produces, so hasUnsavedChanges compares like
                // with like.
                birthTv.setText(String.format("%d-%d-%d", year, month, day));
            }
        });
        fragment.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.view_person_head)
    public void showEditHead(View view) {
        // With no network the picker is not opened at all.
        if(!NetworkUtils.isNetworkAvailable()){
            return;
        }
        // Request code 188 must match the check in onActivityResult. The picker takes exactly one
        // image, crops it to a 1:1 ratio and compresses it.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩边框网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(null)// 是否传入已选图片 List
                .forResult(188);//结果回调onActivityResult code
    }

    @OnClick(R.id.edit_album)
    public void showEditAlbum(View view) {
        // The album needs the uid, so the tap does nothing before user info has loaded.
        if (userInfo != null) {
            PersonAlbumActivity.start(this, userInfo.uid);
        }
    }

    @OnClick({R.id.label_layout, R.id.add_label})
    public void showEditLabel(View view) {
        PersonLabelEditActivity.start(this, labelDataList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult in showEditHead.
        if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectImages = PictureSelector.obtainMultipleResult(data);
                // Only the first item is used; the picker allows a single selection.
                uploadAvatar(selectImages.get(0));
            }
        }
    }

    private void uploadAvatar(LocalMedia images) {
        // The compressed path is used because the picker was configured with compress(true).
        viewModel.uploadAvatar(images.getCompressPath(), this);
    }

    @Override
    public void onBackPressedSupport() {
        exitWithConfirm();
    }

    private void exitWithConfirm() {
        // Confirming saves through updateObserver, which closes the screen only on success.
        // Cancelling discards the edits and closes.
        if (hasUnsavedChanges()) {
            PersonEditQuitDialog.launch(this, new PersonEditQuitDialog.QuitListener() {
                @Override
                public void onConfirm() {
                    collectInputToUserInfo();
                    viewModel.updateUserInfo(userInfo).observe(PersonEditActivity.this, updateObserver);
                }
                @Override
                public void onCancel() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Turns eight-digit yyyyMMdd into year-month-day with the month and day unpadded, so
     * "19950307" becomes "1995-3-7". Any other length gives the fixed "2000-01-01".
     */
    private String formatBirthDate(String birth) {
        String strBirthday = "2000-01-01";
        if (FP.length(birth) == 8) {
            String year = birth.substring(0, 4);
            String month = birth.substring(4, 6);
            String day = birth.substring(6);
            // Integer.valueOf drops the leading zero, so "03" prints as 3.
            strBirthday = String.format("%s-%d-%d", year, Integer.valueOf(month), Integer.valueOf(day));
        }
        return strBirthday;
    }

    /**
     * The inverse of formatBirthDate: "1995-3-7" becomes "19950307". Text without two dashes
     * throws on the array index and falls back to "20000101".
     */
    private String toCompactBirthDate(String birth) {
        try {
            String[] yearMonthDay = birth.split("-");
            if (yearMonthDay[1].length() == 1) {
                yearMonthDay[1] = "0" + yearMonthDay[1];
            }
            if (yearMonthDay[2].length() == 1) {
                yearMonthDay[2] = "0" + yearMonthDay[2];
            }
            return yearMonthDay[0] + yearMonthDay[1] + yearMonthDay[2];
        } catch (Exception e) {
            return "20000101";
        }
    }

    private boolean validateNickName() {
        if (TextUtils.isEmpty(nickName.getText().toString())) {
            ToastUtil.showStringResToast(R.string.pd_nick_name_empty_tips);
            return false;
        }
        return true;
    }

    /**
     * Returns false while userInfo is null, so closing before the first load never asks for
     * confirmation. The birthday is compared in display form, and the gender by its label text.
     */
    private boolean hasUnsavedChanges() {
        if (userInfo == null) {
            return false;
        }
        String editedNickName = nickName.getText().toString();
        String editedBirth = birthTv.getText().toString();
        String editedGender = genderTv.getText().toString();
        return !FP.eq(editedNickName, userInfo.nickname)
                || signatureEdited
                || !FP.eq(formatBirthDate(userInfo.birthday), editedBirth)
                || !FP.eq(userInfo.sex == TSex.EMale ? "\u7537" : "\u5973", editedGender); // 男, 女
    }

    /**
     * Overwrites the working copy in place, which must be non-null. Any gender text other than the
     * male label becomes female.
     */
    private void collectInputToUserInfo() {
        String editedNickName = nickName.getText().toString();
        String editedBirth = birthTv.getText().toString();
        String editedGender = genderTv.getText().toString();
        String editedSignature = signature.getText().toString();
        userInfo.sex = "\u7537".equals(editedGender) ? TSex.EMale : TSex.EFemale; // 男
        userInfo.nickname = editedNickName;
        userInfo.birthday = toCompactBirthDate(editedBirth);
        userInfo.motto = editedSignature;
    }

    /**
     * The keyboard is hidden through nickName's window token; the token belongs to the window, so
     * this works whichever field has focus.
     */
    public void getActiveFragmentSupport() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(nickName.getWindowToken(), 0);
            nickName.clearFocus();
        }
    }

}
