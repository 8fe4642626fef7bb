/*
 * Converts the FtsUser protocol response into CertifyStatusData, turning each per-channel
 * certification entry into the provider-side CertificationEnableStatus.
 */
package com.duowan.makefriends.proto

import com.duowan.makefriends.common.protocol.nano.FtsUser
import com.duowan.makefriends.common.provider.xunhuan.CertificationEnableStatus

fun FtsUser.PGetUserSignContractStatusRes.toCertifyStatusData(): CertifyStatusData = let {
    val hasUdbBindPhone = this.getHasUdbBindPhone()
    val hasUdbNameCertify = this.getHasUdbNameCertify()
    // A null map stays null. No entry is dropped, because each one yields a non-null pair, so a
    // null value becomes a null status.
    val certEnableStatus = this.certEnableStatus
        ?.mapNotNull { it.key to it.value?.toCertificationEnableStatus() }
        ?.toMap()
    CertifyStatusData(hasUdbBindPhone, hasUdbNameCertify, certEnableStatus)
}

fun FtsUser.CertificationEnableStatus.toCertificationEnableStatus(): CertificationEnableStatus = let {
    CertificationEnableStatus(this.getEnablePhoneCert(), this.getEnableNameCert())
}
