/*
 * Holds a flag, true by default, that subclasses check before publishing login failure events;
 * setShouldNotifyFail(false) turns those events off.
 */
package com.duowan.makefriends.login.viewmodel;

import com.duowan.makefriends.framework.viewmodel.BaseViewModel;

public abstract class LoginBaseViewModel extends BaseViewModel {

    private boolean shouldNotifyFail;

    public LoginBaseViewModel() {
        shouldNotifyFail = true;
    }

    public boolean shouldNotifyFail() {
        return shouldNotifyFail;
    }

    public void setShouldNotifyFail(boolean shouldNotifyFail) {
        this.shouldNotifyFail = shouldNotifyFail;
    }
}
