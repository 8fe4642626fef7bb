/*
 * Contract that hands an event type, its data, a uid and a job log to be uploaded.
 */
package com.duowan.makefriends.common.provider.feedback;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IAutoUpLoadApi extends ICoreApi {

    void onAutoupLoad(String eventType, String eventData, long uid, String jobLog);

}
