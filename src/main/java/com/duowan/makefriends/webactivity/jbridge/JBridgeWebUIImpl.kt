/*
 * Implements the native side of a web page's JavaScript bridge: each method receives a
 * JBridgeContext and looks up its web view, fragment and activity references, any of which may
 * come back null or of another type, in which case the call quietly does nothing. Page and window
 * actions (open, close, hide button, page ready) call IJBridgeWebUICallback or the IWeb module.
 * Named commands go through invoke, which matches on module and name and moves UI work onto the
 * main thread via TaskScheduler, postTaskWithLifecycle or View.post. Asynchronous answers go back
 * to the page through invokeCallback as a script built from callbackScript. The only state is the
 * logger, so calls need no particular order.
 */
package com.duowan.makefriends.webactivity.jbridge

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.support.annotation.MainThread
import android.support.v4.app.Fragment
import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.api.IHome
import com.duowan.makefriends.common.provider.jbridge.IJBridgeWebUICallback
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeWebUI
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.pistachio.api.IPTask
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare
import com.duowan.makefriends.common.provider.share.data.OnShareListener
import com.duowan.makefriends.common.provider.shareresource.bean.ShareItemData
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.realnameauth.api.IRealNameAuth
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.common.provider.web.JavascriptProxyMapping
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomProtoApi
import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.common.web.jbridge.CommonJBridge
import com.duowan.makefriends.framework.kt.postTaskWithLifecycle
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.util.json.JsonHelper
import com.duowan.makefriends.webactivity.ui.activity.CommonWebFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.silencedut.taskscheduler.TaskScheduler
import com.tencent.smtt.sdk.WebView
import net.jbridge.runtime.JBridgeContext
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

/**
 * Holds no per-page state: every handler gets its web view, fragment and activity from the
 * JBridgeContext passed into that call.
 */
class JBridgeWebUIImpl : IJBridgeWebUI {

    /**
     * Logger tagged with this class name; handlers write their calls and any exceptions they catch
     * to it.
     */
    private val log = Transfer.getImpl(IBridgeLog::class.java).getLog("JBridgeWebUIImpl")

    /**
     * Mutable holder for one navigation bar button parsed in setNavigationBar. The defaults (id 0,
     * not enabled, not hidden) match what optInt and optBoolean return for absent keys. optString
     * returns an empty string for a missing key, so a parsed title is never null.
     */
    open class NavigatorItem {

        var itemId: Int = 0

        var title: String? = null

        var enabled: Boolean = false

        var hidden: Boolean = false
    }

    /**
     * Adds no fields; it only marks the left button's settings.
     */
    class LeftItem : NavigatorItem()

    /**
     * Adds an image field, filled from the "img" key of the rightItem object.
     */
    class RightItem : NavigatorItem() {

        var img: String? = null
    }

    /**
     * Hops to the UI thread first; if the fragment is gone or is not an IJBridgeWebUICallback, the
     * safe cast gives null and nothing happens.
     */
    override fun hideCloseButton(context: JBridgeContext) {
        TaskScheduler.runOnUIThread {
            val callback = context.fragmentRef().get() as? IJBridgeWebUICallback
            callback?.onHideCloseButton()
        }
    }

    /**
     * Runs the close check first, then the open, both on the UI thread. Type 1 opens a full web
     * page, type 2 a web dialog with (true, true), type 3 a web dialog with (true, false); any
     * other type opens nothing. Nothing opens unless the activity is an IFragmentSupport.
     */
    override fun openUrl(context: JBridgeContext, url: String?, type: Int, upUrl: String?) {
        TaskScheduler.runOnUIThread {
            val webView = context.webViewRef().get()
            if (webView is KxdWebView) {
                val callback = context.fragmentRef().get() as? IJBridgeWebUICallback
                val currentUrl = webView.url
                // Example: current url "page/a?x=1" and upUrl "page/a" match as a substring, so
                // the current page closes before the new one opens; a null or empty upUrl leaves
                // it open.
                closeWebIfUrlMatches(callback, currentUrl, upUrl)
            }
            val activity = context.activityRef().get()
            if (activity is IFragmentSupport) {
                when (type) {
                    1 -> Transfer.getImpl(IWeb::class.java).toWebPage(activity, url, "")
                    2 -> Transfer.getImpl(IWeb::class.java).toWebDialog(activity, url, true, true)
                    3 -> Transfer.getImpl(IWeb::class.java).toWebDialog(activity, url, true, false)
                }
            }
        }
    }

    override fun closeWindowWithUrl(context: JBridgeContext, upUrl: String?) {
        // The web view is fetched on the calling thread and held by the posted closure; its url is
        // read later, on the UI thread.
        val webView = context.webViewRef().get()
        if (webView is KxdWebView) {
            TaskScheduler.runOnUIThread {
                val callback = context.fragmentRef().get() as? IJBridgeWebUICallback
                val currentUrl = webView.url
                closeWebIfUrlMatches(callback, currentUrl, upUrl)
            }
        }
    }

    // Closes the web page only when both urls are present and the current url contains the given one
    @MainThread
    private fun closeWebIfUrlMatches(callback: IJBridgeWebUICallback?, currentUrl: String?, upUrl: String?) {
        // Null urls become empty strings, so a missing url on either side fails the isNotEmpty
        // checks. contains is a case-sensitive substring test, not equality.
        val curUrl = currentUrl ?: ""
        val hasUrl = upUrl ?: ""
        if (curUrl.isNotEmpty() && hasUrl.isNotEmpty() && curUrl.contains(hasUrl) && callback != null) {
            callback.onCloseWeb()
        }
    }

    /**
     * Shared close path, used directly and by call and by the ui/popViewController command.
     */
    override fun closeWindow(context: JBridgeContext) {
        TaskScheduler.runOnUIThread {
            val callback = context.fragmentRef().get() as? IJBridgeWebUICallback
            callback?.onCloseWeb()
        }
    }

    /**
     * jsCmd is only logged; any call closes the window.
     */
    override fun call(context: JBridgeContext, jsCmd: String) {
        log.info("[call] jsCmd: $jsCmd")
        closeWindow(context)
    }

    /**
     * Unlike openUrl, this runs on the calling thread without posting. It opens the same dialog as
     * openUrl type 3.
     */
    override fun openNoTitleWebPage(context: JBridgeContext, url: String?) {
        log.info("[openNoTitleWebPage] $url")
        val activity = context.activityRef().get()
        if (activity is IFragmentSupport) {
            Transfer.getImpl(IWeb::class.java).toWebDialog(activity, url, true, false)
        }
    }

    /**
     * Notifies the fragment callback first, then reports the loaded url to the home module; both
     * run on the calling thread.
     */
    override fun onPageReady(context: JBridgeContext) {
        log.info("[onPageReady]")
        val callback = context.fragmentRef().get() as? IJBridgeWebUICallback
        callback?.onPageReady()
        val webview = context.webViewRef().get()
        if (webview is KxdWebView) {
            Transfer.getImpl(IHome::class.java).webPageLoadFinish(webview.url)
        }
    }

    /**
     * The returned string is the immediate answer, usually {"code":0,"msg":"","data":{}}, even for
     * unknown commands. Real results are sent later by invokeCallback to the page function named
     * by callback. Exceptions in most branches are caught and logged, so the page gets no error
     * callback for them.
     */
    override fun invoke(context: JBridgeContext, module: String, name: String, parameters: String, callback: String): String {
        log.debug("invoke module:$module name:$name parameter:$parameters callback:$callback")
        when {
            module == "ui" && name == "popViewController" -> closeWindow(context)
            // "type" is required: if it is missing or not a number, getInt throws, the error is
            // logged and no picker opens. The JSON is parsed on the calling thread; the picker
            // opens on the UI thread.
            module == "ui" && name == "openCameraOrAlbumCommon" -> try {
                val jsonObject = JSONObject(parameters)
                val pickType = jsonObject.getInt("type")
                TaskScheduler.runOnUIThread {
                    val fragment = context.fragmentRef().get()
                    if (fragment != null) {
                        openPictureSelector(fragment, pickType)
                    }
                }
            } catch (ex: Exception) {
                log.error("openCameraOrAlbumCommon error", ex)
            }

            // title, content and shareUrl are required (getString throws when a key is absent). An
            // empty shareUrl leaves webpageUrl null.
            module == "ui" && name == "share" -> try {
                val jsonObject = JSONObject(parameters)
                val title = jsonObject.getString("title")
                val desc = jsonObject.getString("content")
                val shareUrl = jsonObject.getString("shareUrl")
                val imageUrl = jsonObject.optString("imageUrl", "")
                val musicUrl = jsonObject.optString("musicUrl", "")
                val videoUrl = jsonObject.optString("videoUrl", "")
                var webpageUrl: String? = null
                if (!FP.isEmpty(shareUrl)) webpageUrl = shareUrl
                TaskScheduler.runOnUIThread {
                    // Five entries with platform ids 1 to 5. Each click passes its own id, with
                    // the same title, text and url, to shareWebPage2.
                    val shareDataList = ArrayList<ShareItemData>()
                    shareDataList.add(ShareItemData(1, true, ShareItemData.OnClickListener { shareWebPage2(1, title, desc, webpageUrl) }))
                    shareDataList.add(ShareItemData(2, true, ShareItemData.OnClickListener { shareWebPage2(2, title, desc, webpageUrl) }))
                    shareDataList.add(ShareItemData(3, true, ShareItemData.OnClickListener { shareWebPage2(3, title, desc, webpageUrl) }))
                    shareDataList.add(ShareItemData(4, true, ShareItemData.OnClickListener { shareWebPage2(4, title, desc, webpageUrl) }))
                    shareDataList.add(ShareItemData(5, true, ShareItemData.OnClickListener { shareWebPage2(5, title, desc, webpageUrl) }))

                    val activity = context.activityRef().get()
                    if (activity != null) Transfer.getImpl(IQuickShare::class.java).showCommonShareUI(activity, title, shareDataList)
                }
            } catch (ex: Exception) {
                log.error("share error", ex)
            }

            // Parsing parameters sits outside the try, so only a missing code or uid is caught
            // here. The phone-bind task module is told only when code is 0.
            module == "ui" && name == "onBindPhoneResult" -> {
                val jsonObject = JSONObject(parameters)
                try {
                    val code = jsonObject.getInt("code")
                    val uid = jsonObject.get("uid")
                    log.info("code:$code,uid:$uid")
                    if (code == 0) Transfer.getImpl(IPTask::class.java).onBindPhoneFinished()
                } catch (ex: Exception) {
                    log.error("onBindPhoneResult error", ex)
                }

            }

            // runWebBlock requires a KxdWebView and a CommonWebFragment. position 1 shows a
            // centered toast; any other value, including the default 0, uses show6.
            // postTaskWithLifecycle ties the toast to the fragment's lifecycle.
            module == "ui" && name == "toast" -> runWebBlock(module, name, context) { _: KxdWebView, webFragment: CommonWebFragment ->
                val jsonObject = JSONObject(parameters)
                val msg = jsonObject.optString("msg", "")
                val position = jsonObject.optInt("position", 0)
                log.info("[ui->toast]msg:$msg,position:$position")
                postTaskWithLifecycle(webFragment) {
                    if (position == 1) {
                        ToastUtil.showCenteredToast(msg)
                    } else {
                        ToastUtil.show6(msg)
                    }
                }
            }

            module == "ui" && name == "toRealNameAuthor" -> runWebBlock(module, name, context) { _: KxdWebView, webFragment: CommonWebFragment ->
                log.info("[ui->toRealNameAuthor]")
                postTaskWithLifecycle(webFragment) {
                    // The CommonWebFragment is cast to IFragmentSupport, which the real-name
                    // module needs.
                    Transfer.getImpl(IRealNameAuth::class.java).toRealNameAuthorWeb(webFragment as IFragmentSupport)
                }
            }

            // The "uri" value, held in urlMD5, is used directly as the page url. The new page
            // registers CommonJBridge under the two JavaScript names "nativeApp" and
            // "AndroidJSInterfaceV2".
            module == "ui" && name == "goto" -> try {
                val jsonObject = JSONObject(parameters)
                val urlMD5 = jsonObject.optString("uri", "")
                log.info("[ui->goto]uri:$urlMD5")
                postTaskWithLifecycle(context.fragmentRef().get() as LifecycleOwner?) {
                    val activity = context.activityRef().get()
                    if (activity is IFragmentSupport) {
                        val mappingArray = ArrayList<JavascriptProxyMapping>()
                        mappingArray.add(JavascriptProxyMapping(CommonJBridge::class.java.name, "nativeApp"))
                        mappingArray.add(JavascriptProxyMapping(CommonJBridge::class.java.name, "AndroidJSInterfaceV2"))
                        Transfer.getImpl(IWeb::class.java).toWebPage(activity, urlMD5, "", mappingArray)
                    }
                }
            } catch (ex: Exception) {
                log.error("[ui->goto] error", ex)
            }

            // certifyUrl is itself a JSON string and is parsed a second time. Missing merchant or
            // biz numbers become empty strings, but a missing certifyUrl throws and is logged.
            module == "ui" && name == "zmCerticate" -> try {
                val jsonObject = JSONObject(parameters)
                val certifyUrl = jsonObject.getString("certifyUrl")
                val certifyUrlJson = JSONObject(certifyUrl)
                val merchantNo = certifyUrlJson.optString("zmxyMerchantNo")
                val bizNo = certifyUrlJson.optString("zmxyBizNo")
                val appOrderId = jsonObject.optString("appOrderId")
                log.info("[ui->goto]certifyUrl:$certifyUrl certifyUrlJson:$certifyUrlJson merchantNo:$merchantNo bizNo:$bizNo appOrderId:$appOrderId")
                postTaskWithLifecycle(context.fragmentRef().get() as LifecycleOwner?) {
                    val realNameAuth = Transfer.getImpl(IRealNameAuth::class.java)
                    val fragment = context.fragmentRef().get()
                    realNameAuth.toZhiMaCert(fragment, merchantNo, bizNo, appOrderId)

                    // 回调js
                    val webView = context.webViewRef().get() as? WebView
                    // The page function is called right after the certification request is made;
                    // it does not wait for the certification result.
                    webView?.loadUrl("javascript:initZmCerticateCallback()")
                }
            } catch (ex: Exception) {
                log.error("[ui->zmCerticate] error", ex)
            }

            // Room creation sends an empty string as the first argument. Success answers code 0.
            // Failure answers code -1 with the error: errCode 5 gives
            // {"code":-1,"msg":"creatSmallRoom error 5","data":{}}.
            module == "ui" && name == "createSmallRoom" -> runWebBlock(module, name, context) { webview: KxdWebView, _: CommonWebFragment ->
                log.info("[ui->createSmallRoom]")
                val xhRoomProtoApi = Transfer.getImpl(IXhRoomProtoApi::class.java)
                xhRoomProtoApi.sendCreateRoomRequest("", {
                    val resultData = newResultData(0, "", JSONObject()).toString()
                    invokeCallback(callback, resultData, webview)
                }) { errCode ->
                    val resultData = newResultData(-1, "creatSmallRoom error $errCode", JSONObject()).toString()
                    invokeCallback(callback, resultData, webview)
                }
            }

            module == "ui" && name == "setNavigationBar" -> runWebBlock(module, name, context) { webview: KxdWebView, webFragment: CommonWebFragment ->
                val leftItem = LeftItem()
                val rightItem = RightItem()
                val jsonObject = JSONObject(parameters)

                // "title" is an object whose own "title" key holds the text; a plain string under
                // "title" is not an object, so the title is left unchanged.
                val title = jsonObject.optJSONObject("title")
                if (title != null) {
                    postTaskWithLifecycle(webFragment) {
                        webFragment.setTitle(title.optString("title"))
                    }
                }

                val leftItemObject = jsonObject.optJSONObject("leftItem")
                val rightItemObject = jsonObject.optJSONObject("rightItem")
                val androidBackBtn = jsonObject.optJSONObject("androidBackBtn")
                // An absent leftItem or rightItem object leaves that button untouched. Both
                // buttons answer the same callback and differ only by id: a right button with id 2
                // sends {"id":2}.
                if (leftItemObject != null) {
                    leftItem.enabled = leftItemObject.optBoolean("enabled")
                    leftItem.hidden = leftItemObject.optBoolean("hidden")
                    leftItem.itemId = leftItemObject.optInt("id")
                    leftItem.title = leftItemObject.optString("title")
                    postTaskWithLifecycle(webFragment) {
                        webFragment.setTitleLeftBtn(leftItem.title, leftItem.enabled, leftItem.hidden) {
                            val resultJson = JsonHelper.toJson(mapOf("id" to leftItem.itemId))
                            invokeCallback(callback, resultJson, webview)
                        }
                    }
                }

                if (rightItemObject != null) {
                    rightItem.enabled = rightItemObject.optBoolean("enabled")
                    rightItem.hidden = rightItemObject.optBoolean("hidden")
                    rightItem.itemId = rightItemObject.optInt("id")
                    rightItem.title = rightItemObject.optString("title")
                    rightItem.img = rightItemObject.optString("img")
                    postTaskWithLifecycle(webFragment) {
                        webFragment.setTitleRightBtn(rightItem.title, rightItem.enabled, rightItem.hidden) {
                            val resultJson = JsonHelper.toJson(mapOf("id" to rightItem.itemId))
                            invokeCallback(callback, resultJson, webview)
                        }
                    }
                }

            }

            // With no "buttons" array, nothing is shown and no callback is made.
            module == "ui" && name == "showAlertDialog" -> runWebBlock(module, name, context) { webview: KxdWebView, _: CommonWebFragment ->
                val jsonObject = JSONObject(parameters)
                val title = jsonObject.optString("title", "")
                val message = jsonObject.optString("message", "")
                val buttons = jsonObject.optJSONArray("buttons")
                // Posted through the web view, so the dialog is built on the UI thread and takes
                // the web view's context.
                if (buttons != null) webview.post {
                    val messageBox = MessageBox(webview.context)
                    // An empty array matches neither branch, so nothing is shown.
                    when {
                        // With one button, clicking it answers {"index":0,"error":""}.
                        buttons.length() == 1 -> {
                            messageBox.setTitleAndMessage(title, message)
                            messageBox.setSingleButton(buttons.optString(0, ""), View.OnClickListener {
                                messageBox.dismissBox()
                                val jsonResult = JSONObject()
                                try {
                                    jsonResult.put("index", 0)
                                    jsonResult.put("error", "")
                                    val resultJsonString = jsonResult.toString()
                                    invokeCallback(callback, resultJsonString, webview)
                                } catch (ex: Exception) {
                                    log.info("OK button click error", ex)
                                    val resultData = newResultData(-1, ex.message
                                            ?: "", JSONObject()).toString()
                                    invokeCallback(callback, resultData, webview)
                                }

                            })
                            messageBox.showFullWidth()
                        }
                        // Only the first two labels are used; extra buttons are ignored. The first
                        // button answers index 0 and the second index 1, and each closes the
                        // dialog before answering.
                        buttons.length() > 1 -> {
                            messageBox.setTitleAndMessage(title, message)
                            messageBox.setButtons(buttons.optString(0, ""), View.OnClickListener {
                                messageBox.dismissBox()
                                val jsonResult = JSONObject()
                                try {
                                    jsonResult.put("index", 0)
                                    jsonResult.put("error", "")
                                    val resultJsonString = jsonResult.toString()
                                    invokeCallback(callback, resultJsonString, webview)
                                } catch (ex: Exception) {
                                    log.info("OK button click error", ex)
                                    val resultData = newResultData(-1, ex.message
                                            ?: "", JSONObject()).toString()
                                    invokeCallback(callback, resultData, webview)
                                }
                            }, buttons.optString(1, ""), View.OnClickListener {
                                messageBox.dismissBox()
                                val jsonResult = JSONObject()
                                try {
                                    jsonResult.put("index", 1)
                                    jsonResult.put("error", "")
                                    val resultJsonString = jsonResult.toString()
                                    invokeCallback(callback, resultJsonString, webview)
                                } catch (ex: Exception) {
                                    log.info("Cancel button click error", ex)
                                    val resultData = newResultData(-1, ex.message ?: "", JSONObject()).toString()
                                    invokeCallback(callback, resultData, webview)
                                }
                            })
                            messageBox.showFullWidth()
                        }
                    }
                }
            }

            // A missing "url" becomes an empty string. The fragment is cast to BaseSupportFragment
            // for the friend module.
            module == "ui" && name == "toChooseFriend" -> try {
                val jsonObject = JSONObject(parameters)
                val url = jsonObject.optString("url")
                runWebBlock(module, name, context) { _: KxdWebView, webFragment: CommonWebFragment ->
                    Transfer.getImpl(IFriend::class.java).toChooseFriend(webFragment as BaseSupportFragment, url)
                }
            } catch (ex: Exception) {
                log.error("toChooseFriend error", ex)
            }

            // JsonHelper gives JSON text here, which invokeCallback quotes again; the page then
            // runs JSON.parse on it, so it receives the plain uid value.
            module == "data" && name == "myUid" -> runWebBlock(module, name, context) { webview: KxdWebView, _: CommonWebFragment ->
                val loginApi = Transfer.getImpl(ILogin::class.java)
                val uid = loginApi.getMyUid()
                val resultJson = JsonHelper.toJson(uid)
                invokeCallback(callback, resultJson, webview)
            }

            // Same encoding as myUid, for the web token.
            module == "data" && name == "webTicket" -> runWebBlock(module, name, context) { webview: KxdWebView, _: CommonWebFragment ->
                val loginApi = Transfer.getImpl(ILogin::class.java)
                val webToken = loginApi.getWebToken()
                val resultJson = JsonHelper.toJson(webToken)
                invokeCallback(callback, resultJson, webview)
            }

            // Same encoding as myUid, for the login flag.
            module == "data" && name == "isLogined" -> runWebBlock(module, name, context) { webview: KxdWebView, _: CommonWebFragment ->
                val loginApi = Transfer.getImpl(ILogin::class.java)
                val isLogin = loginApi.isLogin()
                val resultJson = JsonHelper.toJson(isLogin)
                invokeCallback(callback, resultJson, webview)
            }

            // Does not use runWebBlock, so no fragment is needed; the callback is sent only if the
            // web view is a KxdWebView. A uid of 0 or less answers code -1 and skips the refresh.
            module == "data" && name == "refreshGrowthInfo" -> try {
                val loginApi = Transfer.getImpl(ILogin::class.java)
                val uid = loginApi.getMyUid()
                if (uid > 0) {
                    val xhPrivilegeApi = Transfer.getImpl(IXhPrivilegeApi::class.java)
                    xhPrivilegeApi.refreshGrownInfo(uid)
                    val webView = context.webViewRef().get()
                    if (webView is KxdWebView) {
                        val result = newResultData(0, "", JSONObject()).toString()
                        invokeCallback(callback, result, webView)
                    }
                } else {
                    val webView = context.webViewRef().get()
                    if (webView is KxdWebView) {
                        val result = newResultData(-1, "uid不合法", JSONObject()).toString()
                        invokeCallback(callback, result, webView)
                    }
                }
            } catch (ex: Exception) {
                log.error("refreshGrownInfo error", ex)
            }

            // If the JSON parses, success is reported without any further action. On a
            // JSONException the page gets a -1 callback and invoke itself returns -1; this is the
            // only branch whose return value is not code 0.
            module == "data" && name == "sendProdMsgToUser" -> try {
                try {
                    val jsonObject = JSONObject(parameters)
                    val prodId = jsonObject.optLong("giftUid", 0L)
                    val webView = context.webViewRef().get()
                    if (webView is KxdWebView) {
                        val result = newResultData(0, "", JSONObject()).toString()
                        invokeCallback(callback, result, webView)
                    }
                } catch (ex: JSONException) {
                    val webView = context.webViewRef().get()
                    if (webView is KxdWebView) {
                        val result = newResultData(-1, "json数据格式异常法", JSONObject()).toString()
                        invokeCallback(callback, result, webView)
                    }
                    return newResultData(-1, "json数据格式异常", JSONObject()).toString()
                }

            } catch (ex: Exception) {
                log.info("sendProdMsgToUser errror", ex)
            }
            // Answers the JSON string "Android".
            module == "device" && name == "systemName" -> runWebBlock(module, name, context) { webview: KxdWebView, _: CommonWebFragment ->
                val resultJson = JsonHelper.toJson("Android")
                invokeCallback(callback, resultJson, webview)
            }
        }
        // Shared return for every branch that does not return early, including commands that match
        // no branch.
        return newResultData(0, "", JSONObject()).toString()
    }

    /**
     * Builds the {code,msg,data} envelope used for both return values and callbacks. Example:
     * newResultData(-1, "x", JSONObject()) gives {"code":-1,"msg":"x","data":{}}. If put throws,
     * an empty object is returned instead.
     */
    fun newResultData(code: Int, msg: String, dataObj: JSONObject): JSONObject {
        return try {
            val result = JSONObject()
            result.put("code", code)
            result.put("msg", msg)
            result.put("data", dataObj)
            result
        } catch (ex: Exception) {
            JSONObject()
        }
    }

    /**
     * pickType 1 opens the camera and 2 the gallery; other values do nothing. The request code
     * equals pickType, so the fragment's result handler can tell the two apart. Both pick exactly
     * one image, with no crop grid, compression or GIF.
     */
    private fun openPictureSelector(fragment: Fragment?, pickType: Int) {
        if (fragment != null) {
            when (pickType) {
            // 调用摄像头
                1 -> PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage())
                        .maxSelectNum(1).minSelectNum(1).selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false).showCropGrid(false).compress(false).isGif(false)
                        .forResult(1)
            // 调用相册
                2 -> PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1).minSelectNum(1).selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false).showCropGrid(false).compress(false).isGif(false)
                        .forResult(2)
            }
        }
    }

    /**
     * The share outcome is only logged; nothing is reported back to the page.
     */
    private fun shareWebPage2(platform: Int, title: String?, content: String?, url: String?) {
        val iQuickShare = Transfer.getImpl(IQuickShare::class.java)
        iQuickShare.shareWebPage(platform, title, content, url, object : OnShareListener {
            override fun onComplete(platform: Int, stCode: Int) {
                log.info("nativeShare complete")
            }

            override fun onError(platform: Int, errCode: Int, throwable: Throwable?) {
                log.error("nativeShare error")
            }

            override fun onCancel(platform: Int, stCode: Int) {
                log.info("nativeShare cancel")
            }
        })
    }

    /**
     * JSONObject.quote turns the JSON text into a JavaScript string literal, and the script
     * JSON.parses it back. Example: {"id":2} becomes "{\"id\":2}", so invokeWebMethod receives an
     * object. The callback name is inserted as is, inside single quotes. The script is posted to
     * run on the web view's thread.
     */
    fun invokeCallback(callback: String, jsonParam: String, webView: KxdWebView) {
        val encodeResult = JSONObject.quote(jsonParam)
        log.info("invokeCallback callback: $callback")
        val script = String.format(callbackScript, callback, encodeResult)
        webView.post { webView.loadJavaScript(script) }
    }

    /**
     * Runs the block only when the web view is a KxdWebView and the fragment is a
     * CommonWebFragment; otherwise it does nothing silently. Only exceptions thrown while the
     * block itself runs are caught and logged as [module->name]; tasks the block posts run later,
     * outside this try.
     */
    fun runWebBlock(module: String, name: String, context: JBridgeContext, block: (KxdWebView, CommonWebFragment) -> Unit) {
        try {
            val webView = context.webViewRef().get() as? KxdWebView
            if (webView != null) {
                val webFragment = context.fragmentRef().get() as? CommonWebFragment
                if (webFragment != null) {
                    block(webView, webFragment)
                }
            }
        } catch (ex: Exception) {
            log.error("[$module->$name] error", ex)
        }
    }

    companion object {
        /**
         * The first %s is the callback name and the second is the quoted JSON. Errors in the
         * page's handler are caught and logged to the console when one exists.
         */
        private val callbackScript = "javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse(%s))}catch(e){if(console)console.log('app',e)}"
    }
}
