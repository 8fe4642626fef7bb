package com.duowan.makefriends.home.api

import com.duowan.makefriends.common.provider.ICoreApi

/**
 * AB test switch that decides whether the XH room list is shown.
 */
interface  IKxdXhRoomABTestConfig : ICoreApi {

/*
* 获取 ABTest 配置
* */
fun init()

/*
* 判断 XH 房间列表是否展示
* true 展示  false 不展示
* */
fun isShowXhRoomList(): Boolean
}
