/*
 * Shows a shortened page title on a text view and answers a page's file-upload requests with one
 * image from the gallery or camera, cropped square and compressed. Either the single-Uri callback
 * or the array callback is stored in a field, and launchPicker then opens the picker through the
 * fragment with request code 188. The hosting fragment must pass its activity result to
 * onChooseFileResult. That method hands the picked file's Uri to whichever callback is waiting, or
 * null on cancel or an invalid file, and then clears it. The fragment is held weakly, so
 * launchPicker opens nothing once the fragment is gone.
 */
package com.duowan.makefriends.webactivity.ui.client

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.widget.TextView
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.YYImageUtils
import com.duowan.makefriends.webactivity.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import java.io.File
import java.lang.ref.WeakReference

class CommonWebChromeClient(fragment: Fragment, private val title: String?, private val tvTitle: TextView?) : WebChromeClient() {

    /**
     * Held weakly so this client does not by itself keep the fragment reachable, and every use
     * must check for null.
     */
    private val fragmentRef = WeakReference<Fragment>(fragment)

    override fun onReceivedTitle(webView: WebView?, s: String?) {
        try {
            super.onReceivedTitle(webView, s)
            // The page title is only applied when no fixed title was given. A received title
            // longer than 10 characters is cut to its first 10 and passed as the argument of the
            // wa_short_name string; a 14-character title, for example, shows its first 10
            // characters formatted by that resource.
            if (TextUtils.isEmpty(title) && s != null) {
                val builder = if (s.length > 10) {
                    fragmentRef.get()?.getString(R.string.wa_short_name, s.substring(0, 10))
                } else {
                    s
                }
                tvTitle?.text = builder
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Callback stored by openFileChooser, set before the picker opens and cleared once it has been
     * answered.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Callback stored by onShowFileChooser, answered with a one-element array or null and then
     * cleared.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * On the onShowFileChooser path the single-Uri callback is null, so only the array callback is
     * waiting.
     */
    fun startFileChooser(filePathCallback: ValueCallback<Uri>?, acceptType: String?) {
        uploadMessage = filePathCallback
        launchPicker()
    }

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        startFileChooser(uploadMsg, acceptType)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        uploadMessageAboveL = filePathCallback
        startFileChooser(null, fileChooserParams!!.acceptTypes[0])
        // Returning true tells the WebView that this client will answer the callback itself.
        return true
    }


    private fun launchPicker() {
        val fragment = fragmentRef.get()
        // The picker needs a fragment that still has an activity; otherwise nothing is opened.
        if (fragment == null || fragment.activity == null) {
            return
        }

        // Allows exactly one image, with a camera option, cropped to 1:1 and compressed; the
        // result returns to the fragment under request code 188.
        PictureSelector
                .create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)
                .rotateEnabled(false)
                .compress(true)
                .glideOverride(160, 160)
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)   // 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)  // 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(null)
                .forResult(188)//结果回调onActivityResult code
    }


    private fun toFileUri(path: String): Uri {
        return Uri.fromFile(File(path))
    }

    /**
     * 发送Uri回调给Web页面，若选择的文件不是有效图片或取消选择则回调null
     *
     * @param requestCode startActivityForResult的request code
     * @param resultCode  startActivityForResult的result code
     * @param data        包含选择的图像的结果
     */
    fun onChooseFileResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Nothing happens unless a callback is waiting.
        if (uploadMessage != null || uploadMessageAboveL != null) {
            if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
                try {
                    // One selection is allowed, so the first item is the only one, and its
                    // compressed path is the file that is checked and sent.
                    val selectMedia = PictureSelector.obtainMultipleResult(data)[0]
                    val imageFile = selectMedia!!.compressPath
                    if (!YYImageUtils.isImageFile(imageFile)) {
                        SLog.warn("CommonWebFragment", "%s is not a valid image file ", imageFile)
                        // On an invalid file the pending callback is answered with null and cleared.
                        cancelPendingCallbacks()
                        return
                    }
                    val resultUri = toFileUri(imageFile)
                    SLog.info("CommonWebFragment", "getUriFromPath: $resultUri")
                    // If both callbacks are set, the single-Uri one is answered; otherwise the
                    // array callback gets a one-element array.
                    if (uploadMessage != null) {
                        uploadMessage!!.onReceiveValue(resultUri)
                        uploadMessage = null
                    } else if (uploadMessageAboveL != null) {
                        deliverFileUri(resultUri)
                    }
                } catch (e: Exception) {
                    SLog.error("CommonWebFragment", "onChooseFileResult error", e)
                }

            } else if (requestCode == 188) {
                // Any result other than RESULT_OK for request 188 answers both callbacks with
                // null.
                cancelPendingCallbacks()
            }
        }
    }

    /**
     * Answers both pending callbacks with null and clears them, so the page sees that no file was
     * chosen.
     */
    private fun cancelPendingCallbacks() {
        uploadMessage?.onReceiveValue(null)
        uploadMessage = null
        deliverFileUri(null)
    }

    private fun deliverFileUri(resultUri: Uri?) {
        // A Uri is wrapped into a one-element array and null is passed on as null. The callback is
        // cleared afterwards so it cannot be answered twice.
        val results: Array<Uri>? = if (resultUri == null) null else arrayOf(resultUri)
        uploadMessageAboveL?.onReceiveValue(results)
        uploadMessageAboveL = null
    }

}
