/*
 * Runs one photo acquisition. It chooses camera, system gallery or the multi-picture album from
 * its intent extras, receives the picked paths in onActivityResult, checks that they are images,
 * and hands them to a controller that shows or processes them and sets the activity result. The
 * style extra picks the controller: TakePhotoController for the two take-photo styles and
 * PhotoEditController for every other style. Handled paths are stored in mResultPath and saved
 * with the pending camera file name in onSaveInstanceState. After recreation, onCreate replays
 * that result instead of launching the picker again.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.YYImageUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.DialogInfo;
import com.yy.mobile.ui.utils.dialog.DialogListener;
import com.yy.mobile.ui.widget.photopicker.AlbumPickActivity;
import com.yy.mobile.ui.widget.photopicker.PhotoInfo;
import com.yy.mobile.ui.widget.photopicker.PhotoPickParamsBuilder;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.PathUtils;
import com.yy.mobile.util.log.Logger;

import java.io.File;
import java.util.ArrayList;

public class PictureTakerActivity extends BaseActivity {
    private final static String TAKE_TEMP = "picture_taker_temp.jpg";

    public static final String PHOTO_METHOD = "take_photo_method_key";
    public static final String PHOTO_PATH = "edit_photo_path_key";
    public static final String STYLE_KEY = "act_style_key";
    private static final String RESULT_KEY = "result_path_key";

    public static final String TAKE_PHOTO_FILE_PATH = "take_photo_file_path";
    public static final String CLIP_KEY = "portrait_clip_key";
    public static final String EXTRA_KEY_SELECTED = "act_extra_key_selected";
    /**
     * RESULT_FIRST_USER is 1, so this code is 2; the editor sets it when cropping fails.
     */
    public static final int RESULT_FAIL = Activity.RESULT_FIRST_USER + 1;

    public static final int REQUEST_CODE_GALLERY_AS_PORTRAIT = 2010;
    public static final int REQUEST_CODE_CAMERA_AS_PORTRAIT = 2011;

    public static final int REQUEST_CODE_GALLERY_AS_PORTRAIT_CLIP = 3010;
    public static final int REQUEST_CODE_CAMERA_AS_PORTRAIT_CLIP = 3011;




    private String mPath;
    private int mStyle;


    private int mMethod;

    private ArrayList<String> mSelectedPaths;

    /**
     * Name of the temp file the camera is told to write into. It is saved across recreation
     * because onActivityResult finds the camera's file for request 1 only through this name.
     */
    private String mCameraCapturingName;

    private IController mController;

    DialogLinkManager dialogManager;

    /**
     * TAKE_PHOTO compresses and TAKE_PHOTO_WIDTHOUT_COMPRESS does not. EDIT_PORTRAIT turns on
     * cropping in the editor, while EDIT_PHOTO opens the editor with cropping left disabled.
     */
    public interface Style {
        public final static int TAKE_PHOTO_WIDTHOUT_COMPRESS = 2;
        public final static int TAKE_PHOTO = 1;
        public final static int EDIT_PHOTO = 3;
        public final static int EDIT_PORTRAIT = 4;
    }

    /**
     * CAMERA, GALLERY and GALLERY_MULTI (1, 2 and 3) equal the request codes used for camera,
     * gallery and album pick. A controller that receives either a method or a request code
     * therefore takes the same branch.
     */
    public interface Method {
        public final static int EDIT = 0;
        public final static int CAMERA = 1;
        public final static int GALLERY = 2;
        public final static int GALLERY_MULTI = 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, only the keys written in onSaveInstanceState are present; amount and max
        // size fall back to their defaults.
        Bundle params = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        mPath = params.getString(PHOTO_PATH);
        mStyle = params.getInt(STYLE_KEY, Style.TAKE_PHOTO);
        amount = params.getInt("params_picture_amount", 9);
        maxSize = params.getInt("params_picture_max_size", Integer.MAX_VALUE);
        Logger.verbose(this, "jdoe : onCreate, savedInstanceState = " + savedInstanceState + ", mPath = " + mPath + ", mStyle = " + mStyle);
        // A non-empty PHOTO_PATH means an existing file is edited, and this overrides any
        // PHOTO_METHOD extra.
        if (!StringUtils2.isEmpty(mPath)) {
            mMethod = Method.EDIT;
        } else {
            mMethod = params.getInt(PHOTO_METHOD, Method.GALLERY);
        }

        if (mStyle == Style.TAKE_PHOTO || mStyle == Style.TAKE_PHOTO_WIDTHOUT_COMPRESS) {
            boolean compress = mStyle != Style.TAKE_PHOTO_WIDTHOUT_COMPRESS;
            mController = new TakePhotoController(this, compress);
            // Only the take-photo styles read the preselected list, which selectMultiPhoto passes
            // on to the album picker.
            this.mSelectedPaths = params.getStringArrayList(EXTRA_KEY_SELECTED);
        } else {
            PhotoEditController ctrl = new PhotoEditController(this);
            // Called before setContentView, so the controller stores the flag and applies it when
            // its crop view is inflated.
            if (mStyle == Style.EDIT_PORTRAIT) {
                ctrl.enableClipPortrait(true);
            }
            mController = ctrl;
        }

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(mController.getContentView());

        // A fresh start either edits the given path at once or launches the picker. A recreated
        // activity never relaunches the picker.
        if (savedInstanceState == null) {
            if (mMethod == Method.EDIT) {
                handleResult(new String[] { mPath }, mMethod);
            }else {
                takePhoto();
            }
        }else {
            final String[] result = savedInstanceState.getStringArray(RESULT_KEY);
            if (validateImages(result)) {
                // Posting delays the replay until after onCreate returns. The replay happens only
                // when every saved path still passes the image check.
                getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        handleResult(result, mMethod);
                    }
                });
            }

            mCameraCapturingName = savedInstanceState.getString(TAKE_PHOTO_FILE_PATH);
        }

    }

    @Override
    public void onBackPressed() {
        // The controller deletes its temp files and sets RESULT_CANCELED before the default back
        // handling finishes the activity.
        mController.onCancel();
        super.onBackPressed();
    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STYLE_KEY, mStyle);
		outState.putString(PHOTO_PATH, mPath);
		outState.putInt(PHOTO_METHOD, mMethod);
		outState.putStringArrayList(EXTRA_KEY_SELECTED, mSelectedPaths);

		// mResultPath stays null until a result has been handled. It then restores as null, and
		// validateImages skips the replay.
		outState.putStringArray(RESULT_KEY, mResultPath);
		outState.putString(TAKE_PHOTO_FILE_PATH, mCameraCapturingName);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            // request code 1: camera capture
            if (requestCode == 1) {
			    // The camera was pointed at this file in takePhotoFromCamera. Its path is used
			    // only if YYImageUtils.isImage accepts the file.
			    File file = PathUtils.getTempFile(this, mCameraCapturingName);
			    Logger.info(this,"PictureTaskerAct.onActivityResult, file = " + file);
			    if (YYImageUtils.isImage(file)) {
				    Logger.info(this, "PictureTaskerAct.onActivityResult, file is image");
				    result = new String[] {file.getPath()};
			    }
			}
            // a camera result that is no image falls through to the checks below
            if (result == null) {
                // request code 3: multi picture pick
                if (requestCode == 3) {
                    if (data != null) {
                        // The album picker returns its selection as a string list under this key,
                        // copied here into an array of the same size.
                        ArrayList<String> selectedPics = data.getStringArrayListExtra("result_params_selected_paths");
                        result = new String[selectedPics.size()];
                        selectedPics.toArray(result);
                    }
                } else if (data != null) {
                    // Gallery results carry a URI that is converted to a file path. For request 1
                    // this branch also runs when the camera file was not an image and data is
                    // present.
                    Uri uri = data.getData();
                    Logger.info("msmith", "PictureTaskerAct.onActivityResult, uri = " + uri);
                    result = new String[]{PathUtils.getPathFromUri(this, uri)};
                }
            }
        }

        // A non-OK result, missing data or any non-image path ends the activity without calling
        // the controller. The request code (1, 2 or 3) is passed on as the method.
        if (result != null && validateImages(result)) {
            handleResult(result, requestCode);
        }else {
            finish ();
        }
    }

    /**
     * Maps each PhotoInfo to its image path in the same order. Null in gives null out, and an
     * empty list gives an empty array.
     */
    private static String[] toImagePaths(ArrayList<PhotoInfo> paths) {
        if (paths == null) {
            return null;
        }else {
            String[] imgPaths = new String[paths.size()];
            for (int i = 0; i < paths.size(); i++) {
                imgPaths[i] = paths.get(i).image;
            }
            return imgPaths;
        }
    }

    private static final String CAMERA_PREFIX = "picture_";
    private int amount = 9;
    private int maxSize = Integer.MAX_VALUE;


    public void takePhoto() {
        // EDIT also uses the camera, so retaking from the editor opens the camera. Values outside
        // the four methods start nothing.
        if (mMethod == Method.CAMERA || mMethod == Method.EDIT) {
            takePhotoFromCamera();
        }else if (mMethod == Method.GALLERY) {
            selectPhoto();
        }else if (mMethod == Method.GALLERY_MULTI){
            selectMultiPhoto();
        }
    }

    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A timestamped name such as picture_<millis>.jpg is used. Any file already at that path
        // is deleted first, so the image check in onActivityResult sees only what the camera
        // writes.
        mCameraCapturingName = CAMERA_PREFIX + System.currentTimeMillis() + ".jpg";
        File file = PathUtils.getTempFile(this, mCameraCapturingName);
        file.delete();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // If starting the camera throws, the error is only logged and the activity stays open with
        // no request pending.
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Logger.errorFormat(this, "takePotoFromCamera fail, %s", e);
        }
    }

    private void selectPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        try {
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            Logger.errorFormat(this, "selectPhoto fail, %s", e);
        }

    }

    private void selectMultiPhoto(){
        PhotoPickParamsBuilder builder = new PhotoPickParamsBuilder();
        builder.setAmount(amount);
        builder.setMaxSize(maxSize);
        builder.setCompleteButtonText("确定");
        // The earlier selection is preselected in the album only when it is non-empty.
        if (mSelectedPaths != null && !mSelectedPaths.isEmpty()) {
            builder.setSelectedImagePaths(mSelectedPaths);
        }
        AlbumPickActivity.pick(this, 3, builder.build());
    }

    private String[] mResultPath;

    private void handleResult(String[] result, int method) {
        // Stored before delivery so that onSaveInstanceState can replay the same paths after
        // recreation.
        mResultPath = result;
        mController.onResult(result, method);
    }

    public interface IController {
        View getContentView();

        void onCancel();

        void onResult(String[] bmpPath, int method);
    }

    /**
     * Rejects a null or empty array, and a single non-image path rejects the whole set.
     */
    private boolean validateImages(String[] result) {
        if (result == null || result.length == 0) {
            return false;
        }
        for (int i = 0; i < result.length; i++) {
            if (!YYImageUtils.isImage(result[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 未获得相机权限时弹窗提示
     */
    public void selectCameraManager() {
        String pkg = getPackageName();
        PackageManager pm = getPackageManager();
        // PackageManager.PERMISSION_GRANTED is 0, so any other value means the camera permission
        // is missing.
        int camerapermission = pm.checkPermission("android.permission.CAMERA", pkg);
        boolean hasCamera;
        if (camerapermission == 0) {
            hasCamera = true;
        } else {
            hasCamera = false;
        }
        if (!hasCamera) {
            if (null == dialogManager) {
                dialogManager = getDialogLinkManager();
            }
            // The dialog's button dismisses it and finishes the activity; when the permission is
            // granted nothing is shown.
            dialogManager.showDialog(new DialogInfo(getContext().getString(R.string.str_camera_manager_fail), false,
                    false, false, new DialogListener() {
                        @Override
                        public void onButtonClick() {
                            dialogManager.dismiss();
                            finish();
                        }
                    }));
        }
    }
}
