// Stand-in for the native anti-cheat library (libandroiditna) behind com.dw.android.itna.DwItna:
// no native code is loaded; exec hands the challenge code back unchanged.
package com.dw.android.itna;

import android.content.Context;

public class DwItna {
    public static void init(String soPath) {
    }

    public static byte[] exec(Context context, byte[] code) {
        return code == null ? new byte[0] : code.clone();
    }
}
