/*
 * Callbacks that each carry a uid, one of them also passing an int status.
 */
package com.garvato.core.sharpgirl.protocol;

import com.garvato.core.ICoreClient;

public interface ISuite1931Client  extends ICoreClient {

    void onBc1931SuiteEpFansLoveSum(long uid);

    void onZan1931(int zanStatus, long uid);

}
