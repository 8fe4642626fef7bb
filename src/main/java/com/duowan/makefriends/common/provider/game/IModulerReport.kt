package com.duowan.makefriends.common.provider.game

import com.duowan.makefriends.common.provider.ICoreApi

//模块加载工具类
interface IModulerReport : ICoreApi {
    //加载模块
    fun load(gameId: String?, autoCallReport: Boolean, url:String?)

    //模块加载失败等错误上报
    fun errorSave(errorString: String)

    //模块一些信息上报
    fun report(gameId: String)

    //关闭zip文件
    fun closeZipFile()

    //文件加载失败
    fun onFileLoadError(url:String)
}
