/*
 * Holds one listener that receives a possibly null XhWeakStartEntrance value.
 */
package com.duowan.makefriends.xunhuan.common.callback

import com.duowan.makefriends.xunhuan.data.XhWeakStartEntrance

interface IXhWeakStar {

    interface IXhWeakStarEntranceCallback {
        fun onXhWeakStarEntrance(weakStartEntrance: XhWeakStartEntrance?)
    }
}
