/*
 * Declares the app class that passes TPatchApplication the flag 7, the MFPatchApplicationLike
 * class name, the Tinker loader class name and false.
 */
package com.duowan.makefriends.app;

import com.duowan.makefriends.tpatch.TPatchApplication;

public class MFTPatchApplication extends TPatchApplication {

    public MFTPatchApplication() {
        super(
                7,
                "com.duowan.makefriends.app.MFPatchApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false
        );
    }
}
