/*
 * Keeps the account's certification status and answers whether phone binding or real-name
 * certification is allowed for a given func code. Every check and requestStatus start a new status
 * query through XhAccountCertifyLannoVo. The query's callback writes certifyStatus inside a block
 * passed to TaskScheduler.b. A check reads certifyStatus right after starting its query, so it may
 * answer from an earlier result.
 */
package com.duowan.makefriends.settings.report.impl

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.realnameauth.api.IRealNameAuth
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.setting.api.ICertifyApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.proto.CertifyStatusData
import com.duowan.makefriends.settings.report.XhAccountCertifyLannoVo
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler

@HubInject(api = [ICertifyApi::class])
class CertifyApiImpl: ICertifyApi {
    private val logger = SLoggerFactory.getLogger("CertifyApiImpl")
    /**
     * Null until a query returns result 0, and set back to null by any query that returns another
     * code.
     */
    private var certifyStatus: CertifyStatusData? = null

    override fun requestStatus() {
        querySignContractStatus()
    }

    override fun checkBindPhone(func: Int): Boolean {
        querySignContractStatus()
        // This may not yet reflect the query just started. If no status is held, the method
        // returns false.
        val result = certifyStatus?.isBindPhoneAllowed(func)
        logger.info("[hasBindPhone]  result: $result")
        return result ?: false
    }

    override fun checkRealName(func: Int): Boolean {
        querySignContractStatus()
        val result = certifyStatus?.isNameCertifyAllowed(func)
        logger.info("[checkRealName]  result: $result")
        return result ?: false
    }

    private fun querySignContractStatus() {
        logger.info("[sendGetUserSignContractStatusReq]")
        XhAccountCertifyLannoVo.instance.sendGetUserSignContractStatus { result, status ->
            TaskScheduler.b {
                // Only result 0 counts as success. Any other code drops the stored status, so both
                // checks return false until a later query succeeds.
                val value = if (result == 0) status else null
                certifyStatus = value
                logger.info("[queryAccountSafe] result: $result, status: $status")
            }
        }
    }

    override fun jumpToBindPhone(fragment: IFragmentSupport) {
        logger.info("jumpToBindPhone")
        Transfer.getImpl(ISetting::class.java).navBindPhoneNumberWeb(fragment)
    }

    override fun jumpToRealNameAuthorWeb(fragmentSupport: IFragmentSupport) {
        logger.info("jumpToRealNameAuthorWeb")
        Transfer.getImpl(IRealNameAuth::class.java).toRealNameAuthorWeb(fragmentSupport)
    }

    /**
     * No setup is done here. Status is fetched only through requestStatus or the two checks.
     */
    override fun onCreate() {

    }
}
