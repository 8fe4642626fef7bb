/*
 * Core service for the download permission check and its dialog; the dialog is set up with a
 * Context, shown per game id, and its activity reference released through clearnActivityRef.
 */
package com.duowan.makefriends.common.provider.game.pkmetastone

import android.content.Context
import com.duowan.makefriends.common.provider.ICoreApi

interface IDownloadPermission : ICoreApi {


    /**
     * 检查权限
     */
    fun hasDownloadPermission(): Boolean


    /**
     * 展示权限对话框
     */
    fun showPermissionDialog(gameId: String)

    /**
     * 展示权限对话框
     */
    fun showPermissionDialog(gameId: String, activity: Context)


    /**
     * 初始化权限对话框
     */
    fun initPermissionDialog(activity: Context)


    /**
     * 清除Activity的引用
     */
    fun clearnActivityRef()
}
