package com.garvato.core.im;

import com.garvato.core.ICoreService;

/**
 * The IM core: the auth core logs it out with the account.
 */
public interface ImCore extends ICoreService {

    void logout();
}
