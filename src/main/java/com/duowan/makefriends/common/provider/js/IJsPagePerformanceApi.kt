package com.duowan.makefriends.common.provider.js

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgePagePerformance

/**
 * h5页面性能统计接口
 */
interface IJsPagePerformanceApi: ICoreApi, IJBridgePagePerformance
