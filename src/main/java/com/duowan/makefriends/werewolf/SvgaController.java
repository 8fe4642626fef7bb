/*
 * Loads SVGA animation clips from raw resources and plays them in SVGAImageViews. loadVideoEntity
 * first looks in a static map of parsed clips under its lock. On a miss, it hands a parse of the
 * raw resource to TaskScheduler.a and caches the result by key. The playSvga overloads all lead to
 * playSvgaWithEntity, with the key defaulting to getResourceKey. That method wraps the loaded clip
 * in a drawable, starts the view and sends notifyStart to a SimpleSvgaCallback set on the view.
 * SyncPlayController chains clips through a wrapping callback whose onFinished starts the next
 * one. clearSvgaBlock drops one cached clip.
 */
package com.duowan.makefriends.werewolf;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.template.ICallBackTemplate;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silencedut.taskscheduler.TaskScheduler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.view.ViewGroup;

public class SvgaController {
    // Default cache key for a raw resource: "<entryName>_<resId>_-1"
    public static String getResourceKey(int raw) {
        Resources resources = AppContext.instance.getContext().getResources();
        // For example, a resource with entry name "intro" and id 7 gives "intro_7_-1".
        return String.format("%s_%d_%d", resources.getResourceEntryName(raw), raw, -1);
    }

    public static void playSvga(SVGAImageView svgaImageView, int raw) {
        playSvgaWithKey(svgaImageView, raw, null);
    }

    public static void playSvga(SVGAImageView svgaImageView, int raw, String key) {
        playSvgaWithKey(svgaImageView, raw, key);
    }

    public static void playSvga(SVGAImageView svgaImageView, int raw, String key, SVGADynamicEntity dynamicEntity) {
        playSvgaWithEntity(svgaImageView, raw, key, dynamicEntity);
    }

    public static void playSvgaWithKey(SVGAImageView svgaImageView, int raw, String key) {
        playSvgaWithEntity(svgaImageView, raw, key, null);
    }

    public static void playSvgaWithEntity(final SVGAImageView svgaImageView, final int resId, @Nullable final String key, @Nullable final SVGADynamicEntity dynamicEntity) {
        SLog.debug("SvgaController", "[playSvga1] resId: %d, key: %s", resId, TextUtils.isEmpty(key) ? getResourceKey(resId) : key);
        // A null view gets no load at all.
        if (svgaImageView != null) {
            // An empty or null key falls back to the default key, so the cache lookup and put
            // always see a non-empty key.
            loadVideoEntity(resId, TextUtils.isEmpty(key) ? getResourceKey(resId) : key, new ICallBackTemplate.IP1<SVGAVideoEntity>() {
                @Override
                public void onCallBack(SVGAVideoEntity svgaVideoEntity) {
                    playEntity(svgaVideoEntity);
                }

                public void playEntity(SVGAVideoEntity videoEntity) {
                    SLog.info("SvgaController", "[playSvga1] 1");
                    // A null entity arrives when parsing reports an error; it is logged and
                    // nothing is shown.
                    if (videoEntity == null) {
                        SLog.warn("SvgaController", "[playSvga] null entity for: %d", resId);
                        return;
                    }
                    SLog.info("SvgaController", "[playSvga1] 2");
                    SVGADynamicEntity item = dynamicEntity;
                    // Without a dynamic entity, the clip plays with an empty one.
                    if (item == null) {
                        item = new SVGADynamicEntity();
                    }
                    SLog.info("SvgaController", "[playSvga1] 3");
                    SVGADrawable drawable = new SVGADrawable(videoEntity, item);
                    SLog.info("SvgaController", "[playSvga1] 4");
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    SLog.info("SvgaController", "[playSvga1] 5");
                    SVGACallback callback = svgaImageView.getCallback();
                    // Only a SimpleSvgaCallback gets the start notice; a callback of another type
                    // gets none from here.
                    if (callback != null && callback instanceof SimpleSvgaCallback) {
                        SimpleSvgaCallback simpleCallback = (SimpleSvgaCallback) callback;
                        simpleCallback.notifyStart();
                    }
                }
            });
        }
    }

    public static class SimpleSvgaCallback implements SVGACallback {

        public SimpleSvgaCallback() {
        }

        /** Passes every event on to delegate as well, after this callback's own handling. */
        public SimpleSvgaCallback(SimpleSvgaCallback delegate) {
            this.delegate = delegate;
        }

        public void notifyStart() {
            SLog.debug("SvgaController", "[onStart]");
            // The clip's own onStart runs before the delegate's notifyStart, so a delegate chain
            // is notified from the outermost callback inward.
            onStart();
            if (delegate != null) {
                delegate.notifyStart();
            }
        }

        /** Called when the clip starts playing (through notifyStart). */
        public void onStart() {
        }

        @Override
        public void onPause() {
            SLog.debug("SvgaController", "[onPause]");
            if (delegate != null) {
                delegate.onPause();
            }
        }

        /**
         * Subclasses that override these events must call super to keep forwarding to the
         * delegate, as SyncPlayController does.
         */
        @Override
        public void onFinished() {
            SLog.debug("SvgaController", "[onFinished]");
            if (delegate != null) {
                delegate.onFinished();
            }
        }

        @Override
        public void onRepeat() {
            SLog.debug("SvgaController", "[onRepeat]");
            if (delegate != null) {
                delegate.onRepeat();
            }
        }

        @Override
        public void onStep(int frame, double percentage) {
            if (delegate != null) {
                delegate.onStep(frame, percentage);
            }
        }

        /**
         * Private, yet SyncPlayController sets it directly, which is allowed because both classes
         * are nested in SvgaController.
         */
        private SimpleSvgaCallback delegate;
    }

    /** Parsed clips by cache key, kept until clearSvgaBlock releases them. */
    private static final Map<String, SVGAVideoEntity> sEntities = new HashMap<>();

    /** Releases the parsed clip of raw (under its default key), so its memory can be freed. */
    public static void clearSvgaBlock(int raw) {
        synchronized (sEntities) {
            // Clips cached under a custom key stay in the map.
            sEntities.remove(getResourceKey(raw));
        }
    }

    /** What playSvga needs to play one clip in a container. */
    public static class SvgaPlayInfo {
        public int resId;
        public String key;
        public SimpleSvgaCallback callback;
        public ViewGroup.LayoutParams params;
    }

    /** Plays raw in a new view added to container with params; the view is returned. */
    public static SVGAImageView playSvga(ViewGroup container, ViewGroup.LayoutParams params, int resId, String key, SimpleSvgaCallback callback) {
        SVGAImageView view = new SVGAImageView(container.getContext());
        // One loop, so the clip plays once.
        view.setLoops(1);
        // The callback is set before loading so that playEntity finds it and can send notifyStart.
        view.setCallback(callback);
        container.addView(view, params);
        playSvgaWithKey(view, resId, key);
        return view;
    }

    /**
     * Plays the clips one after another in container, each in its own view: the next starts when
     * the previous finishes (after that clip's own callback).
     */
    public static SyncPlayController playSvgaSequence(ViewGroup container, List<SvgaPlayInfo> infos) {
        SyncPlayController controller = new SyncPlayController(container, infos);
        controller.playNext();
        return controller;
    }

    /** A running sequence of playSvgaSequence; clear() stops it and removes its views. */
    public static class SyncPlayController {
        private final ViewGroup container;
        private final List<SvgaPlayInfo> infos;
        private final List<SVGAImageView> views = new ArrayList<>();
        private int next;
        private boolean cleared;

        SyncPlayController(ViewGroup container, List<SvgaPlayInfo> infos) {
            this.container = container;
            // A null list becomes empty, so the first playNext returns at once.
            this.infos = infos == null ? new ArrayList<SvgaPlayInfo>() : infos;
        }

        void playNext() {
            // Once cleared, a finish event that arrives later starts nothing.
            if (cleared || next >= infos.size()) {
                return;
            }
            // next is advanced before playing. For example, with 3 infos, clip 0 plays with next
            // at 1, and its finish plays clip 1; after clip 2 finishes, next is 3 and the chain
            // stops.
            final SvgaPlayInfo info = infos.get(next++);
            SimpleSvgaCallback chained = new SimpleSvgaCallback() {
                @Override
                public void onFinished() {
                    // super forwards the finish to info.callback before the next clip starts.
                    super.onFinished();
                    playNext();
                }
            };
            chained.delegate = info.callback;
            // Finished views stay in the container until clear() removes them.
            views.add(playSvga(container, info.params, info.resId, info.key, chained));
        }

        public void clear() {
            cleared = true;
            for (SVGAImageView view : views) {
                view.stopAnimation(true);
                container.removeView(view);
            }
            // Emptying the list keeps a second clear() from touching views that are already
            // removed.
            views.clear();
        }
    }

    public static void loadVideoEntity(final int resId, final String key, final ICallBackTemplate.IP1<SVGAVideoEntity> callback) {
        synchronized (sEntities) {
            // On a hit, the callback runs at once on the calling thread, still inside the lock.
            SVGAVideoEntity cached = sEntities.get(key);
            if (cached != null && callback != null) {
                callback.onCallBack(cached);
                return;
            }
        }
        // The load is handed to TaskScheduler.a as a Runnable, so the callback may come later than
        // this call returns.
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                try {
                    SVGAParser parser = new SVGAParser(AppContext.instance.getContext());
                    InputStream inputStream = AppContext.instance.getContext().getResources().openRawResource(resId);
                    parser.parse(inputStream, key, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoEntity) {
                            if (videoEntity != null && key != null) {
                                synchronized (sEntities) {
                                    // Two loads of one key that both miss each parse, and the
                                    // later result replaces the earlier one in the map.
                                    sEntities.put(key, videoEntity);
                                }
                            }
                            if (callback != null) {
                                callback.onCallBack(videoEntity);
                            }
                        }

                        @Override
                        public void onError() {
                            if (callback != null) {
                                // Parse errors reach the callback as null.
                                callback.onCallBack(null);
                            }
                        }
                    }, true);
                } catch (Exception e) {
                    // If opening or parsing throws, the error is only logged and the callback is
                    // never called.
                    SLog.error("SvgaController", "[getVideoItemSync]", e);
                }
            }
        });
    }
}
