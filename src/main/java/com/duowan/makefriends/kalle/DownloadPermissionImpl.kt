/*
 * Decides whether a game download may go ahead, based on storage permissions, network availability
 * and free space, and runs the permission flow when it may not. initPermissionDialog stores a
 * context softly and clearnActivityRef drops it. showPermissionDialog adds the game id to the
 * pending set and calls requestPermissions, which either asks for the missing runtime permissions
 * or goes straight to the guide when free space is low. The result lands in showPermissionGuide. A
 * denial reports every pending id as cancelled and shows DownloadPermissionDialogLike, while a
 * grant re-queues every pending id through IDownload. The pending set and the permission list are
 * shared by all these calls.
 */
package com.duowan.makefriends.kalle

import android.Manifest
import android.content.Context
import android.os.Build
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownloadPermission
import com.duowan.makefriends.common.provider.helper.IPermission
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.game.ui.dialog.DownloadPermissionDialogLike
import com.duowan.makefriends.pkgame.pkmetastone.DownLoadErrorCheck
import com.silencedut.hub_annotation.HubInject
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArraySet

@HubInject(api = [IDownloadPermission::class])
class DownloadPermissionImpl : IDownloadPermission {
    /**
     * Held softly, so the context may be reclaimed. When it is gone, hasDownloadPermission returns
     * false and the one-argument showPermissionDialog cancels at once.
     */
    private var activityRef: SoftReference<Context>? = null
    private val logTag = "DownloadPermissionImpl"
    //无内存权限时，直接弹引导
    private var useRuntimePermission = true
    /**
     * One shared list, cleared and refilled on every requestPermissions call, so it only holds the
     * latest missing set.
     */
    private val permissionList: ArrayList<String> = arrayListOf()

    /**
     * Iteration runs over a snapshot, so the forEach loops below can remove entries while walking.
     * Adding the same id twice keeps a single entry.
     */
    val cancelDownloadGameId:CopyOnWriteArraySet<String> by lazy {
        CopyOnWriteArraySet<String>()
    }


    /**
     * Below API 23 the permission is treated as granted. From API 23 on, IPermission.isGranted
     * decides.
     */
    fun hasWriteSdcardPermission(activity: Context): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Transfer.get(IPermission::class.java).isGranted(activity,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            SLog.info(logTag,"hasWriteSdcardPermission:%s",result)
        } else {
            SLog.info(logTag, "hasWriteSdcardPermission android system is less 6.0")
            result = true
        }
        return result
    }

    fun hasReadSdcardPermission(activity: Context): Boolean {
        //android 6.0以上才用get方法获得权限,低于6.0的一般默认有权限
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Transfer.get(IPermission::class.java).isGranted(activity,android.Manifest.permission.READ_EXTERNAL_STORAGE)
            SLog.info(logTag,"hasReadSdcardPermission:%s",result)
        } else {
            SLog.info(logTag, "hasReadSdcardPermission android system is less 6.0")
            result = true
        }
        return result
    }
    /**
     * The result comes only from network availability. The ACCESS_NETWORK_STATE check in the
     * branch below is only logged and does not change it.
     */
    fun hasNetPermission(activity: Context): Boolean {
        //android 6.0以上才用get方法获得权限,低于6.0的一般默认有权限
        val result = NetworkUtils.isNetworkAvailable()
        if (!result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val granted = Transfer.get(IPermission::class.java).isGranted(activity,android.Manifest.permission.ACCESS_NETWORK_STATE)
                SLog.info(logTag,"hasNetPermission:%s",granted)
            } else {
                SLog.info(logTag, "hasNetPermission android system is less 6.0")
            }
        }
        return result
    }

    override fun onCreate() {}

    /**
     * All four checks must pass. For example, a free-space value of exactly 30 fails the strict >
     * 30 test and returns false even with every permission granted.
     */
    override fun hasDownloadPermission(): Boolean {
        activityRef?.get()?.let { context->
            val readSdcardPermission =  hasReadSdcardPermission(context)
            val writeSdcardPermission  =  hasWriteSdcardPermission(context)
            val net =  hasNetPermission(context)
            val sDavailableMemoryM = DownLoadErrorCheck.getAvailableMemoryM()
            val memorySufficient = sDavailableMemoryM > 30
            return readSdcardPermission && writeSdcardPermission && net && memorySufficient
        }
        return false
    }

    override fun clearnActivityRef() {
        activityRef = null
    }

    override fun initPermissionDialog(activity: Context) {
        activityRef = SoftReference(activity)
    }

    /**
     * With a live stored context the id waits for the permission outcome. Without one, the
     * download is reported cancelled at once.
     */
    override fun showPermissionDialog(gameId: String) {
        activityRef?.get()?.let {context->
            // 添加下载中断id
            cancelDownloadGameId.add(gameId)
            requestPermissions(context)
        }?: let {
            Transfer.getCallback(IPKMetaStoneCallback.DownloadFileCancelCallback::class.java).onDownloadCnacel(gameId)
        }
    }



    /**
     * The request always uses the passed activity, even when a stored context exists. The activity
     * is only stored when none is held.
     */
    override fun showPermissionDialog(gameId: String, activity: Context) {
        activityRef?.get()?.let {context->
            // 添加下载中断id
            cancelDownloadGameId.add(gameId)
            requestPermissions(activity)
        }?: let {
            activityRef = SoftReference(activity)
            cancelDownloadGameId.add(gameId)
            requestPermissions(activity)
        }
    }


    private fun requestPermissions(context: Context) {
        // Only RxAppCompatActivity contexts go on. Any other context leaves the id pending, with
        // no request and no cancel callback.
        if (context is RxAppCompatActivity) {
            permissionList.clear()
            collectMissingPermissions(context, permissionList)
            // A value of 30 or less skips the runtime request and shows the guide as denied, with
            // the storage flag set to false.
            useRuntimePermission = DownLoadErrorCheck.getAvailableMemoryM() > 30
            if (!useRuntimePermission){
                showPermissionGuide(false,permissionList,context)
            }else {
                requestMissingPermissions(context, permissionList)
            }
        }
    }

    private fun collectMissingPermissions(activity: Context, permissionList: ArrayList<String>) {

        if (!hasReadSdcardPermission(activity)) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (!hasWriteSdcardPermission(activity)) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (!hasNetPermission(activity)) {
            permissionList.add(Manifest.permission.ACCESS_NETWORK_STATE)
        }
    }

    /**
     * collectMissingPermissions adds at most 3 entries. An empty list requests nothing and
     * resumes the pending ids.
     */
    private fun requestMissingPermissions(activity: Context, permissionList: ArrayList<String>) {
        // The missing entries go in as varargs, and the single result is passed to
        // showPermissionGuide. For example, if read and write storage are missing, size 2 asks for
        // both in one call.
        when (permissionList.size) {
            0 -> resumeCancelledDownloads()
            1 -> {
                Transfer.get(IPermission::class.java).getPermission(activity, object : SafeConsumer<Boolean>() { override fun safeAccept(it: Boolean) {
                    showPermissionGuide(it, permissionList, activity)
                }}, permissionList[0])
            }
            2 -> {
                Transfer.get(IPermission::class.java).getPermission(activity, object : SafeConsumer<Boolean>() { override fun safeAccept(it: Boolean) {
                    showPermissionGuide(it, permissionList, activity)
                }}, permissionList[0], permissionList[1])
            }
            3 -> {
                Transfer.get(IPermission::class.java).getPermission(activity, object : SafeConsumer<Boolean>() { override fun safeAccept(it: Boolean) {
                    showPermissionGuide(it, permissionList, activity)
                }}, permissionList[0], permissionList[1], permissionList[2])
            }
            4 -> {
                Transfer.get(IPermission::class.java).getPermission(activity, object : SafeConsumer<Boolean>() { override fun safeAccept(it: Boolean) {
                    showPermissionGuide(it, permissionList, activity)
                }}, permissionList[0], permissionList[1], permissionList[2], permissionList[3])
            }
        }
    }
    fun showPermissionGuide(isGranted:Boolean, permissionUrl: ArrayList<String>, activity: Context) {
        if (SLog.isEnabled()) {
            SLog.debug(logTag, "showPermissonGuide")
        }
        // A denial cancels every pending download before the guide is shown, so nothing stays
        // queued behind a refused permission.
        if (!isGranted){
            cancelDownloadGameId.forEach { downloadGameId->
                Transfer.getCallback(IPKMetaStoneCallback.DownloadFileCancelCallback::class.java).onDownloadCnacel(downloadGameId)
                // 移除下载id
                cancelDownloadGameId.remove(downloadGameId)
            }
            // The guide needs an IFragmentSupport host, and a new one is created only when none is
            // showing, so repeated denials do not stack dialogs.
            if (activity is IFragmentSupport) {
                val permissionGuide = activity.findFragment(DownloadPermissionDialogLike::class.java)
                if ((permissionGuide == null)||permissionGuide.isDismissed) {
                    DownloadPermissionDialogLike.create()
                        .setStorageSufficient(useRuntimePermission)
                        .setPermissions(permissionUrl)
                        .showInRoot(activity)
                }
            }
            return
        }
        // 恢复下载动作
        resumeCancelledDownloads()
    }
    fun resumeCancelledDownloads() {
        // Each pending id is put back on IDownload's queue and then removed, which leaves the set
        // empty afterwards.
        cancelDownloadGameId.forEach { cancelGameId->
            Transfer.get(IDownload::class.java).addToDownloadHandQueue(cancelGameId)
            // 移除下载id
            cancelDownloadGameId.remove(cancelGameId)
        }
    }
}
