/*
 * Full-screen viewer for several photos. The caller puts the URL list and start index into the
 * static urls and position fields, onCreate hands them to a MultiPhotoView and wires its
 * callbacks, and onDestroy resets both fields. The save button and the long-press menu both pass
 * the shown URL to save, which loads the bitmap and stores it with PhotoUtil.saveBitmap. Tapping a
 * photo, or removing the last one, closes the activity.
 */
package com.duowan.makefriends.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.dialog.ContextMenuDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * 多图扫视器
 */
public class MultiPhotoViewerActivity extends MakeFriendsActivity implements ContextMenuDialog.OnContextMenuDialogItemClick {
    private MultiPhotoView multiPhotoView;

    /** 菜单项 **/
    private static final int MENU_SAVE = 1;

    /**
     * MultiPhotoView keeps this same list, so photos it removes also disappear here.
     */
    public static ArrayList<String> urls = new ArrayList<String>();
    public static int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_multi_photo_viewer);

        multiPhotoView = (MultiPhotoView) findViewById(R.id.view_multi_photo);
        findViewById(R.id.iv_multi_photo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(multiPhotoView.getCurrentPhotoUrl());
            }
        });

        // finish() does not end onCreate early; with a null or empty list, setImages and
        // setCurrentItem below only log an error.
        if ( (urls == null) || (urls.size() == 0) )
        {
            finish();
        }

        multiPhotoView.setImages(urls);
        // Must follow setImages, since setCurrentItem checks the index against the list already
        // set.
        multiPhotoView.setCurrentItem(position);

        multiPhotoView.setOnPhotoListEmptyListener(new MultiPhotoView.OnPhotoListEmptyListener() {
            @Override
            public void onPhotoListEmpty() {
                finish();
            }
        });

        // Returning true consumes the long press; the dialog's single item, id MENU_SAVE, comes
        // back through onContextMenuDialogItemClick.
        multiPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ContextMenuDialog.Builder builder = new ContextMenuDialog.Builder();
                builder.addItem(new ContextMenuDialog.Item(getString(R.string.ww_save_photo), MENU_SAVE));
                builder.setItemClick(MultiPhotoViewerActivity.this);
                showDialog(builder.build());
                return true;
            }
        });

        multiPhotoView.setOnPhotoLoadingFailedListener(new MultiPhotoView.OnPhotoLoadingFailedListener() {
            @Override
            public void onPhotoLoadingFailed() {

            }
        });

        multiPhotoView.setOnPhotoClickListener(new MultiPhotoView.OnPhotoClickListener()
        {
            @Override
            public void onClick()
            {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static hand-off so a later launch without new values starts from null and
        // position 0.
        urls = null;
        position = 0;
    }

    @Override
    public void onContextMenuDialogItemClick(int id, ContextMenuDialog.Item item) {
        switch (id) {
            case MENU_SAVE:
                save(multiPhotoView.getCurrentPhotoUrl());
                break;
        }
    }

    /**
     * Works asynchronously: only onLoadingComplete writes anything, and a failed load shows the
     * same failure toast as a failed save.
     */
    public void save(String uri)
    {
        Image.genBitmap(uri, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener()
        {
            @Override
            public void onLoadingStarted(String imageUri, View view)
            {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason)
            {
                MFToast.makeText(MultiPhotoViewerActivity.this, 3, getString(R.string.ww_person_photo_save_fail), 2000).show();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
            {
                // saveBitmap returns null when the MediaStore insert, the path lookup or the
                // rename fails.
                String url = PhotoUtil.saveBitmap(MultiPhotoViewerActivity.this, loadedImage, imageUri);
                if (url != null)
                {
                    MFToast.makeText(MultiPhotoViewerActivity.this, 2, getString(R.string.ww_person_photo_save_success), 2000).show();
                }
                else
                {
                    MFToast.makeText(MultiPhotoViewerActivity.this, 3, getString(R.string.ww_person_photo_save_fail), 2000).show();
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view)
            {

            }
        });
    }
}
