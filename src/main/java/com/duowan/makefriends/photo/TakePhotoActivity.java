/*
 * Camera capture for BasePhotoActivity. The capture intent tells the camera to write into a new
 * file in the public Pictures folder, and the path of that file is returned as the single result.
 * The path is held in mCurrentPhotoPath between building the intent and reading the result.
 */
package com.duowan.makefriends.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TakePhotoActivity extends BasePhotoActivity {

    public static final String TAKE_TEMP = "picture_taker_temp.jpg";
    /**
     * Holds TAKE_TEMP until createImageFile succeeds; if file creation fails, the result list
     * contains that bare name.
     */
    private String mCurrentPhotoPath = TAKE_TEMP;
    @Override
    protected boolean isSinglePhoto() {
        return true;
    }

    @Override
    protected int getRequestCode() {
        return PersonSelectPhotoRequestCode.PORTRAIT_CAMERA.ordinal();
    }

    @Override
    protected Intent getFetchPictureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // If the file cannot be created, the intent is returned without EXTRA_OUTPUT.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
        } catch (IOException e) {
            LogFacade.error(this, "createImageFile error:" + e.toString() );
        }
        return  intent;
    }

    /**
     * createTempFile adds a unique part between the JPEG_ timestamp prefix and the .jpg suffix, so
     * two captures in the same second still get different files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // The Pictures folder is created if missing, because createTempFile needs the directory to
        // exist.
        if (!storageDir.exists()) storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        LogFacade.error(this, "********************************mCurrentPhotoPath:" + mCurrentPhotoPath);
        return image;
    }

    @Override
    protected ArrayList<String> getImagePathFromFetchedResult(Intent data) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(mCurrentPhotoPath);
        return arrayList;
    }

    @Override
    protected void startNewActivity(boolean crop) {

    }
}
