/*
 * Wraps Universal Image Loader with named display presets and the app's loader configuration. init
 * builds the presets that need a Context for dimension resources, then configures the loader
 * singleton. Every other method only picks a preset and hands the request to that singleton. So
 * init must run before any display or load call, and the presets assigned in init stay null until
 * then. Several methods first pass the URL through getThumbnailUrl, so stored photos are fetched
 * as server-resized thumbnails rather than full-size files.
 */
package com.duowan.makefriends.util;

import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.common.image.BlurBitmapProcessor;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.YYFileUtils;
import com.duowan.makefriends.common.image.CornerBitmapProcessor;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.yy.androidlib.util.logging.Logger;
import com.yy.hiidostatis.inner.util.L;

import java.io.File;

import nativemap.java.Types;

public class Image {
    /**
     * Built in init, like the other non-final presets; null until init has run.
     */
    private static DisplayImageOptions MESSAGE;
    private static DisplayImageOptions TOPIC;
    private static DisplayImageOptions PHOTO;
    private static DisplayImageOptions BLUR;
    /**
     * The same loading drawable is shown while loading, on failure and for an empty URI, so a list
     * cell never shows blank.
     */
    private static final DisplayImageOptions TOPIC_LIST_IMAGE=new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.topic_list_image_loading)
            .showImageOnFail(R.drawable.topic_list_image_loading)
            .showImageForEmptyUri(R.drawable.topic_list_image_loading)
            .build();
    /**
     * Kept in the memory cache only and never written to the disk cache, with no placeholders, so
     * a failed load leaves the view without an image.
     */
    private static final DisplayImageOptions NORMAL = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .build();
    /**
     * The circular crop is a pre-processor, so the cropped bitmap is what gets cached in memory
     * and is not recomputed on each display.
     */
    private static final DisplayImageOptions ROOM = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .preProcessor(new CircleBitmapProcessor())
            .showImageOnLoading(R.drawable.main_default_room)
            .showImageOnFail(R.drawable.main_default_room)
            .showImageForEmptyUri(R.drawable.main_default_room)
            .build();
    private static final DisplayImageOptions PORTRAIT = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .preProcessor(new CircleBitmapProcessor())
            .showImageForEmptyUri(R.drawable.default_portrait)
            .showImageOnFail(R.drawable.default_portrait)
            .showImageOnLoading(R.drawable.default_portrait)
            .build();
    /**
     * Nothing is cached, and no empty-URI drawable is set, unlike the other presets here.
     */
    private static final DisplayImageOptions THUMB = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .showImageOnLoading(R.drawable.main_image_loading)
            .showImageOnFail(R.drawable.main_image_loading)
            .build();
    private static final DisplayImageOptions GIFT = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.person_gift_normal)
            .showImageOnFail(R.drawable.person_gift_normal)
            .build();
    private static final DisplayImageOptions PERSON_RECEIVED_GIFT= new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.person_gift_normal)
            .showImageOnFail(R.drawable.person_gift_normal)
            .build();
    /**
     * Differs from FEMALE_IMAGE_OPTIONS only in its default drawable; loadTopicPortrait picks
     * between the two.
     */
    private static final DisplayImageOptions MALE_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .preProcessor(new CircleBitmapProcessor())
            .showImageForEmptyUri(R.drawable.topic_icon_default_male)
            .showImageOnFail(R.drawable.topic_icon_default_male)
            .showImageOnLoading(R.drawable.topic_icon_default_male)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    private static final DisplayImageOptions FEMALE_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .preProcessor(new CircleBitmapProcessor())
            .showImageForEmptyUri(R.drawable.topic_icon_default_female)
            .showImageOnFail(R.drawable.topic_icon_default_female)
            .showImageOnLoading(R.drawable.topic_icon_default_female)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    private static DisplayImageOptions BLUR_CIRCLE_PIC;
    private static DisplayImageOptions MUSIC_PIC;

    /**
     * Caches in memory and on disk but sets no placeholders; callers are listeners or synchronous
     * loads rather than views.
     */
    private static final DisplayImageOptions NORMAL_NO_DEFAULT_PIC = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory, and the displayer
     * fades the image in over 200 ms.
     */
    private static final DisplayImageOptions FADE_IN_OPTIONS = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInBitmapDisplayer(200))
            .build();

    private static DisplayImageOptions ROOM_BACKGROUNG;

    /**
     * Builds the Context-dependent presets first, then the loader configuration; call once before
     * any other method here.
     */
    public static void init(Context context) {
        // Blur runs as the pre-processor and rounded corners as the post-processor, so the corners
        // are cut from the already blurred bitmap.
        BLUR_CIRCLE_PIC = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .postProcessor(new CornerBitmapProcessor(context.getResources().
                        getDimensionPixelSize(R.dimen.person_photo_image_corner)))
                .preProcessor(new BlurBitmapProcessor())
                .build();
        TOPIC = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.main_image_loading)
                .preProcessor(new CornerBitmapProcessor(
                        context.getResources().getDimensionPixelSize(R.dimen.person_photo_image_corner)))
                .build();
        PHOTO = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .preProcessor(new CornerBitmapProcessor(context.getResources().
                        getDimensionPixelSize(R.dimen.person_photo_image_corner)))
                .build();
        BLUR = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .preProcessor(new BlurBitmapProcessor())
                .build();
        // The message processor is given the Context because its size limits come from screen
        // width and a dimension resource.
        MESSAGE = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.main_image_loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .preProcessor(new MessageBitmapProcessor(context))
                .build();
        // Corner radius comes from a different dimension than the photo presets use; the same
        // default song icon covers loading, failure and empty URI.
        MUSIC_PIC = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.default_song_icon)
                .showImageOnFail(R.drawable.default_song_icon)
                .showImageOnLoading(R.drawable.default_song_icon)
                .preProcessor(new CornerBitmapProcessor(context.getResources().getDimensionPixelSize(R.dimen.rhythm_4)))
                .build();

        // The blur is applied before any caching, so the disk-cached copy is reused while no
        // blurred bitmap stays in memory.
        ROOM_BACKGROUNG = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.room_default_bg)
                .showImageOnFail(R.drawable.room_default_bg)
                .showImageOnLoading(R.drawable.room_default_bg)
                .preProcessor(new BlurBitmapProcessor())
                .build();

        // The app-specific cache directory backs the age-limited disk cache configured below.
        File cacheDir = StorageUtils.getIndividualCacheDirectory(context);
        // 16 * 1024 * 1024 = 16,777,216 bytes (16 MiB), the size limit of the LRU memory cache.
        int maxMemory = 16*1024*1024;
        // Two low-priority threads with LIFO order run the newest requests first. Disk entries
        // expire after 10 * 24 * 60 * 60 = 864,000 seconds, which is ten days. The custom decoder
        // handles every decode.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(2)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LRULimitedMemoryCache(maxMemory))
                .discCache(new LimitedAgeDiscCache(cacheDir, 10 * 24 * 60 * 60L))
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new YYImageDecoder(context, false))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Loads the URL as given, with no thumbnail rewrite.
     */
    public static void load(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, NORMAL);
    }

    public static String resIdToUri(Context context, int resId) {
        return "drawable://" + resId;
    }

    public static void loadTopicList(String url, ImageView imageView){
        ImageLoader.getInstance().displayImage(url, imageView, TOPIC_LIST_IMAGE);
    }
    /**
     * Requests a 220x220 server thumbnail and shows it cropped to a circle.
     */
    public static void loadPortrait(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, 220, 220) , imageView, PORTRAIT);
    }

    public static void loadMusicPic(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, MUSIC_PIC);
    }

    // Rewrites photo storage URLs to the resizing image service; other URLs are returned unchanged.
    public static String getThumbnailUrl(String photo, int width, int height) {
        if(StringUtils.isNullOrEmpty(photo)
                ||!photo.contains(".bs2.storage.example")) {
            return photo;
        }
        int lastIndex = photo.lastIndexOf("/");
        // A URL ending in "/" has no file name to move, so it is returned unchanged.
        if(lastIndex == -1 || lastIndex >= photo.length() - 1) {
            return photo;
        }
        String photoName = photo.substring(lastIndex + 1);
        String photoSize = String.format("?imageview/0/w/%d/h/%d", width, height);
        return "http://image.photos.example/makefriends/" + photoName + photoSize;
    }

    /**
     * Stops any pending load for this view, so a recycled view does not later receive an older
     * image.
     */
    public static void cancelDisplayTask(ImageView imageView) {
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    /**
     * loadImage does not block; the circular, cached bitmap reaches the listener later. The URL is
     * not rewritten to a thumbnail.
     */
    public static void loadPortratSync(String url, ImageLoadingListener imageLoadingListener) {
        ImageLoader.getInstance().loadImage(url, PORTRAIT, imageLoadingListener);
    }

    public static void loadSync(String url, ImageLoadingListener imageLoadingListener) {
        ImageLoader.getInstance().loadImage(url, NORMAL, imageLoadingListener);
    }

    /**
     * A copy already saved as an image file is used if one exists; otherwise a 200x200 server
     * thumbnail is requested. The view-less loadImage decodes to the given target size.
     */
    public static void loadMessage(String url, ImageSize imageSize, ImageLoadingListener imageLoadingListener) {
        String localPath = YYFileUtils.getYYImageFileLocalPath(url);
        String s;
        if (YYImageUtils.isImage(localPath)) {
            s = localPath;
        } else {
            s = getThumbnailUrl(url, 200, 200);
        }
        ImageLoader.getInstance().loadImage(fixScheme(s), imageSize, MESSAGE, imageLoadingListener);
    }
    /**
     * Unlike the overload above, the remote fallback uses the original URL with no thumbnail
     * rewrite.
     */
    public static void loadMessage(String url, ImageView imageView, ImageLoadingListener imageLoadingListener) {
        String localPath = YYFileUtils.getYYImageFileLocalPath(url);
        String s;
        if (YYImageUtils.isImage(localPath)) {
            s = localPath;
        } else {
            s=url;
        }
        ImageLoader.getInstance().displayImage(fixScheme(s), imageView, MESSAGE, imageLoadingListener);
    }
    // Plain local paths have no scheme; wrap them as file URIs for the loader.
    private static String fixScheme(String url) {
        if(!com.yy.androidlib.util.apache.StringUtils.isNotEmpty(url)
                || ImageDownloader.Scheme.ofUri(url) != ImageDownloader.Scheme.UNKNOWN) {
            return url;
        }
        return ImageDownloader.Scheme.FILE.wrap(url);
    }

    /**
     * Looks up the user's cached base info through the common model. When no info exists, it sets
     * the default portrait directly instead of loading.
     */
    public static void loadPortrait(long uid, ImageView imageView) {
        VLModelManager modelManager = VLApplication.instance().getModelManager();
        CommonModel mod = modelManager.getModel(CommonModel.class);
        assert mod != null;
        Types.SPersonBaseInfo personBaseInfo = mod.getBaseUserInfo(uid);
        if (personBaseInfo != null) {
            Image.loadPortrait(personBaseInfo.portrait, imageView);
        } else {
            imageView.setImageResource(R.drawable.default_portrait);
        }
    }

    public static void loadThumb(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, THUMB);
    }

    /**
     * Requests a 100x100 thumbnail; the PHOTO preset rounds the corners and caches nothing.
     */
    public static void loadPhoto(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, 100, 100), imageView, PHOTO);
    }

    public static void loadGift(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, GIFT);
    }

    /**
     * This overload takes an ImageAware, so the target need not be an ImageView.
     */
    public static void loadGift(String url, ImageAware imageAware) {
        ImageLoader.getInstance().displayImage(url, imageAware, GIFT);
    }

    public static void loadPersonGift(String url,ImageView imageView){
        ImageLoader.getInstance().displayImage(url,imageView,PERSON_RECEIVED_GIFT);
    }

    public static void loadCircleRoundTopic(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, TOPIC);
    }

    /**
     * The 100x100 thumbnail keeps the blur input small; only the disk cache is used.
     */
    public static void loadBlur(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, 100, 100), imageView, BLUR);
    }

    public static void loadCircleBlur(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, BLUR_CIRCLE_PIC);
    }

    /**
     * Room covers use the same 220x220 thumbnail size as portraits.
     */
    public static void loadRoom(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, 220, 220), imageView, ROOM);
    }

    /**
     * Frees only the in-memory bitmaps; the disk cache stays, so images are decoded again from
     * disk.
     */
    public static void onLowMemory() {
        L.warn("Image", "on low memory");
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * With no options argument, the loader uses the default options set in init.
     */
    public static void genBitmap(String url, ImageLoadingListener imageListener) {
        ImageLoader.getInstance().loadImage(url, imageListener);
    }

    public static void getCacheBitmap(String url, ImageLoadingListener imageListener) {
        ImageLoader.getInstance().loadImage(url, NORMAL_NO_DEFAULT_PIC, imageListener);

    }

    /**
     * The thumbnail rewrite happens before the gender choice, so both presets receive the same
     * URL.
     */
    public static void loadTopicPortrait(String url, ImageView imageView, boolean isMale){
        url = getThumbnailUrl(url, 220, 220);
        if (isMale) {
            ImageLoader.getInstance().displayImage(url, imageView, MALE_IMAGE_OPTIONS);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView, FEMALE_IMAGE_OPTIONS);
        }
    }

    /**
     * The catch covers only errors thrown on the calling thread during the displayImage call; the
     * error is logged and the view keeps what it had.
     */
    public static void loadRoomBg(String url, ImageView imageView) {
        try {
            ImageLoader.getInstance().displayImage(getThumbnailUrl(url, 100, 100), imageView, ROOM_BACKGROUNG);
        }catch (OutOfMemoryError error) {
            Logger.error("Image", "loadRoomBg " + error.getMessage());
        }
    }

    /**
     * loadImageSync blocks the calling thread until the bitmap is decoded or the load ends without
     * one.
     */
    public static Bitmap loadGiftBitmapSync(String url) {
        return ImageLoader.getInstance().loadImageSync(url, NORMAL_NO_DEFAULT_PIC);
    }
    private static DisplayImageOptions ROOM_ACTIVITY_ENTRANCE;
    public static void loadRoomAcitivityEntranceIcon(String url, ImageView imageView) {
        // Built on the first call and then reused by every later call.
        if (ROOM_ACTIVITY_ENTRANCE == null) {
            ROOM_ACTIVITY_ENTRANCE = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new BitmapDisplayer() {
                        @Override
                        public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                            // The bitmap is tagged with density 320, so drawing it scales from
                            // that density rather than the bitmap's own.
                            bitmap.setDensity(320);
                            imageAware.setImageBitmap(bitmap);
                            // The view is made visible only after a bitmap arrives, so a caller
                            // can keep it hidden until the icon loads.
                            imageAware.getWrappedView().setVisibility(View.VISIBLE);
                        }
                    })
                    .build();
        }
        ImageLoader.getInstance().displayImage(url, imageView, ROOM_ACTIVITY_ENTRANCE);
    }
}
