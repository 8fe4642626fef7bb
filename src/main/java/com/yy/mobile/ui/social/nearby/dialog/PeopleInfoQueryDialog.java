/*
 * Full-screen, non-cancelable dialog fragment that asks the user to complete a profile: nickname,
 * gender, birthday and portrait. show() stores a UserInfo and a listener, and onCreateView then
 * wires the controls and fills them from that UserInfo. The same UserInfo object is edited in
 * place by the birthday picker, by saveUserInfo and by the portrait upload callback. It is handed
 * back through onQuery once every field passes its check. A new portrait goes from the photo menu
 * to mOnActivityResult, which keeps the clipped file path; saveUserInfo uploads that file, and
 * onUploadPortrait handles the result and deletes the file.
 */
package com.yy.mobile.ui.social.nearby.dialog;

import com.garvato.core.user.UserInfoManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.CoreManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.duowan.mobile.utils.FileUtils;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.FaceDisplayOptions;
import com.yy.mobile.image.BitmapUtils;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.ui.utils.UserUtils;
import com.yy.mobile.ui.widget.dialog.TimeOutProgressDialog;
import com.yy.mobile.ui.widget.dialog.PopupMenuItem;
import com.yy.mobile.ui.widget.dialog.PopupMenuItemListener;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.LastLoginAccountInfo;
import com.garvato.core.social.ISocialCoreClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 完善个人相关信息
 * 1.选择性别
 * 2.昵称
 * 3.生日
 * 4.头像
 */
public class PeopleInfoQueryDialog extends BasePopupComponent {
    public static final String TAG = "People_Info_Query_Dialog";

    private View mRootView;
    private CircleImageView mHeadImage;
    private TextView mNickText;
    private EditText mNickNameEdit;
    private RadioButton mMaleRadio, mFemaleRadio;
    private TextView mBirthdayView;
    private TextView mQueryInfoView;

    private UserInfo mUserInfo;
    /**
     * Path of a clipped portrait file that was picked but not yet uploaded; null or empty means
     * there is nothing to upload. It is reset to empty once an upload starts, or when the picked
     * file is discarded.
     */
    private String mHeadImagePath;
    private TimeOutProgressDialog mTimeOutProgressDialog;
    private OnDialogQueryListener mDialogQueryListener;

    /**
     * Holds the local-pictures and camera entries, rebuilt by initPhotoItems each time the view is
     * created and shown when the head image is tapped.
     */
    private List<PopupMenuItem> mPhotoItems = new ArrayList<>();

    private View mTitleReturn;

    public static PeopleInfoQueryDialog newInstance(){
        PeopleInfoQueryDialog dialog = new PeopleInfoQueryDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    /**
     * Adds this fragment under tag only when no fragment with that tag exists, so repeated calls
     * don't stack copies. The info and listener are stored before the commit because onCreateView
     * reads them. Any exception during the transaction is only logged, and the dialog is then not
     * shown.
     */
    public void show(UserInfo info, OnDialogQueryListener dialogQueryListener,
                     FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) == null) {
            try {
                mUserInfo = info;
                mDialogQueryListener = dialogQueryListener;
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                // Without addToBackStack the commit returns a negative value, so pending
                // transactions run at once and the fragment is attached before show returns.
                if (ft.commitAllowingStateLoss() < 0) {
                    manager.executePendingTransactions();
                }
            } catch (IllegalStateException e) {
                Logger.error(this, "checkFragmentManager IllegalStateException " + e);
            } catch (Exception e) {
                Logger.error(this, "checkFragmentManager Exception " + e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside touches don't dismiss the dialog.
        setCancelable(false);
        try {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        } catch (NullPointerException e) {
            Logger.error(this, "setWindowAnimations error" + e);
        }
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Rect rect = new Rect();
        View view = dialog.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // The MATCH_PARENT height is replaced by the height of the decor view's visible display
        // frame, so the window fits the area left visible by system bars.
        lp.height = rect.height();
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_near_by_people_query_info,null);
        mTitleReturn = mRootView.findViewById(R.id.people_query_info_title_return);
        // Leaving the page reports a statistic with the current user id, tells the listener to
        // rerun, and then notifies social clients to show the nearby live page.
        mTitleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoreManager.getClient(StatisticCore.class).report(
                        CoreManager.getCore(IAuthCore.class).getUserId(), "52302", "0008");
                mDialogQueryListener.onRerun();
                CoreManager.notifyClients(ISocialCoreClient.class, "onShowNearByLivePage");
            }
        });

        // Created here with getActivity(), so it exists only after the view is built;
        // onUploadPortrait and onDestroy null-check it for that reason.
        mTimeOutProgressDialog = new TimeOutProgressDialog(getActivity(), getString(R.string.str_profile_upload_icon), 10 * 1000L);
        // Tapping empty space in the layout dismisses the keyboard and hides the nickname cursor.
        mRootView.findViewById(R.id.people_query_info_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideImeKeyboard();
                mNickNameEdit.setCursorVisible(false);
            }
        });

        mHeadImage = (CircleImageView) mRootView.findViewById(R.id.people_circle_headImage);
        mHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNickNameEdit.setCursorVisible(false);
                // The photo source menu opens when either login check passes; otherwise the tap
                // does nothing.
                if (isLoggedIn() || CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()){
                    ((BaseActivity) getActivity()).getDialogManager()
                            .showCommonPopupDialog(getString(R.string.str_upload_picture), mPhotoItems, getString(R.string.str_cancel));
                }
            }
        });

        mNickText = (TextView) mRootView.findViewById(R.id.people_nick_text);
        mNickNameEdit = (EditText) mRootView.findViewById(R.id.people_nick_edit);
        // The cursor shows only after a direct tap on the field; the other controls hide it again.
        mNickNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNickNameEdit.setCursorVisible(true);
            }
        });
        mNickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mMaleRadio = (RadioButton) mRootView.findViewById(R.id.rb_people_gender_male);
        mMaleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNickNameEdit.setCursorVisible(false);
            }
        });

        mFemaleRadio = (RadioButton) mRootView.findViewById(R.id.rb_people_gender_female);
        mFemaleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNickNameEdit.setCursorVisible(false);
            }
        });

        mBirthdayView = (TextView) mRootView.findViewById(R.id.people_birthday_edit);
        mBirthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNickNameEdit.setCursorVisible(false);
                // The picker opens only when a UserInfo was given, and it starts from the current
                // birthday value.
                if (mUserInfo != null){
                    BirthdaySelectDialog dialog = BirthdaySelectDialog.newInstance(mUserInfo.birthday);
                    dialog.show(getChildFragmentManager(), "Birthday_Select_Dialog");
                    dialog.setDialogQueryListener(new BirthdaySelectDialog.OnDialogQueryListener() {
                        @Override
                        public void onQuery(Bundle data) {
                            if (mUserInfo != null && data != null) {
                                // The picker returns the birthday under "birthday_type". A missing
                                // key gives 0, and any value not above 0 is ignored, so the stored
                                // birthday stays unchanged.
                                int newBirthday = data.getInt("birthday_type",0);
                                if (newBirthday > 0){
                                    // Written into the shared UserInfo at once, before the user
                                    // submits, so the new value stays there even if the page is
                                    // left through the return button.
                                    mUserInfo.birthday = newBirthday;
                                    String birthday = UserUtils.formatIntBirthday(newBirthday);
                                    String age = UserUtils.formatIntAge(mUserInfo.birthday) + "岁";
                                    // Shown as the formatted date, two spaces, then the age
                                    // followed by 岁, e.g. the date then "  25岁".
                                    mBirthdayView.setText(birthday + "  " +age);
                                }
                            }
                        }
                    });
                }
            }
        });

        mQueryInfoView = (TextView) mRootView.findViewById(R.id.people_query_info_btn);
        mQueryInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onQuery and its statistic run only when saveUserInfo returns true and a listener
                // is set.
                if (saveUserInfo() && mDialogQueryListener != null){
                    CoreManager.getClient(StatisticCore.class).report(
                            CoreManager.getCore(IAuthCore.class).getUserId(), "52302", "0007");
                    mDialogQueryListener.onQuery(mUserInfo);
                }
            }
        });
        // All views must be found before these run: the menu items are built first, then the
        // birthday text, then nickname, gender and portrait.
        initPhotoItems();
        initBirthdayView();
        initDefaultData();
        return mRootView;
    }

    private void initBirthdayView() {
        // Shows the birthday only for a logged-in user with a positive value. A non-positive value
        // is just logged and the view keeps its layout text.
        if (isLogined() && mUserInfo != null){
            if (mUserInfo.birthday > 0){
                String birthday = UserUtils.formatIntBirthday(mUserInfo.birthday);
                String age = UserUtils.formatIntAge(mUserInfo.birthday) + "岁";
                mBirthdayView.setText(birthday + "  " +age);
            } else{
                Logger.error(this,"birthday = " + mUserInfo.birthday);
            }
        }
    }

    private void initDefaultData(){
        if (mUserInfo != null){
            // A non-empty reserve1 wins: it is labeled 艺名 and shown in a disabled field. Otherwise
            // a non-empty nickName is shown editable. With both empty, the field keeps its layout
            // defaults.
            if (!StringUtils2.isEmpty(mUserInfo.reserve1)){
                mNickText.setText("艺名");
                mNickNameEdit.setEnabled(false);
                mNickNameEdit.setText(mUserInfo.reserve1);
                mNickNameEdit.setTextColor(getResources().getColor(R.color.font_color_8));
            } else if (!StringUtils2.isEmpty(mUserInfo.nickName)){
                mNickText.setText("昵称");
                mNickNameEdit.setEnabled(true);
                mNickNameEdit.setText(mUserInfo.nickName);
                mNickNameEdit.setCursorVisible(false);
                mNickNameEdit.setTextColor(getResources().getColor(R.color.font_color_5));
            }

            // A gender other than Male or Female leaves both radios unchecked, which saveUserInfo
            // later rejects.
            if (mUserInfo.gender == Gender.Male){
                mMaleRadio.setChecked(true);
            } else if (mUserInfo.gender == Gender.Female){
                mFemaleRadio.setChecked(true);
            }

            // The 144x144 URL is used only when iconIndex is 0 and that URL is non-empty; every
            // other case passes iconUrl with the index. For example, iconIndex 0 with an empty 144
            // URL falls back to iconUrl.
            if (mUserInfo.iconIndex == 0 && !StringUtils2.isEmpty(mUserInfo.iconUrl_144_144)) {
                FaceHelper.loadFace(mUserInfo.iconUrl_144_144, mUserInfo.iconIndex,
                        FaceHelperFactory.FaceType.FriendFace,
                        mHeadImage,
                        FaceDisplayOptions.getLargePortraitOptions(),
                        R.drawable.default_portrait_140_140);
            } else {
                FaceHelper.loadFace(mUserInfo.iconUrl, mUserInfo.iconIndex,
                        FaceHelperFactory.FaceType.FriendFace,
                        mHeadImage,
                        FaceDisplayOptions.getLargePortraitOptions(),
                        R.drawable.default_portrait_140_140);
            }
        }
    }

    private void initPhotoItems() {
        if (mPhotoItems != null) {
            // Cleared first so that recreating the view doesn't append duplicate entries.
            mPhotoItems.clear();
            // Each item registers mOnActivityResult with the host before calling
            // PhotoUtils.takePhoto, using request code 2010 for local pictures and 2011 for the
            // camera, which mOnActivityResult matches. The cast requires the host activity to be a
            // MainActivity.
            PopupMenuItem photoItem = new PopupMenuItem(getString(R.string.str_local_pictures), new PopupMenuItemListener() {
                @Override
                public void onSelected() {
                    ((MainActivity) getActivity()).setUploadImageListener(mOnActivityResult);
                    PhotoUtils.takePhoto(getActivity(), 2010, 2, 4);
                }
            });
            mPhotoItems.add(photoItem);
            PopupMenuItem cameraItem = new PopupMenuItem(getString(R.string.str_open_camera), new PopupMenuItemListener() {
                @Override
                public void onSelected() {
                    ((MainActivity) getActivity()).setUploadImageListener(mOnActivityResult);
                    PhotoUtils.takePhoto(getActivity(), 2011, 1, 4);
                }
            });
            mPhotoItems.add(cameraItem);
        }
    }

    /**
     * Checks the fields in this order: nickname, gender, birthday, then portrait. The first
     * failure shows a toast and returns false, and values already checked have by then been
     * written into mUserInfo. When every check passes, the values are in mUserInfo, a portrait
     * upload may have started, and the method returns true.
     */
    private boolean saveUserInfo(){
        boolean isSave = false;
        if (isLoggedIn() && mUserInfo != null){
            // In the locked 艺名 case the field holds reserve1, so that text is what gets written
            // into nickName.
            String nickName = mNickNameEdit.getText().toString();
            if (!StringUtils2.isEmpty(nickName)){
                mUserInfo.nickName = nickName;
            } else{
                Toast.makeText(getActivity(),R.string.str_title_input_nickname_null,Toast.LENGTH_SHORT).show();
                return isSave;
            }
            if (mMaleRadio.isChecked() || mFemaleRadio.isChecked()){
                if (mMaleRadio.isChecked()){
                    mUserInfo.gender = Gender.Male;
                } else if (mFemaleRadio.isChecked()){
                    mUserInfo.gender = Gender.Female;
                }
            } else{
                Toast.makeText(getActivity(),R.string.str_title_select_gender,Toast.LENGTH_SHORT).show();
                return isSave;
            }
            // The text comes from initBirthdayView or the picker. If it doesn't parse as an
            // integer, the error is only logged and mUserInfo.birthday keeps its current value,
            // such as the one the picker stored.
            String birthdayText = mBirthdayView.getText().toString();
            if (!StringUtils2.isEmpty(birthdayText)){
                try {
                    mUserInfo.birthday = Integer.parseInt(birthdayText);
                } catch (NumberFormatException e) {
                    Logger.error(this,"NumberFormatException = " +e);
                }
            } else{
                Toast.makeText(getActivity(),R.string.str_title_input_birthday,Toast.LENGTH_SHORT).show();
                return isSave;
            }
            // A head image is required. A file is uploaded only if one was picked since the last
            // upload, and the path is cleared right after so a second submit doesn't send it
            // again. The upload result is handled in onUploadPortrait.
            if (mHeadImage.getDrawable() == null){
                Toast.makeText(getActivity(),R.string.str_title_input_headImage_null,Toast.LENGTH_SHORT).show();
                return isSave;
            } else if(!StringUtils2.isEmpty(mHeadImagePath)){
                mTimeOutProgressDialog.showProcessProgress();
                CoreManager.getCore(UserInfoManager.class).uploadPortraitByPath(mHeadImagePath,mUserInfo);
                mHeadImagePath = "";
            }
        }
        return true;
    }

    /**
     * Handed to MainActivity before a picker starts. It acts only on RESULT_OK with request code
     * 2010 or 2011, reading the clipped file path from the "portrait_clip_key" extra.
     */
    public OnUploadImageListener mOnActivityResult = new OnUploadImageListener() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The handled path and the non-OK path both unregister this listener from MainActivity
            // afterwards.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 2010:
                    case 2011:
                        if (data != null) {
                            mHeadImagePath = data.getStringExtra("portrait_clip_key");
                            // The path is kept only when the network check and login both pass.
                            // The preview is then decoded with small portrait options; if decoding
                            // returns null, the old image stays but the path is still kept.
                            // Otherwise the clipped file is deleted and the path cleared so
                            // saveUserInfo won't upload it.
                            if (checkNetToast() && isLoggedIn()) {
                                Bitmap bitmap = BitmapUtils.decodeBitmap(mHeadImagePath, FaceDisplayOptions.getSmallPortraitOptions());
                                if (bitmap != null) {
                                    mHeadImage.setImageBitmap(bitmap);
                                }
                            } else {
                                FileUtils.deleteFile(mHeadImagePath);
                                mHeadImagePath = "";
                            }
                        } else {
                            Logger.error(this, "data = " + data);
                        }
                        ((MainActivity) getActivity()).setUploadImageListener(null);
                        break;
                }
            } else {
                ((MainActivity) getActivity()).setUploadImageListener(null);
                Logger.warn(this, "return is not ok,resultCode=%d", resultCode);
            }
        }
    };

    /**
     * Handles the result of uploadPortraitByPath. The progress is hidden in every case, and the
     * local file at filePath is deleted at the end whether the upload failed or not. On success
     * the "100*100" and "144*144" URLs are stored in mUserInfo. When a last login account exists,
     * it is saved again and the head image is reloaded from the 100x100 URL.
     */
    @CoreEvent(value =  IUserClient.class)
    public void onUploadPortrait(String filePath, Map<String, String> urls, RequestError error) {
        if (mTimeOutProgressDialog != null) {
            mTimeOutProgressDialog.hideProcessProgress();
        }
        if (error != null) {
            int resId = R.string.str_upload_portrait_failed;
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        } else {
            if (mUserInfo != null){
                mUserInfo.iconUrl_100_100 = urls.get("100*100");
                mUserInfo.iconUrl_144_144 = urls.get("144*144");
                LastLoginAccountInfo loginAccountInfo = CoreManager.getCore(IAuthCore.class).getLastLoginAccount();
                if(loginAccountInfo!=null)
                {
                    CoreManager.getCore(IAuthCore.class).saveLastLoginAccount(loginAccountInfo);
                    FaceHelper.loadFace(mUserInfo.iconUrl_100_100, mUserInfo.iconIndex,
                            FaceHelperFactory.FaceType.FriendFace,
                            mHeadImage,
                            FaceDisplayOptions.getSmallPortraitOptions(),
                            R.drawable.default_portrait);
                }
            }
        }
        FileUtils.deleteFile(filePath);
    }

    private void hideImeKeyboard() {
        // Does nothing before onCreateView has found the nickname field.
        if (mNickNameEdit != null) {
            mNickNameEdit.clearFocus();
            InputMethodUtils.hideKeyboard(getActivity(), mNickNameEdit);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any progress still showing so it doesn't outlive the fragment.
        if (mTimeOutProgressDialog != null) {
            mTimeOutProgressDialog.hideProcessProgress();
        }
    }

    @Override
    public void onKickOff(byte[] data, int code) {
        // A kick-off is handled like the return button through onRerun, but without the statistic
        // or the nearby-page notification; nothing happens when there is no listener.
        if (mDialogQueryListener != null){
            mDialogQueryListener.onRerun();
        }
    }

    /**
     * Same signature as Activity.onActivityResult; instances are passed to
     * MainActivity.setUploadImageListener.
     */
    public interface OnUploadImageListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * onQuery receives the same UserInfo object given to show, after saveUserInfo has written the
     * form into it. onRerun is called from the title return button and on kick-off.
     */
    public interface OnDialogQueryListener {
        void onQuery(UserInfo info);
        void onRerun();
    }
}
