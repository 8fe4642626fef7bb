/*
 * Handles bundles that a client sends through BinderHelper.sendBundle.
 */
package com.duowan.makefriends.common.binderhelper;

import android.os.Bundle;

public interface IBundleReceiver {

    void onReceive(Bundle bundle);

}
