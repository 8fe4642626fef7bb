// Stand-in for the maker's QR-code helper in com.prinoto.activity (an unserved library; named here from its use):
// createQrCode(text, width, height, logo) would draw text as a QR code; no QR encoder is on the class path, so it draws none.
package com.prinoto.activity;

import android.graphics.Bitmap;

public class QrCodeUtil {
    /** No QR code can be drawn here: returns null (the caller's image view then stays empty). */
    public static Bitmap createQrCode(String text, int width, int height, Bitmap logo) {
        return null;
    }
}
