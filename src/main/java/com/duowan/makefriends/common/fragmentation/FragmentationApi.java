/*
 * Installs the Fragmentation library's global configuration with a stack view mode, a debug flag
 * and an exception handler that logs library errors instead of throwing them. Any failure during
 * installation is itself caught and logged.
 */
package com.duowan.makefriends.common.fragmentation;

import android.support.annotation.NonNull;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class FragmentationApi {

    public static void init() {
        try {
            // The debug flag follows the app context's isDebugable.
            Fragmentation.builder()
                    .stackViewMode(2)
                    .debug(AppContext.instance.isDebugable())
                    .handleException(new ExceptionHandler() {
                        @Override
                        public void onException(@NonNull Exception e) {
                            SLog.error("FragmentationApi", "[init]", e);
                        }
                    }).install();
        } catch (Exception e) {
            SLog.error("FragmentationApi", "init error", e);
        }
    }

}
