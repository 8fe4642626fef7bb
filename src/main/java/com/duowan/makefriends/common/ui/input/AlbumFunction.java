/*
 * Album entry of the chat input bar. Run through ImageFunction, it launches SelectPhotoActivity
 * under request code 11, which equals ImageFunction.ALBUM, so run reports the album statistics
 * events and onActivityResult accepts only the reply to this request.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.photo.SelectPhotoActivity;

public class AlbumFunction extends ImageFunction {

    public AlbumFunction(Context context, int theme, long currentUid, ImageFunctionListener listener) {
        super(context, theme, currentUid, listener);
    }

    @Override
    public int getIcon() {
        return R.drawable.ww_selector_msgchat_photo_bk;
    }

    @Override
    protected void initIconLayoutParams(ViewGroup.LayoutParams lp) {
        lp.width = DimensionUtil.dpToPx(29);
        lp.height = DimensionUtil.dpToPx(29);
    }

    @Override
    public int getTextRes() {
        // Returning 0 makes ImageFunction.getText yield null, so this entry shows no label.
        return 0;
    }

    @Override
    public int getRequestCode() {
        // Must stay equal to ImageFunction.ALBUM (11), because run compares against that constant
        // to pick the album events.
        return 11;
    }

    @Override
    public Intent getIntent() {
        return new Intent(context, SelectPhotoActivity.class);
    }
}
