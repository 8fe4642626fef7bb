/*
 * Camera entry in the chat input panel that reuses ImageFunction's flow, shows a 29 dp square
 * camera icon with no text and launches TakePhotoActivity; getRequestCode reports a fixed 12 for
 * that launch.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.photo.TakePhotoActivity;

public class TakePhotoFunction extends ImageFunction {


    public TakePhotoFunction(Context context, int requestCode, long flag, ImageFunctionListener listener) {
        super(context, requestCode, flag, listener);
    }

    @Override
    public int getIcon() {
        return R.drawable.ww_selector_msgchat_camera_bk;
    }

    @Override
    public int getTextRes() {
        return 0;
    }

    @Override
    protected void initIconLayoutParams(ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = DimensionUtil.dpToPx(29);
        layoutParams.height = DimensionUtil.dpToPx(29);
    }

    @Override
    public int getRequestCode() {
        // Fixed value; the requestCode given to the constructor goes only to the superclass.
        return 12;
    }

    @Override
    public Intent getIntent() {
        return new Intent(context, TakePhotoActivity.class);
    }
}
