/*
 * Base presenter that answers notifications with a no-op and reports whether the network is
 * reachable, checked against the context CoreManager3 supplies.
 */
package com.yy.mobile.ui.home.LiveHomeMVP.present;

import com.yy.mobile.ui.notify.INotifyClient;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.CoreManager3;

public class BasePresent implements INotifyClient {
    @Override
    public void onNotify(NotifyInfo notifyBean) throws Exception {
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkAvailable(CoreManager3.getContext());
    }
}
