package com.garvato.core.logincheck;

import com.garvato.core.ICoreClient;

/**
 * Told when the bind-phone page is closed (bound or skipped).
 */
public interface BindPhoneClient extends ICoreClient {

    void onCloseBindPhone();
}
