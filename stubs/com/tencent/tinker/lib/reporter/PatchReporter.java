// Stand-in for Tencent Tinker (hot-patch framework): told the result of synthesizing a received patch.
package com.tencent.tinker.lib.reporter;

import java.io.File;

public interface PatchReporter {
    void onPatchResult(File patchFile, boolean success, long cost);
}
