/*
 * Shows the user's current portrait at full width and lets them take or pick a new one, upload it
 * and refresh the cached account data. The UserInfo arrives in the KEY_USER_INFO extra. onClick
 * starts the photo flow with request code 2011 or 2010; onActivityResult reads the clipped file
 * path from portrait_clip_key and calls uploadPortraitByPath; the onUploadPortrait core event
 * finishes the job. Both the title-bar back button and system back return the possibly updated
 * UserInfo with RESULT_CODE.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.user.UserInfoManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.model.action.UpdateCurrentAccountAction;
import com.yy.mobile.model.store.ChannelStore;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.TimeOutProgressDialog;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.LastLoginAccountInfo;
import com.garvato.core.im.event.PortraitUpdateEvent;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.util.Map;

public class EditHeadActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_USER_INFO = "user_info";
    /**
     * Result code set on each back-button exit, whether or not the portrait changed; the intent
     * carries userInfo under KEY_USER_INFO.
     */
    public static final int RESULT_CODE = 5;
    private static final String TAG = "EditHeadActivity";
    private RecycleImageView headIv;
    private Button takePhoto;
    private Button selectPhoto;
    private UserInfo userInfo;
    private String iconURL;
    private int iconIndex;
    private int screenWidth;
    private SimpleTitleBar titleBar;
    private TimeOutProgressDialog timeOutProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_head);
        userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        initView();
    }

    private void initView() {
        screenWidth = ResolutionUtils.getScreenWidth(this);

        titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitlte("修改头像");
        titleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(KEY_USER_INFO, userInfo);
                setResult(RESULT_CODE, intent);
                EditHeadActivity.this.finish();
            }
        });

        headIv = (RecycleImageView) findViewById(R.id.head_img);
        takePhoto = (Button) findViewById(R.id.take_photo);
        selectPhoto = (Button) findViewById(R.id.select_photo);
        // Width and height both set to screenWidth and placed below the title bar, which makes the
        // portrait a full-width square.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.title_bar);
        headIv.setLayoutParams(layoutParams);
        // Picks the largest non-empty portrait URL: 640, then 144, then 100, then the plain
        // iconUrl even if that is empty. A null userInfo leaves the view without any load call.
        if(userInfo !=null){
            if (!TextUtils.isEmpty(userInfo.iconUrl_640_640)) {
                FaceHelper.loadFace(userInfo.iconUrl_640_640, userInfo.iconIndex,
                        FaceHelperFactory.FaceType.FriendFace, headIv, ImageOptions.getDefault(), R.drawable.default_portrait);
            } else if (!TextUtils.isEmpty(userInfo.iconUrl_144_144)) {
                FaceHelper.loadFace(userInfo.iconUrl_144_144, userInfo.iconIndex,
                        FaceHelperFactory.FaceType.FriendFace, headIv, ImageOptions.getDefault(), R.drawable.default_portrait);
            } else if (!TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
                FaceHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex,
                        FaceHelperFactory.FaceType.FriendFace, headIv, ImageOptions.getDefault(), R.drawable.default_portrait);
            } else{
                FaceHelper.loadFace(userInfo.iconUrl, userInfo.iconIndex,
                        FaceHelperFactory.FaceType.FriendFace, headIv, ImageOptions.getDefault(), R.drawable.default_portrait);
            }
        }
        takePhoto.setOnClickListener(this);
        selectPhoto.setOnClickListener(this);
        timeOutProgressDialog = new TimeOutProgressDialog(this, getString(R.string.str_profile_upload_icon), 10000L);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_photo :
                // Request codes 2011 (camera button) and 2010 (gallery button) must match the
                // cases handled in onActivityResult.
                PhotoUtils.takePhoto(this, 2011, 1, 4);
                break;
            case R.id.select_photo :
                PhotoUtils.takePhoto(this, 2010, 2, 4);
                break;
            default :
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(TAG, "onActivityResult : requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result is only logged, and a null data intent is
        // ignored.
        if (resultCode != -1) {
            Logger.info(this, "return is not ok,resultCode=%d", resultCode);
        } else if (data != null) {

            switch (requestCode) {
                case 2010 :
                case 2011 :
                    String clipPath = data.getStringExtra("portrait_clip_key");
                    // Without network the clipped file is deleted at once and no upload starts.
                    if (!isNetworkAvailable()) {
                        FileUtils2.deleteFile(clipPath);
                        checkNetToast();
                    } else if (clipPath != null) {

                        // clipPath is non-null here, so this check only catches an empty string.
                        if (StringUtils2.isEmpty(clipPath)) {
                            Logger.error(this, "no portrait picture info.");
                        } else {
                            //start upload portrait.
                            timeOutProgressDialog.showProcessProgress();
                            // The result comes back through onUploadPortrait, which hides the
                            // dialog and deletes the clip file.
                            CoreManager.getCore(UserInfoManager.class).uploadPortraitByPath(clipPath, userInfo);
                            Logger.info(this, "clipPath=%s", clipPath);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (timeOutProgressDialog != null) {
            timeOutProgressDialog.hideProcessProgress();
        }
        super.onDestroy();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUploadPortrait(String clipPath, Map<String, String> icons, RequestError error) {
        timeOutProgressDialog.hideProcessProgress();
        if (error != null) {
            Logger.info(this, "on onUploadPortrait error =" + error);
             Toast.makeText(this, R.string.str_upload_portrait_failed, Toast.LENGTH_SHORT).show();
        } else {
            Logger.info(this, "on onUploadPortrait response icons =" + icons);
            if (userInfo != null) {
                // Only the 100*100 entry of icons is stored; the other sizes reach listeners only
                // through the posted event.
                userInfo.iconUrl_100_100 = icons.get("100*100");
                EventBus.getDefault().post(new PortraitUpdateEvent(LoginUtil.getCurrentUid(), icons));

                LoginAccount account = (ChannelStore.instance.getState().getAccount());
                if (account != null) {
                    LoginAccount.Builder account1 = new LoginAccount.Builder(account);
                    account1.setIconUrl(userInfo.iconUrl_100_100);
                    ChannelStore.instance.dispatch(new UpdateCurrentAccountAction(account1.build()));
                }
                LastLoginAccountInfo account2 = AuthCoreImpl.get().getLastLoginAccount();
                if (account2 != null) {
                    account2.iconUrl = userInfo.iconUrl_100_100;
                    AuthCoreImpl.get().saveLastLoginAccount(account2);
                    // The reload happens only when a last-login account exists: userInfo is
                    // replaced by the cached entry for the current uid, and the same largest-first
                    // choice as in initView redraws the portrait.
                    userInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid(LoginUtil.getCurrentUid());
                    if (!TextUtils.isEmpty(userInfo.iconUrl_640_640)) {
                        FaceHelper.loadFace(userInfo.iconUrl_640_640, userInfo.iconIndex,
                                FaceHelperFactory.FaceType.FriendFace, headIv, ImageOptions.getDefault(), R.drawable.default_portrait);
                    } else if (!TextUtils.isEmpty(userInfo.iconUrl_144_144)) {
                        FaceHelper.loadFace(userInfo.iconUrl_144_144, userInfo.iconIndex,
                                FaceHelperFactory.FaceType.FriendFace, headIv, ImageOptions.getDefault(), R.drawable.default_portrait);
                    } else if (!TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
                        FaceHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex,
                                FaceHelperFactory.FaceType.FriendFace, headIv, ImageOptions.getDefault(), R.drawable.default_portrait);
                    } else {
                        FaceHelper.loadFace(userInfo.iconUrl, userInfo.iconIndex,
                                FaceHelperFactory.FaceType.FriendFace, headIv, ImageOptions.getDefault(), R.drawable.default_portrait);
                    }
                }
            }
            Toast.makeText(this, R.string.str_upload_portrait_success, Toast.LENGTH_SHORT).show();
        }
        // Runs after both outcomes, so the clipped file is removed whether the upload failed or
        // succeeded.
        FileUtils2.deleteFile(clipPath);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(KEY_USER_INFO, userInfo);
        setResult(RESULT_CODE, intent);
        super.onBackPressed();
    }
}
