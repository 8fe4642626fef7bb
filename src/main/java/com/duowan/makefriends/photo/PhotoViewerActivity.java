/*
 * Full-screen viewer for one image URL passed in the intent under KEY_IMAGES. It configures a
 * PhotoView with toasts for load and save results, closes on tap, and shows a title bar only when
 * KEY_SHOW_TITLE is set. Saving is offered only through a long-press context menu, and only when
 * KEY_CAN_SAVE is true.
 */
package com.duowan.makefriends.photo;

import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.dialog.ContextMenuDialog;

public class PhotoViewerActivity extends MakeFriendsActivity implements ContextMenuDialog.OnContextMenuDialogItemClick {

    public static final String KEY_IMAGES = "com.duowan.mobile.KEY_IMAGES";
    public static final String KEY_CAN_SAVE = "canSave";
    public static final String KEY_SHOW_TITLE = "showTitle";
    public static final String KEY_IS_DELE = "isDelected";
    private static final int MENU_SAVE = 1;

    private String imageUrl;
    private PhotoView photoView;
    private MFTitle title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getIntent().getStringExtra(KEY_IMAGES);
        setContentView(R.layout.ww_activity_photo_viewer);
        photoView = (PhotoView)findViewById(R.id.pv_photo);
        // With canSave false the inline save icon never appears, so the long-press menu below is
        // the only way to save from this screen.
        photoView.setCanSave(false);
        photoView.setOnLoadingFailedListener(new PhotoView.OnLoadingFailedListener() {
            @Override
            public void onLoadingFailed() {
                MFToast.makeText(PhotoViewerActivity.this, 3,
                        getString(R.string.ww_person_photo_load_fail), 2000).show();
            }
        });
        // The extra defaults to false, so callers must opt in; without it, long-pressing does
        // nothing here.
        if (getIntent().getBooleanExtra(KEY_CAN_SAVE, false)) {
            photoView.setOnPhotoLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ContextMenuDialog.Builder builder = new ContextMenuDialog.Builder();
                    // The item is tagged with MENU_SAVE, and this activity handles the choice in
                    // onContextMenuDialogItemClick.
                    builder.addItem(new ContextMenuDialog.Item(getString(R.string.ww_save_photo), MENU_SAVE));

                    builder.setItemClick(PhotoViewerActivity.this);
                    ContextMenuDialog dialog = builder.build();
                    dialog.show(PhotoViewerActivity.this);
                    return true;
                }
            });
        }
        if (getIntent().getBooleanExtra(KEY_SHOW_TITLE, false)){
            initTitle();
        }
        photoView.setOnPhotoSavedListener(new PhotoView.OnPhotoSavedListener() {
            @Override
            public void onSaveSuccess(String resultFilePath) {
                MFToast.makeText(PhotoViewerActivity.this, 2,
                        getString(R.string.ww_person_photo_save_success), 2000).show();
            }

            @Override
            public void onSaveFail() {
                MFToast.makeText(PhotoViewerActivity.this, 3,
                        getString(R.string.ww_person_photo_save_fail), 2000).show();
            }
        });

        // A tap anywhere on the photo closes the viewer.
        photoView.setOnPhotoClickListener(new PhotoView.OnPhotoClickListener() {
            @Override
            public void onPhotoClick() {
                finish();
            }
        });

        // Called last so every listener is already in place when the load callbacks can fire.
        photoView.showImage(imageUrl);
    }

    private void initTitle() {
        // The title view comes from the layout; it is looked up and made visible only when the
        // intent asks for it.
        title = (MFTitle)findViewById(R.id.mf_title);
        title.setVisibility(View.VISIBLE);
        title.setTitle(R.string.ww_str_picture);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Like the back button, this button only finishes the activity.
        title.setRightImageBtn(R.drawable.ww_icon_vote_dele_pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onContextMenuDialogItemClick(int position, ContextMenuDialog.Item mainMenuItem) {
        // Only the value MENU_SAVE (1) triggers a save, using the URL from the intent; any other
        // position is ignored.
        switch (position) {
            case MENU_SAVE: {
                photoView.save(imageUrl);
                break;
            }
            default: {
                break;
            }
        }
    }
}
