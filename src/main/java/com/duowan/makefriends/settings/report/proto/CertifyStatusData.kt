/*
 * Bundles phone-binding and name-certification flags with a nullable map of per-key enable
 * settings.
 */
package com.duowan.makefriends.settings.report.proto

data class CertifyStatusData(
    val hasUdbBindPhone: Boolean,
    val hasUdbNameCertify: Boolean,
    val certEnableStatus: Map<Int, CertificationEnableStatus>?
)
