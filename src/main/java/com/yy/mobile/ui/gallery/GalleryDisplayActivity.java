/*
 * Shows one photo full screen from the PhotoInfo passed in the launching intent, and saves it to
 * device storage when the user asks. onCreate reads the parcel, and initView then loads its URL
 * into a zoomable view. A tap closes the screen, while a long press or a click on the download
 * icon both call savePhoto. savePhoto builds a file name from the current time with an extension
 * that follows the URL type, and submits a download request to the shared executor. On success it
 * asks the media scanner to index the file and shows the saved path; mPhotoUrl is the state that
 * display and save share.
 */
package com.yy.mobile.ui.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestErrorListener;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestExecutor;
import com.yy.mobile.file.FileRequestSuccessListener;
import com.yy.mobile.file.data.FileDestination;
import com.yy.mobile.file.data.FileResult;
import com.yy.mobile.file.data.PhotoDownloadRequest;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.photoView.PhotoView;
import com.yy.mobile.ui.widget.photoView.PhotoViewAttacher;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.statistic.StatisticCore;

import java.io.File;

/**
 * 相册详情
 */
public class GalleryDisplayActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Relative directory handed to FileDestination for every saved photo; File.separator joins the
     * two parts with the platform separator.
     */
    public static final String PHOTO_DIR = "garvato" + File.separator + "saved";

    public static final String TAG = "GalleryDisplayActivity";

    private PhotoView mPhotoView;
    private SimpleTitleBar mTitle;
    private ImageView mUpload;
    /**
     * Intent extra key that callers use for the PhotoInfo parcel; onCreate reads it back with the
     * same key.
     */
    public static final String SIGLE_PHOTO = "photoInfo";
    private PhotoInfo mInfo;
    /**
     * Starts as an empty string, so display and save still get a non-null URL when the PhotoInfo
     * carries none.
     */
    private String mPhotoUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gallery_big_simple_display);
        // initView reads mInfo, so the parcel has to be read before initView runs.
        mInfo = getIntent().getParcelableExtra(SIGLE_PHOTO);
        initView();
    }


    public void initView() {
        mPhotoView = (PhotoView) findViewById(R.id.photo_container);
        mUpload = (ImageView) findViewById(R.id.photo_download);
        mUpload.setOnClickListener(this);
        // Only a non-null URL replaces the empty default.
        if (mInfo.photoUrl != null) {
            mPhotoUrl = mInfo.photoUrl;
        }
        // The same drawable is passed for both fallback images, so loading and failure look alike.
        ImageLoader.displayImage(mPhotoView, mPhotoUrl, R.drawable.icon_default_live, R.drawable.icon_default_live);
        mPhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A single tap anywhere on the view closes the screen.
                finish();
            }
        });
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                savePhoto();
                // The long press both starts the save and sends a statistic event; the success
                // listener in savePhoto sends the same event codes again.
                CoreManager2.getCore(StatisticCore.class).sendStatisticEvent(LoginUtil.getUid(), "1002", "0009");
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });

    }


    @Override
    public void onClick(View v) {
        // The activity is the click listener only for the download icon, so any click here means
        // save.
        savePhoto();
    }


    private void savePhoto() {
        String imgPostfix;
        // GIF is checked first, then JPG, and anything else falls back to ".png"; for example, a
        // URL that ImageLoader reports as JPG gives ".jpg".
        if (ImageLoader.isGif(mPhotoUrl)) {
            imgPostfix = ".gif";
        } else if (ImageLoader.isJpg(mPhotoUrl)) {
            imgPostfix = ".jpg";
        } else {
            imgPostfix = ".png";
        }
        // The name is the current millisecond time followed by the chosen extension.
        String destFileName = System.currentTimeMillis() + imgPostfix;
        FileDestination fileDestination = new FileDestination(PHOTO_DIR, destFileName);
        try {
            // Building the request can throw FileRequestException, which the catch below handles.
            // Both listeners are attached before execute is called.
            FileRequest<FileResult> request = new PhotoDownloadRequest(this, fileDestination, mPhotoUrl);
            request.setSuccessListener(new FileRequestSuccessListener<FileResult>() {
                @Override
                public void onResponse(FileResult fileResult) {
                    CoreManager2.getCore(StatisticCore.class).sendStatisticEvent(LoginUtil.getUid(), "1002", "0009");
                    Logger.d(this, "SavePhotoRequest " + fileResult);

                    // The media scanner broadcast makes the new file visible to apps that browse
                    // the device's media.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(fileResult.getFile()));
                    sendBroadcast(intent);

                    final File destFile = fileResult.getFile();
                    Logger.i(this, "DownloadPicTask destFile=" + destFile.getAbsolutePath());
                    // Shows the full saved path to the user.
                    Toast.makeText(GalleryDisplayActivity.this, "图片保存至" + fileResult.getFilePath(), Toast.LENGTH_LONG).show();

                }
            });
            request.setErrorListener(new FileRequestErrorListener() {
                @Override
                public void onError(FileRequestException error) {
                    Toast.makeText(GalleryDisplayActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
                    Logger.e(TAG, "save pic error:" + error.getMessage());
                }
            });

            // Submits the request to the shared executor; the result comes back through the
            // success or error listener set above.
            FileRequestExecutor.getInstance().execute(request);
        } catch (FileRequestException e) {
            // Failures thrown while building or submitting the request are only logged, and the
            // user sees no toast.
            Logger.e(this, "Save photo error.", e);
        }
    }

    @Override
    public void onLoginSucceed(long userId) {
        super.onLoginSucceed(userId);
        // After a login, GalleryCore is asked again for the user's comment and praise data.
        CoreManager.getCore(GalleryCore.class).getMyCommentPraise();
    }
}
