/*
 * Core API for requesting and periodically updating the current user's uid.
 */
package com.garvato.core.logincheck;

import android.content.Context;

import com.garvato.core.CoreApi;

public interface IUidCore extends CoreApi {

    /**
     * 每天上报一次uid
     */
    public void reqUpdateCurrentUid(Context context);

    public void requestUid();

}
