package com.duowan.makefriends.sdkp.svc

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 注册service在sdkp中的appId
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SvcRegister(val appId: SvcApp)
