package com.garvato.core.auth;

import com.garvato.core.ICoreClient;

/**
 * Told after a login whose account has no bound phone: open the bind-phone page, or the binding
 * succeeded.
 */
public interface BindPhoneAfterLoginClient extends ICoreClient {

    void onNavToBindPhone();

    void onBindPhoneSuccess();
}
