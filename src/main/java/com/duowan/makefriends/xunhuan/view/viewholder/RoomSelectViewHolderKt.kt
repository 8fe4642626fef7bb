/*
 * Declares an empty class with no fields or methods.
 */
package com.duowan.makefriends.xunhuan.view.viewholder

class RoomSelectViewHolderKt {
}
