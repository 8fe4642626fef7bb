/*
 * Location-update listener: success carries no data, and failure carries an Int error code.
 */
package com.duowan.makefriends.common.provider.location.callback

interface LocationCallback {

    interface OnLocationUpdate{
        fun onLocationUpdateSuccess()

        /**
         * @param errorCode 定位信息错误码
         */
        fun onLocationUpdateFail(errorCode:Int)
    }
}
