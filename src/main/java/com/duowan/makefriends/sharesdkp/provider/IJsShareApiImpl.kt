/*
 * Carries out share requests from web pages through the native share modules. H5 share types pass
 * through mapShareType, and unknown types are dropped without any callback. The richer nativeShare
 * overload checks that the target client is installed, optionally loads a logo bitmap, and then
 * shares a web page. shareOnlyImage turns a Base64 string or an image URL into a saved file and
 * then shares that file. Success is reported through IJBridgeShareCallback.shareSuccess. Errors
 * show toasts: showInstallToast for missing WeChat or QQ clients, and fixed messages for the image
 * and mini-program paths.
 */
package com.duowan.makefriends.sharesdkp.provider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.app.Fragment
import android.util.Base64

import cn.sharesdk.tencent.qzone.QQClientNotExistException
import cn.sharesdk.wechat.utils.WechatClientNotExistException

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback
import com.duowan.makefriends.common.provider.js.IJsShareApi
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare
import com.duowan.makefriends.common.provider.share.api.IShare
import com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall
import com.duowan.makefriends.common.provider.share.data.OnShareListener
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.util.YYImageUtils
import com.duowan.makefriends.sharesdkp.R
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler

import java.io.ByteArrayInputStream
import java.util.HashMap

import net.jbridge.runtime.JBridgeContext

@HubInject(api = [IJsShareApi::class])
class IJsShareApiImpl : IJsShareApi {
    private val logger = Transfer.getImpl(IBridgeLog::class.java).getLog("IJsShareApiImpl")
    /**
     * Fixed link used by the nativeShare overload that takes no link parameter.
     */
    private val homeUrl = "http://webshare.example"
    /**
     * Sentinel returned by mapShareType for unknown H5 types; callers skip sharing when they see
     * it.
     */
    private val invalidType = -1

    // 将 H5 传入的分享类型转换为原生分享类型
    fun mapShareType(type: Int): Int {
        // Maps each H5 type to a native type, e.g. H5 3 gives native 1 and 5 stays 5. Anything
        // outside 1..5, such as 0 or 6, gives -1.
        return when (type) {
            1 -> 2
            2 -> 4
            3 -> 1
            4 -> 3
            5 -> 5
            else -> invalidType
        }
    }

    override fun onCreate() {

    }

    /**
     * This overload does no install check and always shares homeUrl. Share errors go to
     * showInstallToast, which can report a missing client afterwards.
     */
    override fun nativeShare(callback: IJBridgeShareCallback?, type: Int, title: String, content: String) {
        val nativeType = mapShareType(type)
        logger.info("[nativeShare] nativeType: $nativeType, type: $type, title: $title, content: $content")
        if (nativeType != invalidType) {
            Transfer.getImpl(IQuickShare::class.java).shareWebPage(nativeType, title,  content, homeUrl, object : OnShareListener {
                override fun onCancel(shareType: Int, statId: Int) {
                    logger.info("nativeShare cancel")
                }

                override fun onError(shareType: Int, statId: Int, throwable: Throwable?) {
                    logger.info("nativeShare error", throwable)
                    showInstallToast(throwable)
                }

                override fun onComplete(shareType: Int, statId: Int) {
                    logger.info("nativeShare complete")
                    callback?.shareSuccess()
                }
            })
        }
    }

    override fun nativeShare(context: JBridgeContext, callback: IJBridgeShareCallback?, type: Int, title: String, content: String, link: String) {
        // Passes an empty logoUrl, so no logo bitmap is loaded, and success is toasted.
        nativeShare(context, callback, type, title, content, link, "", true)
    }

    override fun nativeShare(context: JBridgeContext, callback: IJBridgeShareCallback?, type: Int, title: String, content: String, link: String, logoUrl: String, showToast: Boolean) {
        val nativeType = mapShareType(type)
        logger.info(
                "[nativeShare] nativeShareType: $nativeType, type: $type, title: $title, content: $content, link: $link, logoUrl: $logoUrl, showToast: $showToast"
        )
        if (nativeType != invalidType) {
            var tips = ""
            // Each native type is checked against one client: 2 and 4 against WeChat, 1 and 5
            // against QQ, 3 against Weibo.
            when (nativeType) {
                2, 4 -> {
                    //微信
                    if (!Transfer.getImpl(IThirdPartAppInstall::class.java).isWeChatInstall) {
                        tips = "请先安装微信"
                    }
                }
                1, 5 -> {
                    // qq
                    if (!Transfer.getImpl(IThirdPartAppInstall::class.java).isQQInstall()) {
                        tips = "请先安装QQ"
                    }
                }
                3 -> {
                    //微博
                    if (!Transfer.getImpl(IThirdPartAppInstall::class.java).isSinaInstall()) {
                        tips = "请先安装微博"
                    }
                }
            }
            // A missing client shows its install tip and returns before any work is scheduled or
            // any callback fires.
            if (!FP.isEmpty(tips)) {
                MFToast.show(tips)
                return
            }
            TaskScheduler.a(Runnable {
                var bitmap: Bitmap? = null;
                // 先加载 logo 图片，再调用分享
                if (((type == 1 || type == 2) && !logoUrl.isEmpty()) ) {
                    // The bitmap is fetched synchronously inside the scheduled Runnable, so the
                    // share starts only after loading finishes.
                    bitmap = Images.with(context.b().get())
                            .asBitmap().load(logoUrl).bitmap
                }

                // The bitmap is null when no logo was loaded; logoUrl is passed along as well.
                Transfer.getImpl(IQuickShare::class.java).shareWebPage(nativeType, title, content, link, bitmap, logoUrl, object : OnShareListener {
                    override fun onComplete(shareType: Int, statId: Int) {
                        logger.info("nativeShare logo compelete")
                        callback?.shareSuccess()
                        // The success toast is optional, but shareSuccess is always called on
                        // completion.
                        if (showToast) {
                            MFToast.show(R.string.ssp_share_success)
                        }
                    }

                    override fun onError(shareType: Int, statId: Int, throwable: Throwable?) {
                        logger.info("nativeShare logo error", throwable)
                        showInstallToast(throwable)
                    }

                    override fun onCancel(shareType: Int, statId: Int) {
                        logger.info("nativeShare cancel")
                    }

                }, null)
            })
        }
    }

    override fun shareWXMiniProgram(callback: IJBridgeShareCallback, wxUserName: String, wxPath: String, title: String, desc: String, imgUrl: String, url: String) {
        if (!Transfer.getImpl(IThirdPartAppInstall::class.java).isWeChatInstall) {
            MFToast.show("请先安装微信")
        }

        // Builds the payload as a string-keyed map; desc is stored under "text" and imgUrl under
        // "imageUrl".
        val shareContent = HashMap<String, Any?>()
        shareContent["shareType"] = 11
        shareContent["wxUserName"] = wxUserName
        shareContent["wxPath"] = wxPath
        shareContent["title"] = title
        shareContent["text"] = desc
        shareContent["url"] = url
        shareContent["imageUrl"] = imgUrl

        // Unlike nativeShare, this path shows fixed toasts for error, cancel and success itself
        // instead of using showInstallToast.
        Transfer.getImpl(IShare::class.java)!!.share(6,
                shareContent, object : OnShareListener {
            override fun onError(shareType: Int, statId: Int, throwable: Throwable) {
                logger.error("[shareWXMiniProgram] onError", throwable)
                MFToast.showError("分享失败")
            }

            override fun onCancel(shareType: Int, statId: Int) {
                logger.info("[shareWXMiniProgram] onCancel")
                MFToast.showWarning("分享取消")
            }

            override fun onComplete(shareType: Int, statId: Int) {
                logger.info("[shareWXMiniProgram] onComplete")
                MFToast.showText("分享成功")
                callback.shareSuccess()
            }
        });

    }

    /**
     * Only missing WeChat or QQ clients produce a toast. Any other exception, or null, shows
     * nothing.
     */
    private fun showInstallToast(e: Throwable?) {
        when (e) {
            is WechatClientNotExistException -> {
                ToastUtil.showStringResToast(R.string.ssp_not_install_weixin)
            }
            is QQClientNotExistException -> {
                ToastUtil.showStringResToast(R.string.ssp_not_install_qq)
            }
        }
    }

    override fun shareOnlyImage(context: JBridgeContext, callback: IJBridgeShareCallback, type: Int, image: String, isBase64: Boolean) {
        val nativeType = mapShareType(type)
        logger.info("[shareOnlyImage] nativeShareType: $nativeType, type: $type, base64: $isBase64")
        if (nativeType != invalidType) {
            TaskScheduler.a(Runnable {
                // Any failure in decoding, loading or saving is logged and turns imagePath into
                // null, and the share below still runs with it.
                val imagePath = try {
                    if (isBase64) {
                        // Base64.DEFAULT decoding followed by BitmapFactory stream decoding, so
                        // the string must be plain Base64 image bytes.
                        val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(Base64.decode(image, Base64.DEFAULT)))
                        // Every call saves under the same name "web_share_image".
                        YYImageUtils.saveBitmap(bitmap, "web_share_image", null)
                    } else {
                        val bitmap = Images.with(context.b().get())
                                .asBitmap().load(image).bitmap
                        YYImageUtils.saveBitmap(bitmap, "web_share_image", null)
                    }
                } catch (e: Throwable) {
                    logger.error("shareOnlyImage $e")
                    null
                }

                // The share is started from a second Runnable, queued only after the image path
                // has been worked out.
                TaskScheduler.b(Runnable {
                    Transfer.getImpl(IQuickShare::class.java).shareImageOnly(nativeType, imagePath, object: OnShareListener {
                        override fun onComplete(shareType: Int, statId: Int) {
                            logger.info("shareOnlyImage compelete")
                            callback.shareSuccess()
                            MFToast.showText("分享成功")
                        }

                        override fun onError(shareType: Int, statId: Int, throwable: Throwable?) {
                            logger.info("shareOnlyImage error")
                            // On error, only a fixed failure toast is shown; showInstallToast is
                            // not used here and the throwable is not logged.
                            MFToast.showText("分享失败")
                        }

                        override fun onCancel(shareType: Int, statId: Int) {
                            logger.info("shareOnlyImage cancel")
                            MFToast.showText("分享取消")
                        }

                    }, true)
                })

            })
        }
    }
}
