// Stand-in for Tencent Tinker (hot-patch framework): told the result of loading a patch at start.
package com.tencent.tinker.lib.reporter;

import java.io.File;

public interface LoadReporter {
    void onLoadResult(File patchDirectory, int loadCode, long cost);
}
