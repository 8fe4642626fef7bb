package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import java.util.ArrayList;

/** The photo picker's bridge: pick or take up to maxNum photos, answered to requestCode. */
public abstract class PhotoPickerApi extends BaseApi {
    public abstract void takePhoto(Activity activity, int maxNum, int requestCode, int type);

    public abstract void takePhoto(Activity activity, int maxNum, int requestCode, int type, ArrayList<String> exceptSelected);
}
