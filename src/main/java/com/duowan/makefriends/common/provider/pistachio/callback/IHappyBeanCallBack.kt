/*
 * Groups callback interfaces, here one for the init-user-account response.
 */
package com.duowan.makefriends.common.provider.pistachio.callback

interface IHappyBeanCallBack {

    interface SendInitUserAccountReq {
        fun onSendInitUserAccountRes()
    }
}
