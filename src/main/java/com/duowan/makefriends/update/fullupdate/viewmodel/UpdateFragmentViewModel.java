/*
 * Thin view model that forwards download and install requests to the IUpdateApi implementation
 * Transfer resolves. It passes the caller's context through.
 */
package com.duowan.makefriends.update.fullupdate.viewmodel;

import android.content.Context;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.update.fullupdate.api.IUpdateApi;

public class UpdateFragmentViewModel extends BaseViewModel {

    /**
     * Nothing to set up; the model holds no state.
     */
    @Override
    protected void onCreate() {
    }

    public void startDownload(Context context) {
        Transfer.getImpl(IUpdateApi.class).downloadApk(context);
    }

    public void installApk2(Context context) {
        Transfer.getImpl(IUpdateApi.class).installApk(context);
    }

}
