/*
 * Wraps Universal Image Loader behind static helpers that pick a preset DisplayImageOptions, often
 * rewrite the URL into a sized thumbnail through getThumbnailUrl, and pass the request to the
 * shared ImageLoader. The static initializer runs init, which configures that loader once. init
 * also builds the option sets that need a Context for corner radii or processors, and those fields
 * stay null until it has run; a few other option sets are built on first use. Some helpers load a
 * bitmap and post-process it in a listener: graying it, building a nine-patch with rescaled
 * stretch insets, or setting its density. LoadImageControl lets a caller keep a pending result out
 * of its view.
 */
package com.duowan.makefriends.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.util.CircleBitmapProcessor;
import com.duowan.makefriends.common.EffectModel;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.YYFileUtils;
import com.duowan.makefriends.common.util.YYImageDecoder;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PrivilegeItem;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.model.RoomNightTeaseSettings;
import com.duowan.makefriends.room.voicepanel.RoomInOutWidget;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.user.data.PriConfigExtraInfo;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.lang.ref.WeakReference;

import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;

import org.json.JSONObject;

/**
 * 图片库的操作类
 */

public class Image {
    /**
     * Log tag for most calls in this class; the room entry/exit helpers log under their own tag
     * string instead.
     */
    private static final String TAG = "Image";

    /**
     * Shows one drawable while loading, on failure and for an empty URI, so a topic list cell
     * never stays blank; results are kept in both the memory and the disk cache.
     */
    private static final DisplayImageOptions TOPIC_LIST_IMAGE =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.ww_topic_list_image_loading)
                    .showImageOnFail(R.drawable.ww_topic_list_image_loading)
                    .showImageForEmptyUri(R.drawable.ww_topic_list_image_loading)
                    .build();

    /**
     * Plain cached options with no placeholders; used by load, loadAlbumThumb, loadSquarePortait
     * and loadSync.
     */
    private static final DisplayImageOptions NORMAL =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

    /**
     * Neither cache is used, so every display of the same URL downloads and decodes it again.
     */
    private static final DisplayImageOptions NO_CACHE =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .build();

    /**
     * Large PK invite picture whose default drawable is shown while loading, on failure and for an
     * empty URI.
     */
    private static final DisplayImageOptions PK_INVITE_IMG_BIG =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.ww_pk_game_invite_default_330)
                    .showImageOnFail(R.drawable.ww_pk_game_invite_default_330)
                    .showImageForEmptyUri(R.drawable.ww_pk_game_invite_default_330)
                    .build();
    /**
     * Small counterpart of the option set above; loadPKInviteImgSmall pairs it with a 200×200
     * thumbnail URL.
     */
    private static final DisplayImageOptions PK_INVITE_IMG_SMALL =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.ww_pk_game_invite_default_150)
                    .showImageOnFail(R.drawable.ww_pk_game_invite_default_150)
                    .showImageForEmptyUri(R.drawable.ww_pk_game_invite_default_150)
                    .build();

    /**
     * No placeholders are set, so the view keeps its current content while loading and after a
     * failure; public so other classes can pass it straight to the loader.
     */
    public static final DisplayImageOptions NORMAL_NO_DEFAULT_PIC =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();


    /**
     * The circle processor runs as a pre-processor, so the round version is what the loader caches
     * in memory and what listeners of loadCircleBitmap receive.
     */
    public static final DisplayImageOptions NORMAL_NO_DEFAULT_CIRCLE =
            new DisplayImageOptions.Builder()
                    .preProcessor(new CircleBitmapProcessor())
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

    /**
     * Round tribe group logo with a default logo for empty URIs and failures, but none while the
     * request is running.
     */
    public static final DisplayImageOptions TRIBE_GROUP =
            new DisplayImageOptions.Builder()
                    .preProcessor(new CircleBitmapProcessor())
                    .showImageForEmptyUri(R.drawable.ww_game_invite_logo)
                    .showImageOnFail(R.drawable.ww_game_invite_logo)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

    /**
     * Round room cover with the default room drawable for loading, failure and empty URI; loadRoom
     * requests it as a 220×220 thumbnail.
     */
    private static final DisplayImageOptions ROOM =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .preProcessor(new CircleBitmapProcessor())
                    .showImageOnLoading(R.drawable.ww_main_default_room)
                    .showImageOnFail(R.drawable.ww_main_default_room)
                    .showImageForEmptyUri(R.drawable.ww_main_default_room)
                    .build();

    /**
     * Round portrait used by loadPortrait, loadGrayPortrait, loadPortratSync and
     * loadPortrait100Thumbnail; as no loading image is set, the view keeps whatever it showed
     * until the portrait arrives.
     */
    private static final DisplayImageOptions PORTRAIT =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .preProcessor(new CircleBitmapProcessor())
                    .showImageForEmptyUri(R.drawable.ww_default_portrait)
                    .showImageOnFail(R.drawable.ww_default_portrait)
                    .build();

    /**
     * Uncached thumbnails; the loading drawable also serves as the failure image.
     */
    private static final DisplayImageOptions THUMB =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .showImageOnLoading(R.drawable.ww_main_image_loading)
                    .showImageOnFail(R.drawable.ww_main_image_loading)
                    .build();

    /**
     * Gift icon with the normal gift drawable while loading and on failure; loadGift uses it both
     * for ImageViews and for any ImageAware target.
     */
    private static final DisplayImageOptions GIFT =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.ww_person_gift_normal)
                    .showImageOnFail(R.drawable.ww_person_gift_normal)
                    .build();

    private static final DisplayImageOptions PERSON_RECEIVED_GIFT =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.ww_person_gift_normal)
                    .showImageOnFail(R.drawable.ww_person_gift_normal)
                    .build();


    /**
     * Gender-specific round portraits: an empty URI or a failure shows the male or female topic
     * icon. loadCirclePortrait and loadTopicPortrait choose between this set and the female one
     * below.
     */
    private static final DisplayImageOptions MALE_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .preProcessor(new CircleBitmapProcessor())
            .showImageForEmptyUri(R.drawable.ww_topic_icon_default_male)
            .showImageOnFail(R.drawable.ww_topic_icon_default_male)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private static final DisplayImageOptions FEMALE_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .preProcessor(new CircleBitmapProcessor())
            .showImageForEmptyUri(R.drawable.ww_topic_icon_default_female)
            .showImageOnFail(R.drawable.ww_topic_icon_default_female)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();


    /**
     * This field and the other non-final option fields with no initializer are assigned in init,
     * because their processors need a Context for resources; they stay null until init has run.
     */
    private static DisplayImageOptions BLUR_CIRCLE_PIC;

    private static DisplayImageOptions TOPIC;

    private static final DisplayImageOptions WW_GIFT =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.ww_gift_icon_default)
                    .showImageOnFail(R.drawable.ww_gift_icon_default)
                    .build();

    private static DisplayImageOptions PHOTO;

    private static DisplayImageOptions PHOTO_BK;

    private static DisplayImageOptions BLUR;

    private static DisplayImageOptions MESSAGE;

    private static DisplayImageOptions MUSIC_PIC;

    private static DisplayImageOptions ROOM_BACKGROUNG;

    private static DisplayImageOptions ADVETTISEMENT;

    private static DisplayImageOptions WEREWOLF_PRIVI_OR_ACHI;

    private static DisplayImageOptions WEREWOLF_CACHE_DISK;

    private static DisplayImageOptions WEREWOLF_BITMAP_LOADER;


    /**
     * Built on the first loadWerewolfEmotion call and reused after that.
     */
    private static DisplayImageOptions WEREWOLF_EMOTION =
            null;

    /**
     * Host markers: a URL containing either string counts as one of the app's own stored pictures
     * in pictureIsMyServer, and getThumbnailUrl rewrites it into a sized thumbnail.
     */
    private static final String BS2 = ".bucket.files.example";
    private static final String BS2DL = ".bucketdl.files.example";

    /**
     * Thumbnail URLs are built as this domain, then the bucket directory, then the original file
     * name, then the size query below.
     */
    private static final String PHOTO_CUT_DOMAIN_NAME = "http://thumbs.files.example/";

    // 您桶下的目录名
    private static final String PHOTO_CUT_BUCKET_NAME = "makefriends/";
    /**
     * Filled by String.format with the width and then the height; for example 220 and 220 give
     * "?imageview/0/w/220/h/220".
     */
    private static final String PHOTO_CUT_SIZE_NAME = "?imageview/0/w/%d/h/%d";

    /**
     * Assigned once by init; a non-null value means the shared ImageLoader is configured and later
     * init calls do nothing.
     */
    private static ImageLoaderConfiguration config = null;
    /**
     * Edge lengths in pixels that the helpers below pass to getThumbnailUrl.
     */
    public static  final   int    DEFAULT_WITH_200  = 200;
    public static final int MESSAGE_WIDTH = 200;
    public static final int PORTRAIT_WIDTH = 220;
    public static final int SQUARE_WIDTH = 100;

    static {
        // Configures the loader as soon as the class is first used, with the application from
        // VLApplication. If this throws before config is assigned, the error is only logged, and a
        // later explicit init call can still do the full setup.
        try {
            init(VLApplication.getApplication());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Builds the context-dependent option sets and the global ImageLoader configuration, guarded
     * by config so repeated calls have no effect. Corner radii are read from dimension resources,
     * so they are resolved to pixels for the device here.
     */
    public static void init(Context context) {
        if (config == null) {
            // Blur runs as a pre-processor and rounded corners as a post-processor. The loader
            // caches the pre-processed bitmap and runs the post-processor on every display, but
            // both caches are off here, so every call repeats both steps.
            BLUR_CIRCLE_PIC = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .postProcessor(new CornerBitmapProcessor(context.getResources().getDimensionPixelSize(R.dimen.ww_person_photo_image_corner)))
                    .preProcessor(new BlurBitmapProcessor())
                    .build();
            TOPIC =
                    new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .showImageOnLoading(R.drawable.ww_main_image_loading)
                            .preProcessor(new CornerBitmapProcessor(context.getResources().getDimensionPixelSize(R.dimen.ww_person_photo_image_corner)))
                            .build();

            PHOTO = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .preProcessor(new CornerBitmapProcessor(context.getResources().getDimensionPixelSize(R.dimen.ww_person_photo_image_corner)))
                    .build();

            PHOTO_BK =
                    new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .preProcessor(new CornerBitmapProcessor(context.getResources().getDimensionPixelSize(R.dimen.ww_person_photo_image_corner)))
                            .build();

            // Only the disk cache keeps the download; with memory caching off, the blur
            // pre-processor runs again on every display.
            BLUR = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .preProcessor(new BlurBitmapProcessor())
                    .build();

            // MessageBitmapProcessor gets the context. Its output is what the memory cache holds,
            // so a later load of the same URI at the same size reuses the processed bitmap.
            MESSAGE = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ww_main_image_loading)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .preProcessor(new MessageBitmapProcessor(context))
                    .build();

            MUSIC_PIC = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.ww_default_song_icon)
                    .showImageOnFail(R.drawable.ww_default_song_icon)
                    .showImageOnLoading(R.drawable.ww_default_song_icon)
                    .preProcessor(new CornerBitmapProcessor(context.getResources().getDimensionPixelSize(R.dimen.ww_rhythm_4)))
                    .build();

            // Room background blurred before display, with the default room background for empty
            // URI, loading and failure; cacheOnDisc is the loader builder's older spelling of
            // cacheOnDisk.
            ROOM_BACKGROUNG = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisc(true)
                    .showImageForEmptyUri(R.drawable.ww_room_default_bg)
                    .showImageOnFail(R.drawable.ww_room_default_bg)
                    .showImageOnLoading(R.drawable.ww_room_default_bg)
                    .preProcessor(new BlurBitmapProcessor())
                    .build();

            // Disk-only caching: repeat requests skip the download but decode again, and no
            // decoded bitmap stays in the memory cache.
            ADVETTISEMENT = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .build();

            WEREWOLF_PRIVI_OR_ACHI =  new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .build();

            WEREWOLF_CACHE_DISK =  new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .build();

            // No caching at all; only loadBitmapFromUrl uses it, for one-off synchronous loads.
            WEREWOLF_BITMAP_LOADER = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .build();

            // Cache directory that StorageUtils picks for this context; the disk cache there drops
            // files older than 864000 seconds, which is ten days.
            File cacheDir = StorageUtils.getCacheDirectory(context);
            // Two loader threads serve the newest request first (LIFO), so the most recently
            // requested images start first. Decoded bitmaps share a 16 × 1024 × 1024 =
            // 16,777,216-byte LRU memory cache. Downloads go through AuthImageDownloader and
            // decoding through YYImageDecoder.
            config = new ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(2)
                    .threadPriority(3)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .memoryCache(new LRULimitedMemoryCache(16 * 1024 * 1024))
                    .diskCache(new LimitedAgeDiscCache(cacheDir, 864000L))
                    .imageDownloader(new AuthImageDownloader(context))
                    .imageDecoder(new YYImageDecoder(context,false)).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                    .build();

            // Every ImageLoader.getInstance() call in the helpers below relies on this; the loader
            // refuses display and load calls until it has a configuration.
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * Requests a 200×200 thumbnail when the URL points at the app's own storage, and the URL as
     * given otherwise, with no placeholders.
     */
    public static void loadNoDefaultLogo(String url, ImageView imageView) {
        LogFacade.debug(TAG, "loadNoDefaultLogo url: %s", url);
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, DEFAULT_WITH_200, DEFAULT_WITH_200), imageView, NORMAL_NO_DEFAULT_PIC);
    }

    /**
     * Full-size image with no placeholders, cached in memory and on disk.
     */
    public static void loadNoDefault(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, NORMAL_NO_DEFAULT_PIC);
    }

    /**
     * Loads with no view; the bitmap reaches only the listener.
     */
    public static void loadNoDefault(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, NORMAL_NO_DEFAULT_PIC, listener);
    }

    /**
     * Cached display with no placeholders; a failed load leaves the view unchanged.
     */
    public static void load(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, NORMAL);
    }

    public static void loadNoCache(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, NO_CACHE);
    }

    /**
     * Full URL, without thumbnail rewriting, unlike the small variant below.
     */
    public static void loadPKInviteImgBig(String url, ImageView imageView){
        ImageLoader.getInstance().displayImage(url, imageView, PK_INVITE_IMG_BIG);
    }

    public static void loadPKInviteImgSmall(String url, ImageView imageView){
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, DEFAULT_WITH_200, DEFAULT_WITH_200), imageView, PK_INVITE_IMG_SMALL);
    }

    /**
     * Tribe logo requested as a 100×100 thumbnail and rounded; the default logo appears for an
     * empty URL or a failure.
     */
    public static void loadTribeGroupLogo(String url, ImageView image) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, SQUARE_WIDTH, SQUARE_WIDTH), image, TRIBE_GROUP);
    }

    public static void load(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, NORMAL, listener);
    }

    /**
     * Album cells get a 200×200 thumbnail when the URL is from the app's own storage.
     */
    public static void loadAlbumThumb(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, DEFAULT_WITH_200, DEFAULT_WITH_200), imageView, NORMAL);
    }

    public static String resIdToUri(Context context, int resId) {
        return "drawable://" + resId;
    }

    /**
     * 加载好友新消息话题列表
     */
    public static void loadTopicList(String url, ImageView imageView){
        // Uses TOPIC_LIST_IMAGE, so the topic placeholder covers loading, failure and empty URLs.
        ImageLoader.getInstance().displayImage(url, imageView, TOPIC_LIST_IMAGE);
    }

    /**
     * Starts displayImage from a VLScheduler block with id 2 instead of on the caller's thread,
     * then sets the bitmap again from a block with id 0. The log text in loadGrayPortrait pairs
     * these ids with background and main-thread work.
     */
    public static void displayImageInThread(final String uri, final ImageView imageView, final DisplayImageOptions displayImageOptions){
        VLScheduler.instance.run(2, new VLBlock() {
            @Override
            protected void process(boolean cancel) {
                ImageLoader.getInstance().displayImage(uri, imageView, displayImageOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // failReason can be null; when present, its cause and failure type are
                        // logged, otherwise only the URI.
                        if(failReason != null){
                            LogFacade.exception(TAG, "[displayImageInThread] fail, uri: %s, errType: %s", failReason.getCause(), imageUri, failReason.getType());
                        }else{
                            LogFacade.error(TAG, "[displayImageInThread] fail, uri: %s", imageUri);
                        }
                    }

                    @Override
                    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                        // The view is cast to ImageView and may no longer be usable, so the set is
                        // wrapped in try/catch and a failure is only logged.
                        VLScheduler.instance.run(0, new VLBlock() {
                            @Override
                            protected void process(boolean cancel) {
                                try{
                                    ((ImageView) view).setImageBitmap(loadedImage);
                                }catch (Throwable t){
                                    LogFacade.error(TAG, "[loadGrayPortrait] set gray image in main thread but the view is bad");
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            }
        });
    }


    /**
     * Portrait as a round 220×220 thumbnail. Any Throwable from the call, such as an
     * OutOfMemoryError, is logged and followed by System.gc() instead of being rethrown. The
     * trailing null means there is no progress listener.
     */
    public static void loadPortrait(String url, ImageView imageView) {
        try {
            ImageLoader.getInstance().displayImage(getThumbnailUrl(url, PORTRAIT_WIDTH, PORTRAIT_WIDTH), imageView, PORTRAIT, new PortraitImageLoadingListener("loadPortrait"), null);
        }
        catch (Throwable e) {
            LogFacade.error(TAG, "loadPortrait error " + e);
            System.gc();
        }
    }

    /**
     * Same as the overload above, but the caller's listener replaces the logging listener, so
     * failures are reported only to the caller.
     */
    public static void loadPortrait(String url, ImageView imageView, ImageLoadingListener listener) {
        try {
            ImageLoader.getInstance().displayImage(getThumbnailUrl(url, PORTRAIT_WIDTH, PORTRAIT_WIDTH), imageView, PORTRAIT, listener, null);
        }
        catch (Throwable e) {
            LogFacade.error(TAG, "loadPortrait error " + e);
            System.gc();
        }
    }

    /**
     * Square, unrounded 220×220 portrait using the plain cached options.
     */
    public static void loadSquarePortait(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, PORTRAIT_WIDTH, PORTRAIT_WIDTH), imageView, NORMAL);
    }

    /**
     * 加载圆角图片
     */
    private static final DisplayImageOptions ROUND_CORNER =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .preProcessor(new CornerBitmapProcessor(12))
                    .build();

    /**
     * A fixed 12-pixel radius is applied by a pre-processor, so the rounded bitmap is what gets
     * cached.
     */
    public static void loadRoundImage(String url, ImageView imageView){
        ImageLoader.getInstance().displayImage(url, imageView, ROUND_CORNER);
    }

    /**
     * The radius is applied by RoundedBitmapDisplayer at display time, so the cached bitmap stays
     * square and calls with different radii can share it; new options are built on every call.
     */
    public static void loadRoundImage(String url, ImageView imageView, int cornerRadius){
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadius))
                .build();

        ImageLoader.getInstance().displayImage(url, imageView, displayImageOptions);
    }

    /**
     * The loader first shows the colour round portrait. When loading completes, this listener
     * makes a grayscale copy in a scheduler block and swaps it in. A null bitmap is only logged
     * and leaves the current image in place.
     */
    public static void loadGrayPortrait(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, PORTRAIT_WIDTH, PORTRAIT_WIDTH), imageView, PORTRAIT, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                LogFacade.error(TAG, "[loadGrayPortrait - onLoadingFailed] uri: %s, reason: %s", imageUri, failReason == null ? null : failReason.getCause());
            }

            @Override
            public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                if(loadedImage != null){
                    VLScheduler.instance.run(2, new VLBlock() {
                        @Override
                        protected void process(boolean cancel) {
                            LogFacade.error(TAG, "[loadGrayPortrait] process gray image in background");
                            // Saturation 0 gives full gray; grayBitmap hands back the original
                            // bitmap when the copy cannot be allocated.
                            final Bitmap grayedBitmap = grayBitmap(loadedImage, 0.0f);
                            // The gray bitmap is set from the id 0 block, and the cast is guarded
                            // because the view may no longer be usable.
                            VLScheduler.instance.run(0, new VLBlock() {
                                @Override
                                protected void process(boolean cancel) {
                                    LogFacade.error(TAG, "[loadGrayPortrait] set gray image to View in main thread");
                                    try{
                                        ((ImageView)view).setImageBitmap(grayedBitmap);
                                    }catch (Throwable t){
                                        LogFacade.error(TAG, "[loadGrayPortrait] set gray image in main thread but the view is bad");
                                    }
                                }
                            });
                        }
                    });
                }else{
                    LogFacade.error(TAG, "[loadGrayPortrait] null bitmap for: %s", imageUri);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        }, null);
    }

    public static void loadMusicPic(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, MUSIC_PIC);
    }

    /**
     * The emotion default shows while loading and on failure, but no image is set for an empty
     * URI.
     */
    public static void loadWerewolfEmotion(String url, ImageView imageView) {
        if (WEREWOLF_EMOTION == null) {
            WEREWOLF_EMOTION = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.ww_werewolf_default_emotion)
                    .showImageOnFail(R.drawable.ww_werewolf_default_emotion)
                    .build();
        }

        ImageLoader.getInstance().displayImage(url, imageView, WEREWOLF_EMOTION);
    }


    /**
     * 判断后台存储是不是自己的服务器
     */
    public static boolean pictureIsMyServer(String url)
    {
        // Null gives false; otherwise the result is true when either host marker appears anywhere
        // in the string, not only in its host part.
        if (url == null)
        {
            return false;
        }
        return url.contains(BS2) || url.contains(BS2DL);
    }

    /**
     * 自己的服务器的图片在下载时自己拼缩略图的url
     */
    public static String getThumbnailUrl(String url, int w, int h) {
        if (!StringUtils.isNullOrEmpty(url) && (url.contains(BS2) || url.contains(BS2DL))) {
            int nPos = url.lastIndexOf("/");
            // A marker URL with no slash, or one that ends in a slash, has no file name to reuse
            // and is returned unchanged; null, empty and other URLs are also returned as given.
            if (nPos != -1 && nPos  < url.length() -1) {
                url  = PHOTO_CUT_DOMAIN_NAME + PHOTO_CUT_BUCKET_NAME +
                        url.substring(nPos + 1) + String.format(PHOTO_CUT_SIZE_NAME, w,h);
            }
        }
        return url;
    }

    /**
     * Stops the loader from delivering a pending result into this view, for example when a list
     * row is reused for other data.
     */
    public static void cancelDisplayTask(ImageView imageView) {
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    /**
     * Loads asynchronously: the round 220×220 portrait is delivered only to the listener, and no
     * view is touched.
     */
    public static void loadPortratSync(String url, ImageLoadingListener listener) {
         ImageLoader.getInstance().loadImage(getThumbnailUrl(url, PORTRAIT_WIDTH, PORTRAIT_WIDTH), PORTRAIT, listener);
    }

    /**
     * Asynchronous load with the plain cached options; the bitmap is delivered only to the
     * listener.
     */
    public static void loadSync(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url , NORMAL, listener);
    }

    /**
     * Loads into the view's background through NormalViewAware instead of into an ImageView's
     * image.
     */
    public static void loadViewBg(String url, View view) {
        ImageLoader.getInstance().displayImage(url, new NormalViewAware(view), NORMAL_NO_DEFAULT_PIC);
    }

    /**
     * Prefers a locally saved copy of the message image when YYImageUtils recognises the local
     * path as an image, and otherwise falls back to a 200×200 thumbnail URL. The bitmap is decoded
     * for imageSize and reaches only the listener.
     */
    public static void loadMessage(String url, ImageSize imageSize, ImageLoadingListener listener) {
        String file = YYFileUtils.getYYImageFileLocalPath(url);
        if (!YYImageUtils.isImage(file)) {
            // 下载缩略图
            file = getThumbnailUrl(url, 200, 200);
        }

        String uri = fixScheme(file);

        ImageLoader.getInstance().loadImage(uri, imageSize, MESSAGE, listener);
    }

    /**
     * Same local-first lookup, but the fallback is the full URL instead of a thumbnail, and the
     * result is displayed into the view.
     */
    public static void loadMessage(String url, ImageView imageView, ImageLoadingListener listener) {
        String file = YYFileUtils.getYYImageFileLocalPath(url);
        if (!YYImageUtils.isImage(file)) {
            file = url;
        }

        String uri = fixScheme(file);
        ImageLoader.getInstance().displayImage(uri, imageView, MESSAGE, listener);
    }

    private static String fixScheme(String url) {
        if (com.yy.androidlib.util.apache.StringUtils.isNotEmpty(url)) {
            ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(url);
            if (scheme == ImageDownloader.Scheme.UNKNOWN) {
                url = ImageDownloader.Scheme.FILE.wrap(url);
            }
        }
        return url;
    }

    /**
     * Looks up the user's base info in PersonModel; when none is found, the default portrait is
     * set at once and no load starts.
     */
    public static void loadPortrait(long uid, ImageView imageView) {
        Types.SPersonBaseInfo baseInfo = VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
        if (baseInfo != null) {
            loadPortrait(baseInfo.portrait, imageView);
        } else {
            imageView.setImageResource(R.drawable.ww_default_portrait);
        }
    }

    /**
     * THUMB also shows its loading drawable on failure and keeps nothing in either cache.
     */
    public static void loadThumb(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, THUMB);
    }

    public static void loadThumbWithoutDefault(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, NORMAL_NO_DEFAULT_PIC);
    }

    /**
     * 100×100 thumbnail with corners rounded to the dimension resolved in init; PHOTO caches
     * nothing.
     */
    public static void loadPhoto(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, SQUARE_WIDTH, SQUARE_WIDTH), imageView, PHOTO);
    }

    /**
     * Same thumbnail and corners as loadPhoto, but PHOTO_BK keeps the result in memory and on
     * disk.
     */
    public static void loadPhotoBk(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, SQUARE_WIDTH, SQUARE_WIDTH), imageView, PHOTO_BK);
    }

    public static void loadGift(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, GIFT);
    }

    /**
     * WW_GIFT uses its own gift default while loading and on failure.
     */
    public static void loadWWGift(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, WW_GIFT);
    }

    /**
     * Same gift options for any ImageAware target, such as a wrapper around a custom view.
     */
    public static void loadGift(String url, ImageAware imageAware) {
        ImageLoader.getInstance().displayImage(url, imageAware, GIFT);
    }

    /**
     * Received-gift icon with the normal gift drawable while loading and on failure.
     */
    public static void loadPersonGift(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, PERSON_RECEIVED_GIFT);
    }

    /**
     * TOPIC rounds corners with the dimension-based radius and shows the loading image while the
     * request runs.
     */
    public static void loadCircleRoundTopic(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, TOPIC);
    }

    /**
     * Blurs the 100×100 thumbnail instead of the full image when the URL is from the app's own
     * storage; only the disk cache keeps it.
     */
    public static void loadBlur(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, SQUARE_WIDTH, SQUARE_WIDTH), imageView, BLUR);
    }

    /**
     * Full URL, blurred and then corner-rounded on every display, never cached.
     */
    public static void loadCircleBlur(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, BLUR_CIRCLE_PIC);
    }

    public static void loadRoom(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getThumbnailUrl(url, PORTRAIT_WIDTH, PORTRAIT_WIDTH), imageView, ROOM);
    }

    /**
     * Drops only the decoded bitmaps held in memory; the disk cache is kept.
     */
    public static void onLowMemory() {
        LogFacade.warn(TAG, "on low memory");
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Uses the default options set in init, DisplayImageOptions.createSimple(), which requests no
     * caching.
     */
    public static void genBitmap(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, listener);
    }

    /**
     * Goes through the normal lookup order, memory cache first, then disk, then network, and hands
     * the bitmap to the listener.
     */
    public static void getCacheBitmap(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, NORMAL_NO_DEFAULT_PIC, listener);
    }

    /**
     * Round portrait built from a 100×100 thumbnail instead of the 220 size used by loadPortrait.
     */
    public static void loadPortrait100Thumbnail(String url, ImageView imageView) {
        url = getThumbnailUrl(url, SQUARE_WIDTH, SQUARE_WIDTH);
        ImageLoader.getInstance().displayImage(url, imageView, PORTRAIT);
    }

    /**
     * Picks the male or female default icon for an empty URL or a failure; failures are logged
     * under the tag "loadCirclePortrait".
     */
    public static void loadCirclePortrait(String url, ImageView imageView, boolean isMale) {
        url = getThumbnailUrl(url, PORTRAIT_WIDTH, PORTRAIT_WIDTH);
        DisplayImageOptions options = isMale ? MALE_IMAGE_OPTIONS: FEMALE_IMAGE_OPTIONS;
        ImageLoader.getInstance().displayImage(url, imageView, options, new PortraitImageLoadingListener("loadCirclePortrait"), null);
    }

    /** A round portrait with the topic default (male or female) for an empty url or a failure. */
    public static void loadTopicPortrait(String url, ImageView imageView, boolean isMale) {
        url = getThumbnailUrl(url, PORTRAIT_WIDTH, PORTRAIT_WIDTH);
        DisplayImageOptions options = isMale ? MALE_IMAGE_OPTIONS : FEMALE_IMAGE_OPTIONS;
        ImageLoader.getInstance().displayImage(url, imageView, options, new PortraitImageLoadingListener("loadTopicPortrait"), null);
    }

    /**
     * Unlike loadTopicPortrait, the gender default also shows while loading, and the options are
     * rebuilt on each call around a Drawable taken from the view's resources.
     */
    public static void updateTopicPortrait(String url, ImageView imageView, boolean isMale){
        url = getThumbnailUrl(url, PORTRAIT_WIDTH, PORTRAIT_WIDTH);
        int defId = isMale ? R.drawable.ww_topic_icon_default_male : R.drawable.ww_topic_icon_default_female;
        Drawable defaultDrawable = imageView.getResources().getDrawable(defId);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .preProcessor(new CircleBitmapProcessor())
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .showImageOnLoading(defaultDrawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoader.getInstance().displayImage(url, imageView, options, new PortraitImageLoadingListener("loadCirclePortrait"), null);
    }

    /**
     * Logs failures with the caller's tag so the log shows which helper started the load; every
     * other callback keeps the empty default.
     */
    static class PortraitImageLoadingListener extends SimpleImageLoadingListener {
        String tag = "";
        public PortraitImageLoadingListener(String tag){
            this.tag = tag;
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            LogFacade.error(TAG, "[%s-onLoadingFailed] uri: %s, reason: %s", tag, imageUri, failReason == null ? null : failReason.getCause());
        }
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so a 1000×1000 image takes
     * 2,000,000 bytes instead of 4,000,000; the image fades in over 200 ms. No caching is
     * requested.
     */
    private static final DisplayImageOptions FADE_IN_OPTIONS =
            new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new FadeInBitmapDisplayer(200))
                    .build();

    public static void loadFadeInImage(String url, ImageView imageView){
        ImageLoader.getInstance().displayImage(url, imageView, FADE_IN_OPTIONS);
    }

    /**
     * Loads a blurred 100×100 thumbnail; only an OutOfMemoryError raised inside the displayImage
     * call on this thread is caught and logged.
     */
    public static void loadRoomBg(String url, ImageView imageView) {
        try {
            ImageLoader.getInstance().displayImage(getThumbnailUrl(url, SQUARE_WIDTH, SQUARE_WIDTH),imageView, ROOM_BACKGROUNG);
        } catch (OutOfMemoryError e) {
            LogFacade.error(TAG, "loadRoomBg " + e.getMessage());
        }
    }

    /**
     * Wraps the view in ImageViewAware so both overloads share one path.
     */
    public static void loadGameBg(String url, ImageView imageView, int defaultDrawableId) {
        loadGameBg(url, new ImageViewAware(imageView), defaultDrawableId);
    }

    /**
     * The default drawable is a parameter, so the options are built on each call; that drawable
     * shows for an empty URI, while loading and on failure, and memory caching is off.
     */
    public static void loadGameBg(String url, ImageAware imageAware, int defaultDrawableId) {
        try {
            DisplayImageOptions gameRoomBackground = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisc(true)
                    .showImageForEmptyUri(defaultDrawableId)
                    .showImageOnFail(defaultDrawableId)
                    .showImageOnLoading(defaultDrawableId)
                    .build();
            ImageLoader.getInstance().displayImage(url, imageAware, gameRoomBackground);
        }catch (OutOfMemoryError e){
            LogFacade.error(TAG, "loadGameBg " + e.getMessage());
        }
    }

    /**
     * Disk-only caching; the decoded bitmap does not stay in the memory cache.
     */
    public static void loadAdvertisement(String url, ImageView imageView){
        ImageLoader.getInstance().displayImage(url, imageView, ADVETTISEMENT);
    }

    public static void loadAdvertisement(String url, ImageView imageView, ImageLoadingListener listener){
        ImageLoader.getInstance().displayImage(url, imageView, ADVETTISEMENT, listener);
    }

    /**
     * Fetches into the disk cache with no view; the bitmap still reaches the listener but is not
     * kept in memory.
     */
    public static void loadImageToDiskCache(String url, ImageLoadingListener listener){
        ImageLoader.getInstance().loadImage(url, ADVETTISEMENT, listener);
    }

    
    /**
     * 获取成就和特权具体信息
     */
    public static void loadWerewolfAchieve(String url, ImageView imageView,  ImageLoadingListener listener){
        // Disk-only display with a listener for completion or failure.
        ImageLoader.getInstance().displayImage(url, imageView, WEREWOLF_PRIVI_OR_ACHI, listener);

    }

    /**
     * Same disk-only options as loadWerewolfAchieve, without a listener.
     */
    public static void loadWerewolfPrivOrAchi(String url, ImageView imageView ) {
        ImageLoader.getInstance().displayImage(url, imageView, WEREWOLF_PRIVI_OR_ACHI );

    }

    /**
     * Prefetches into the disk cache. showWerewolfCacheDisk and getWerewolfDiskImg read the same
     * URL with the same options, so afterwards they skip the download.
     */
    public static void loadWerewolfImgToDisk(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, WEREWOLF_CACHE_DISK, listener);
    }

    public static void showWerewolfCacheDisk(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, WEREWOLF_CACHE_DISK);
    }

    /**
     * loadImageSync blocks the calling thread until decoding ends and returns null when loading
     * fails.
     */
    public static Bitmap getWerewolfDiskImg(String url) {
        return ImageLoader.getInstance().loadImageSync(url, WEREWOLF_CACHE_DISK);
    }

    /**
     * Synchronous and uncached: every call downloads and decodes again.
     */
    public static Bitmap loadBitmapFromUrl(String url) {
        return ImageLoader.getInstance().loadImageSync(url, WEREWOLF_BITMAP_LOADER);
    }

    /**
     * Built on the first loadRoomSeatIcon call; the empty-seat drawable stands in for empty URI,
     * loading and failure.
     */
    private static DisplayImageOptions ROOM_SEAT_ICON = null;
    public static void loadRoomSeatIcon(String url, ImageView imageView) {
        if (ROOM_SEAT_ICON == null) {
            ROOM_SEAT_ICON = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.ww_room_empty_seat)
                    .showImageOnFail(R.drawable.ww_room_empty_seat)
                    .showImageOnLoading(R.drawable.ww_room_empty_seat)
                    .build();
        }
        ImageLoader.getInstance().displayImage(url, imageView, ROOM_SEAT_ICON);
    }
    /**
     * Built on the first loadRoomSeatLock call; the closed-seat drawable stands in for empty URI,
     * loading and failure.
     */
    private static DisplayImageOptions ROOM_SEAT_LOCK = null;
    public static void loadRoomSeatLock(String url, ImageView imageView) {
        if (ROOM_SEAT_LOCK == null) {
            ROOM_SEAT_LOCK = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.ww_room_close_seat)
                    .showImageOnFail(R.drawable.ww_room_close_seat)
                    .showImageOnLoading(R.drawable.ww_room_close_seat)
                    .build();
        }

        ImageLoader.getInstance().displayImage(url, imageView, ROOM_SEAT_LOCK);
    }

    /**
     * Built on the first loadRoomActivityBg call, with disk-only caching and the default room
     * background as placeholder.
     */
    private static DisplayImageOptions ROOM_ACTIVITY_BACKGROUNG = null;
    public static void loadRoomActivityBg(String url, ImageView imageView) {
        try {
            if (ROOM_ACTIVITY_BACKGROUNG == null) {
                ROOM_ACTIVITY_BACKGROUNG = new DisplayImageOptions.Builder()
                        .cacheInMemory(false)
                        .cacheOnDisc(true)
                        .showImageForEmptyUri(R.drawable.ww_room_default_bg)
                        .showImageOnFail(R.drawable.ww_room_default_bg)
                        .showImageOnLoading(R.drawable.ww_room_default_bg)
                        .build();
            }
            ImageLoader.getInstance().displayImage(url, imageView, ROOM_ACTIVITY_BACKGROUNG);
        } catch (OutOfMemoryError e) {
            LogFacade.error(TAG, "loadRoomBg " + e.getMessage());
        }
    }



    /**
     * Blocks until the gift bitmap is ready and returns null on failure.
     */
    public static Bitmap loadGiftBitmapSync(String url) {
        return ImageLoader.getInstance().loadImageSync(url, NORMAL_NO_DEFAULT_PIC);
    }

    /**
     * Asynchronous cached load whose bitmap reaches only the listener.
     */
    public static void loadBitmapASyncBg(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url , NORMAL_NO_DEFAULT_PIC, listener);
    }

    /**
     * The bitmap is circle-cropped before the listener receives it.
     */
    public static void loadCircleBitmap(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url , NORMAL_NO_DEFAULT_CIRCLE, listener);
    }

    /**
     * Decodes the picture at info.bg, turns it into a nine-patch using info's stretch pairs, sets
     * it as the view's background and reports to the listener. A null info returns at once without
     * calling the listener.
     */
    public static void loadViewBitmapBg(PriConfigExtraInfo info, final View view, final ImageLoadingListener listener) {
        if (info == null) {
            return;
        }
        // inDensity 320 with the screen density as target makes BitmapFactory scale: on a 480 dpi
        // screen a 100-pixel-tall source decodes 150 pixels tall.
        BitmapFactory.Options options = new BitmapFactory.Options();
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        options.inScreenDensity = dm.densityDpi;
        options.inTargetDensity = dm.densityDpi;
        options.inDensity = 320;
        DisplayImageOptions p2pDisplayOption = null;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.delayBeforeLoading(1);
        builder.decodingOptions(options);
        p2pDisplayOption = builder.build();
        final PriConfigExtraInfo finalInfo = info;
        // loadImage has no view, so the background is set by hand in the listener; a null bitmap
        // ends the completion callback without calling the listener.
        ImageLoader.getInstance().loadImage(info.bg, p2pDisplayOption, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View arg1, Bitmap loadBitmap) {
                if (loadBitmap != null) {
                    try {
                        int[] verticalInsets = finalInfo.v;
                        int[] horizontalInsets = finalInfo.h;

                        // When info.height is positive and differs from the decoded height, every
                        // inset is scaled by decoded over declared height. Example: height 100,
                        // decoded 150, v = {10, 20} gives {15, 30}. Insets are read as start/end
                        // pairs, so v and h need an even length.
                        if (finalInfo.height != loadBitmap.getHeight() && finalInfo.height > 0) {
                            verticalInsets = new int[finalInfo.v.length];
                            horizontalInsets = new int[finalInfo.h.length];
                            float ratio = ((float)loadBitmap.getHeight()) / finalInfo.height;
                            if (ratio > 0) {
                                for(int i = 0; i < verticalInsets.length; i+=2) {
                                    verticalInsets[i] = (int) (finalInfo.v[i] * ratio);
                                    verticalInsets[i + 1] = (int) (finalInfo.v[i + 1] * ratio);
                                    // Truncation can collapse a pair: {3, 3} scaled by 1.5 becomes
                                    // {4, 4}, then {4, 5}, so each stretch region stays at least
                                    // one pixel wide.
                                    if (verticalInsets[i + 1] <= verticalInsets[i]) {
                                        verticalInsets[i + 1] = verticalInsets[i] + 1;
                                    }
                                }

                                for (int i = 0; i < horizontalInsets.length; i+=2){
                                    horizontalInsets[i] = (int) (finalInfo.h[i] * ratio);
                                    horizontalInsets[i + 1] = (int) (finalInfo.h[i + 1] * ratio);
                                    if (horizontalInsets[i + 1] <= horizontalInsets[i]) {
                                        horizontalInsets[i + 1] = horizontalInsets[i] + 1;
                                    }
                                }
                            }
                        }

                        // The background is set only when a nine-patch was built and a listener
                        // was given. Otherwise a given listener gets onLoadingFailed with a null
                        // reason, and it gets the same for any exception.
                        NinePatchDrawable nine = CommonUtils.createNinePatchDrawable(view.getResources(), loadBitmap, verticalInsets, horizontalInsets);
                        if (nine != null && listener != null) {
                            view.setBackgroundDrawable(nine);
                            listener.onLoadingComplete(imageUri, arg1, loadBitmap);
                        } else if (listener != null) {
                            listener.onLoadingFailed(imageUri, arg1, null);
                        }
                    } catch (Throwable e) {
                        LogFacade.error(TAG, "" + e);
                        if (listener != null) {
                            listener.onLoadingFailed(imageUri, arg1, null);
                        }
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View arg1) {
                if (listener != null) {
                    listener.onLoadingCancelled(imageUri, arg1);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View arg1, FailReason arg2) {
                if (listener != null) {
                    listener.onLoadingFailed(imageUri, arg1, arg2);
                }
            }
        });

    }

    /**
     * Flag shared with the callbacks of loadDot9 and loadImagexhdpi. cancelLoad does not stop the
     * download; it only keeps the result and the placeholders out of the view.
     */
    public static class LoadImageControl {
        boolean mCancel = false;
        public void cancelLoad() {
            mCancel = true;
        }

        private  boolean isCancel() {
            return mCancel;
        }
    }

    /**
     * type 1 picks the long placeholder, 0 the small one, and any other value none; frameH is the
     * height the insets were measured against. The returned control lets the caller cancel later.
     */
    public static LoadImageControl loadImageWerewolfGameEnterDot9(String url, ImageView imageView, int[] verticalInsets, int[] horizontalInsets, int frameH, int type) {

        // Same 320-dpi decode scaling as loadViewBitmapBg, so the height loadDot9 compares with
        // frameH is the scaled one.
        BitmapFactory.Options options = new BitmapFactory.Options();
        DisplayMetrics dm = imageView.getContext().getResources().getDisplayMetrics();
        options.inScreenDensity = dm.densityDpi;
        options.inTargetDensity = dm.densityDpi;
        options.inDensity = 320;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.delayBeforeLoading(1);
        builder.decodingOptions(options);
        if (type == 1) {
            builder.showImageOnLoading(R.drawable.ww_main_page_game_enter_long);
            builder.showImageOnFail(R.drawable.ww_main_page_game_enter_long);
        } else if (type == 0) {
            builder.showImageOnLoading(R.drawable.ww_main_page_game_enter_small);
            builder.showImageOnFail(R.drawable.ww_main_page_game_enter_small);
        }
        LoadImageControl lic = new LoadImageControl();
        loadDot9(url, imageView, verticalInsets, horizontalInsets, frameH, builder, lic);

        return lic;
    }

    /**
     * A null view returns at once. The view is held only weakly so a pending load does not keep it
     * alive, and each callback returns early once the view has been collected.
     */
    public static void loadDot9(final String url, final ImageView imageView, final int[] verticalInsets, final int[] horizontalInsets, final int refh, final DisplayImageOptions.Builder builder, final LoadImageControl lic) {
        if (imageView == null) {
            return;
        }

        final WeakReference<ImageView> weak_imageview = new WeakReference<ImageView>(imageView);

        final DisplayImageOptions displayOption = builder.build();
        // A null target size lets the loader use its default maximum. No view is given to the
        // loader, so the placeholders in displayOption are applied by hand in onLoadingStarted and
        // onLoadingFailed below.
        ImageLoader.getInstance().loadImage(url, null, displayOption, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String returnUri, View arg1, Bitmap loadBitmap) {
                ImageView mRealView = weak_imageview.get();
                if (mRealView == null) {
                    return;
                }
                if (loadBitmap != null) {

                    // The given insets are used as they are unless the decoded height differs from
                    // refh.
                    int[] left = verticalInsets;
                    int[] top = horizontalInsets;

                    int h = loadBitmap.getHeight();

                    // Example: refh 60 and decoded height 90 give scale 1.5, so verticalInsets {4,
                    // 5} become {6, 7}.
                    if (refh != h) {
                        left = new int[verticalInsets.length];
                        top = new int[horizontalInsets.length];
                        float scale = h / (float) refh;
                        if (scale > 0) {
                            for (int i = 0 ;i < left.length; i += 2) {
                                left[i] = (int) (verticalInsets[i] * scale);
                                left[i + 1] = (int) (verticalInsets[i + 1] * scale);

                                // Keeps each end above its start after truncation, as in
                                // loadViewBitmapBg.
                                if (left[i + 1] <= left[i]) {
                                    left[i + 1] = left[i] + 1;
                                }
                            }

                            for (int i = 0; i < top.length; i += 2) {
                                top[i] = (int) (horizontalInsets[i] * scale);
                                top[i + 1] = (int) (horizontalInsets[i + 1] * scale);

                                if (top[i + 1] <= top[i]) {
                                    top[i + 1] = top[i] + 1;
                                }
                            }
                        }
                    }


                    NinePatchDrawable nine = CommonUtils.createNinePatchDrawable(mRealView.getResources(), loadBitmap,
                            left, top);

                    if (nine == null) {
                        LogFacade.error(TAG, "get null NinePatchDrawable with " + url);
                        return;
                    }
                    // Checked last, so a cancelled load still builds the drawable but leaves the
                    // view untouched.
                    if (!(lic != null && lic.isCancel())) {
                        mRealView.setImageDrawable(nine);
                    }
                }else{
                    LogFacade.error(TAG, "load error with null result");
                }
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason failReason) {
                LogFacade.error(TAG, "loading Failed type: %s, exception: %s", failReason.getType().name(), failReason.getCause());
                ImageView mRealView = weak_imageview.get();
                if (mRealView == null) {
                    return;
                }
                if (lic != null && lic.isCancel()) {
                    return;
                }
                // When the options have a fail image, it is shown on failure, unless
                // the load was cancelled.
                if (displayOption.shouldShowImageOnFail()) {
                    mRealView.setImageDrawable(displayOption
                            .getImageOnFail(mRealView.getResources()));
                }
            }

            @Override
            public void onLoadingStarted(String arg0, View arg1) {
                ImageView mRealView = weak_imageview.get();
                if (mRealView == null) {
                    return;
                }
                if (lic != null && lic.isCancel()) {
                    return;
                }
                // When the options have a loading image, it is shown while loading,
                // unless the load was cancelled.
                if (displayOption.shouldShowImageOnLoading()) {
                    mRealView.setImageDrawable(displayOption
                            .getImageOnLoading(mRealView.getResources()));
                }
            }}, null);

    }

    /**
     * Same type-based placeholders as the Dot9 variant, but without decode scaling; loadImagexhdpi
     * shows the bitmap marked as 320 dpi.
     */
    public static LoadImageControl loadImageWerewolfGameEnterxhdpi(String url, ImageView imageView, int type) {

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.delayBeforeLoading(1);
        if (type == 1) {
            builder.showImageOnLoading(R.drawable.ww_main_page_game_enter_long);
            builder.showImageOnFail(R.drawable.ww_main_page_game_enter_long);
        } else if (type == 0) {
            builder.showImageOnLoading(R.drawable.ww_main_page_game_enter_small);
            builder.showImageOnFail(R.drawable.ww_main_page_game_enter_small);
        }
        LoadImageControl lic = new LoadImageControl();
        loadImagexhdpi(url, imageView, builder.build(), lic);

        return lic;
    }

    private static final DisplayImageOptions SUMMER_HOLIDAY_HEAD =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
    /**
     * Plain cached display with no placeholders.
     */
    public static void loadSummerHead(String url   , ImageView imageView){
        ImageLoader.getInstance().displayImage(url, imageView, SUMMER_HOLIDAY_HEAD);
    }

    /**
     * Same weak view reference and hand-applied placeholders as loadDot9; a cancelled control also
     * blocks the placeholders.
     */
    public static void loadImagexhdpi(final String url, final ImageView imageView, final DisplayImageOptions displayOption, final LoadImageControl lic) {
        if (imageView == null) {
            return;
        }

        final WeakReference<ImageView> weak_imageview = new WeakReference<ImageView>(imageView);

        ImageLoader.getInstance().loadImage(url, null, displayOption, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String returnUri, View arg1, Bitmap loadBitmap) {
                ImageView mRealView = weak_imageview.get();
                if (mRealView == null) {
                    return;
                }
                if (loadBitmap != null) {

                    // Marking the bitmap as 320 dpi makes the ImageView scale it to the screen: a
                    // 320-pixel-wide bitmap is drawn 480 pixels wide on a 480 dpi screen.
                    loadBitmap.setDensity(320);
                    if (lic == null || !lic.isCancel()) {
                        mRealView.setImageBitmap(loadBitmap);
                    }
                }else{
                    LogFacade.error(TAG, "load error with null result");
                }
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason failReason) {
                LogFacade.error(TAG, "loading Failed type: %s, exception: %s", failReason.getType().name(), failReason.getCause());
                ImageView mRealView = weak_imageview.get();
                if (mRealView == null) {
                    return;
                }
                if (displayOption.shouldShowImageOnFail()  && (lic == null || !lic.isCancel())) {
                    mRealView.setImageDrawable(displayOption.getImageOnFail(mRealView.getResources()));
                }

            }

            @Override
            public void onLoadingStarted(String arg0, View arg1) {
                ImageView mRealView = weak_imageview.get();
                if (mRealView == null) {
                    return;
                }
                if (displayOption.shouldShowImageOnLoading() && ( lic == null || !lic.isCancel())) {
                    mRealView.setImageDrawable(displayOption.getImageOnLoading(mRealView.getResources()));
                }
            }
        }, null);

    }

    /**
     * Its displayer marks the bitmap as 320 dpi, sets it and then makes the wrapped view visible,
     * so the view can stay hidden until an icon arrives. No failure image is set, so a failed load
     * leaves the view's visibility as it was.
     */
    public static void loadRoomAcitivityEntranceIcon(String url, ImageView imageView) {

        if (ROOM_ACTIVITY_ENTRANCE == null) {
            ROOM_ACTIVITY_ENTRANCE = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new BitmapDisplayer(){
                        @Override
                        public void display(Bitmap bitmap, ImageAware imageAware,
                                            LoadedFrom loadedFrom) {
                            bitmap.setDensity(320);
                            imageAware.setImageBitmap(bitmap);
                            imageAware.getWrappedView().setVisibility(View.VISIBLE);
                        }
                    })
                    .build();
        }

        ImageLoader.getInstance().displayImage(url, imageView, ROOM_ACTIVITY_ENTRANCE);
    }

    /**
     * Options for loadRoomAcitivityEntranceIcon; null until that method first runs.
     */
    private static DisplayImageOptions ROOM_ACTIVITY_ENTRANCE = null;

    /**
     * Expects JSON with a top-level "url" and an "android" object. That object holds "height",
     * "left", "top", "right" and "bottom", read with optDouble and NaN when absent, plus integer
     * "stretchleft", "stretchtop", "stretchright" and "stretchbottom", which throw when missing.
     * Empty input, bad JSON, missing stretch values or an empty url all fall back to the normal
     * local background.
     */
    public static void loadRoomInOutBg(final RoomInOutWidget inOutWidget, final String strJson) {
        if(FP.empty(strJson)) {
            inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
            return;
        }
        JSONObject json = null;
        JSONObject anroidObj = null;
        String url = "";
        float height;
        float padLeft;
        float padTop;
        float padRight;
        float padBottom;
        int stretchLeft;
        int stretchTop;
        int stretchRight;
        int stretchBottom;
        try {
            json = new JSONObject(strJson);
            anroidObj = json.getJSONObject("android");

            url = json.optString("url");
            height = (float)anroidObj.optDouble("height");
            padLeft = (float)anroidObj.optDouble("left");
            padTop = (float)anroidObj.optDouble("top");
            padRight = (float)anroidObj.optDouble("right");
            padBottom = (float)anroidObj.optDouble("bottom");

            stretchLeft = anroidObj.getInt("stretchleft");
            stretchTop = anroidObj.getInt("stretchtop");
            stretchRight = anroidObj.getInt("stretchright");
            stretchBottom = anroidObj.getInt("stretchbottom");
        } catch (Exception e) {
            LogFacade.exception("RoomInOutPrivilege", "create json exception: %s , str: %s", e, strJson);
            inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
            return;
        }
        if (FP.empty(url)) {
            LogFacade.error("RoomInOutPrivilege", "get empty url");
            inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        DisplayMetrics dm = inOutWidget.getContext().getResources().getDisplayMetrics();
        options.inScreenDensity = dm.densityDpi;
        options.inTargetDensity = dm.densityDpi;
        // The picture is decoded as if drawn at 360 dpi and scaled to the screen density.
        options.inDensity = 360;
        DisplayImageOptions displayOptions = null;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.delayBeforeLoading(0);
        builder.decodingOptions(options);
        displayOptions = builder.build();
        ImageLoader.getInstance().loadImage(url, null, displayOptions, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String url, View arg1, Bitmap loadBitmap) {
                if (loadBitmap != null) {
                    // Stretch bounds are scaled by screen density / 357. Example at 480 dpi: ratio
                    // ≈ 1.345, so stretchleft 20 and stretchright 20 both become 26. Equal bounds
                    // would leave no stretch region, so right becomes 27.
                    float ratio = options.inTargetDensity / 357f;
                    int left = (int)(stretchLeft * ratio);
                    int right = (int)(stretchRight * ratio);
                    int top = (int)(stretchTop * ratio);
                    int bottom = (int)(stretchBottom * ratio);
                    if (left == right) {
                        right++;
                    }
                    if (top == bottom) {
                        bottom++;
                    }
                    NinePatchDrawable nine = CommonUtils.createNinePatchDrawable(inOutWidget.getContext().getResources(), loadBitmap, left, right, top, bottom);
                    if (nine == null) {
                        LogFacade.error("RoomInOutPrivilege", "get null NinePatchDrawable with json: %s", strJson);
                        inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
                        return;
                    }
                    // The parsed height and paddings are passed to the widget as read, without
                    // density scaling.
                    inOutWidget.setRemoteBG(nine, height, padLeft, padTop, padRight, padBottom);
                }else{
                    LogFacade.error("RoomInOutPrivilege", "load error with null result");
                    inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
                }
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason failReason) {
                // Any load failure falls back to the normal background.
                LogFacade.error("RoomInOutPrivilege", "loading Failed type: %s, exception: %s", failReason.getType().name(), failReason.getCause());
                inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
            }
        }, null);
    }

    /**
     * Reads the same JSON layout from privilegeInfo.extendContent; a null record or empty content
     * falls back to the normal background.
     */
    public static void loadRoomInOutBg(final RoomInOutWidget inOutWidget, Types.SPrivilegeInfo privilegeInfo) {
        if (privilegeInfo == null || FP.empty(privilegeInfo.extendContent)) {
            LogFacade.error("RoomInOutPrivilege", "load bg with error privilege == null : %s", (privilegeInfo == null));
            inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
            return;
        }
        JSONObject json = null;
        JSONObject anroidObj = null;
        String url = "";
        float height;
        float padLeft;
        float padTop;
        float padRight;
        float padBottom;
        int stretchLeft;
        int stretchTop;
        int stretchRight;
        int stretchBottom;
        try {
            json = new JSONObject(privilegeInfo.extendContent);
            anroidObj = json.getJSONObject("android");

            url = json.optString("url");
            height = (float)anroidObj.optDouble("height");
            padLeft = (float)anroidObj.optDouble("left");
            padTop = (float)anroidObj.optDouble("top");
            padRight = (float)anroidObj.optDouble("right");
            padBottom = (float)anroidObj.optDouble("bottom");

            stretchLeft = anroidObj.getInt("stretchleft");
            stretchTop = anroidObj.getInt("stretchtop");
            stretchRight = anroidObj.getInt("stretchright");
            stretchBottom = anroidObj.getInt("stretchbottom");
        } catch (Exception e) {
            LogFacade.exception("RoomInOutPrivilege", "create json exception: %s , str: %s", e, privilegeInfo.extendContent);
            inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
            return;
        }
        if (FP.empty(url)) {
            LogFacade.error("RoomInOutPrivilege", "get empty url");
            inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        DisplayMetrics dm = inOutWidget.getContext().getResources().getDisplayMetrics();
        options.inScreenDensity = dm.densityDpi;
        options.inTargetDensity = dm.densityDpi;
        options.inDensity = 360;
        DisplayImageOptions displayOptions = null;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.delayBeforeLoading(0);
        builder.decodingOptions(options);
        displayOptions = builder.build();
        ImageLoader.getInstance().loadImage(url, null, displayOptions, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String url, View arg1, Bitmap loadBitmap) {
                // The result is applied only while the widget's tag is one of the three room-entry
                // privilege ids; otherwise, as with a null bitmap, the normal local background is
                // set.
                if (loadBitmap != null && 
                        (inOutWidget.getTag() == Types.TPrivilegeId.EPriTypeRoomActivityRoomInEffect || inOutWidget.getTag() == Types.TPrivilegeId.EPriTypeRoomInSpecialEffect || inOutWidget.getTag() == Types.TPrivilegeId.EPriTypeRoomInUserBack)) {
                    float ratio = options.inTargetDensity / 357f;
                    int left = (int)(stretchLeft * ratio);
                    int right = (int)(stretchRight * ratio);
                    int top = (int)(stretchTop * ratio);
                    int bottom = (int)(stretchBottom * ratio);
                    if (left == right) {
                        right++;
                    }
                    if (top == bottom) {
                        bottom++;
                    }
                    NinePatchDrawable nine = CommonUtils.createNinePatchDrawable(inOutWidget.getContext().getResources(), loadBitmap, left, right, top, bottom);
                    if (nine == null) {
                        LogFacade.error("RoomInOutPrivilege", "get null NinePatchDrawable with json: %s", privilegeInfo.extendContent);
                        inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
                        return;
                    }
                    inOutWidget.setRemoteBG(nine, height, padLeft, padTop, padRight, padBottom);
                }else{
                    LogFacade.error("RoomInOutPrivilege", "load error with null result");
                    inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
                }
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason failReason) {
                LogFacade.error("RoomInOutPrivilege", "loading Failed type: %s, exception: %s", failReason.getType().name(), failReason.getCause());
                inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
            }
        }, null);
    }

    /**
     * Chooses the entry/exit background in priority order: night-play seat settings, then the
     * room-activity effect, then the user-back privilege, then the special-effect privilege, then
     * the mark privilege, and finally the normal background. The user-back and special-effect
     * privileges also need EffectModel to allow special effects for the user's uid.
     */
    public static void loadRoomInOutBg(RoomInOutWidget inOutWidget, Types.SSmallRoomUserChangeInfo info){
        Types.SUserGrownInfo userGrowninfo = info.grownInfo;

        if (inOutWidget == null) {
            LogFacade.info("RoomInOutPrivilege", "null inOutWidget");
            return;
        }
        if (info.playType == Types.TPlayType.EPlayTypeNight) {
            // Seat numbers start at 1, so seat 1 reads settings index 0. When the seat has
            // parameters they go to the JSON loader; otherwise seats 1 to 4 get local nine-patch
            // drawables, and any other number falls through to the privilege checks.
            RoomNightTeaseSettings.NightTeaseSeatInfo seatInfo = VLApplication.instance().getModel(PluginModel.class).getNightTeaseSeatInfo((int)info.nightStatusInfo.num - 1);
            if (seatInfo == null || TextUtils.isEmpty(seatInfo.inOutParm)) {
                if (info.nightStatusInfo.num == 1) {
                    inOutWidget.setDot9(R.drawable.ww_room1_in_bk, 25);
                    return;
                } else if (info.nightStatusInfo.num == 2) {
                    inOutWidget.setDot9(R.drawable.ww_room2_in_bk, 25);
                    return;
                } else if (info.nightStatusInfo.num == 3) {
                    inOutWidget.setDot9(R.drawable.ww_room3_in_bk, 25);
                    return;
                } else if (info.nightStatusInfo.num == 4) {
                    inOutWidget.setDot9(R.drawable.ww_room4_in_bk, 25);
                    return;
                }
            } else {
                loadRoomInOutBg(inOutWidget, seatInfo.inOutParm);
                return;
            }
        }
        // The privilege record is fetched by id and handed to the overload that also checks the
        // widget's tag.
        if (PersonModel.hasRoomActivityRoomInEffect(userGrowninfo)) {
            loadRoomInOutBg(inOutWidget, SmallRoomUserModel.getPrivilegeById(Types.TPrivilegeId.EPriTypeRoomActivityRoomInEffect.getValue()));
            return;
        }
        if (PersonModel.hasRoomInUserBackPrivilege(userGrowninfo)
                && EffectModel.getInstance().isShowRoomInSpecialEffect(userGrowninfo.uid)) {
            loadRoomInOutBg(inOutWidget, SmallRoomUserModel.getPrivilegeById(Types.TPrivilegeId.EPriTypeRoomInUserBack.getValue()));
            return;
        }
        if (PersonModel.hasInSpecialEffectPrivilege(userGrowninfo)
                && EffectModel.getInstance().isShowRoomInSpecialEffect(userGrowninfo.uid)) {
            loadRoomInOutBg(inOutWidget, SmallRoomUserModel.getPrivilegeById(Types.TPrivilegeId.EPriTypeRoomInSpecialEffect.getValue()));
            return;
        }
        // The mark privilege uses a local drawable, so no download happens.
        if (PersonModel.hasInOutMarkPrivilege(userGrowninfo)) {
            inOutWidget.setLocalBG(R.drawable.ww_room_in_out_mark_bg);
            return;
        }
        inOutWidget.setLocalBG(R.drawable.ww_room_in_out_normal_bg);
    }

    /**
     * Loader target that writes into a view's background instead of an ImageView image, so any
     * View can receive a loaded image; loadViewBg uses it.
     */
    public static class NormalViewAware extends ViewAware{
        public NormalViewAware(View imageView) {
            super(imageView);
        }

        public NormalViewAware(View imageView,
                               boolean checkActualViewSize) {
            super(imageView, checkActualViewSize);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void setImageDrawableInto(Drawable drawable, View view) {
            view.setBackgroundDrawable(drawable);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void setImageBitmapInto(Bitmap bitmap, View view) {
            // Wrapping with the application's Resources gives the drawable the screen density for
            // scaling.
            view.setBackgroundDrawable(new BitmapDrawable(VLApplication.getApplication().getResources(), bitmap));
        }

    }

    /**
     * Disabled privileges get a fully desaturated copy and enabled ones the bitmap as loaded; the
     * default options apply, so nothing is cached.
     */
    public static void loadPrivilegeWithSaturation(String url, final PrivilegeItem item, final boolean isEnable){
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(loadedImage == null){
                    LogFacade.error(TAG, "get null bitmap on loadPrivilegeWithSaturation with url:%s", imageUri);
                }else{
                    if(isEnable){
                        item.setPrivilegeIcon(loadedImage);
                    }else{
                        Bitmap grayedBitmap = Image.grayBitmap(loadedImage, 0.0f);
                        item.setPrivilegeIcon(grayedBitmap);
                    }
                }
            }
        });
    }

    /**
     * The loaded bitmap is copied through a Matrix with filtering and set as the TextView's left
     * compound drawable at its intrinsic size; a null bitmap is only logged.
     */
    public static void loadLevelTag(String url, final TextView textView, final PersonModel.LevelSize levelSize){
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(loadedImage == null){
                    LogFacade.error(TAG, "get null bitmap on loadLevelTag with url:%s", imageUri);
                    return;
                }else{
                    Matrix matrix = new Matrix();
                    float fx = 0;
                    float fy = 0;
                    switch (levelSize){
                        case LARGE:
                            fx = 24.0f / loadedImage.getWidth();
                            fy = 24.0f / loadedImage.getHeight();
                            break;
                        case MIDDLE:
                            fx = 20.0f / loadedImage.getWidth();
                            fy = 20.0f / loadedImage.getHeight();
                            break;
                        case SMALL:
                            fx = 16.0f / loadedImage.getWidth();
                            fy = 16.0f / loadedImage.getHeight();
                            break;
                    }

                    fx = 1; fy = 1;
                    matrix.setScale(fx, fy);
                    Bitmap scaledBitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(scaledBitmap);
                    textView.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable, null, null, null);
                }
            }
        });
    }

    /**
     * Draws the source through a saturation ColorMatrix onto a new ARGB_4444 bitmap of the same
     * size, at 2 bytes per pixel, so 220×220 takes 96,800 bytes. degress 1 leaves the colours as
     * they are. Null input returns null, and if the new bitmap cannot be allocated the source
     * itself is returned.
     */
    @Nullable
    public static Bitmap grayBitmap(Bitmap oldBitmap, float degress) {
        Bitmap result = null;
        if(oldBitmap != null){
            int width = oldBitmap.getWidth();
            int height = oldBitmap.getHeight();
            try{
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            }catch (Throwable t){
                LogFacade.info(TAG, t.getMessage());
            }

            if(result != null){
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(degress);  // 0f is absolute gray scale
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                paint.setColorFilter(colorFilter);
                canvas.drawBitmap(oldBitmap, 0, 0, paint);
            } else {
                result = oldBitmap;
            }
        }

        return result;
    }

    /**
     * Deletes the files in the loader's disk cache; the memory cache is left as it is.
     */
    public static void clearDiskCache(){
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * Path of the cache directory StorageUtils picks for the application, the same kind of
     * directory init gives to the disk cache.
     */
    public static String getImageDiskCacheUrl(){
        return StorageUtils.getCacheDirectory(MakeFriendsApplication.getApplication()).getAbsolutePath();
    }

    /**
     * Exposes PHOTO_BK so callers can reuse the rounded, cached photo options; it returns null
     * until init has run.
     */
    public static DisplayImageOptions getPhotoDisImgOpt() {
        return PHOTO_BK;
    }
}
