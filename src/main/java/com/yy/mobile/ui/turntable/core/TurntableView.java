/*
 * Core API contract for a turntable's lifecycle and events. It has start calls, one plain and one
 * that takes params, a sub-channel id, a turntable id and an extra map. It has progress reports
 * with position, total progress and free count, and calls for pause, resume, stop, cancel, error
 * and finish. Named JSON events and JavaScript invoke and callback hooks answer through an
 * IApiModule result callback.
 */
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.garvato.core.CoreApi;

import java.util.Map;

public interface TurntableView extends CoreApi {
    void onStartWithParams(String params, int subSid, long turntableId, Map<String, String> extra);
    void onStart();
    void onProgress(int position, long progressAll, int freeCount);
    void onResume();
    void onStop();
    void onPause();
    void onCancel();
    void onEvent(String eventName, String jsonData);
    void onJsInvoke(String funcName, IApiModule.ResultCallback resultCallback);
    void onJsCallback(String jsonParams, IApiModule.ResultCallback resultCallback);
    void onError(String msg);
    void onFinish();
}
