/*
 * Multi-photo picker setup for BasePhotoActivity. It launches the in-app multi-select screen with
 * a send label as its confirm action and takes the list of paths returned under selectPhoto.
 */
package com.duowan.makefriends.photo;

import android.content.Intent;

import com.duowan.makefriends.R;

import java.util.ArrayList;

public class SelectMultiPhotoActivity extends BasePhotoActivity {

    @Override
    protected int getRequestCode() {
        // This is the same ordinal SelectPhotoActivity uses as its request code.
        return PersonSelectPhotoRequestCode.PORTRAIT_GALLERY.ordinal();
    }

    @Override
    protected Intent getFetchPictureIntent() {
        Intent pickIntent = new Intent(this, PersonSelectMultiPhotoImplementActivity.class);
        pickIntent.putExtra("confirmAction", getString(R.string.ww_engagement_send));
        return pickIntent;
    }

    @Override
    protected boolean isSinglePhoto() {
        return false;
    }

    @Override
    protected ArrayList<String> getImagePathFromFetchedResult(Intent data) {
        // Returns the extra as-is, which can be null if the picker set no selectPhoto list.
        return data.getStringArrayListExtra("selectPhoto");
    }

    @Override
    protected void startNewActivity(boolean crop) {

    }
}
