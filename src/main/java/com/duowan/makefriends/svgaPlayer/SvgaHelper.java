/*
 * Loads SVGA animations and plays them on an SVGAImageView. Three synchronous loaders read from a
 * raw resource, from a stream that UrlConfigLogic returns for an id, or from an http or file URL.
 * Each loader first checks a static map of weak references, parses with one shared parser created
 * on first use, and caches any non-null result. The loadSVGAVideoEntity overloads run these
 * loaders through TaskScheduler and pass the result to a weakly held listener. The playSimpleSvga
 * overloads wrap the result in an SVGADrawable and start it, but the URL overload parses with its
 * own new parser and skips the cache.
 */
package com.duowan.makefriends.svgaPlayer;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.duowan.makefriends.config.UrlConfigLogic;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLApplication;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.util.log.LogFacade;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class SvgaHelper {
    static final String TAG = "SvgaHelper";

    static SVGAParser parser;

    /**
     * Values are weak, so an entity stays cached only while something else still references it; a
     * collected entry stays in the map, reads as a miss and is replaced on the next successful
     * load.
     */
    static final HashMap<String, WeakReference<SVGAVideoEntity>> svgaEntityCache = new HashMap<>();

    /**
     * Captured once at class load and used to open raw resources.
     */
    static Application application = VLApplication.getApplication();

    public static SVGAParser getParser() {
        // Shares the class lock with getCache and putCache, and creates the parser on first use
        // from whichever thread calls first.
        synchronized (SvgaHelper.class) {
            if (parser == null) {
                parser = new SVGAParser(VLApplication.getApplication());
            }
            return parser;
        }
    }

    public interface SvgaFinishedCallback {
        void onFinished();
    }

    public static void playSimpleSvga(final SVGAImageView svgaImageView, final String url, final int times, final SVGACallback mSVGACallback) {
        final Context context = svgaImageView.getContext();
        TaskScheduler.execute(new TaskScheduler.Task<SVGAVideoEntity>() {

            @Override
            public SVGAVideoEntity doInBackground() {
                // Uses a fresh parser for each call instead of the shared one and never puts the
                // result in the cache, so every call downloads again.
                final SVGAParser parser = new SVGAParser(context);
                SVGAVideoEntity mVideoItem = null;
                LogFacade.info(TAG, "[doInBackground] url: %s", url);
                try {
                    mVideoItem = parser.parse(new URL(url));
                } catch (Exception e) {
                    LogFacade.exception(TAG, "[playSimpleSvga] doInBackground", e);
                }
                return mVideoItem;
            }

            @Override
            public void onSuccess(SVGAVideoEntity item) {
                // A parse failure arrives here as null because doInBackground catches the
                // exception; nothing is shown and no callback is set.
                if (item == null) {
                    LogFacade.error(TAG, "[playSimpleSvga] onSuccess null video item");
                    return;
                }
                final SVGADynamicEntity mDynamicEntity = new SVGADynamicEntity();
                SVGADrawable mDrawable = new SVGADrawable(item, mDynamicEntity);
                svgaImageView.setImageDrawable(mDrawable);
                svgaImageView.setLoops(times);
                svgaImageView.startAnimation();
                LogFacade.info(TAG, "[playSimpleSvga] success svga url %s", url);
                // With a null callback, setCallback is not called, so any callback already on the
                // view stays in place.
                if (mSVGACallback != null) {
                    svgaImageView.setCallback(mSVGACallback);
                }
            }
        });
    }


    public static void playSimpleSvga(SVGAImageView svgaImageView, int rawId, int times, String cacheKey) {
        playSimpleSvga(svgaImageView, rawId, times, null, cacheKey);
    }

    public static void playSimpleSvga(final SVGAImageView svgaImageView, final int rawId, final int times, final SvgaFinishedCallback callback, final String cacheKey) {
        TaskScheduler.execute(new TaskScheduler.Task<SVGAVideoEntity>() {

            @Override
            public SVGAVideoEntity doInBackground() {
                return loadSVGAVideoEntitySync(rawId, cacheKey);
            }

            @Override
            public void onSuccess(SVGAVideoEntity item) {
                if (item == null) {
                    return;
                }
                final SVGADynamicEntity mDynamicEntity = new SVGADynamicEntity();
                SVGADrawable mDrawable = new SVGADrawable(item, mDynamicEntity);
                svgaImageView.setImageDrawable(mDrawable);
                // Keeps the last frame on screen after the loops end instead of clearing the view.
                svgaImageView.setClearsAfterStop(false);
                svgaImageView.setLoops(times);
                svgaImageView.startAnimation();
                // Only onFinished is forwarded to the caller; pause, repeat and step events are
                // ignored.
                svgaImageView.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
            }
        });
    }

    @Nullable
    public static SVGAVideoEntity loadSVGAVideoEntitySync(final String id, String cacheKey) {
        // The cache check and the parse do not run under the lock, so two threads that miss the
        // same key can both parse; the later putCache overwrites the earlier entry.
        SVGAVideoEntity entity = getCache(cacheKey);
        if (entity == null) {
            SVGAParser parser = SvgaHelper.getParser();
            entity = parser.parse(UrlConfigLogic.getInstance().getStreamById(id), cacheKey);
            if (entity != null) {
                putCache(cacheKey, entity);
            }
        }
        return entity;
    }

    @Nullable
    public static SVGAVideoEntity loadSVGAVideoEntitySync(final int rawId, String cacheKey) {
        SVGAVideoEntity entity = getCache(cacheKey);
        if (entity == null) {
            SVGAParser parser = SvgaHelper.getParser();
            // openRawResource throws if rawId is not a raw resource, and unlike the URL loader
            // this method does not catch that exception.
            entity = parser.parse(application.getResources().openRawResource(rawId), cacheKey);
            if (entity != null) {
                putCache(cacheKey, entity);
            }
        }
        return entity;
    }

    @Nullable
    public static SVGAVideoEntity loadSVGAVideoEntitySync(final String url) {
        SVGAVideoEntity entity = getCache(url);
        if (entity == null) {
            SVGAParser parser = getParser();
            HttpURLConnection con= null;
            try {
                // A file URL loses its first six characters, and the remainder, which begins with
                // a slash, serves as both the file path and the parser's key; any other non-null
                // url is fetched with a GET that waits at most 20 seconds to connect.
                if (null != url && url.startsWith("file://")){
                    String file = url.substring(6);
                    InputStream stream = new FileInputStream(file);
                    entity = parser.parse(stream, file);
                }else if (url != null) {
                    con = (HttpURLConnection) new URL(url).openConnection();
                    con.setConnectTimeout(20*1000);
                    con.setRequestMethod("GET");
                    con.connect();
                    InputStream stream = con.getInputStream();
                    entity = parser.parse(stream, url);
                }
            }catch (Throwable e){
                LogFacade.info(TAG,e.getMessage());
            }
            putCache(url, entity);
        }
        return entity;
    }


    private static SVGAVideoEntity getCache(String cacheKey) {
        synchronized (SvgaHelper.class) {
            // A key whose referent was collected falls through to null, as an unknown key does.
            if (svgaEntityCache.containsKey(cacheKey)) {
                WeakReference<SVGAVideoEntity> reference = svgaEntityCache.get(cacheKey);
                if (reference.get() != null) {
                    return reference.get();
                }
            }
            return null;
        }
    }

    private static void putCache(String cacheKey, SVGAVideoEntity entity) {
        synchronized (SvgaHelper.class) {
            if (entity != null)
                svgaEntityCache.put(cacheKey, new WeakReference<>(entity));
        }
    }

    public static void loadSVGAVideoEntity(final int rawId, final String cacheKey, @NotNull SVGAVideoEntityLoadListener listener) {
        // The listener is held weakly, so if the caller drops it before loading ends the result is
        // discarded, though it is still cached.
        WeakReference<SVGAVideoEntityLoadListener> loadListenerWeakReference = new WeakReference<>(listener);
        TaskScheduler.execute(new TaskScheduler.Task<SVGAVideoEntity>() {
            @Override
            public SVGAVideoEntity doInBackground() {
                return loadSVGAVideoEntitySync(rawId, cacheKey);
            }

            @Override
            public void onSuccess(SVGAVideoEntity svgaVideoEntity) {
                SVGAVideoEntityLoadListener listener = loadListenerWeakReference.get();
                if (listener != null) {
                    listener.onSVGAVideoEntityLoaded(svgaVideoEntity, cacheKey);
                }
            }
        });
    }

    public static void loadSVGAVideoEntity(final String id, final String cacheKey, @NotNull SVGAVideoEntityLoadListener listener) {
        WeakReference<SVGAVideoEntityLoadListener> loadListenerWeakReference = new WeakReference<>(listener);
        TaskScheduler.execute(new TaskScheduler.Task<SVGAVideoEntity>() {
            @Override
            public SVGAVideoEntity doInBackground() {
                return loadSVGAVideoEntitySync(id, cacheKey);
            }

            @Override
            public void onSuccess(SVGAVideoEntity svgaVideoEntity) {
                SVGAVideoEntityLoadListener listener = loadListenerWeakReference.get();
                if (listener != null) {
                    listener.onSVGAVideoEntityLoaded(svgaVideoEntity, cacheKey);
                }
            }
        });
    }

    public static void loadSVGAVideoEntity(@NotNull final String url, @NotNull SVGAVideoEntityLoadListener listener){
        WeakReference<SVGAVideoEntityLoadListener> loadListenerWeakReference = new WeakReference<>(listener);
        TaskScheduler.execute(new TaskScheduler.Task<SVGAVideoEntity>() {
            @Override
            public SVGAVideoEntity doInBackground() {
                return loadSVGAVideoEntitySync(url);
            }

            @Override
            public void onSuccess(SVGAVideoEntity svgaVideoEntity) {
                SVGAVideoEntityLoadListener listener = loadListenerWeakReference.get();
                if (listener != null) {
                    // Reports the url in the cacheKey slot, matching the key the URL loader caches
                    // under.
                    listener.onSVGAVideoEntityLoaded(svgaVideoEntity, url);
                }
            }
        });
    }

    public interface SVGAVideoEntityLoadListener {
        void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoEntity, String cacheKey);
    }

    public static void loadSvga(SVGADynamicEntity dynamicEntity, SVGAVideoEntity videoEntity, int times, SVGAImageView svgaImageView) {
        SVGADrawable drawable = new SVGADrawable(videoEntity, dynamicEntity);
        svgaImageView.setImageDrawable(drawable);
        svgaImageView.setClickable(false);
        svgaImageView.setClearsAfterStop(true);
        // Stops any running animation before the loop count is applied and the new drawable is
        // started.
        svgaImageView.stopAnimation();
        svgaImageView.setLoops(times);
        svgaImageView.startAnimation();

    }
}
