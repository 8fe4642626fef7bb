/*
 * Displays one image from the PHOTO_URL extra in a zoomable PhotoView and lets the user save it.
 * The back button closes the screen, and so does a tap while the image is not zoomed. The download
 * button hands downloadPicTask to TaskExecutor. That task makes sure a "saved" folder exists under
 * the config root, creates an empty timestamp-named file there, and submits a file request that
 * writes the image into it. The request's listeners report success or failure with a toast.
 */
package com.yy.mobile.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.config.ConfigCenter;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.FileErrorListener;
import com.yy.mobile.file.FileResponseListener;
import com.yy.mobile.file.data.DefaultFileDataParam;
import com.yy.mobile.file.data.FileDataParam;
import com.yy.mobile.file.data.FileResponseData;
import com.yy.mobile.file.data.SaveFileWithUrlRequest;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.photoView.PhotoView;
import com.yy.mobile.ui.widget.photoView.PhotoViewListeners;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.Logger;

import java.io.File;

public class PhotoDisplayActivity extends BaseActivity{

    public static final String LOG_TAG = "PhotoDisplayActivity" ;

    public static final String PHOTO_URL = "photoUrl";
    public static final String ALBUM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+"/yyimage/";

    private PhotoView mPhoto;
    private SimpleTitleBar mTitleBar;
    private FrameLayout mContainer;
    private boolean isVisible;
    private Bitmap mBitmap;
    private String mPhotoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.layout_photo_display  ) ;
        mPhoto = (PhotoView)findViewById( R.id.photo_container);
        mTitleBar = (SimpleTitleBar)findViewById( R.id.title_bar ) ;
        mContainer = (FrameLayout)findViewById( R.id.photo_display);
        isVisible = false;
        Intent intent = getIntent() ;
        mPhotoUrl = intent.getStringExtra( PHOTO_URL ) ;
        mTitleBar.setBottomLineVisibility(false);
        if(!ImageLoader.isGif(mPhotoUrl)){
            loadImage() ;
        }else{
            ImageLoader.displayImage(mPhoto,mPhotoUrl,R.drawable.icon_default_live) ;
        }
        initListener();
    }

    /**
     * This requires mBitmap to be set. An image smaller than half the screen in both dimensions is
     * centered unscaled, and its medium and maximum zoom are raised by 2. For example, on a
     * 1080x1920 screen a 400x800 bitmap qualifies (400<540, 800<960), but a 600x800 one does not.
     */
    public void initView(){
        final int screenWidth = ScreenUtil.getScreenWidth( this );
        final int screenHeight = ScreenUtil.getScreenHeight( this );
        final int bitmapWidth = mBitmap.getWidth();
        final int bitmapHeight = mBitmap.getHeight();
        if ( bitmapWidth < screenWidth / 2 && bitmapHeight < screenHeight / 2 ) {
            mPhoto.setScaleType(ImageView.ScaleType.CENTER);
            mPhoto.setMaximumScale( mPhoto.getMaximumScale() + 2.0f );
            mPhoto.setMediumScale( mPhoto.getMediumScale() + 2.0f );
        }
    }

    public void loadImage(){
        ImageLoader.displayImage(mPhoto,mPhotoUrl,R.drawable.icon_default_live) ;
    }


    public void initListener(){
        mTitleBar.setLeftImageButton( R.drawable.shortvideo_back_normal_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }) ;
        mTitleBar.setRightImageButton( R.drawable.xiazaitupian_icon, new View.OnClickListener()  {

            @Override
            public void onClick(View v) {
                TaskExecutor.getInstance().execute( downloadPicTask, 0 ) ;
            }
        }) ;

        mPhoto.setOnPhotoTapListener( new PhotoViewListeners.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap closes the screen only at exactly scale 1.0. While zoomed, the tap is
                // ignored so it does not interrupt viewing.
                if (mPhoto.getScale() == 1.0f) {
                    finish();
                }

            }
        });
    }

    /**
     * A save request that ignores the final URL and writes into the destination file given at
     * construction, which save has already created.
     */
    public class MySavePhotoWithUrlRequest extends SaveFileWithUrlRequest{
        private File mDestFile;
        public MySavePhotoWithUrlRequest(Context context, FileDataParam resultFile, String webUrl, File destFile) throws FileRequestException {
            super(context, resultFile, webUrl);
            mDestFile = destFile;
        }

        @Override
        public File getSaveFile( String finalUrl ) throws FileRequestException {
            return mDestFile;
        }
    }


    private Runnable downloadPicTask = new Runnable() {

        @Override
        public void run() {
            // The save runs only if the folder exists or mkdirs succeeds; if creation fails,
            // nothing is saved and no toast is shown.
            File divFile = new File( ConfigCenter.getInstance().getRootDir().getAbsolutePath() + "/saved/");
            if ( !divFile.exists() ) {
                if ( divFile.mkdirs() ) {
                    save(divFile);
                }
            } else {
                save(divFile);
            }
        }

        private void save ( File divFile ) {
            try{
                String suffix ;
                // The suffix follows the URL: GIF gives ".gif", JPG gives ".jpg", and anything
                // else falls back to ".png".
                if(ImageLoader.isGif(mPhotoUrl)){
                    suffix = ".gif" ;
                }
                else if(ImageLoader.isJpg(mPhotoUrl)){
                    suffix = ".jpg" ;
                }
                else{
                    suffix = ".png" ;
                }
                // The name is the current time in milliseconds plus the suffix, for example
                // "<millis>.jpg", so repeated saves get distinct names.
                String fileName = ( System.currentTimeMillis() + suffix );

                final File destFile = new File( divFile, fileName );

                // Any existing file with the same name is replaced by a new empty file, which the
                // request then fills.
                if ( destFile.exists() ) {
                    destFile.delete();
                }
                destFile.createNewFile();
                DefaultFileDataParam resultFile = new DefaultFileDataParam("garvato" + File.separator + "saved", fileName );
                try {
                    MySavePhotoWithUrlRequest saveDatRequest = new MySavePhotoWithUrlRequest( PhotoDisplayActivity.this, resultFile , mPhotoUrl, destFile);
                    saveDatRequest.setResponseListener(new FileResponseListener<FileResponseData>() {
                        @Override
                        public void onResponse ( FileResponseData result ) {
                            Logger.info(this, "DownloadPicTask destFile=" + destFile.getAbsolutePath());
                            // The toast shows the folder holding the image, not the full file
                            // path.
                            Toast.makeText(PhotoDisplayActivity.this,"图片保存至"+ destFile.getParent(), Toast.LENGTH_LONG).show();
                        }
                    });

                    saveDatRequest.setErrorListener(new FileErrorListener() {
                        @Override
                        public void onError (FileRequestException requestError) {
                            Toast.makeText(PhotoDisplayActivity.this,"保存失败!", Toast.LENGTH_SHORT).show();
                            Logger.error(LOG_TAG, "save pic error:"+ requestError.getMessage());
                        }
                    });
                    FileRequestManager.getInstance().submit( saveDatRequest );
                } catch ( FileRequestException e ) {
                    Logger.errorWithThrowable(this, "Save photo error.", e);
                }
            }catch(Exception e){
                Toast.makeText(PhotoDisplayActivity.this,"保存失败!", Toast.LENGTH_SHORT).show();
                Logger.error(LOG_TAG, "save pic error:" + e.getMessage());
            }
        }

    };


}
