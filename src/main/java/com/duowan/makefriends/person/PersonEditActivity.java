/*
 * Lets the signed-in user edit their own profile (nickname, motto, gender, birthday and portrait)
 * and opens the album and label editors. onCreate builds the views and fills them from
 * PersonModel's cached profile, or requests it and waits for onPersonInfo. The gender and birthday
 * dialogs change only the working copy mPersonInfo; the finish button (or a confirmed quit) goes
 * through showModifySexTip and uploadPersonInfo, which send an update request with a bitmask of
 * changed fields. Portrait and album picks come back through onActivityResult, are uploaded
 * through CommonModel, and then sent the same way. onUpdatePersonInfo uses mState to decide what
 * to do with the reply, then fetches the profile again to refresh the screen.
 */
package com.duowan.makefriends.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.callback.AlbumUpdateCallback;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.dialog.PersonBirthDialog;
import com.duowan.makefriends.person.dialog.PersonEditQuitDialog;
import com.duowan.makefriends.person.dialog.PersonGenderDialog;
import com.duowan.makefriends.person.label.FlowLayout;
import com.duowan.makefriends.person.label.LabelAdapter;
import com.duowan.makefriends.person.label.LabelData;
import com.duowan.makefriends.person.label.LabelFlowLayout;
import com.duowan.makefriends.person.label.LabelUtils;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * <p>
 * 个人信息编辑页面
 */
public class  PersonEditActivity extends MakeFriendsActivity implements ICallBackTemplate.IP1<Boolean>,AlbumUpdateCallback.AlbumDataChange,PersonCallBack.OnPersonInfoListener,PersonCallBack.OnUpdatePersonInfoListener{
    /**
     * Tag for the Log.d calls in onUpdatePersonInfo.
     */
    private static String TAG = "PersonEditActivity";
    /**
     * Intent extra key read in onCreate; when true, the album click opens the album through
     * navigateFromDirectly instead of navigateFrom.
     */
    public static final String DIRECTLY_FORM = "directly_from";
    /**
     * toChoosePhoto compares the dialog's selected value against this and CHOOSE_PHOTO_ID; any
     * other value launches nothing.
     */
    private static final int TAKE_PHOTO_ID = 1;
    private static final int CHOOSE_PHOTO_ID = 0;
    /**
     * Extra key that tells the photo picker or camera screen whether to crop the image.
     */
    public static final String EXTRA_CROP = "crop";

    private PersonModel mPersonModel;
    private TextView mGender;
    private View genderLayout;
    private TextView mBirth;
    private EditText mEditName;
    private EditText mEditSignature;
    private PersonCircleImageView mPersonEditHead;
    private RelativeLayout album;
    private TextView mCompletePercent;

    private View addLabelView;
    private TextView addLabelTv;
    private View labelView;
    private LabelFlowLayout labelFlowLayout;
    public static final int EDIT_LABEL_REQ = 4114;
    /**
     * Backing list shared with labelAdapter and passed to the label editor; updateViewLabel
     * changes it in place, so the adapter keeps the same instance.
     */
    private List<LabelData> mLabelList = new ArrayList<LabelData>();
    private LabelAdapter labelAdapter;

    /**
     * Working copy of the profile, changed in place by the gender and birthday dialogs and sent by
     * uploadPersonInfo; it is replaced whenever onPersonInfo delivers the user's own profile.
     */
    private Types.SPersonInfo mPersonInfo;
    private LayoutInflater mInflater;
    /**
     * Used as the request code for the photo screens, so onActivityResult can tell a portrait pick
     * from an album pick.
     */
    public static final int CODE_HEAD = 0x02;
    public static final int CODE_ALBUM = 0x01;
    public static final int CODE_LABEL = 0x03;
    /**
     * Chooses the failure message in showUploadPhotoFailTip; the portrait row sets it to CODE_HEAD
     * before showing the picker.
     */
    private int uploadCode = CODE_HEAD;
    /**
     * Which request is waiting for onUpdatePersonInfo: 1 for a profile save, 2 for an added album
     * photo, 3 for a new portrait, 0 for none; the reply handler resets it to 0.
     */
    private int mState = 0;
    public static final int MAX_MUSIC_COUNT = 3;
    public static final int MAX_MOVIE_COUNT = 3;
    public static final int MAX_BOOK_COUNT = 3;
    public static final int EDIT_INTEREST_REQ = 4104;

    /**
     * Replaced by each showProgressDialog call; the upload and update callbacks hide it, so a null
     * check guards the paths that run before any dialog exists.
     */
    private LoadingTipBox loadingTipBox;
    private boolean directly_from = false;
    /**
     * Becomes true after the first update reply, so later profile refreshes stop overwriting the
     * name, motto, gender and birthday being edited.
     */
    private boolean isModifyBeforeUpdate = false;

    /**
     * 直接跳转至修改个人信息页面
     *
     * @param context 上下文关系
     */
    public static void navigateFrom(Context context) {
        // The extra is true, which makes the album row open the album through its direct entry
        // point.
        Intent intent = new Intent(context, PersonEditActivity.class);
        intent.putExtra(DIRECTLY_FORM, true);
        context.startActivity(intent);
    }

    /**
     * 从个人主页跳转，点击返回不要跳转页面
     *
     * @param context 上下文关系
     */
    public static void navigateFromPersonInfoActivity(Context context) {
        Intent intent = new Intent(context, PersonEditActivity.class);
        intent.putExtra(DIRECTLY_FORM, false);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity so the PersonCallBack and AlbumUpdateCallback notifications
        // reach it; onDestroy removes it again.
        NotificationCenter.INSTANCE.addObserver(this);
        mPersonModel = getModel(PersonModel.class);
        setContentView(R.layout.ww_person_activity_edit);

        Intent intent = getIntent();
        if (intent != null) {
            // Stays false when the extra is missing, which is the same as opening from the profile
            // page.
            directly_from = intent.getBooleanExtra(DIRECTLY_FORM, false);
        }
        mInflater = LayoutInflater.from(PersonEditActivity.this);
        mCompletePercent = findViewById(R.id.personinfo_complete_percent);
        mEditName = findViewById(R.id.edit_name);
        mEditSignature = findViewById(R.id.edit_signature);
        mGender = findViewById(R.id.edit_person_gender);
        genderLayout = findViewById(R.id.view_person_gender);
        mBirth = findViewById(R.id.edit_person_birth);
        mPersonEditHead = findViewById(R.id.person_edit_head);
        album = findViewById(R.id.edit_album);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (directly_from) {
                    PersonAlbumActivity.navigateFromDirectly(PersonEditActivity.this, NativeMapModel.myUid());
                } else {
                    PersonAlbumActivity.navigateFrom(PersonEditActivity.this, NativeMapModel.myUid());
                }
            }
        });

        addLabelView = findViewById(R.id.add_label);
        addLabelTv = addLabelView.findViewById(R.id.add_label_tv);
        addLabelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the add-label link and the label area open the same editor with the current
                // label list.
                PersonLabelEditActivity.navigateFrom(PersonEditActivity.this, mLabelList);
            }
        });
        labelView = findViewById(R.id.label_layout);
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonLabelEditActivity.navigateFrom(PersonEditActivity.this, mLabelList);
            }
        });
        labelFlowLayout = findViewById(R.id.label_flow_layout);

        // Builds one chip per label from its id: 1, 2 and 3 each get their own background (3 also
        // uses a different layout); a null label or any other id returns a null view.
        labelAdapter = new LabelAdapter<LabelData>(mLabelList) {
            @Override
            public View getView(FlowLayout parent, int position, LabelData data) {
                TextView view = null;
                if (data != null) {
                    int type = data.getId();
                    if (type == 1) {//自我描述标签
                        view = (TextView) mInflater.inflate(R.layout.ww_label_item, labelFlowLayout, false);
                        view.setText(data.getLabel());
                        view.setBackgroundResource(R.drawable.ww_bg_label_item_myself_description);
                    } else if (type == 2) {//兴趣标签
                        view = (TextView) mInflater.inflate(R.layout.ww_label_item, labelFlowLayout, false);
                        view.setText(data.getLabel());
                        view.setBackgroundResource(R.drawable.ww_bg_label_item_interest);
                    } else if (type == 3) {//自定义标签
                        view = (TextView) mInflater.inflate(R.layout.ww_label_item_self_without_drawable, labelFlowLayout, false);
                        view.setText(data.getLabel());
                        view.setBackgroundResource(R.drawable.ww_bg_label_item_self_definition);
                    }
                }
                return view;
            }
        };
        labelFlowLayout.setAdapter(labelAdapter);


        MFTitle mTitle = findViewById(R.id.layout_title);
        mTitle.setTitle(R.string.ww_person_edit_my_info);
        mTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow: unsaved edits open the quit dialog, otherwise the screen closes with
                // RESULT_CANCELED.
                if (isModifyInfo()) {
                    PersonEditQuitDialog.showDialog(PersonEditActivity.this, 0);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        });
        mTitle.setRightTextBtn(R.string.ww_person_info_finish, R.color.ww_main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showModifySexTip returns true when it has shown the warning; the upload then
                // runs only from that box's confirm button.
                if (!showModifySexTip()) {
                    uploadPersonInfo();
                }
            }
        });
        //设置性别
        genderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGenderDialog();
            }
        });

        //设置出生日期
        findViewById(R.id.view_person_birth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthDialog();
            }
        });

        // 设置头像
        findViewById(R.id.view_person_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the tap does nothing, and no picker is shown.
                if (NetworkUtils.isNetworkAvailable(PersonEditActivity.this)) {
                    uploadCode = CODE_HEAD;
                    showSelectPortraitDialog(getString(R.string.ww_person_please_upload_real_info));
                }
            }
        });
        // Uses the cached profile at once when there is one; otherwise asks for it and lets
        // onPersonInfo fill the views when the reply arrives.
        mPersonInfo = mPersonModel.getMyPersonInfo();
        if (mPersonInfo != null) {
            initPersonInfoView(mPersonInfo);
        } else {
            mPersonModel.getPersonInfo(NativeMapModel.myUid());
        }
        // Removes the window background so that only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; the request code is the uploadCode that toChoosePhoto
        // passed to startActivityForResult.
        if (resultCode == Activity.RESULT_OK) {
            if (CODE_ALBUM == requestCode) {
                // Path of the picked or captured image; the upload starts only when YYImageUtils
                // accepts the path as an image.
                final String strFile = data.getStringExtra("selectedImages");
                if (!YYImageUtils.isImage(strFile)) {
                    LogFacade.error(this, "%s is not a valid portrait file, do not upload", strFile);
                    return;
                }
                final Types.SPersonInfo personinfo = mPersonModel.getMyPersonInfo();
                // Without a loaded profile there is nothing to attach the photo to, so it returns
                // without uploading.
                if (personinfo == null || personinfo.datingInfo == null) return;
                // Creates the photo list so the URL can be appended after the upload succeeds.
                if (personinfo.datingInfo.photos == null) {
                    personinfo.datingInfo.photos = new ArrayList<>();
                }
                showProgressDialog();
                VLApplication.instance().getModelManager();
                VLModelManager.getModel(CommonModel.class).uploadPicture(strFile, new CommonModel.UploadPictureListener() {
                    @Override
                    public void onSuccess(String strUrl) {
                        if (!StringUtils.isNullOrEmpty(strUrl)) {
                            // The new URL is added to the profile, and the whole profile is sent
                            // with only the photo field flagged; mState 2 makes the reply show a
                            // success toast without closing the screen.
                            personinfo.datingInfo.photos.add(strUrl);
                            mState = 2;
                            mPersonModel.sendUpdatePersonInfoReq(personinfo, Types.TPersonField.EPersonFieldPhoto.getValue());
                        } else {
                            if (loadingTipBox != null) {
                                loadingTipBox.hideDialog();
                            }
                            showUploadPhotoFailTip();
                        }
                        // The local image file is deleted after every upload outcome: success,
                        // failure or timeout.
                        FileUtils.rm(strFile);
                    }

                    @Override
                    public void onFail() {
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                        ToastUtil.show(R.string.ww_person_photo_upload_fail);
                        FileUtils.rm(strFile);
                    }

                    @Override
                    public void onTimeOut() {
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                        ToastUtil.show(R.string.ww_photo_upload_timeout);
                        FileUtils.rm(strFile);
                    }
                });
            } else if (CODE_HEAD == requestCode) {
                final String strFile = data.getStringExtra("selectedImages");
                if (!YYImageUtils.isImage(strFile)) {
                    LogFacade.error(this, "%s is not a valid portrait file, do not upload", strFile);
                    return;
                }
                final Types.SPersonInfo personinfo = mPersonModel.getMyPersonInfo();
                if (personinfo == null || personinfo.datingInfo == null) return;
                showProgressDialog();
                VLApplication.instance().getModelManager();
                VLModelManager.getModel(CommonModel.class).uploadPicture(strFile, new CommonModel.UploadPictureListener() {
                    @Override
                    public void onSuccess(String strUrl) {
                        if (!StringUtils.isNullOrEmpty(strUrl)) {
                            // mState 3 makes the reply reload the portrait view from the model's
                            // profile.
                            mState = 3;
                            personinfo.baseInfo.portrait = strUrl;
                            mPersonModel.sendUpdatePersonInfoReq(personinfo, Types.TPersonField.EPersonFieldPortrait.getValue());
                        } else {
                            if (loadingTipBox != null) {
                                loadingTipBox.hideDialog();
                            }
                            showUploadPhotoFailTip();
                        }
                        FileUtils.rm(strFile);
                    }

                    @Override
                    public void onFail() {
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                        ToastUtil.show(R.string.ww_person_photo_upload_fail);
                        FileUtils.rm(strFile);
                    }

                    @Override
                    public void onTimeOut() {
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                        ToastUtil.show(R.string.ww_photo_upload_timeout);
                        FileUtils.rm(strFile);
                    }
                });
            }
        }
    }

    /**
     * 上传个人信息
     */
    private void uploadPersonInfo() {
        // Returns silently when offline; no progress box or message is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }

        int field = 0;
        // Without a loaded profile the save cannot run, so it shows the upload-failure toast
        // instead.
        if (mPersonInfo == null || mPersonInfo.baseInfo == null) {
            if (loadingTipBox != null) {
                loadingTipBox.hideDialog();
            }
            showUploadPhotoFailTip();
            return;
        }
        // Rejects a nickname that is empty after trimming, but the untrimmed text is what gets
        // stored below.
        if (mEditName.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, R.string.ww_person_nickname_not_empty_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog();

        mPersonInfo.baseInfo.nickname = mEditName.getText().toString();
        mPersonInfo.baseInfo.motto = mEditSignature.getText().toString();
        // Marks the gender as already changed once, so after this save updateViewGender locks the
        // gender row.
        mPersonInfo.baseInfo.modifySexType = Types.TModifySexType.kLogedAndModified;
        mState = 1;
        // Builds the field mask by comparing the model's profile with the working copy and ORing
        // in the flag for each field that differs. For example, if only the nickname changed and
        // the gender was not yet locked, the mask is the nickname flag OR the modified-sex-type
        // flag.
        Types.SPersonInfo wPersonInfo = mPersonModel.getMyPersonInfo();
        if (!FP.eq(wPersonInfo.baseInfo.nickname, mPersonInfo.baseInfo.nickname)) {
            field |= Types.TPersonField.EPersonFieldNickname.getValue();
        }
        if (!FP.eq(wPersonInfo.baseInfo.birthday, mPersonInfo.baseInfo.birthday)) {
            field |= Types.TPersonField.EPersonFieldBirthday.getValue();
        }
        if (!FP.eq(wPersonInfo.baseInfo.sex, mPersonInfo.baseInfo.sex)) {
            field |= Types.TPersonField.EPersonFieldSex.getValue();
        }
        if (!FP.eq(wPersonInfo.baseInfo.motto, mPersonInfo.baseInfo.motto)) {
            field |= Types.TPersonField.EPersonFieldMotto.getValue();
        }
        if (!FP.eq(wPersonInfo.baseInfo.modifySexType, mPersonInfo.baseInfo.modifySexType)) {
            field |= Types.TPersonField.EPersonFieldModifiedSexType.getValue();
        }
        mPersonModel.sendUpdatePersonInfoReq(mPersonInfo, field);
    }

    /**
     * 显示修改性别提示框
     */
    private boolean showModifySexTip() {
        // Returns false when there is no profile or the gender is already locked, so the caller
        // can save directly. Otherwise it warns that gender can be changed only once; confirm
        // saves, cancel just closes the box.
        if (mPersonInfo == null || mPersonInfo.baseInfo == null ||
                mPersonInfo.baseInfo.modifySexType == Types.TModifySexType.kLogedAndModified) {
            return false;
        }
        final MessageBox messageBox = new MessageBox(this);
        messageBox.setText(R.string.ww_person_sex_update_tip);
        messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
                uploadPersonInfo();
            }
        }, R.string.ww_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
            }
        });
        messageBox.showMsgBox();
        return true;
    }

    /**
     * 判断信息是否被修改
     */
    private boolean isModifyInfo() {
        // Compares the model's profile with the live text fields for name and motto and with the
        // working copy for birthday and gender. The back arrow and onBackPressed use the result to
        // decide whether to show the quit dialog.
        Types.SPersonInfo wPersonInfo = mPersonModel.getMyPersonInfo();
        if (wPersonInfo == null || wPersonInfo.baseInfo == null) {
            return false;
        }

        if (!FP.eq(wPersonInfo.baseInfo.nickname, mEditName.getText().toString()) ||
                !FP.eq(wPersonInfo.baseInfo.birthday, mPersonInfo.baseInfo.birthday) ||
                !FP.eq(wPersonInfo.baseInfo.sex, mPersonInfo.baseInfo.sex) ||
                !FP.eq(wPersonInfo.baseInfo.motto, mEditSignature.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * 判断list是否已经arrayList,不是则强转并返回arrayList，是直接返回
     *
     * @param list 列表数据
     * @return arrayList
     */
    private static ArrayList<String> getArrayList(List<String> list) {
        // Returns the same instance when it is already an ArrayList, so changes to the result also
        // change the argument; otherwise it copies the elements, and a null list makes addAll
        // throw.
        ArrayList<String> arrayList;
        if (list instanceof ArrayList) {
            arrayList = (ArrayList) list;
        } else {
            arrayList = new ArrayList<>();
            arrayList.addAll(list);
        }
        return arrayList;
    }

    private void showUploadPhotoFailTip() {
        // The first argument 3 is the same type value that showReqTip uses for failures; the
        // portrait path gets a profile-failure message, the others a photo-failure message.
        if (uploadCode == CODE_HEAD) {
            MFToast.makeText(this, 3, getString(R.string.ww_person_upload_info_fail), 2000).show();
        } else {
            MFToast.makeText(this, 3, getString(R.string.ww_person_photo_upload_fail), 2000).show();
        }
    }

    /**
     * The options are string resource ids, album first and camera second; the handler takes
     * params[1] as the selected value and opens the matching photo screen with cropping on.
     */
    private void showSelectPortraitDialog(String inTitle) {
        SelectDialog selectDialog = new SelectDialog(this);
        ArrayList<Object> list = new ArrayList<>();
        list.add(R.string.ww_person_select_from_album);
        list.add(R.string.ww_person_select_from_camera);

        selectDialog.showSelectDialog(inTitle, list, new VLResHandler() {
            @Override
            protected void handler(boolean isSuccess) {
                Object[] params = (Object[]) this.param();
                int resId = (Integer) params[1];
                toChoosePhoto(resId, true, uploadCode);
            }
        });
    }

    /**
     * 跳转选择拍照或者图片
     *
     * @param type        {@link #CHOOSE_PHOTO_ID} {@link #TAKE_PHOTO_ID}
     * @param needCrop    是否裁剪
     * @param RequestCode 请求码
     */
    private void toChoosePhoto(int type, boolean needCrop, int RequestCode) {
        // Any type other than TAKE_PHOTO_ID or CHOOSE_PHOTO_ID returns without starting anything.
        Intent launchPhotoIntent = null;
        if (type == TAKE_PHOTO_ID) {
            launchPhotoIntent = new Intent(this, TakePhotoActivity.class);
        } else if (type == CHOOSE_PHOTO_ID) {
            launchPhotoIntent = new Intent(this, SelectPhotoActivity.class);
        } else {
            return;
        }
        launchPhotoIntent.putExtra(EXTRA_CROP, needCrop);
        startActivityForResult(launchPhotoIntent, RequestCode);
    }

    private void showGenderDialog() {
        PersonGenderDialog genderDialog = new PersonGenderDialog();

        Bundle args = new Bundle();
        args.putString("title", getString(R.string.ww_person_gender));
        // The preselected index is 0 for male and 1 for anything else; when no profile is loaded
        // the key is left out.
        args.putStringArray("gender_items", mPersonModel.getGenders());
        if (mPersonInfo != null && mPersonInfo.baseInfo != null) {
            args.putInt("gender_selected_item", mPersonInfo.baseInfo.sex == Types.TSex.EMale ? 0 : 1);
        }
        genderDialog.setArguments(args);
        genderDialog.setOnPositiveButtonClickListener(new PersonGenderDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick(int position) {
                if (mPersonInfo != null && mPersonInfo.baseInfo != null) {
                    StatisticsLogic.getInstance().reportEvent("v2_Sex-MeInfo");
                    // Position 0 maps to male and any other position to female; only the working
                    // copy and the view change here, and the server gets it when the user saves.
                    Types.TSex gender = (position == 0) ? Types.TSex.EMale : Types.TSex.EFemale;
                    mPersonInfo.baseInfo.sex = gender;
                    updateViewGender(mPersonInfo);
                }
            }
        });
        genderDialog.show(getSupportFragmentManager(), "");
    }

    private void showBirthDialog() {
        // Shows the dialog only while the activity is resumed, so no fragment transaction runs
        // after the activity has stopped.
        if (getActivityState() == VLActivity.ActivityState.ActivityResumed) {
            PersonBirthDialog birthDialog = new PersonBirthDialog();

            Bundle args = new Bundle();
            args.putString("title", getString(R.string.ww_person_birth));
            // Starts at the current date, which is kept when no profile is loaded.
            Calendar wBirth = Calendar.getInstance();
            if (mPersonInfo != null && mPersonInfo.baseInfo != null) {
                // birth格式为YYYYMMDD
                wBirth = PersonUtils.getBirth(mPersonInfo.baseInfo.birthday);
            }
            args.putInt("residency_selected_year", wBirth.get(Calendar.YEAR));
            // Calendar months start at 0, so one is added to give the dialog 1 to 12; the click
            // handler subtracts it again before building a Calendar.
            args.putInt("residency_selected_month", wBirth.get(Calendar.MONTH) + 1);
            args.putInt("residency_selected_day", wBirth.get(Calendar.DAY_OF_MONTH));
            birthDialog.setArguments(args);
            birthDialog.setOnPositiveButtonClickListener(new PersonBirthDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick(int year, int month, int day) {
                    if (mPersonInfo != null && mPersonInfo.baseInfo != null) {
                        Calendar customBirth = Calendar.getInstance();
                        customBirth.set(year, month - 1, day);
                        Calendar now = Calendar.getInstance();
                        // A date after now is clamped to today's year, month and day, so a
                        // birthday in the future is never stored.
                        if (now.before(customBirth)) {
                            year = now.get(Calendar.YEAR);
                            month = now.get(Calendar.MONTH) + 1;
                            day = now.get(Calendar.DAY_OF_MONTH);
                        }

                        // Pads each part to a fixed width: month 3 and day 7 become 03 and 07,
                        // giving an eight-digit YYYYMMDD string.
                        mPersonInfo.baseInfo.birthday = String.format("%04d%02d%02d", year, month, day);
                        updateViewBirth(mPersonInfo);
                    }
                }
            });
            birthDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void showProgressDialog() {
        // Creates a new box on each call; if no reply hides it within 60000, the timeout listener
        // shows the failure toast.
        loadingTipBox = new LoadingTipBox(this);
        loadingTipBox.setText(getString(R.string.ww_person_post_req_ing));
        loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {

            @Override
            public void onTimeout() {
                showReqTip(false);
            }
        });
        loadingTipBox.showDialog(60000);
    }

    /**
     * 显示toast
     *
     * @param isUploadSuccess true上传成功，false 上传失败
     */
    private void showReqTip(boolean isUploadSuccess) {
        // Type 2 is used for success and 3 for failure; the toast is skipped if the resource
        // resolves to an empty string.
        int code = isUploadSuccess ? 2 : 3;
        String text = isUploadSuccess ? getString(R.string.ww_person_modify_success) : getString(R.string.ww_person_modify_fail);
        if (!StringUtils.isNullOrEmpty(text)) {
            MFToast.makeText(this, code, text, 2000).show();
        }
    }

    /**
     * 初始化全部控件
     *
     * @param PersonInfo 个人信息
     */
    private void initPersonInfoView(Types.SPersonInfo PersonInfo) {
        // The text fields are filled from the argument, but the gender, birthday, label and
        // percent views read the mPersonInfo field; both callers pass mPersonInfo, so the two are
        // the same object.
        if (PersonInfo != null && PersonInfo.baseInfo != null) {
            if (!isModifyBeforeUpdate) {
                //避免拉取信息更新时覆盖未修改完成的数据
                mEditName.setText(PersonInfo.baseInfo.nickname);
                mEditSignature.setText(PersonInfo.baseInfo.motto);
            }
        }
        // Gender and birthday are refreshed only until the first update reply, while the portrait,
        // labels and completion percent are always refreshed.
        if (!isModifyBeforeUpdate) {
            updateViewGender(mPersonInfo);
            updateViewBirth(mPersonInfo);
        }
        updateViewHead(PersonInfo);
        updateViewLabel(mPersonInfo);
        updateUIInfoPercent(mPersonInfo);
    }

    public void updateViewGender(Types.SPersonInfo PersonInfo) {
        if (PersonInfo != null && PersonInfo.baseInfo != null) {
            mGender.setText(mPersonModel.getGender(PersonInfo.baseInfo.sex.getValue()));
            // Once the gender has been changed, the row stops responding and is grayed out;
            // nothing shown here enables it again.
            if (PersonInfo.baseInfo.modifySexType.getValue() == Types.TModifySexType.kLogedAndModified.getValue()) {
                genderLayout.setClickable(false);
                mGender.setTextColor(getResources().getColor(R.color.ww_werewolf_shallow_gray));
            }
        }
    }

    public void updateViewBirth(Types.SPersonInfo PersonInfo) {
        if (PersonInfo != null && PersonInfo.baseInfo != null) {
            // birth格式为YYYYMMDD
            Calendar birth = PersonUtils.getBirth(PersonInfo.baseInfo.birthday);
            // Shows the birthday without zero padding, so month 3 and day 7 appear as 3 and 7.
            mBirth.setText(birth.get(Calendar.YEAR) + "-" + (birth.get(Calendar.MONTH) + 1) + "-" + birth.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void updateViewHead(Types.SPersonInfo PersonInfo) {
        if (PersonInfo != null && PersonInfo.baseInfo != null) {
            if (PersonInfo.baseInfo.portrait != null) {
                // The portrait is loaded only when a URL is present; the male flag goes to the
                // loader together with it.
                Image.loadCirclePortrait(PersonInfo.baseInfo.portrait, mPersonEditHead, PersonInfo.baseInfo.sex == Types.TSex.EMale);
            }
        }
    }

    public void updateViewLabel(Types.SPersonInfo PersonInfo) {
        if (PersonInfo != null && PersonInfo.datingInfo != null) {
            // With no tags, or with tags that give no label data, the label area is hidden, the
            // add entry is shown and the shared list is emptied.
            if (FP.empty(PersonInfo.datingInfo.tags)) {
                labelView.setVisibility(View.GONE);
                addLabelView.setVisibility(View.VISIBLE);
                mLabelList.clear();
                return;
            }
            List<LabelData> labels = LabelUtils.getLabelDataList(PersonInfo.datingInfo.tags, mPersonModel);
            if (FP.empty(labels)) {
                labelView.setVisibility(View.GONE);
                addLabelView.setVisibility(View.VISIBLE);
                mLabelList.clear();
            } else {
                labelView.setVisibility(View.VISIBLE);
                addLabelView.setVisibility(View.GONE);
                mLabelList.clear();
                // Refills the shared list in place and notifies the adapter, because the adapter
                // holds this same list instance.
                mLabelList.addAll(labels);
                labelAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * 更新个人信息完成度
     *
     * @param PersonInfo 个人信息
     */
    private void updateUIInfoPercent(Types.SPersonInfo PersonInfo) {
        if (PersonInfo != null) {
            // The percent comes from the profile and from the number of photos in PersonModel's
            // photo list, not from the profile's own photo list.
            int percent = PersonUtils.getInfoFullPercent(PersonInfo, FP.size(mPersonModel.getPhotoInfoList()));
            mCompletePercent.setVisibility(View.VISIBLE);
            mCompletePercent.setText(getString(R.string.ww_person_complete_percent, percent));
        }
    }


    @Override
    public void onPersonInfo(Types.TResponseCode result, Types.SPersonInfo payload) {
        // Only successful replies for the signed-in user's uid are used; replies for other users
        // or failed replies are ignored.
        if (result == Types.TResponseCode.kRespOK && payload != null && payload.uid == mPersonModel.myUid()) {
            mPersonInfo = payload;
            initPersonInfoView(mPersonInfo);
        }
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode result) {
        // The progress box is hidden before anything else, whatever the result.
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }

        if (result == Types.TResponseCode.kRespOK) {
            // State 1 is a profile save, so on success the screen returns RESULT_OK and closes;
            // states 2 and 3 stay on the screen.
            if (mState == 1) {
                showReqTip(true);
                setResult(Activity.RESULT_OK);
                finish();
                Log.d(TAG, "onUpdatePersonInfo self");
            } else if (mState == 2) {
                showReqTip(true);
                Log.d(TAG, "onUpdatePersonInfo self");
            } else if (mState == 3) {
                showReqTip(true);
                Types.SPersonInfo wPersonInfo = mPersonModel.getMyPersonInfo();
                updateViewHead(wPersonInfo);
                Log.d(TAG, "onUpdatePersonInfo self");
            } else {
                Log.d(TAG, "onUpdatePersonInfo other");
            }
        } else {
            // A sensitive-text rejection gets its own message; every other failure gets the
            // generic modify-failure toast.
            if (result == Types.TResponseCode.kRespHasSensitiveText) {
                MFToast.makeText(this, 3, getString(R.string.ww_common_sensitive_word_tips), 2000).show();
            } else {
                showReqTip(false);
            }
            Log.d(TAG, "onUpdatePersonInfo self(fail) code = " + result);
        }
        // Clears the pending state and fetches the profile again; with isModifyBeforeUpdate set,
        // the refresh updates the portrait, labels and percent without overwriting fields still
        // being edited.
        mState = 0;
        isModifyBeforeUpdate = true;
        mPersonModel.getPersonInfo(NativeMapModel.myUid());
    }

    @Override
    public void onCallBack(Boolean isExit) {
        if (isExit) {
            if (!showModifySexTip()) {
                uploadPersonInfo();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the back arrow: unsaved edits open the quit dialog,
        // otherwise the default back behaviour runs.
        if (isModifyInfo()) {
            PersonEditQuitDialog.showDialog(this, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void albumDataChange(List<Types.SPhotoInfo> mPhotoInfos) {
        updateUIInfoPercent(mPersonInfo);
    }
}
