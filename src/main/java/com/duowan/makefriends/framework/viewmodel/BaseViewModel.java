/*
 * ViewModel base whose initModel runs setup only once. The first call registers the model with
 * Transfer and then runs onCreate; later calls return it unchanged. onCleared unregisters it.
 */
package com.duowan.makefriends.framework.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.duowan.makefriends.framework.moduletransfer.Transfer;

public abstract class BaseViewModel extends ViewModel {

    protected abstract void onCreate();

    private boolean inited;

    <T extends BaseViewModel> T initModel() {
        if (inited) {
            return (T) this;
        }
        inited = true;
        Transfer.register(this);
        onCreate();
        return (T)this;
    }

    @Override
    protected void onCleared() {
        Transfer.unregister(this);
    }
}
