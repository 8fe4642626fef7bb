/*
 * Forwards both photo-picking requests unchanged to the static PhotoUtils.takePhoto overloads,
 * keeping the caller's request code for the result callback.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.app.Activity;

import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.ylink.bridge.coreapi.PhotoPickerApi;

import java.util.ArrayList;

public class PhotoPickerApiImpl extends PhotoPickerApi {

    @Override
    public void takePhoto(Activity activity, int maxNum, int requestCode, int type) {
        PhotoUtils.takePhoto(activity, maxNum, requestCode, type);
    }

    @Override
    public void takePhoto(Activity activity, int maxNum, int requestCode, int type, ArrayList<String> exceptSelected) {
        PhotoUtils.takePhoto(activity, maxNum, requestCode, type, exceptSelected);
    }
}
