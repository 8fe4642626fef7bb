// Stand-in for Tencent Tinker (hot-patch framework): the service that is handed the outcome of a patch.
package com.tencent.tinker.lib.service;

import android.app.IntentService;
import android.content.Intent;

public abstract class AbstractResultService extends IntentService {

    public static final String RESULT_EXTRA = "result_extra";
    public static final String RESULT_PATH = "result_path";

    public AbstractResultService() {
        super(AbstractResultService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        onPatchResult(intent.getBooleanExtra(RESULT_EXTRA, false), intent.getStringExtra(RESULT_PATH));
    }

    public abstract void onPatchResult(boolean success, String patchPath);
}
