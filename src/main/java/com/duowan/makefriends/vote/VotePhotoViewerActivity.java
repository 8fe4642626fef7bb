/*
 * Shows one vote picture full screen from the URL in KEY_IMAGES. The title bar's right button
 * tells the caller to remove the picture. Saving is offered only when KEY_CAN_SAVE is true,
 * through a long-press menu whose item calls PhotoView.save. Load and save outcomes appear as
 * toasts, and tapping the photo closes the screen.
 */
package com.duowan.makefriends.vote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.dialog.ContextMenuDialog;
import com.duowan.makefriends.photo.PhotoView;

/**
 * vote大图预览页面
 */
public class VotePhotoViewerActivity extends MakeFriendsActivity implements ContextMenuDialog.OnContextMenuDialogItemClick {

    public static final String KEY_IMAGES = "com.duowan.mobile.KEY_IMAGES";
    public static final String KEY_CAN_SAVE = "canSave";
    /**
     * Result extra, set to true when the user chose to delete the picture.
     */
    public static final String KEY_IS_DELE = "isDelected";
    private PhotoView photoView;
    private MFTitle title;
    private String imageUrl;
    /**
     * Menu item id, matched in onContextMenuDialogItemClick.
     */
    private static final int MENU_SAVE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getIntent().getStringExtra(KEY_IMAGES);
        setContentView(R.layout.activity_vote_photo_viewer);
        photoView = (PhotoView) findViewById(R.id.pv_photo);
        // setCanSave(false) is applied here; when saving is allowed, it goes through this
        // activity's long-press menu instead.
        photoView.setCanSave(false);
        photoView.setOnLoadingFailedListener(new PhotoView.OnLoadingFailedListener() {
            @Override
            public void onLoadingFailed() {
                // A failed load only shows a toast; the screen stays open.
                MFToast.makeText(VotePhotoViewerActivity.this, 2,getString(R.string.person_photo_load_fail), 2000).show();
            }
        });

        // Defaults to false, so without the extra there is no long-press menu.
        boolean canSave = getIntent().getBooleanExtra(KEY_CAN_SAVE,false);
        if(canSave) {
            photoView.setOnPhotoLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ContextMenuDialog.Builder builder = new ContextMenuDialog.Builder();
                    builder.addItem(new ContextMenuDialog.Item(getString(R.string.save_photo), MENU_SAVE));
                    builder.setItemClick(VotePhotoViewerActivity.this);
                    ContextMenuDialog menuDialog = builder.build();
                    menuDialog.show(VotePhotoViewerActivity.this);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
        initTitle();
        photoView.setOnPhotoSavedListener(new PhotoView.OnPhotoSavedListener() {
            @Override
            public void onSaveSuccess(String localPath) {
                MFToast.makeText(VotePhotoViewerActivity.this,1 ,getString(R.string.person_photo_save_success), 2000).show();
            }

            @Override
            public void onSaveFail() {
                MFToast.makeText(VotePhotoViewerActivity.this,2 ,getString(R.string.person_photo_save_fail), 2000).show();
            }
        });

        photoView.setOnPhotoClickListener(new PhotoView.OnPhotoClickListener() {
            @Override
            public void onPhotoClick() {
                finish();
            }
        });
        photoView.showImage(imageUrl);
    }

    private void initTitle() {
        title = (MFTitle) findViewById(R.id.mf_title);
        title.setVisibility(View.VISIBLE);
        title.setTitle(R.string.str_picture);
        title.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Nothing is deleted here: the button returns RESULT_OK with KEY_IS_DELE set to true and
        // leaves the removal to the caller.
        title.setRightImageBtn(R.drawable.icon_vote_dele_pic,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VotePhotoViewerActivity.this, VoteCreateActivity.class);
                intent.putExtra(KEY_IS_DELE,true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onContextMenuDialogItemClick(int id, ContextMenuDialog.Item item) {
        // MENU_SAVE is the only item; it saves the same URL that was displayed.
        switch (id){
            case MENU_SAVE:
                photoView.save(imageUrl);
                break;
        }
    }
}
