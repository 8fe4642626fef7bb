/*
 * Implements the phone-binding bridge calls a web page makes: closing the hosting fragment after a
 * successful bind, opening the bind-phone web page, and turning a picture-selector result into a
 * base64 thumbnail. The fragment comes from the JBridgeContext reference through an optional cast,
 * so a cleared or differently typed fragment makes those calls do nothing. loadPhoto reads the
 * first selected file on an IO thread and rejects non-images and images with a side under 800. It
 * then downsamples large images and hands a one-element JSON array with thumbnail and
 * localFileName to the callback on the main thread. Any failure hands over defaultThumbnailJson
 * instead.
 */
package com.duowan.makefriends.settings.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.js.IJsBindPhoneApi
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.util.Bitmap2Base64Utils
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.util.YYImageUtils
import com.duowan.makefriends.settings.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import net.jbridge.runtime.JBridgeContext

import org.json.JSONArray
import org.json.JSONObject

import java.io.File

@HubInject(api = [IJsBindPhoneApi::class])
class JBridgeBindPhoneImpl : IJsBindPhoneApi {
    private val log: SLogger = Transfer.getImpl(IBridgeLog::class.java).getLog("JBridgeBindPhoneImpl")
    /**
     * Fallback payload given to the callback on every error path; it has the same one-object array
     * shape and keys as a successful result, so the page can parse both alike.
     */
    private val defaultThumbnailJson = "[{\"thumbnail\":\"\",\"localFileName\":\"\"}]"
    /**
     * Also serves as the error marker: the error consumer compares the exception message to this
     * exact string to decide on the too-small toast, so both uses must stay in step.
     */
    private val smallImageMessage = "img less then 800"
    override fun sendCommand(context: JBridgeContext, params: String?) {
        log.info("[sendCommand] params: $params")
        TaskScheduler.b {
            // Only the bindSucc command acts; any other params value is just logged.
            if (params == "bindSucc") {
                val fragment = context.fragmentRef.get() as? BaseSupportFragment
                fragment?.popSelf()
            }
        }
    }

    override fun onCreate() {
    }

    override fun toBindPhone(context: JBridgeContext) {
        log.info("[toBindPhone]")
        TaskScheduler.b {
            // Needs an IFragmentSupport, unlike the BaseSupportFragment cast in sendCommand; if
            // the cast fails, nothing is opened.
            val fragment = context.fragmentRef.get() as? IFragmentSupport
            if (fragment != null ) {
                Transfer.getImpl(ISetting::class.java).navBindPhoneNumberWeb(fragment)
            }
        }
    }

    // Power-of-two sample size that keeps both halved sides above the requested size
    private fun calculateSampleSize(width :Int, height :Int, reqWidth :Int, reqHeight :Int) :Int {
        // Stays 1 when the image fits, otherwise the loop starts at 2, so an oversized image
        // always gets at least 2. Example: 2600x1000 against 1200x1200 gives halves 1300 and 500;
        // 500/2 is not above 1200, so the result is 2.
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            inSampleSize = 2
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
    override fun loadPhoto(requestCode: Int, resultCode: Int, data: Intent?, callback: (resultCode: Int, msg: String) -> Unit): Disposable {
        log.info("[loadPhoto] requestCode: $requestCode, resultCode: $resultCode")
        // Decoding runs on the IO scheduler and both consumers run on the main thread; disposing
        // the returned Disposable stops delivery to the callback.
        return Observable.create(ObservableOnSubscribe<String> { emitter ->
            var thumbnail: Bitmap? = null
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Only the first selected item is used; an empty selection throws here and is
                    // caught below like any other failure.
                    val localMedia: LocalMedia = PictureSelector.obtainMultipleResult(data)[0]
                    val localFileName = localMedia.path
                    if (YYImageUtils.isImageFile(localFileName)) {
                        val bitmapBounds = YYImageUtils.getBitmapBounds(localFileName)
                        // Either side under 800 rejects the image, e.g. 1000x799.
                        if (bitmapBounds.width() < 800 || bitmapBounds.height() < 800) {
                            log.error("%s selected image file width & height must more than 800", localFileName)
                            emitter.onError(RuntimeException(smallImageMessage))
                        } else {
                            val inputStream = File(localFileName)
                            // Large files are downsampled according to their size in MB
                            if (inputStream.length() > 1.5*1024*1024) {
                                val options = BitmapFactory.Options()
                                // The factor comes from the byte size alone: a 3 MB file (3145728
                                // bytes) gives 3145728*2/1048576 = 6.
                                options.inSampleSize = (inputStream.length().toInt() * 2 / (1024 * 1024))
                                log.info("%s selected image file size=%s %sx%s inSampleSize=%s, try to compress", localFileName, inputStream.length(), bitmapBounds.width(), bitmapBounds.height(), options.inSampleSize)
                                thumbnail = BitmapFactory.decodeFile(localFileName, options)
                            } else if (bitmapBounds.width() > 1200 || bitmapBounds.height() > 1200) {
                                val options = BitmapFactory.Options()
                                options.inSampleSize = calculateSampleSize(bitmapBounds.width(), bitmapBounds.height(), 1200, 1200)
                                log.info("%s selected image file size=%s %sx%s inSampleSize=%s, try to compress", localFileName, inputStream.length(), bitmapBounds.width(), bitmapBounds.height(), options.inSampleSize)
                                thumbnail = BitmapFactory.decodeFile(localFileName, options)
                            } else {
                                thumbnail = BitmapFactory.decodeFile(localFileName)
                            }
                            val list = JSONArray()
                            val obj = JSONObject()
                            obj.put("thumbnail", Bitmap2Base64Utils.bitmapToBase64(thumbnail))
                            obj.put("localFileName", localFileName)
                            // Same keys as defaultThumbnailJson.
                            list.put(0, obj)
                            emitter.onNext(list.toString())
                            emitter.onComplete()
                        }
                    } else {
                        log.error("$localFileName is not a valid image file ")
                        emitter.onError(RuntimeException("$localFileName is not a valid image file"))
                    }
                } catch (t: Throwable) {
                    log.error("[loadPhoto]", t)
                    emitter.onError(t)
                }
            } else {
                // A cancelled or failed selection also ends in the error consumer and so in
                // defaultThumbnailJson.
                emitter.onError(RuntimeException("wrong result code or cancel select photo"))
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SafeConsumer<String>() {
            override fun safeAccept(t: String) {
                callback.invoke(resultCode, t)
            }

        }, object : SafeConsumer<Throwable>() {
            override fun safeAccept(t: Throwable) {
                // Only the small-image error shows a toast; every error still reaches the callback
                // with the original resultCode and the default payload.
                if (t.message == smallImageMessage) {
                    ToastUtil.showStringResToast(R.string.settings_real_name_image_width_less_than_800)
                }
                callback.invoke(resultCode, defaultThumbnailJson)
            }

        })
    }
}
