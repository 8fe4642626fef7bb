/*
 * Input-panel action that opens the photo picker. The ImageFunction base runs it and handles the
 * result.
 */
package com.duowan.makefriends.common.input;

import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.R;
import com.duowan.makefriends.photo.SelectPhotoActivity;

public class AlbumFunction extends ImageFunction {

    public AlbumFunction(Context context, int theme, long uid, ImageFunctionListener listener) {
        super(context, theme, uid, listener);
    }

    @Override
    public int getIcon() {
        // Theme 0 uses the chat icon, and any other theme uses the room icon.
        return theme == 0 ? R.drawable.icon_im_album : R.drawable.room_im_album;
    }

    @Override
    public int getTextRes() {
        return R.string.str_photo;
    }

    @Override
    public int getRequestCode() {
        // Code 11 selects the album statistics event in ImageFunction.run and filters results in
        // onActivityResult.
        return 11;
    }

    @Override
    public Intent getIntent() {
        return new Intent(context, SelectPhotoActivity.class);
    }
}
