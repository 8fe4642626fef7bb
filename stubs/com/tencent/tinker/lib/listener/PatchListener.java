// Stand-in for Tencent Tinker (hot-patch framework): checks a received patch file; 0 accepts it.
package com.tencent.tinker.lib.listener;

public interface PatchListener {
    int onPatchReceived(String path);
}
