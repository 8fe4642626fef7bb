/*
 * Holds the fields of one upload report and renders them as the JSON text sent to the log upload
 * endpoint.
 */
package com.duowan.makefriends.log.api

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
data class UploadRequestData(
        val token: String,
        val uid: Long,
        val uploadiD: String,
        val logUrl: String) {
    override fun toString(): String {
        // Values are inserted as they are. Example: token t, uid 5, id u and url l give
        // {"token":"t","uid":5,"upload_id":"u","log_url":"l"}, with uid as a bare number.
        return """{"token":"$token","uid":$uid,"upload_id":"$uploadiD","log_url":"$logUrl"}"""
    }

    companion object {
        fun convertUploadRequestData(uploadId: String, logsUrl: String): UploadRequestData {
            // Token and uid are read from the logged-in session at call time.
            return UploadRequestData(Transfer.getImpl(ILogin::class.java).webToken,
                    Transfer.getImpl(ILogin::class.java).myUid,uploadId,logsUrl)
        }
    }
}
