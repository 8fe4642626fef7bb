/*
 * Declares an abstract class with no members, usable only through subclasses.
 */
package com.duowan.makefriends.common.provider.xunhuan.callback

abstract class PreJoinRoomTask
