/*
 * Loads SVGA animations from a URL, a local file or a raw resource and hands the parsed entity to
 * callers; one path also plays it. Work is handed to TaskScheduler.a. The callback loaders share a
 * lazily created SVGAParser and a url-keyed cache of weak references, both guarded by the
 * SvgaHelper class lock. loadSvga and loadRawSvga wrap those loaders and hold the listener only
 * weakly. playSimpleSvga uses neither the shared parser nor the cache.
 */
package com.duowan.makefriends.framework.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.common.ICallBackTemplate;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class SvgaHelper {

    public interface SvgaFinishedCallback {
        void onFinished();
    }

    public interface SVGAVideoEntityLoadListener {
        void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity entity, String url);
    }

    /**
     * Created on first use and then reused; read it only through getParser, which takes the class
     * lock.
     */
    static SVGAParser parser;
    /**
     * An entry lives only while something else holds the entity strongly, and a cleared reference
     * stays in the map until the same url is cached again.
     */
    static final HashMap<String, WeakReference<SVGAVideoEntity>> entityCache = new HashMap<>();
    public static SVGAParser getParser() {
        synchronized (SvgaHelper.class) {
            if (parser == null) {
                parser = new SVGAParser(AppContext.instance.getContext());
            }
            return parser;
        }
    }

    /**
     * 按url解析并播放动画，解析完成后才开始播放。
     */
    public static void playSimpleSvga(final SVGAImageView imageView, final String url,final int loops,final SVGACallback callback) {
        // Each call builds its own SVGAParser from the view's context, so this path never fills or
        // reads the cache.
        final Context context = imageView.getContext();
        TaskScheduler.a(new Task<SVGAVideoEntity>() {
            @Override
            public SVGAVideoEntity doInBackground() throws InterruptedException {
                SVGAParser parser = new SVGAParser(context);
                SLog.info("SvgaHelper", "[doInBackground] url: %s", url);
                try {
                    // The parse completion does all the view work: it shows the view, sets the
                    // drawable and loop count, starts the animation and only then attaches
                    // callback if one is given. A malformed url throws from new URL and is only
                    // logged.
                    parser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            if (videoItem == null) {
                                SLog.e("SvgaHelper", "[playSimpleSvga] onSuccess null video item");
                                return;
                            }
                            SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                            SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageDrawable(drawable);
                            imageView.setLoops(loops);
                            imageView.startAnimation();
                            SLog.info("SvgaHelper", "[playSimpleSvga] success svga url %s", url);
                            if (callback!=null) {
                                imageView.setCallback(callback);
                            }
                        }

                        @Override
                        public void onError() {
                            SLog.e("SvgaHelper", "[playSimpleSvga] onSuccess null video item");
                        }
                    });
                } catch (Exception  e) {
                    SLog.error("SvgaHelper", "[playSimpleSvga] doInBackground", e);
                }
                // The task result is always null; playback rests entirely on the parse completion
                // above.
                return null;
            }

            public void onEntityLoaded(SVGAVideoEntity entity) {

            }

            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {
                onEntityLoaded(videoItem);
            }

        });
    }

    @Nullable
    public static void loadRawSvgaCallback(final int rawId, final String url, final ICallBackTemplate.IP1<SVGAVideoEntity> ip1) {
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                // The url serves only as the cache key and the name given to the parser; the bytes
                // come from rawId. A cache hit is delivered through TaskScheduler.b rather than by
                // calling ip1 directly.
                SVGAVideoEntity cached = getCachedEntity(url);
                if (cached == null) {
                    getParser().parse(AppContext.instance.getContext().getResources().openRawResource(rawId), url, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            // cacheEntity skips null, so a failed parse is tried again on the next
                            // call.
                            cacheEntity(url, videoItem);
                            if (ip1 != null) {
                                ip1.onCallBack(videoItem);
                            }
                        }

                        @Override
                        public void onError() {
                            if (ip1 != null) {
                                ip1.onCallBack(null);
                            }
                        }
                    }, true);
                } else {
                    TaskScheduler.b(new Runnable() {
                        @Override
                        public void run() {
                            if (ip1 != null) {
                                ip1.onCallBack(cached);
                            }
                        }
                    });
                }
            }
        });
    }

    @Nullable
    public static void loadSvgaCallback(final String url, final ICallBackTemplate.IP1<SVGAVideoEntity> ip1) {
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity cached = getCachedEntity(url);
                if (cached != null) {
                    if (ip1 != null) {
                        ip1.onCallBack(cached);
                    }
                    return;
                }
                SVGAParser parser = getParser();
                try {
                    // With a null url neither branch runs and ip1 is never called.
                    if (url != null && url.startsWith("file://")) {
                        String fileUrl = url.substring(6);
                        parser.parse(new FileInputStream(fileUrl), fileUrl, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                cacheEntity(url, videoItem);
                                if (ip1 != null) {
                                    ip1.onCallBack(videoItem);
                                }
                            }

                            @Override
                            public void onError() {
                                if (ip1 != null) {
                                    ip1.onCallBack(null);
                                }
                            }
                        }, true);
                    } else if (url != null) {
                        // Any other url is fetched with a GET and a 20 second connect timeout; an
                        // HTTP error status makes getInputStream throw into the catch below.
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(20 * 1000);
                        connection.setRequestMethod("GET");
                        connection.connect();
                        parser.parse(connection.getInputStream(), url, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                cacheEntity(url, videoItem);
                                if (ip1 != null) {
                                    ip1.onCallBack(videoItem);
                                }
                            }

                            @Override
                            public void onError() {
                                if (ip1 != null) {
                                    ip1.onCallBack(null);
                                }
                            }
                        }, true);
                    }
                } catch (Throwable ep) {
                    // A missing file or a failed connection ends here. It is logged and ip1
                    // receives null.
                    SLog.info("SvgaHelper", ep.getMessage());
                    if (ip1 != null) {
                        ip1.onCallBack(null);
                    }
                }
            }
        });
    }

    /**
     * Returns null for an unknown url or an entity that has been collected; a null url is a valid
     * HashMap key.
     */
    private static SVGAVideoEntity getCachedEntity(String url) {
        synchronized (SvgaHelper.class) {
            if (entityCache.containsKey(url)) {
                WeakReference<SVGAVideoEntity> ref = entityCache.get(url);
                if (ref.get() != null) {
                    return ref.get();
                }
            }
            return null;
        }
    }

    /**
     * A null entity is never stored, so a failed parse leaves any earlier entry for that url in
     * place.
     */
    private static void cacheEntity(String url, SVGAVideoEntity entity) {
        synchronized (SvgaHelper.class) {
            if (entity != null) {
                entityCache.put(url, new WeakReference<>(entity));
            }
        }
    }

    public static void loadRawSvga(final int rawId, final String url, final @NotNull SVGAVideoEntityLoadListener loadListener) {
        // The listener is held weakly, so a pending load does not keep it, or whatever owns it,
        // alive; if it has been collected when the result arrives, the result is dropped. Failures
        // reach it as a null entity.
        final WeakReference<SVGAVideoEntityLoadListener> loadListenerWeakReference = new WeakReference<>(loadListener);
        SvgaHelper.loadRawSvgaCallback(rawId, url, new ICallBackTemplate.IP1<SVGAVideoEntity>() {
            @Override
            public void onCallBack(SVGAVideoEntity entity) {
                notifyLoaded(entity);
            }

            public void notifyLoaded(SVGAVideoEntity entity) {
                SVGAVideoEntityLoadListener loadListener = loadListenerWeakReference.get();
                if (loadListener != null)
                    loadListener.onSVGAVideoEntityLoaded(entity,url);
            }
        });
    }

    public static void loadSvga(@NotNull final String url, final @NotNull SVGAVideoEntityLoadListener loadListener) {
        // Wraps loadSvgaCallback the same way; the listener gets back the url it passed, not the
        // trimmed file path.
        final WeakReference<SVGAVideoEntityLoadListener> loadListenerWeakReference = new WeakReference<>(loadListener);
        SvgaHelper.loadSvgaCallback(url, new ICallBackTemplate.IP1<SVGAVideoEntity>() {
            @Override
            public void onCallBack(SVGAVideoEntity entity) {
                notifyLoaded(entity);
            }

            public void notifyLoaded(SVGAVideoEntity entity) {
                SVGAVideoEntityLoadListener loadListener = loadListenerWeakReference.get();
                if (loadListener != null)
                    loadListener.onSVGAVideoEntityLoaded(entity,url);
            }
        });
    }
}
