package com.duowan.makefriends.update.fullupdate.bean

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import java.io.Serializable

/**
 * 更新弹框需要的信息
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
data class UpdateDialogInfo(
        var force: Boolean,//是否强制更新
        var updateNote: String,//更新文案
        var silentDownload: Boolean//是否静默下载
): Serializable
