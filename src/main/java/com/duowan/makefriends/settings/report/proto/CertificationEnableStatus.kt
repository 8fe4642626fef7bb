/*
 * Holds per-feature flags saying whether phone and name certification are enabled.
 */
package com.duowan.makefriends.settings.report.proto

data class CertificationEnableStatus(
    val enablePhoneCert: Boolean,
    val enableNameCert: Boolean
)
