/*
 * Shows one image in a zoomable view, loads it with Universal Image Loader, and can save the
 * displayed bitmap to the device's image store. showImage sets up the tap listener, starts the
 * shared ImageLoader if needed, begins the load and binds the save button. The load callbacks hide
 * the progress bar, and they show the save button only if setCanSave(true) was called. save takes
 * whatever bitmap the zoom view holds at that moment, inserts it through MediaStore, renames the
 * stored file to a timestamped name and reports the result to the saved-listener. The listener
 * fields are read only when their callbacks fire, so they can be set any time before that.
 */
package com.duowan.makefriends.photo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.duowan.makefriends.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yy.androidlib.util.apache.StringUtils;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片预览
 */
public class PhotoView extends FrameLayout {

    public static final String KEY_IMAGES = "com.duowan.mobile.KEY_IMAGES";

    /**
     * No memory or disk cache is used, so each showImage fetches the image again. RGB_565 uses 2
     * bytes per pixel instead of 4 for ARGB_8888, halving memory for large photos. EXACTLY scales
     * the decoded image down to the target view's size.
     */
    public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisk(false)
            .build();

    private OnLoadingFailedListener onLoadingFailedListener;
    private OnPhotoSavedListener onPhotoSavedListener;
    private OnPhotoClickListener onPhotoClickListener;

    private ZoomImageView zoomImageView;
    private ImageView ivSave;
    private ProgressBar pbLoading;

    /**
     * Read in onLoadingComplete to decide whether the save icon appears; it defaults to false, so
     * the icon stays hidden unless a caller enables it first.
     */
    private boolean canSave;

    public PhotoView(Context context) {
        super(context);
        initView();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Because attachToRoot is true, inflate returns this FrameLayout, so the lookups below search
     * the inflated children through it.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ww_view_photo, this, true);
        zoomImageView = (ZoomImageView) view.findViewById(R.id.ziv_photo);
        ivSave = (ImageView) view.findViewById(R.id.iv_photo_save);
        pbLoading = (ProgressBar) view.findViewById(R.id.pb_photo_loading);
    }

    /**
     * Attached to the zoom view rather than this layout because the zoom view covers the photo and
     * receives the touches.
     */
    public void setOnPhotoLongClickListener(OnLongClickListener l) {
        zoomImageView.setOnLongClickListener(l);
    }

    /**
     * Call this once the listeners are set. imageUrl is used both for loading and as the
     * MediaStore title when the save button is pressed.
     */
    public void showImage(final String imageUrl) {
        zoomImageView.setOnViewTapListener(new ZoomImageView.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (onPhotoClickListener != null) {
                    onPhotoClickListener.onPhotoClick();
                }
            }
        });

        ImageLoader imageLoader = ImageLoader.getInstance();

        // displayImage throws if the singleton has never been initialised, so a default
        // configuration is created here when nothing else has done it.
        if (!imageLoader.isInited()) {
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(getContext());
            imageLoader.init(configuration);
        }

        // fixScheme turns a bare path into a file URI before the loader sees it.
        imageLoader.displayImage(fixScheme(imageUrl), zoomImageView, DISPLAY_IMAGE_OPTIONS, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (onLoadingFailedListener != null) {
                    onLoadingFailedListener.onLoadingFailed();
                }
                // The progress bar is hidden on failure as well as on success, so it never spins
                // forever.
                hideLoading();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                hideLoading();
                // The save icon appears only after a bitmap is actually in the view, because save
                // needs a drawable to read.
                if (canSave) {
                    ivSave.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        ivSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save(imageUrl);
            }
        });
    }

    /**
     * Saves the bitmap currently displayed, not a fresh download of imageUrl; imageUrl serves only
     * as the MediaStore title. Both outcomes go to onPhotoSavedListener.
     */
    public void save(String imageUrl) {
        String resultFilePath = null;
        // Before the load completes the view may have no drawable; resultFilePath then stays null
        // and the caller gets onSaveFail.
        if (zoomImageView.getDrawable() != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) zoomImageView.getDrawable();
            try {
                resultFilePath = saveBitmap(bitmapDrawable.getBitmap(), imageUrl);
            } catch (Exception e) {
                // Any exception during insertion or renaming is logged and reported as a failure,
                // not thrown.
                LogFacade.exception(this, "save Bitmap failed: %s", e);
            }
        }
        // With no listener set, the outcome is dropped silently.
        if(onPhotoSavedListener != null) {
            if(resultFilePath == null) {
                onPhotoSavedListener.onSaveFail();
            } else {
                onPhotoSavedListener.onSaveSuccess(resultFilePath);
            }
        }
    }

    /**
     * Inserts the bitmap into MediaStore, finds its file on disk, renames it in the same folder
     * and asks the media scanner to index the new file. It returns the new path, or null when the
     * rename fails.
     */
    private String saveBitmap(Bitmap bitmap, String title) {
        String url = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, title, "acme_plugin");
        File file = new File(getFilePath(url));
        // The quoted parts are literal text, so the name is a fixed prefix, the date and time to
        // the second, and a .jpg ending.
        SimpleDateFormat df = new SimpleDateFormat("'acme'_yyyyMMdd_HHmmss.'jpg'");
        String newPath = file.getParent() + File.separator + df.format(new Date());
        File newFile = new File(newPath);
        // The scan broadcast is sent only when the rename succeeded, so the scanner is never
        // pointed at a path that does not exist.
        boolean rel = file.renameTo(newFile);
        if (rel) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(newFile));
            LogFacade.debug("Maple", "new file url = " + Uri.fromFile(newFile).toString());
            getContext().sendBroadcast(intent);
        }
        return rel ? newPath : null;
    }

    /**
     * Resolves a content URI from insertImage to a filesystem path by reading the DATA column. Any
     * exception during the query is printed and null is returned, and the cursor is closed on
     * every path.
     */
    private String getFilePath(String url) {
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(Uri.parse(url), null, null, null, null);
            String filePath = null;
            // A path is read only when the query returns exactly one row; zero or several rows
            // give null.
            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;

    }

    private static String fixScheme(String url) {
        return StringUtils.isNotEmpty(url) && ImageDownloader.Scheme.ofUri(url) == ImageDownloader.Scheme.UNKNOWN ?
                ImageDownloader.Scheme.FILE.wrap(url) : url;
    }

    public void setCanSave(boolean canSave) {
        this.canSave = canSave;
    }

    private void hideLoading() {
        pbLoading.setVisibility(GONE);
    }

    public void setOnLoadingFailedListener(OnLoadingFailedListener onLoadingFailedListener) {
        this.onLoadingFailedListener = onLoadingFailedListener;
    }

    public void setOnPhotoSavedListener(OnPhotoSavedListener onPhotoSavedListener) {
        this.onPhotoSavedListener = onPhotoSavedListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public interface OnPhotoSavedListener {
        public void onSaveSuccess(String resultFilePath);
        public void onSaveFail();
    }

    public interface OnLoadingFailedListener {
        public void onLoadingFailed();
    }

    public interface OnPhotoClickListener {
        public void onPhotoClick();
    }
}
