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

public class SvgaController {
    // Default cache key for a raw resource: "<entryName>_<resId>_-1"
    public static String getResourceKey(int raw) {
        Resources resources = AppContext.instance.getContext().getResources();
        return String.format("%s_%d_%d", resources.getResourceEntryName(raw), raw, -1);
    }

    public static void playSvga(SVGAImageView svgaImageView, int raw) {
        playSvgaWithKey(svgaImageView, raw, null);
    }

    public static void playSvgaWithKey(SVGAImageView svgaImageView, int raw, String key) {
        playSvgaWithEntity(svgaImageView, raw, key, null);
    }

    public static void playSvgaWithEntity(final SVGAImageView svgaImageView, final int resId, @Nullable final String key, @Nullable final SVGADynamicEntity dynamicEntity) {
        SLog.debug("SvgaController", "[playSvga1] resId: %d, key: %s", resId, TextUtils.isEmpty(key) ? getResourceKey(resId) : key);
        if (svgaImageView != null) {
            loadVideoEntity(resId, TextUtils.isEmpty(key) ? getResourceKey(resId) : key, new ICallBackTemplate.IP1<SVGAVideoEntity>() {
                @Override
                public void onCallBack(SVGAVideoEntity svgaVideoEntity) {
                    playEntity(svgaVideoEntity);
                }

                public void playEntity(SVGAVideoEntity videoEntity) {
                    SLog.info("SvgaController", "[playSvga1] 1");
                    if (videoEntity == null) {
                        SLog.warn("SvgaController", "[playSvga] null entity for: %d", resId);
                        return;
                    }
                    SLog.info("SvgaController", "[playSvga1] 2");
                    SVGADynamicEntity item = dynamicEntity;
                    if (item == null) {
                        item = new SVGADynamicEntity();
                    }
                    SLog.info("SvgaController", "[playSvga1] 3");
                    SVGADrawable drawable = new SVGADrawable(videoEntity, item);
                    SLog.info("SvgaController", "[playSvga1] 4");
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.b();
                    SLog.info("SvgaController", "[playSvga1] 5");
                    SVGACallback callback = svgaImageView.getCallback();
                    if (callback != null && callback instanceof SimpleSvgaCallback) {
                        SimpleSvgaCallback simpleCallback = (SimpleSvgaCallback) callback;
                        simpleCallback.notifyStart();
                    }
                }
            });
        }
    }

    public static class SimpleSvgaCallback implements SVGACallback {

        public void notifyStart() {
            SLog.debug("SvgaController", "[onStart]");
            if (delegate != null) {
                delegate.notifyStart();
            }
        }

        @Override
        public void onPause() {
            SLog.debug("SvgaController", "[onPause]");
            if (delegate != null) {
                delegate.onPause();
            }
        }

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

        private SimpleSvgaCallback delegate;
    }

    public static void loadVideoEntity(final int resId, final String key, final ICallBackTemplate.IP1<SVGAVideoEntity> callback) {
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                try {
                    SVGAParser parser = new SVGAParser(AppContext.instance.getContext());
                    InputStream inputStream = AppContext.instance.getContext().getResources().openRawResource(resId);
                    parser.a(inputStream, key, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoEntity) {
                            if (callback != null) {
                                callback.onCallBack(videoEntity);
                            }
                        }

                        @Override
                        public void onError() {
                            if (callback != null) {
                                callback.onCallBack(null);
                            }
                        }
                    }, true);
                } catch (Exception e) {
                    SLog.error("SvgaController", "[getVideoItemSync]", e);
                }
            }
        });
    }
}
