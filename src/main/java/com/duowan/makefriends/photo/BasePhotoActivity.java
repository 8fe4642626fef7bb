/*
 * Launches a subclass-supplied picker intent when the activity is created and again on each new
 * intent, then handles the picked paths in one of two modes. In single-photo mode it shows the
 * cropper layout and loads the first path through PhotoController, which calls back onPreLoad and
 * onPostLoad. The user then either crops a square that is saved as a resized JPEG, or confirms the
 * loaded image as is. In multi-photo mode it shows only a loading screen and returns every picked
 * path at once. Both modes gather paths in resultImages, which onConfirmed hands back as a string
 * list.
 */
package com.duowan.makefriends.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYFileUtils;
import com.duowan.makefriends.photo.cropper.CropImageView;
import com.duowan.makefriends.room.RoomModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.ArrayList;

public abstract class BasePhotoActivity extends MakeFriendsActivity implements PhotoController.LoadPhotoListener{
    /**
     * Read in onCreate with a default of true, so cropping is on unless the caller passes false.
     */
    public static final String CROP_EXTRA_NAME = "can_crop";

    /**
     * Joined with the current time in seconds and JPG_EXT to name the crop output, for example
     * "photo_clip_temp" + 1700000000 + ".jpg".
     */
    private static final String CLIP_NAME = "photo_clip_temp";
    private static final String JPG_EXT = ".jpg";
    public static final String SELECTED_IMAGES = "selectedImages";
    /**
     * Target width passed to saveResizedBmpToFile when the cropped bitmap is written.
     */
    public static final int IMAGE_SCALE_WIDTH = 1000;

    /**
     * Filled by onPostLoad and by multi-photo results, and never cleared, so repeated loads in one
     * instance accumulate paths.
     */
    private final ArrayList<String> resultImages = new ArrayList<>();

    /**
     * 是否需要裁切
     */
    private boolean canCrop;
    private PhotoController photoController;
    private ZoomImageView zoomImageView;
    private boolean isConformed;
    private CropImageView cropImageView;
    /**
     * Size of the resized bitmap from the last successful load; both stay 0 until then, so
     * completeCrop rejects crops made before any load.
     */
    private int originWidth;
    private int originHeight;

    private View progressBar;

    /**
     * When true, back, cancel and the title's left button all reopen selection through
     * startNewActivity instead of finishing.
     */
    protected boolean isSelectPhoto = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the observer lives exactly as long as the
        // activity.
        NotificationCenter.INSTANCE.addObserver(this);
        canCrop = getIntent().getBooleanExtra(CROP_EXTRA_NAME, true);
        // Single mode needs the cropper views and controller before any result arrives, because
        // the load callbacks touch them directly.
        if (isSinglePhoto()) {
            initViews();
        } else {
            setContentView(R.layout.ww_person_activity_loading);
        }

        fetchPicture();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fetchPicture();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void fetchPicture(){
        // A launch failure is only logged; the activity stays open on its current layout.
        try {
            startActivityForResult(getFetchPictureIntent(),getRequestCode());
        } catch (Exception e) {
            LogFacade.error(this, "selectPhoto fail:" + e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored.
        if (getRequestCode() == requestCode) {
            if (resultCode != RESULT_OK) {
                onCanceled();
            } else {
                ArrayList<String> imagePaths = getImagePathFromFetchedResult(data);
                if (isSinglePhoto()) {
                    // Only the first path is loaded; an empty list leaves the cropper showing
                    // nothing and the activity open.
                    if (!FP.empty(imagePaths)) {
                        photoController.loadImage(imagePaths.get(0), false);
                    }
                } else {
                    // Multi mode skips loading and returns the picked paths directly.
                    resultImages.addAll(imagePaths);
                    onConfirmed();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews() {
        setContentView(R.layout.ww_person_activity_cropper);
        MFTitle mfTitle = (MFTitle) findViewById(R.id.mf_title);
        mfTitle.setTitle(R.string.ww_select_photo);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectPhoto) {
                    startNewActivity(canCrop);
                } else {
                    finish();
                }
            }
        });
        cropImageView = (CropImageView) findViewById(R.id.civ_preview);
        zoomImageView = (ZoomImageView) findViewById(R.id.ivt_photo);
        progressBar = findViewById(R.id.progress);
        TextView mConformBtn = (TextView) findViewById(R.id.btn_cropper_conform);

        mConformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In safe mode the activity closes without setting a result.
                if (RoomModel.instance().isSafeModeForbid()) {
                    finish();
                    return;
                }
                if (canCrop) {
                    completeCrop();
                } else {
                    onConfirmed();
                }
            }
        });

        View mCancelBtn = findViewById(R.id.tv_cancel);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectPhoto) {
                    startNewActivity(canCrop);
                } else {
                    finish();
                }
            }
        });
        // Created only here, so in multi mode photoController stays null; onCanceled checks for
        // that.
        photoController = new PhotoController(this, this);
    }

    /**
     * Saves the visible crop region and returns its path as a single String under SELECTED_IMAGES.
     * This differs from onConfirmed, which returns a string list under the same key.
     */
    private void completeCrop() {
        Bitmap image = cropImageView.getCroppedImage();
        if (image == null) {
            return;
        }
        // 设置最小尺寸300X300
        if (originWidth < 300 || originHeight < 300) {
            ToastUtil.showCenter("请上传尺寸不小于300*300的照片");
            if (isSelectPhoto) {
                startNewActivity(canCrop);
            }
            return;
        }
        File file = YYFileUtils.getTempFile(this, CLIP_NAME + (System.currentTimeMillis() / 1000) + JPG_EXT);
        photoController.saveResizedBmpToFile(image, IMAGE_SCALE_WIDTH, file.getPath());
        // Runs after the resized file is written, so the cropped output exists before temporary
        // files are cleared.
        photoController.removeTempFiles();
        Intent result = new Intent();
        result.putExtra(SELECTED_IMAGES, file.getPath());
        setResult(RESULT_OK, result);
        finish();
    }

    private void onConfirmed() {
        isConformed = true;

        Intent result = new Intent();
        result.putStringArrayListExtra(SELECTED_IMAGES, resultImages);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Removes the controller's result files before reporting RESULT_CANCELED.
     */
    public void onCanceled() {
        if (photoController != null) {
            photoController.removeResultsFiles();
        }

        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPreLoad() {
        if (isSinglePhoto()) {
            zoomImageView.setVisibility(View.GONE);
            cropImageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPostLoad(final String image, final Bitmap resized) {
        resultImages.add(image);
        if (resized == null) {
            onCanceled();
        } else if (isSinglePhoto()){
            if (canCrop) {
                zoomImageView.setVisibility(View.GONE);
                cropImageView.setVisibility(View.VISIBLE);
                cropImageView.setImageBitmap(resized);
                // Locks the crop frame to a square, so the saved image is square before resizing.
                cropImageView.setAspectRatio(1, 1);
                cropImageView.setFixedAspectRatio(true);
                // Rotation is applied after the bitmap is set, because it turns the image
                // currently in the view.
                if (photoController.getRotate() > 0) {
                    cropImageView.rotateImage(photoController.getRotate());
                }
            } else {
                zoomImageView.setVisibility(View.VISIBLE);
                cropImageView.setVisibility(View.GONE);
                zoomImageView.setImageBitmap(resized);
                if (photoController.getRotate() > 0) {
                    zoomImageView.rotateImage(photoController.getRotate());
                }
            }
            progressBar.setVisibility(View.GONE);
            // Records the resized bitmap's size, not the source file's, for the 300-pixel minimum
            // check.
            originWidth = resized.getWidth();
            originHeight = resized.getHeight();
        }else {
            onConfirmed();
        }
    }

    @Override
    public void onBackPressed() {
        if (isSelectPhoto) {
            startNewActivity(canCrop);
        } else {
            finish();
        }
    }

    /**
     * 获取请求码
     */
    protected abstract int getRequestCode();

    /**
     *
     * @return 获取图片的Intent
     */
    protected abstract Intent getFetchPictureIntent();

    /**
     * 单张图片裁切
     */
    protected abstract boolean isSinglePhoto();

    /**
     * 从获取图片结果中得到图片列表
     */
    protected abstract ArrayList<String> getImagePathFromFetchedResult(Intent data);

    /**
     * 启动重新activity
     */
    protected abstract void startNewActivity(boolean canCrop);
}
