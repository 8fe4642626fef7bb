package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.widget.photopicker.PhotoPickActivity;
import com.yy.mobile.ui.widget.photopicker.PhotoPickParamsBuilder;

import java.util.ArrayList;

/**
 * Opens the photo picker for up to maxNum photos; the picked paths come back to the activity's
 * onActivityResult under requestCode. The pick type is passed on to the picker as "pick_type".
 */
public class PhotoUtils {
    public static final String EXTRA_PICK_TYPE = "pick_type";

    public static void takePhoto(Activity activity, int maxNum, int requestCode, int type) {
        takePhoto(activity, maxNum, requestCode, type, null);
    }

    /** Photos in exceptSelected are shown as already picked. */
    public static void takePhoto(Activity activity, int maxNum, int requestCode, int type, ArrayList<String> exceptSelected) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PhotoPickParamsBuilder params = new PhotoPickParamsBuilder();
        params.setAmount(maxNum);
        if (exceptSelected != null) {
            params.setSelectedImagePaths(exceptSelected);
        }
        Intent intent = new Intent(activity, PhotoPickActivity.class);
        intent.putExtras(params.build());
        intent.putExtra(EXTRA_PICK_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }
}
