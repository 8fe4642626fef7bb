/*
 * Single-photo gallery picker built on BasePhotoActivity. It opens the in-app selection screen
 * with type 1, reads the chosen path from selectPhoto, and marks itself as a selection flow
 * through the inherited isSelectPhoto flag. Callers start it for a result with REQUEST_CODE.
 */
package com.duowan.makefriends.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class SelectPhotoActivity extends BasePhotoActivity {

    /**
     * Starts this picker for a result under REQUEST_CODE; the crop argument is not put into the
     * intent here.
     */
    public static void startFrom(final Activity from, boolean crop) {
        Intent intent = new Intent(from, SelectPhotoActivity.class);
        from.startActivityForResult(intent, REQUEST_CODE);
    }

    public static final int REQUEST_CODE = PersonSelectPhotoRequestCode.PORTRAIT_GALLERY.ordinal();


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it is not yet true during any work the base class does
        // inside onCreate.
        isSelectPhoto = true;
    }

    @Override
    protected int getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    protected boolean isSinglePhoto() {
        return true;
    }

    @Override
    protected Intent getFetchPictureIntent() {
        Intent pickIntent = new Intent(this, PersonSelectMultiPhotoImplementActivity.class);
        pickIntent.putExtra("type", 1);
        return pickIntent;
    }

    @Override
    protected ArrayList<String> getImagePathFromFetchedResult(Intent data) {
        return data.getStringArrayListExtra("selectPhoto");
    }

    @Override
    protected void startNewActivity(boolean crop) {
        // Relaunches this activity as a fresh instance, passing the crop choice as the crop extra.
        Intent newIntent = new Intent(this, SelectPhotoActivity.class);
        newIntent.putExtra("crop", crop);
        startActivity(newIntent);
    }

}
