/*
 * Saves an image supplied by a web page to device storage and reports success back through the JS
 * bridge callback. The image is either base64 text decoded in memory or a URL loaded as a bitmap
 * through Images. In both cases it is written by YYImageUtils.saveBitmapToAlbum, optionally into
 * the album. The work runs inside an Observable subscribed on the io scheduler, and its Boolean
 * result is observed on the Android main thread before it reaches the callback.
 */
package com.duowan.makefriends.settings.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeImageCallback;
import com.duowan.makefriends.common.provider.js.IJsImageApi;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.util.YYImageUtils;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;

import org.jetbrains.annotations.NotNull;

@HubInject(api = {
        IJsImageApi.class
})
public class JsImageApiImpl implements IJsImageApi {

    @Override
    public void onCreate() {

    }

    // Success means saveBitmapToAlbum returned a non-empty path. Any Throwable during decode, load
    // or save is caught inside subscribe, so the path stays empty and false is emitted instead of
    // the error consumer being reached.
    @SuppressLint("CheckResult")
    @Override
    public void saveImageToLocal(@NotNull final IJBridgeImageCallback callback,
                                 @NotNull final String url,
                                 final boolean toAlbum,
                                 final boolean base64) {
        SLog.info("JsImageApiImpl", "[saveImageToLocal] url: %s, toAlbum: %b, base64: %b", url, toAlbum, base64);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String filePath = "";
                // With an empty url nothing is emitted, only completion, so the callback is not
                // invoked at all.
                if (!StringUtils.isEmpty(url)) {
                    try {
                        if (base64) {
                            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(Base64.decode(url, Base64.DEFAULT)));
                            // Base64 files are named with milliseconds, e.g. time 5000 ms gives
                            // web_image_5000, while URL images below use whole seconds, giving
                            // web_image_5 for the same instant.
                            filePath = YYImageUtils.saveBitmapToAlbum(bitmap, "web_image_" + System.currentTimeMillis(), null, toAlbum);

                        } else {
                            // Loaded on the io thread that this Observable is subscribed on, not
                            // on the caller's thread.
                            Bitmap bitmap = Images.with(AppContext.instance.getContext()).asBitmap().load(url).getBitmap();
                            filePath = YYImageUtils.saveBitmapToAlbum(bitmap, "web_image_" + (System.currentTimeMillis() / 1000), null, toAlbum);
                        }
                    } catch (Throwable throwable) {
                        SLog.e("JsImageApiImpl", "saveImageToLocal " + throwable);
                    }
                    // Emitted after the try/catch, so a failure still produces exactly one value,
                    // false.
                    emitter.onNext(!StringUtils.isEmpty(filePath));
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<Boolean>() {
                    @Override
                    public void safeAccept(Boolean isSuc) throws Exception {
                        SLog.info("JsImageApiImpl", "[saveImageToLocal] isSuc: %b", isSuc);
                        callback.saveImageCallback(isSuc);
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.error("JsImageApiImpl", "[saveImageToLocal]", throwable);
                    }
                });
    }

}
