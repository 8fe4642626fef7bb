/*
 * Base for input-panel actions that get an image and pass its path to a listener. run reports a
 * statistics event chosen by request code. In theme 0 it refuses a user who is not a friend;
 * otherwise it starts the subclass intent from the hosting fragment. The fragment's result comes
 * back through onActivityResult, which sends the first selected path to a PhotoController. That
 * controller calls back onPostLoad, which checks the file is an image before telling the listener.
 * Subclasses supply the intent, request code, label and icon.
 */
package com.duowan.makefriends.common.input;

import com.duowan.makefriends.common.ui.input.InputFragment;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.photo.PhotoController;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.yy.androidlib.util.logging.Logger;

import java.util.List;

public abstract class ImageFunction extends InputFragment.Function implements PhotoController.LoadPhotoListener {

    protected Context context;
    protected long currentUid;
    protected int theme;
    /**
     * May be null, in which case onPostLoad drops the image path.
     */
    private ImageFunctionListener listener;

    public ImageFunction(Context context, int theme, long uid, ImageFunctionListener listener) {
        this.context = context;
        this.currentUid = uid;
        this.theme = theme;
        this.listener = listener;
    }

    @Override
    protected boolean shouldShowPoint() {
        return false;
    }

    @Override
    public String getText() {
        return context.getString(getTextRes());
    }

    public abstract Intent getIntent();

    public abstract int getRequestCode();

    public abstract int getTextRes();

    public interface ImageFunctionListener {
        void onImageFunctionEvent(String imagePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matching the request code ignores results meant for other functions on the same
        // fragment.
        if (resultCode == Activity.RESULT_OK && requestCode == getRequestCode()) {
            // Assumes the returned intent is non-null on RESULT_OK, since it is read directly.
            List<String> selectedImages = data.getStringArrayListExtra("selectedImages");
            if (!FP.empty(selectedImages)) {
                // Only the first selected image is used, even when several are returned.
                String filePath = selectedImages.get(0);
                new PhotoController(context, this).loadImage(filePath, true);
            }
        }
    }

    @Override
    public void run() {
        // Code 12 reports the camera event and code 11 the album event. Other codes report
        // nothing.
        if (getRequestCode() == 12) {
            StatisticsLogic.getInstance().reportEvent("v3_SendPhotoCamara_Message");
        } else if(getRequestCode() == 11){
            StatisticsLogic.getInstance().reportEvent("v3_SendPhotoAblum_Message");
        }
        // In theme 0, sending a photo to a non-friend only shows a warning and no picker is
        // launched.
        if(theme == 0 && !MakeFriendsApplication.instance().getModel(MsgModel.class).isFriend(currentUid)) {
            MFToast.showWarning(context, R.string.tip_unfriend_photo);
        } else {
            Intent intent = getIntent();
            intent.putExtra("can_crop", false);
            // If the fragment is missing or not attached, nothing is launched and no message is
            // shown.
            if (fragment != null && fragment.isAdded()) {
                fragment.startActivityForResult(intent, getRequestCode());
            }
        }
    }

    @Override
    public void onPreLoad() {
    }

    @Override
    public void onPostLoad(String imgPath, Bitmap bitmap) {
        // A path that does not pass the image check is logged and never reaches the listener.
        if (!YYImageUtils.isImage(imgPath)) {
            Logger.error(this, "%s is not a valid portrait file, do not upload", imgPath);
            return;
        }

        if (listener != null) {
            listener.onImageFunctionEvent(imgPath);
        }
    }
}
