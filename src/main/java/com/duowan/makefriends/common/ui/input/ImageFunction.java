/*
 * Shared base for input-bar entries that pick or take an image and hand back its path. run reports
 * statistics chosen by the subclass's request code, starts the subclass's intent for a result
 * through the owning InputView, and hides the quick-reply row. onActivityResult takes the first
 * path from the "selectedImages" extra and loads it through a PhotoController with this object as
 * listener. onPostLoad then passes the path to the ImageFunctionListener only if it is an image.
 * Subclasses supply the request code, intent and label resource.
 */
package com.duowan.makefriends.common.ui.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.photo.PhotoController;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

public abstract class ImageFunction extends InputView.Function implements PhotoController.LoadPhotoListener {

    /**
     * run compares getRequestCode with these request codes to choose which statistics to report.
     * AlbumFunction returns ALBUM.
     */
    public static final int ALBUM = 11;
    public static final int TAKE_PHOTO = 12;

    protected Context context;
    protected long currentUid;
    /**
     * When this equals 1, run does nothing while RoomModel reports safe-mode forbid.
     */
    protected int theme;
    private ImageFunctionListener listener;

    public ImageFunction(Context context, int theme, long currentUid, ImageFunctionListener listener) {
        this.context = context;
        this.currentUid = currentUid;
        this.theme = theme;
        this.listener = listener;
    }

    @Override
    protected boolean shouldShowPoint() {
        return false;
    }

    @Override
    public String getText() {
        // A label resource of 0 means no label. AlbumFunction returns 0, so its text is null.
        return getTextRes() == 0 ? null : context.getString(getTextRes());
    }

    public interface ImageFunctionListener {
        void onImageFunctionEvent(String path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled results and results for any other request code.
        if (resultCode == Activity.RESULT_OK && requestCode == getRequestCode()) {
            if (data != null) {
                List<String> imgUrl = data.getStringArrayListExtra("selectedImages");
                if (!FP.empty(imgUrl)) {
                    // Only the first selected image is used, and any further paths are dropped.
                    final String path = imgUrl.get(0);
                    PhotoController photoController = new PhotoController(context, this);
                    photoController.loadImage(path, true);
                }
            }
        }
    }

    @Override
    public void run() {
        // Returns before any statistics are reported or any activity is launched.
        if(theme == 1 && RoomModel.instance().isSafeModeForbid()){
            return;
        }

        if (getRequestCode() == TAKE_PHOTO) {
            StatisticsLogic.getInstance().reportEvent("v3_SendPhotoCamara_Message");
            WerewolfStaticsHelper.reportCommonImEvent("take_photo", inputView.getUid())
                    .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(inputView.getUid()))
                    .report();
        } else if (getRequestCode() == ALBUM) {
            StatisticsLogic.getInstance().reportEvent("v3_SendPhotoAblum_Message");
            WerewolfStaticsHelper.reportCommonImEvent("photo_ware", inputView.getUid())
                    .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(inputView.getUid()))
                    .report();
        }
        Intent intent = getIntent();
        intent.putExtra("can_crop", false);
        // The activity is started only while the InputView is attached, but the quick-reply row is
        // hidden either way.
        if (inputView != null && inputView.isAttached()) {
            inputView.startActivityForResult(intent, getRequestCode());
        }
        inputView.setFastInputViewVisible(View.GONE);
    }

    public abstract int getTextRes();

    public abstract int getRequestCode();

    public abstract Intent getIntent();

    @Override
    public void onPreLoad() {

    }

    @Override
    public void onPostLoad(String path, Bitmap bitmap) {
        // Paths that fail the image check are logged and never reach the listener.
        if (!YYImageUtils.isImage(path)) {
            LogFacade.error(this, "%s is not a valid portrait file, do not upload", path);
        } else {
            if (listener != null) {
                listener.onImageFunctionEvent(path);
            }
        }
    }
}
