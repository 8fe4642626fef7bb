/*
 * Runs the photo crop screen inside an Activity: it binds the editor view, feeds a picked or
 * captured photo into a ClipImagePresent, and handles its two buttons. initPhotoEditContentView
 * must run before onGetPhoto, otherwise the presenter is null and the photo is ignored. The
 * confirm button crops, saves a JPEG to the cache, shrinks it when too large, and returns its path
 * to the caller before finishing. The other button cancels, or for camera photos deletes the
 * temporary file and starts the camera again. mPhotoFromCamera decides whether the source file is
 * a temporary to delete, and the Activity must be a BaseActivity, and a PhotoPickActivity to
 * retake.
 */
package com.yy.mobile.ui.mobilelive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageView;
import com.yy.mobile.ui.mobilelive.clipimage.ClipParaInfo;
import com.yy.mobile.ui.mobilelive.clipimage.IClipImagePresenter;
import com.yy.mobile.ui.widget.photopicker.PhotoPickActivity;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.ImageCompressor;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.gallery.module.GalleryModule;

import java.io.File;

public class PhotoEditController implements View.OnClickListener {
    /**
     * Used both as the camera request code and as the result code set when a crop is returned.
     */
    public final static int IMAGE_CAPTURE_REPUEST_CODE = 0;
    private static final String CAMERA_PREFIX = "pic_";
    private static final String JPG_EXT = ".jpg";
    private static final String CLIP_NAME = "clip_";

    private Activity mActivity;
    private View mRootView;
    private TextView mUploadPhoto;
    private IClipImagePresenter mClipImagePresent;
    private TextView mRetakePhoto;
    private ClipImageView mClipImageView;
    /**
     * True when the source file was captured for this screen, which makes it a temporary to delete
     * on cancel, retake or confirm.
     */
    private boolean mPhotoFromCamera;
    /**
     * Path of the photo being edited; deleteTempImage clears it, so a second delete does nothing.
     */
    private String mBmpPath;

    public PhotoEditController(Activity activity) {
        mActivity = activity;
    }

    public void initPhotoEditContentView(View emotionView, boolean photoFromCamera) {
        mPhotoFromCamera = photoFromCamera;
        mRootView = emotionView;

        if (mRootView != null) {

            mClipImageView = (ClipImageView) mRootView.findViewById(R.id.clip_image_view);
            mClipImagePresent = new ClipImagePresent();
            // Creating the presenter here registers it for layout changes before any photo
            // arrives.
            mClipImagePresent.setClipImageView(mClipImageView);

            mUploadPhoto = (TextView) mRootView.findViewById(R.id.btn_use);
            mRetakePhoto = (TextView) mRootView.findViewById(R.id.btn_retake);

            if (!mPhotoFromCamera) {
                mRetakePhoto.setText("取消");
            } else {
                mRetakePhoto.setText("重拍");
            }
            mUploadPhoto.setOnClickListener(this);
            mRetakePhoto.setOnClickListener(this);
            // The editor starts hidden; setEditViewVisible(true) shows it once a photo is ready.
            mRootView.setVisibility(View.GONE);
        }
    }

    public void onGetPhoto(String bmppath, boolean photoFromCamera) {
        Logger.debug(this, "onGetPhoto bmpPath = " + bmppath + " photoFromCamera=" + photoFromCamera);
        // Paths that are empty or have no dot are rejected, and mBmpPath keeps its old value.
        if (CheckUtils.isEmpty(bmppath) || bmppath.lastIndexOf(".") == -1 ) {
            Logger.warn(this, "onGetPhoto bmtppath is NULL");
            return;
        } else {
            mBmpPath = bmppath;
        }
        try {
            ClipParaInfo clipParaInfo = new ClipParaInfo();
            // Every crop request asks for a 3:2 frame.
            clipParaInfo.aspectX = 3;
            clipParaInfo.aspectY = 2;
            clipParaInfo.maxWidth = 1;
            clipParaInfo.inputPath = bmppath;
            if (mClipImagePresent != null) {
                mClipImagePresent.initClipParaInfo(clipParaInfo);
            }
        } catch (Exception e) {
            Logger.error(this, e);
        }
        mPhotoFromCamera = photoFromCamera;
    }

    public void setEditViewVisible(boolean visible) {
        if (mRootView != null && mActivity != null) {

            if(visible) {
                try {
                    mRootView.setVisibility(View.VISIBLE);
                }catch (Throwable e) {
                    Logger.error(this, e);
                }
            }else{
                try {
                    mRootView.setVisibility(View.GONE);
                }catch (Throwable e) {
                    Logger.error(this, e);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mRetakePhoto) {
            if (mClipImagePresent != null) {
                // Clearing the path stops later layout changes from reloading the old image.
                mClipImagePresent.setClipImageViewBitmapPath(null);
            }

            if (mPhotoFromCamera) {
                deleteTempImage();
                takePhotoFromCamera();
                ((BaseActivity) mActivity).getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onCancel();
                    }
                }, 1000);

            } else {
                onCancel();
            }

        } else if (v == mUploadPhoto) {
            try {
                Bitmap bitmap = mClipImagePresent.getClipBitmap();
                if (bitmap != null) {
                    long uid = LoginHelper.getUid();
                    String sfile = "clip_" + TimeUtils.getTimestamp() + ".jpg";
                    // The saved file name is built from the user id and a timestamp.
                    if (!StringUtils2.isEmpty(Long.toString(uid))) {
                        sfile = Long.toString(uid) + "_" + TimeUtils.getTimestamp() + ".jpg";
                    }
                    Logger.debug(this, "mOkClick uid=" + uid + " file path=" + sfile);
                    GalleryModule.ImageSpec spec = GalleryModule.ImageSpec.DEFAULT;
                    File file = FileUtils.getCacheFile(mActivity, sfile);
                    // Saved at JPEG quality 80 before the size check, because the compressor reads
                    // and rewrites the file at this path.
                    FileUtils.saveBitmap(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG, 80);
                    int curArea = bitmap.getWidth() * bitmap.getHeight();
                    int maxArea = spec.maxWidth * spec.maxHeight;
                    // 如果大图则缩放
                    if (curArea > maxArea) {
                        ImageCompressor.compressImage(file.getPath(), file.getPath(), spec.maxWidth, spec.maxHeight,
                                new Matrix(), spec.quality);
                    }
                    if (mPhotoFromCamera) {
                        // The captured original is no longer needed once the cropped copy exists.
                        deleteTempImage();
                    }
                    Logger.debug(this, "mPhotoFromCamera =" + mPhotoFromCamera + " mPhotoFile=" + mBmpPath);
                    Intent intent = new Intent();
                    // The caller reads the saved file's absolute path from this extra.
                    intent.putExtra("take_pic_local_path_key", file.getAbsolutePath());
                    mActivity.setResult(IMAGE_CAPTURE_REPUEST_CODE, intent);
                    mActivity.finish();
                } else {
                    Logger.warn(this, "mEditView.getCroppedImage() ==  null");
                    ((BaseActivity) mActivity).toast("编辑的图片失败，请重新编辑!");
                    // A null crop counts as a failure: the user is told, and the editor closes
                    // with any temporary photo deleted.
                    onCancel();
                }
            } catch (Exception e) {
                Logger.error(this, e);
                ((BaseActivity) mActivity).toast("编辑的图片失败，请重新编辑!");
                onCancel();
            }
        }
    }

    /**
     * Also relabels the second button as cancel or retake, matching what its click will do.
     */
    public void setEditPhotoFrom(boolean fromCamera) {
        mPhotoFromCamera = fromCamera;
        if (mRetakePhoto != null) {
            if (!mPhotoFromCamera) {
                mRetakePhoto.setText("取消");
            } else {
                mRetakePhoto.setText("重拍");
            }
        }
    }

    public void onCancel() {
        if (mPhotoFromCamera) {
            deleteTempImage();
        }
        setEditViewVisible(false);
    }

    public boolean onBackPressed() {
        // Back is consumed only while the editor is showing; otherwise false lets the Activity
        // handle it.
        if (mRootView != null && mRootView.isShown() && mActivity != null) {
            try {
                onCancel();
            } catch (Throwable e) {
                Logger.error(this,e);
            }
            return true;
        } else {
            return false;
        }
    }

    public void deleteTempImage() {
        if (mBmpPath != null) {
            Logger.info(this, "deleteTempImage path=" + mBmpPath);
            FileUtils.deleteFile(mBmpPath);
            mBmpPath = null;
        }
    }

    public void takePhotoFromCamera() {
        long uid = LoginHelper.getUid();
        Logger.debug(this, "takePhotoFromCamera beign uid=" + uid);
        // define the file-name to save photo taken by Camera activity
        // create Intent to take a picture and return control to the calling application
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = CAMERA_PREFIX + TimeUtils.getTimestamp() + JPG_EXT;
        if (!StringUtils2.isEmpty(Long.toString(uid))) {
            fileName = Long.toString(uid) + "_" + TimeUtils.getTimestamp() + JPG_EXT;
        }

        ((PhotoPickActivity)mActivity).saveCamCaptureName(fileName);
        try {
            final File file = FileUtils.getCacheFile(mActivity, fileName);
            // Removes any file left at this path so the camera writes a new one.
            file.delete();
            final Uri cameraPicUri = Uri.fromFile(file);
            // OPPO机型不传前置摄像头参数
            if (!Build.MANUFACTURER.equals("OPPO")) {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }
            // The camera writes the full image to this file Uri instead of returning a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPicUri);

            mActivity.startActivityForResult(intent, IMAGE_CAPTURE_REPUEST_CODE);
        } catch (Exception e) {
            Logger.errorFormat(this, "takePotoFromCamera fail, %s", e);
        }
    }
}
