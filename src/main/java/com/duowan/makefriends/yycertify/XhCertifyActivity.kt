/*
 * Hosts a real-name certification flow that YYCertifySDK drives inside a WebView. onCreate builds
 * and starts the SDK. The SDK then calls back into the activity for login credentials, for a photo
 * and with the certification outcome. Photo requests open a single-image gallery picker with 1:1
 * cropping, and onActivityResult hands the chosen path back to the SDK. Scheme callbacks that
 * arrive as new intents are forwarded to the SDK. Both back paths end in finishWithResult, which
 * reports the recorded outcome to the caller.
 */
package com.duowan.makefriends.yycertify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import com.duowan.makefriends.certify.XhCertifyConfig
import com.duowan.makefriends.certify.YYCertifyLog
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.setting.api.ICertifyApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.realnameauth.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.yy.certify.YYCertifyAuthInfo
import com.yy.certify.YYCertifyAuthInfoListener
import com.yy.certify.YYCertifyListener
import com.yy.certify.YYCertifyPhotoSourceType
import com.yy.certify.YYCertifySDK

class XhCertifyActivity : Activity(), YYCertifyAuthInfoListener, YYCertifyListener {

    private val logger: SLogger = SLoggerFactory.getLogger("XhCertifyActivityDelegate")

    /**
     * Passed to the picker's forResult and matched in onActivityResult, so results for other
     * request codes are ignored.
     */
    private val photoRequestCode = 303

    //选择的图片来源
    private var photoSourceType: YYCertifyPhotoSourceType? = null

    //采集的结果
    private var certifySuccess: Boolean? = null

    /**
     * Assigned in onCreate before certification starts. onActivityResult and onNewIntent
     * dereference it.
     */
    private lateinit var certifySdk: YYCertifySDK

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xh_certify)
        webView = findViewById(R.id.rp_web_view) as WebView?

        findViewById<View>(R.id.rp_btn_back)!!.setOnClickListener { finishCertify() }

        val sdk = YYCertifySDK()
        // The activity is passed for both listener arguments, so the SDK gets credentials through
        // getAuthInfo and reports back through the photo and result callbacks.
        sdk.init(XhCertifyConfig.buildConfig(), YYCertifyLog(), this, this)
        sdk.setTestEnv(false)
        sdk.setWebView(webView, this)
        // Stored before startCertification, so callbacks that use certifySdk find it initialised.
        certifySdk = sdk
        certifySdk.startCertification()
    }

    private fun finishCertify() {
        finishWithResult()
    }

    /**
     * super is not called, because finishWithResult sets the result and finishes the activity
     * itself.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onGetPhotoFromSource(type: YYCertifyPhotoSourceType?) {
        logger.info("[onGetPhotoFromSource] type: $type")
        // Remembered so the later upload can state which source the image came from.
        photoSourceType = type

        openPhotoPicker()
    }

    private fun openPhotoPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style) //主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .rotateEnabled(false)
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自动配置
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(null)// 是否传入已选图片
                .forResult(photoRequestCode)//结果回调onActivityResult code
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logger.info("[onActivityResult] req: $requestCode, result: $resultCode")
        //存在无法转换为非空类型的情况
        if (requestCode == photoRequestCode) {
            // A cancelled pick, an empty selection or a missing compressPath all leave this empty,
            // and uploadPhoto is still called.
            var imgPath = ""
            if (resultCode == Activity.RESULT_OK) {
                val listOfLocalMedia = PictureSelector.obtainMultipleResult(data)
                imgPath = listOfLocalMedia.getOrNull(0)?.compressPath ?: ""
                logger.info("[onActivityResult] imgPath: $imgPath")
            }
            // Falls back to the album type if no source was recorded.
            certifySdk.uploadPhoto(photoSourceType ?: YYCertifyPhotoSourceType.PHOTO_TYPE_ALBUM, imgPath)
        }
    }

    override fun onCertifyResult(isSuccess: Boolean) {
        logger.info("[onCertifyResult] isSuc: $isSuccess")
        // Only recorded here. The activity stays open until finishWithResult runs.
        certifySuccess = isSuccess
    }

    /**
     * Called by the SDK. Reads the uid and web token from the login service on every call.
     */
    override fun getAuthInfo(): YYCertifyAuthInfo {
        val auth = YYCertifyAuthInfo()
        auth.uid = Transfer.getImpl(ILogin::class.java).getMyUid()
        auth.ticket = Transfer.getImpl(ILogin::class.java).getWebToken()
        return auth
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        logger.info("[onNewIntent] intent: $intent")
        certifySdk.handleSchemeCallbackIntent(intent)
    }

    /**
     * Example: certifySuccess true gives RESULT_OK with isSuc true, and false gives RESULT_OK with
     * isSuc false. null, meaning no outcome yet, gives RESULT_CANCELED with isSuc false. The
     * status refresh is requested before finish().
     */
    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("isSuc", certifySuccess ?: false)
        setResult(if (certifySuccess != null) RESULT_OK else RESULT_CANCELED, intent)
        Transfer.getImpl(ICertifyApi::class.java).requestStatus()
        finish()
    }
}
