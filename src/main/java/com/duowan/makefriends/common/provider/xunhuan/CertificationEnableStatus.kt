/*
 * Holds two flags: whether phone verification may be started and whether real-name verification
 * may be started.
 */
package com.duowan.makefriends.common.provider.xunhuan

data class CertificationEnableStatus(
    val enablePhoneCert: Boolean, // 是否可以进行手机认证
    val enableNameCert: Boolean // 是否可以进行实名认证
)
