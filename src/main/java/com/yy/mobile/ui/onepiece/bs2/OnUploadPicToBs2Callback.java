/*
 * Callback that receives the download URLs of the pictures whose upload succeeded, once the whole
 * queue has finished.
 */
package com.yy.mobile.ui.onepiece.bs2;

import java.util.List;

public interface OnUploadPicToBs2Callback {
    void onUploadEnd(List<String> successedUrls);
}
