package com.duowan.makefriends.proto

import com.duowan.makefriends.common.provider.xunhuan.CertificationEnableStatus

data class CertifyStatusData(
    private var hasUdbBindPhone: Boolean,
    private var hasUdbNameCertify: Boolean,
    private val certEnableStatus: Map<Int?, CertificationEnableStatus?>?
) {
    // Passes when the channel does not require phone certification or the phone is already bound
    fun isBindPhoneAllowed(originChannelId: Int): Boolean {
        // A null map, a channel with no entry or a null status all count as required, so only the
        // bound flag can pass. Example: map null and not bound gives false.
        val enablePhoneCert = certEnableStatus?.get(originChannelId)?.enablePhoneCert ?: true
        return !enablePhoneCert || hasUdbBindPhone
    }

    // Passes when the channel does not require name certification or the name is already certified
    fun isNameCertifyAllowed(originChannelId: Int): Boolean {
        // Same fallback as the phone check: an unknown channel requires name certification.
        val enableNameCertStatus = certEnableStatus?.get(originChannelId)?.enableNameCert ?: true
        return !enableNameCertStatus || hasUdbNameCertify
    }
}
