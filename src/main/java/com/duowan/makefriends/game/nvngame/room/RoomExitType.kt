/*
 * Declares a marker annotation that is kept only in source and dropped at compile time.
 */
package com.duowan.makefriends.game.nvngame.room

@Retention(AnnotationRetention.SOURCE)
annotation class RoomExitType
