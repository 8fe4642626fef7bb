/*
 * Sends a user's name, ID card number and two image URLs to
 * CertificationLannoVo.requestUpdateStatus. The status from its callback is then published as an
 * Int on uploadResultLiveData, where observers read the upload outcome.
 */
package com.duowan.makefriends.gamesdk.viewmodel

import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.gamesdk.dispatcher.CertificationLannoVo

class RealNameCertificationViewModel: BaseViewModel(){
    private val logger = SLoggerFactory.getLogger("RealNameCertificationViewModel")
    override fun onCreate() {

    }

    fun release() {

    }

    private val uploadResultDelegate by lazy {
        SafeLiveData<Int>()
    }

    val uploadResultLiveData: SafeLiveData<Int>
        get() = uploadResultDelegate

    fun uploadRealNameStatus(name: String, idCard: String, frontUrl: String, bgUrl: String) {
        CertificationLannoVo.instance.requestUpdateStatus(name, idCard, frontUrl, bgUrl) {
            status ->
            logger.info("uploadRealNameStatus status = $status")
            // The callback's status is converted with toInt before publishing, to match the
            // SafeLiveData<Int> type of uploadResultLiveData.
            uploadResultLiveData.setValueIfActive(status.toInt())
        }
    }
}
