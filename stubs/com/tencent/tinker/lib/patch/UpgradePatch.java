// Stand-in for Tencent Tinker (hot-patch framework): the patch synthesizer. The stand-in applies no
// patch, so every attempt ends unsuccessfully.
package com.tencent.tinker.lib.patch;

import android.content.Context;

public class UpgradePatch {

    public boolean tryPatch(Context context, String patchPath) {
        return false;
    }
}
