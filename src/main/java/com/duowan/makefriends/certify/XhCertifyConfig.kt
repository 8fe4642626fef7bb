/*
 * Assembles the YYCertifyConfig handed to the certify library from the device id, the constant app
 * id and licence, the base version, a fixed result URL and the supported certify types.
 */
package com.duowan.makefriends.certify

import com.duowan.makefriends.common.statis.IStatis
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.yy.certify.YYCertifyConfig
import com.yy.certify.YYCertifyType

import java.util.Arrays

object XhCertifyConfig {
    private const val appId = "YOUR_CERTIFY_APP_ID"
    private val tencentKeyLicence = "YOUR_TENCENT_KEY_LICENCE"
    private val logger = SLoggerFactory.getLogger("XhCertifyConfig")

    private fun getTencentKeyLicence(): String {
        return tencentKeyLicence
    }

    /**
     * Builds a new array on each call and logs it, so each buildConfig writes one log line listing
     * the two types.
     */
    private fun getSupportedCertifyTypes(): Array<YYCertifyType> {
        val types = arrayOf(YYCertifyType.CERTIFY_TYPE_ZHIMA_SDK, YYCertifyType.CERTIFY_TYPE_TENCENT_SDK)

        logger.info("get support type: " + Arrays.toString(types))
        return types
    }

    fun buildConfig(): YYCertifyConfig {
        val config = YYCertifyConfig()
        // The device id is read from IStatis on every call, so each config reflects the current
        // value.
        config.deviceData = Transfer.getImpl(IStatis::class.java).getDeviceId()
        config.appid = appId
        config.version = AppInfo.baseVersion
        // Fixed callback URL passed to the certify library; it does not vary between builds.
        config.certifyRetUrl = "kxdcertify://yycretifysdk/result"
        config.tencentKeyLicence = getTencentKeyLicence()
        config.supportedCertifyType = getSupportedCertifyTypes()

        return config
    }

}
