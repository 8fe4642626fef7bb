package com.garvato.core.reportdeviceinfo;

import android.content.Context;

import com.garvato.core.CoreApi;

/**
 * 一次性上报终端信息接口类
 */
public interface IReportDeviceInfoCore  extends CoreApi {

    /**
     * 上报终端设备的相关信息
     * @param context
     */
    void reportDeviceInfo(Context context);

}
