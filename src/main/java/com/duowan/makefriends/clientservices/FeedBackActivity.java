/*
 * Screen for sending user feedback. The user picks a bug or suggestion type, types a message with
 * a counter shown against 200, and may add a contact and one photo before submitting. On create it
 * starts the contact-config download, shows any already cached group number, and restores a
 * per-user draft. onDestroy saves that draft unless the feedback was sent. Photos come back from
 * the camera or album screens through onActivityResult, are checked for type and size, and are
 * decoded on a background task before being shown; broadcasts from ClientServicesLogic refresh the
 * group number when the config arrives later.
 */
package com.duowan.makefriends.clientservices;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.FeedBackLogic;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.ArrayList;

public class FeedBackActivity extends MakeFriendsActivity implements View.OnClickListener, ClientServicesLogic.IFeedBackInfoNotification {

    private static final String TAG = FeedBackActivity.class.getSimpleName();

    /**
     * Key under which the draft ConfigData is stored in the current user's ConfigStorage.
     */
    private static final String CONFIG_KEY = "FeedBackActivity_Data";

    /**
     * Indices of the entries in the select dialog: 0 album, 1 camera, matching the order in which
     * showSelectPortraitDialog builds its list.
     */
    private static final int TAKE_PHOTO_ID = 1;
    private static final int CHOOSE_PHOTO_ID = 0;
    /**
     * Request code for the photo screens; onActivityResult handles only this code.
     */
    private static final int REQ_CODE_UPLOAD_PHOTO = 1005;

    /**
     * Intent extra key under which toChoosePhoto passes the crop flag.
     */
    public static final String EXTRA_CROP = "can_crop";


    /**
     * Draft kept between visits; type is 0 for the bug option and 1 for anything else.
     */
    private static class ConfigData {
        public String suggest;
        public String contact;
        public String imagepath;
        public int type;
    }

    private Runnable mRunnableLoadImage;
    /**
     * Kept in a field because initUIFromConfig gives the storage only the proxy from
     * MemoryHelper.weakPoxy; the field holds the callback for the activity's lifetime.
     */
    private ICallBackTemplate.IP1<ConfigStorage> mCbReadConfig;
    /**
     * Cleared after a confirmed submit so the draft is not written back on destroy.
     */
    private boolean mSaveConfig = true;

    private RadioGroup mRadioGroup;
    private TextView mSuggestMsgCharCount;
    private EditText mEditContact;
    private EditText mEditSuggest;
    /**
     * Path of the attached photo, or null or empty when there is none; read by submit, draft
     * saving and the remove button.
     */
    private String mSelectPhotoPath;
    private View mBntRemovePhoto;
    private View mAddPhotoArea;
    private TextView mEnterQQGroup;
    private EditText mQQFeedback;
    private TextView mSubmitFeedBack;
    private TextView mAddPhotoText;
    private ImageView mAttachedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_feed_back);
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_im_feedback);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.select_feedback_title);
        tvTitle.setText(Html.fromHtml(getString(R.string.ww_select_feedback_title)));

        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mQQFeedback = (EditText) findViewById(R.id.feedback_qq);
        // A null key listener stops typing into the field while it still shows the number.
        mQQFeedback.setKeyListener(null);

        mBntRemovePhoto = findViewById(R.id.bnt_remove_photo);
        mBntRemovePhoto.setOnClickListener(this);

        mEnterQQGroup = (TextView) findViewById(R.id.enter_qq_group);
        mEnterQQGroup.setOnClickListener(this);

        mSubmitFeedBack = (TextView) findViewById(R.id.submit_feedback);
        mSubmitFeedBack.setOnClickListener(this);

        mAddPhotoArea = findViewById(R.id.add_photo_area);
        mAddPhotoArea.setOnClickListener(this);
        mAttachedImage = (ImageView) findViewById(R.id.attached_photo);
        mAddPhotoText = (TextView) findViewById(R.id.add_photo_text);

        mEditSuggest = (EditText) findViewById(R.id.feedback_msg);
        mEditContact = (EditText) findViewById(R.id.contact_info);
        mSuggestMsgCharCount = (TextView) findViewById(R.id.suggest_msg_char_count);

        mEditSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateUIMsgCount();
            }
        });

        // Starts the fetch, which is ignored if it is running or done, and shows whatever data is
        // cached now; data that arrives later comes through onFeedBackInfoNotification.
        ClientServicesLogic.getInstance().downloadConfig();
        ClientServicesLogic.FeedBackContactData feedBackContactData = ClientServicesLogic.getInstance().getFeedBackContactData();
        updateUIQQInfo(feedBackContactData);
        updateUIMsgCount();
        initUIFromConfig();
    }

    /**
     * Does nothing when there is no current user storage. The photo path is saved as it is, so a
     * restored draft points to the same file.
     */
    private void saveConfig() {
        ConfigStorage configStorage = CommonModel.getCurrentUserStorage();
        if (configStorage != null) {
            ConfigData configData = new ConfigData();
            configData.imagepath = mSelectPhotoPath;
            configData.suggest = mEditSuggest.getText().toString();
            configData.contact = mEditContact.getText().toString();
            // Any checked id other than the bug button, including none, is stored as 1.
            configData.type = (mRadioGroup.getCheckedRadioButtonId() == R.id.feed_back_bug ? 0 : 1);
            configStorage.putObject(CONFIG_KEY, configData);
        }
    }

    @Override
    protected void onDestroy() {
        // The draft is written on every destroy unless a submit was confirmed.
        super.onDestroy();
        if (mSaveConfig) {
            saveConfig();
        }
    }

    /**
     * Returns early when there is no current user storage. The callback restores only non-empty
     * fields, so a blank saved suggest leaves the editor's current text, and a non-empty photo
     * path also starts image loading.
     */
    private void initUIFromConfig() {
        ConfigStorage configStorage = CommonModel.getCurrentUserStorage();
        if (configStorage == null) {
            return;
        }
        if (mCbReadConfig == null) {
            mCbReadConfig = new ICallBackTemplate.IP1<ConfigStorage>() {
                @Override
                public void onCallBack(ConfigStorage configStorage) {
                    ConfigData configData = configStorage.getObject(CONFIG_KEY, ConfigData.class);
                    if (configData != null) {
                        // Type 0 selects the bug option; any other value selects suggest.
                        if (configData.type == 0) {
                            mRadioGroup.check(R.id.feed_back_bug);
                        } else {
                            mRadioGroup.check(R.id.feed_back_suggest);
                        }
                        if (!TextUtils.isEmpty(configData.suggest)) {
                            mEditSuggest.setText(configData.suggest);
                        }
                        if (!TextUtils.isEmpty(configData.contact)) {
                            mEditContact.setText(configData.contact);
                        }
                        if (!TextUtils.isEmpty(configData.imagepath)) {
                            mSelectPhotoPath = configData.imagepath;
                            updateUIAttachImage(mSelectPhotoPath);
                        }
                    }
                }
            };
        }
        configStorage.callWhenReadFinish(MemoryHelper.weakPoxy(mCbReadConfig));
    }

    /**
     * Null data leaves the field unchanged; the number is formatted into a string resource.
     */
    private void updateUIQQInfo(ClientServicesLogic.FeedBackContactData feedBackContactData) {
        if (feedBackContactData != null) {
            mQQFeedback.setText(getString(R.string.ww_werewolf_feedback_qq2, feedBackContactData.qqNum));
        }
    }

    /**
     * Counts untrimmed characters. "hello" shows "5/200" and enables submit; "   " shows "3/200"
     * and also enables it, but submit then refuses it after trimming. The 200 is only displayed
     * here, not enforced.
     */
    private void updateUIMsgCount() {
        int feedBackMsgCount = mEditSuggest.getText().toString().length();
        String countText = String.format("%d/200", feedBackMsgCount);
        if (feedBackMsgCount == 0) {
            mSubmitFeedBack.setEnabled(false);
        } else {
            mSubmitFeedBack.setEnabled(true);
        }
        mSuggestMsgCharCount.setText(countText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The chat app must be installed, and then the config must have loaded with a
            // non-empty androidKey; a false return from joinQQGroup shows a retry toast.
            case R.id.enter_qq_group:
                WereWolfStatistics.reportFeedBackEvent(2, "add_qqgroup");
                ClientServicesLogic.FeedBackContactData feedBackContactData = ClientServicesLogic.getInstance().getFeedBackContactData();
                if (!ShareModel.isQQInstalled()) {
                    MakeFriendsApplication.showToast(R.string.ww_not_install_qq);
                    return;
                }
                if (feedBackContactData == null || TextUtils.isEmpty(feedBackContactData.androidKey)) {
                    MakeFriendsApplication.showToast(R.string.ww_data_load_try_later);
                    return;
                }
                if (!ShareModel.joinQQGroup(this, feedBackContactData.androidKey, true)) {
                    MakeFriendsApplication.showToast(R.string.ww_try_again_install_qq);
                }
                break;
            case R.id.submit_feedback:
                // Message and contact are trimmed before sending; the contact may be empty.
                final String content = mEditSuggest.getText().toString().trim();
                String contact = mEditContact.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MakeFriendsApplication.showToast(R.string.ww_content_is_not_empty);
                } else {
                    int type;
                    if (mRadioGroup.getCheckedRadioButtonId() == R.id.feed_back_bug) {
                        type = 0;
                    } else {
                        type = 1;
                    }
                    // Hands the text, photo path, type and contact to FeedBackLogic, then reports
                    // the selected option to statistics and also sends the text as a message
                    // through MsgModel.
                    FeedBackLogic.sendFeedBack(content, mSelectPhotoPath, type, contact);
                    // With no button checked, no event is reported although type was sent as 1.
                    if (mRadioGroup.getCheckedRadioButtonId() == R.id.feed_back_bug) {
                        WereWolfStatistics.reportFeedBackEvent(2, "function_ex");
                    } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.feed_back_suggest) {
                        WereWolfStatistics.reportFeedBackEvent(2, "product_suggest");
                    }
                    MsgModel msgModel = getModel(MsgModel.class);
                    msgModel.sendMessageWithPushTitle(10, content, "", 7, false);
                    final MessageBox messageBox = new MessageBox(this);
                    messageBox.setText(R.string.ww_misc_feedback_page_tip2);
                    // The screen closes only when this button is pressed, and this is the one path
                    // that disables draft saving.
                    messageBox.setButtonText(R.string.ww_misc_feedback_page_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.hideMsgBox();
                            mSaveConfig = false;
                            finish();
                        }
                    });
                    messageBox.showMsgBox();
                }
                break;
            case R.id.add_photo_area:
                // Without a photo, a tap opens the album or camera chooser; with one, it opens the
                // photo viewer.
                if (TextUtils.isEmpty(mSelectPhotoPath)) {
                    String title = v.getResources().getString(R.string.ww_person_add_photo);
                    showSelectPortraitDialog(title, REQ_CODE_UPLOAD_PHOTO);
                } else {
                    PhotoUtil.visitPhotoView(this, false, mSelectPhotoPath);
                }
                break;
            case R.id.bnt_remove_photo:
                // Deletes the attached file from disk as well as clearing the path, then resets
                // the preview to the add-photo state.
                FileHelper.rm(mSelectPhotoPath);
                mSelectPhotoPath = null;
                updateUIAttachImage(mSelectPhotoPath);
                break;
        }
    }

    /**
     * An empty path restores the placeholder state. Otherwise the placeholder is cleared and the
     * remove button shown at once, and the file is decoded on a background task. The result is
     * applied on the UI thread: a bitmap becomes the background of the add-photo area, and a
     * failed decode (null) falls back to the placeholder state.
     */
    private void updateUIAttachImage(final String path) {
        if (TextUtils.isEmpty(path)) {
            mAttachedImage.setImageResource(R.drawable.myself_icon_image_add);
            mBntRemovePhoto.setVisibility(View.GONE);
            mAddPhotoText.setText(R.string.ww_person_add_photo);
            mAddPhotoArea.setBackgroundResource(R.drawable.ww_select_feedback_select_photo_bnt);
        } else {
            mAttachedImage.setImageResource(0);
            mAddPhotoText.setText("");
            mBntRemovePhoto.setVisibility(View.VISIBLE);
            // 每次按当前路径重建，字段持有强引用供弱代理使用
            mRunnableLoadImage = new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = BitmapFactory.decodeFile(path);
                        TaskScheduler.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap != null) {
                                    Drawable drawable = new BitmapDrawable(FeedBackActivity.this.getResources(), bitmap);
                                    EffectHelper.setViewBackground(mAddPhotoArea, drawable);
                                } else {
                                    mAttachedImage.setImageResource(R.drawable.myself_icon_image_add);
                                    mBntRemovePhoto.setVisibility(View.GONE);
                                    mAddPhotoText.setText(R.string.ww_person_add_photo);
                                    mAddPhotoArea.setBackgroundResource(R.drawable.ww_select_feedback_select_photo_bnt);
                                }
                            }
                        });
                    } catch (OutOfMemoryError ex) {
                        LogFacade.error(FeedBackActivity.this, ex.getStackTrace().toString());
                    } catch (Exception ex) {
                        LogFacade.error(FeedBackActivity.this, ex.getStackTrace().toString());
                    }
                }
            };
            TaskScheduler.execute(MemoryHelper.weakPoxy(mRunnableLoadImage));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_UPLOAD_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Expects exactly one path under "selectedImages"; any other count is logged
                    // and ignored.
                    ArrayList<String> filePathList = data.getStringArrayListExtra("selectedImages");
                    if (filePathList.size() != 1) {
                        LogFacade.error(this, "%s is only select one image");
                        return;
                    }
                    String filePath = filePathList.get(0);
                    if (!YYImageUtils.isImage(filePath)) {
                        LogFacade.error(this, "%s is not a valid image file ", filePath);
                        break;
                    }
                    // 5 * 1024 * 1024 = 5,242,880 bytes. A file of that size or larger is refused
                    // with a toast and the current photo is kept.
                    if (new File(filePath).length() >= 5 * 1024 * 1024) {
                        LogFacade.error(this, "%s can not larger than 5M", filePath);
                        MakeFriendsApplication.showToast(R.string.ww_feedback_no_big_5M);
                        break;
                    }
                    // The previous attachment file is deleted only when a different file replaces
                    // it, so choosing the same path again keeps it.
                    if (!TextUtils.isEmpty(mSelectPhotoPath) && !mSelectPhotoPath.equals(filePath)) {
                        FileHelper.rm(mSelectPhotoPath);
                    }
                    mSelectPhotoPath = filePath;
                    updateUIAttachImage(mSelectPhotoPath);

                }
                break;
            default:
                break;
        }
    }

    public static void navigateFrom(Context from) {
        Intent intent = new Intent(from, FeedBackActivity.class);
        from.startActivity(intent);
    }

    /**
     * The dialog result carries the tapped index at position 1, which becomes the photo source: 0
     * album, 1 camera. Cropping is always off.
     */
    public void showSelectPortraitDialog(String title, final int uploadCode) {

        final SelectDialog dialog = new SelectDialog(this);
        ArrayList<Object> list = new ArrayList<>();
        list.add(R.string.ww_person_select_from_album);
        list.add(R.string.ww_person_select_from_camera);

        dialog.showSelectDialog(title, list, new VLResHandler() {
            @Override
            protected void handler(boolean hasData) {
                Object[] result = (Object[]) param();
                int which = (Integer) result[1];
                toChoosePhoto(which, false, uploadCode);
            }
        });
    }

    /**
     * Source ids other than 0 and 1 start nothing; the crop flag travels under EXTRA_CROP.
     */
    private void toChoosePhoto(int choosePhotoId, boolean canCrop, int reqCode) {
        Intent intent;
        if (choosePhotoId == TAKE_PHOTO_ID) {
            intent = new Intent(this, TakePhotoActivity.class);
        } else if (choosePhotoId == CHOOSE_PHOTO_ID) {
            intent = new Intent(this, SelectPhotoActivity.class);
        } else {
            return;
        }
        intent.putExtra(EXTRA_CROP, canCrop);
        startActivityForResult(intent, reqCode);
    }

    /**
     * Null data is ignored, so a number already shown is kept.
     */
    @Override
    public void onFeedBackInfoNotification(ClientServicesLogic.FeedBackContactData feedBackContactData) {
        if (feedBackContactData != null) {
            updateUIQQInfo(feedBackContactData);
        }
    }
}
