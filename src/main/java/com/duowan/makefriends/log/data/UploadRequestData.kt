/*
 * Builds the request body for a log upload. It pairs the logged-in user's web token and uid from
 * ILogin with an upload id and a log URL, and toString renders the four values as a JSON object
 * string.
 */
package com.duowan.makefriends.log.data

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
data class UploadRequestData(val token: String, val uid: Long, val uploadiD: String, val logUrl: String) {
    /**
     * Keys use the wire names upload_id and log_url rather than the property names, and uid is
     * written as a bare number without quotes.
     */
    override fun toString(): String {
        return "{\"token\":\"$token\",\"uid\":$uid,\"upload_id\":\"$uploadiD\",\"log_url\":\"$logUrl\"}"
    }

    companion object {

        fun convertUploadRequestData(uploadId: String, logsUrl: String): UploadRequestData {
            // Token and uid are read from the ILogin implementation at call time, so the request
            // reflects whoever is logged in at that moment.
            return UploadRequestData(Transfer.getImpl(ILogin::class.java).webToken,
                    Transfer.getImpl(ILogin::class.java).myUid,
                    uploadId,
                    logsUrl)
        }
    }

}
