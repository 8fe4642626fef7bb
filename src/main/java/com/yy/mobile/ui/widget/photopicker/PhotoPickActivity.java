/*
 * Hosts a photo-picking fragment under a title bar. When launched for a cover, it also hosts a
 * photo edit panel inflated from a ViewStub. onCreate reads the capture name, landscape flag and
 * cover flag, sets up the title bar buttons, and then replaces the content container with a
 * PhotoPickFragment built from the launch extras. RESULT_OK results are forwarded to that
 * fragment. Back presses go to the edit controller while its panel is shown, and otherwise to the
 * fragment's continueSelection. The edit controller and panel are created lazily by
 * onGetEditPhotos or takePhotoFromCamera if onCreate did not build them, and the screen finishes
 * when a mobile-live stopped event arrives.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.mobilelive.PhotoEditController;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.mobilelive.IMobileLiveClient;

import java.util.Map;

/**
 * 图片选择Activity
 * Activity通讯使用onActivityResult回调（requestCode/resultCode）,数据传递使用Intent(param_xxx)
 */
public class PhotoPickActivity extends BaseActivity {

    /**
     * Key for the camera capture name, both in the saved state bundle and in launch extras.
     */
    public static final String TAKE_PHOTO_FILE_PATH = "mobilelive_take_photo_file_path";
    /**
     * Set through saveCamCaptureName and carried across recreation by onSaveInstanceState.
     */
    private String mCameraCapturingName;
    /**
     * When true, orientation is locked to landscape and the landscape edit layout is chosen.
     */
    private boolean mRequestLandscape;
    PhotoPickFragment mFragment;

    /**
     * Replaced with a fresh instance by every initPhotoEditUI call.
     */
    private PhotoEditController mEditController;
    /**
     * Stays null until initPhotoEditUI inflates the stub, so every use checks it first.
     */
    private View mEditControllerView;
    private ViewStub mEditControllerSubView;
    /**
     * Cover mode; enables the edit panel and its handling of the back key.
     */
    private boolean isFromCover;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved bundle wins over the launch extras. Only the capture name,
        // the landscape flag and the cover flag are written into it by onSaveInstanceState.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (bundle != null) {
            mCameraCapturingName = bundle.getString(TAKE_PHOTO_FILE_PATH);
            mRequestLandscape = bundle.getBoolean(PhotoPickConst.PARAMS_REQUEST_LANDSCAPE, false);
            if (mRequestLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            isFromCover = bundle.getBoolean(PhotoPickConst.PARAMS_PREVIEW_COVER,false);
        }
        // Must precede the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.layout_photo_pick_albums);

        SimpleTitleBar simpleTitleBar = (SimpleTitleBar) findViewById(R.id.title_photo_pick);
        simpleTitleBar.setTitlte("相片胶卷");
        // With no theme extra, 0 is passed to setBg.
        simpleTitleBar.setBg(getIntent().getIntExtra(PhotoPickConst.PARAMS_THEME_COLOR_RES_ID, 0));
        View leftView = LayoutInflater.from(this).inflate(R.layout.layout_simple_title_left_gallery, null);
        simpleTitleBar.setLeftView(leftView);
        // The listener reads mFragment when clicked, and by then it has been assigned further down
        // in onCreate.
        simpleTitleBar.setLeftImageButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.selectFromAlbum();
            }
        });

        // The cancel button is added unless the caller hides it; tapping it returns RESULT_OK with
        // no data.
        boolean hideRight = getIntent().getBooleanExtra(PhotoPickConst.PARAMS_HIDE_TITLE_RIGHT, false);
        if (!hideRight) {
            View rightView = getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra, null);
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
            ((TextView) rightView.findViewById(R.id.tv_right_button)).setText(getString(R.string.str_my_message_cancel));
            simpleTitleBar.setRightView(rightView);
        }
        // The fragment is always built from the launch extras, never from the saved bundle.
        mFragment = PhotoPickFragment.newInstance(getIntent().getExtras());
        // commitAllowingStateLoss lets the transaction go through even if state has already been
        // saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.web_content, mFragment, null).commitAllowingStateLoss();

        // In cover mode the panel is built up front but stays hidden until a photo arrives.
        if (isFromCover){
            initPhotoEditUI();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void saveCamCaptureName(String cameraCapturingName) {
        mCameraCapturingName = cameraCapturingName;
    }

    public String getCamCaptureName() {
        return mCameraCapturingName;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAKE_PHOTO_FILE_PATH, mCameraCapturingName);
        outState.putBoolean(PhotoPickConst.PARAMS_REQUEST_LANDSCAPE, mRequestLandscape);
        outState.putBoolean(PhotoPickConst.PARAMS_PREVIEW_COVER, isFromCover);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Logger.info(this, "onActivityResult : requestCode=" + requestCode + " resultCode=" + resultCode);
        // Results other than RESULT_OK are only logged and never reach the fragment.
        if (resultCode == Activity.RESULT_OK) { // 发生了选择图片或返回事件时，通知Fragment处理相关事宜
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {

        // The edit controller gets the key only if all of these hold: cover mode, panel visible,
        // and its onBackPressed returns true. This method never calls super.onBackPressed, so
        // leaving depends on continueSelection.
        if (isFromCover && mEditControllerView != null && mEditControllerView.isShown() && mEditController != null
                && mEditController.onBackPressed()) {
            Logger.info(this, "EditControllerView use backKey");
        } else {
            mFragment.continueSelection();
        }
    }

    private void initPhotoEditUI() {
        try {
            mEditController = new PhotoEditController(this);
            mEditControllerSubView = (ViewStub) findViewById(R.id.other_content);
            if (mRequestLandscape) {
                mEditControllerSubView.setLayoutResource(R.layout.cover_photo_edit_land);
            } else {
                mEditControllerSubView.setLayoutResource(R.layout.cover_photo_edit);
            }
            // Inflating replaces the stub with the chosen layout; the panel starts hidden.
            mEditControllerView = mEditControllerSubView.inflate();
            mEditControllerView.setVisibility(View.GONE);
            mEditController.initPhotoEditContentView(mEditControllerView, false);
        } catch (Throwable ex) {
            Logger.logThrowable(this, ex);
        }
    }

    public void onGetEditPhotos(final String photoUri, final boolean isFromCamera) {
        Logger.info(this, "onGetEditPhotos/path=" + photoUri + " isFromCamera=" + isFromCamera);
        try {
            if (mEditController == null) {
                mEditController = new PhotoEditController(this);
            }
            if (mEditControllerView == null) {
                // initPhotoEditUI swaps in a new controller, so the one created just above is
                // dropped.
                initPhotoEditUI();
            }
            mEditController.setEditPhotoFrom(isFromCamera);
            mEditController.onGetPhoto(photoUri, isFromCamera);
            // If the panel could not be built, this throws and the catch below logs it.
            mEditControllerView.setVisibility(View.VISIBLE);
        } catch (Throwable ex) {
            Logger.error(this, "onGetEditPhotos/" + ex);
        }
    }


    public void takePhotoFromCamera() {
        // Creates only the controller; no panel is inflated here.
        if (mEditController == null) {
            mEditController = new PhotoEditController(this);
        }
        mEditController.takePhotoFromCamera();
    }

    public void displayPhotoEditUI(boolean isDis) {
        // Does nothing while the panel has not been built.
        if (mEditControllerView != null) {
            if (isDis) {
                mEditControllerView.setVisibility(View.VISIBLE);
            } else {
                mEditControllerView.setVisibility(View.GONE);
            }
        }
    }

    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void mobileLiveStopped(int code, String msg, long expireTs, long sid, long sstid, Map<String, String> cloudId2Urls) {
        finish();
    }
}
