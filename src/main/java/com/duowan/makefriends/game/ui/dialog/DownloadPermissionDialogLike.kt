/*
 * Permission dialog that lists numbered steps the user can take before a game download, and offers
 * to open the system permission page. setPermissions and setStorageSufficient must be called
 * before initData runs, because initData builds the text once from them into the content buffer.
 * initViews then shows that text. Both buttons log and call setBlockClickArg, and the settings
 * button first opens the permission page.
 */
package com.duowan.makefriends.game.ui.dialog

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.game.R
import com.duowan.makefriends.kalle.PermissionPage

class DownloadPermissionDialogLike :DialogLikeSupportFragment() {

    override fun getLayoutId(): Int = R.layout.game_permission_set_dialog

    private var permissionsView: TextView?= null

    private var cancelButton: TextView?= null

    private var gotoSetButton: TextView?=null

    private var permissions: ArrayList<String>? = null

    private var storageSufficient = true

    override fun initData() {
        super.initData()
        // Back-press cannot dismiss the dialog, so the user must pick one of the two buttons.
        setCancelable(false)
        // Counts every entry in the list, including unrecognized ones. For example, [READ, other,
        // WRITE] is shown as items 1 and 3, with no item 2.
        var index = 0
        content.append("玩游戏，需要先下载游戏，请尝试以下方案解决:").append("\n")
        val permissions = this.permissions
        if (permissions != null) {
            for(permission in permissions){
                when(permission){
                    "android.permission.READ_EXTERNAL_STORAGE"->content.append(index+1).append("、").append("打开存储权限（读取）").append("\n")
                    "android.permission.WRITE_EXTERNAL_STORAGE"->content.append(index+1).append("、").append("打开存储权限（写入）").append("\n")
                    "android.permission.ACCESS_NETWORK_STATE"->content.append(index+1).append("、").append("打开网络访问权限").append("\n")
                }
                index++
            }
        }
        // The storage item is numbered after all permissions. With two permissions it reads "3、",
        // and it gets no trailing newline.
        if(!storageSufficient){
            content.append(index+1).append("、").append("存储空间不足，需要清理")
        }
    }

    override fun initViews(view: View?) {
        permissionsView = view?.findViewById(R.id.game_permissions)
        permissionsView?.setText(content.toString())
        cancelButton = view?.findViewById(R.id.game_cancel)
        cancelButton?.setOnClickListener {
            SLog.info("DialogLikeDemoFragment", "dismiss")
            setBlockClickArg()
        }
        gotoSetButton = view?.findViewById(R.id.game_goto_set)
        gotoSetButton?.setOnClickListener {
            SLog.info("DialogLikeDemoFragment", "dismiss")
            // Opens the permission page only while the fragment still has a context.
            // setBlockClickArg runs either way.
            context?.let { PermissionPage(it).jumpToPermissionPage() }
            setBlockClickArg()
        }
    }

    /**
     * Returns this so calls can be chained after create(). It keeps the caller's list without
     * copying it.
     */
    fun setPermissions(permissions:ArrayList<String>):DownloadPermissionDialogLike{
        this.permissions = permissions
        return this
    }

    fun setStorageSufficient(sufficient:Boolean):DownloadPermissionDialogLike{
        storageSufficient = sufficient
        return this
    }

    /**
     * The buffer is created lazily once per fragment and is only ever appended to.
     */
    val content:StringBuffer by lazy {
        StringBuffer()
    }

    fun cancelOnTouchOutside(): Boolean = false

    companion object {

        fun create(): DownloadPermissionDialogLike {
            return DownloadPermissionDialogLike()
        }
    }
}
