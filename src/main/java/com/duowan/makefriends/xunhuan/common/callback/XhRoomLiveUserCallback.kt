/*
 * Empty marker interface; it declares no members for implementers.
 */
package com.duowan.makefriends.xunhuan.common.callback

interface XhRoomLiveUserCallback
