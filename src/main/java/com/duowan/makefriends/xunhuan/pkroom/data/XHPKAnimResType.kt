/*
 * Maps the integer codes 0, 1 and 2 to the image, SVGA and full-image kinds of PK entry animation
 * resource.
 */
package com.duowan.makefriends.xunhuan.pkroom.data

enum class XHPKAnimResType(private val value: Int) {

    /**
     * 无图片资源
     */
    TYPE_NONE(-1),

    TYPE_IMG(0),

    TYPE_SVGA(1),

    TYPE_IMG_FULL(2);

    companion object {
        /**
         * Any other code, -1 included, falls back to TYPE_NONE.
         */
        fun fromValue(value: Int): XHPKAnimResType {
            return when (value) {
                0 -> TYPE_IMG

                1 -> TYPE_SVGA

                2 -> TYPE_IMG_FULL

                else -> TYPE_NONE
            }
        }
    }
}
