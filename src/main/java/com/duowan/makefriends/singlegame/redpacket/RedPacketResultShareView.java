/*
 * A frame view that inflates a result-share layout, shows the invite code, loads a background
 * image and a face photo saved on disk, and captures itself as a 750x1334 share image through
 * ShareImageViewUtils. The constructor runs initViews, then loadBackground, then
 * getFaceDancePhoto, so the view fields exist before any image callback reads them. Each arriving
 * picture calls refreshShareImage to regenerate the capture. That covers a loaded background, the
 * bundled fallback drawable when the load fails, and a decoded face photo. getImagePath returns
 * whatever path ShareImageViewUtils reports for the latest capture.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.ShareImageViewUtils;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.singlegame.RedPacketManager;
import com.duowan.makefriends.singlegame.facedancesingle.FaceDanceSingleLogic;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.mobile.image.RoundConerImageView;
import com.yy.mobile.util.log.LogFacade;

public class RedPacketResultShareView extends FrameLayout {
    private static final String TAG = "RedPacketResultShareVie";
    RoundConerImageView photoView;

    ImageView backgroundView;
    TextView inviteCodeView;

    ShareImageViewUtils shareImageUtils;
    /**
     * Here the interval is marked and then checked only to log an error; it does not stop
     * regeneration in this class.
     */
    ActionInterval shareInterval = new ActionInterval(500);

    private Context context;
    private View rootView;


    public RedPacketResultShareView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketResultShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketResultShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot set to true, inflate returns this view itself, so rootView and this
        // are the same object.
        rootView = LayoutInflater.from(context).inflate(R.layout.ww_layout_red_packet_share_result, this, true);
        // The capture covers the whole inflated layout, so every child, including the texts and
        // both images, ends up in the share image.
        shareImageUtils = new ShareImageViewUtils(rootView);
        shareImageUtils.setWidthAndHeight(750, 1334);

        initViews();
        loadBackground();
        // Called last because its callback touches photoView, which initViews assigns.
        getFaceDancePhoto();
    }

    private void initViews() {
        photoView = (RoundConerImageView) rootView.findViewById(R.id.ww_red_packet_result_share_photo);
        inviteCodeView = (TextView) rootView.findViewById(R.id.top_rush_share_invite_code);

        // The code is read once at construction, so a later change in InviteVerifyModel does not
        // reach this view.
        String code = InviteVerifyModel.instance().getInviteCode();
        inviteCodeView.setText(code);

        backgroundView = (ImageView) rootView.findViewById(R.id.ww_red_packet_result_share_background);
    }


    private void loadBackground() {
        Image.load(RedPacketManager.instance().getResultShareImage(), backgroundView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                LogFacade.debug(this, "onLoadingStarted");
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure the bundled drawable replaces the remote background, and the capture
                // is redone so the image is not left without a background.
                if (backgroundView != null) {
                    backgroundView.setImageResource(R.drawable.ww_red_packet_share_result_bg);
                }
                refreshShareImage();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                refreshShareImage();
            }

            // A cancelled load triggers no regeneration, so the capture keeps whatever background
            // it had before.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }


    /**
     * Public, so callers may reload the photo. When the file is missing it returns early, and the
     * share image is still produced by the background callbacks, just without a photo.
     */
    public void getFaceDancePhoto() {
        final String facePath = FaceDanceSingleLogic.getShareImagePath();
        if (!FileHelper.exists(facePath)) {
            LogFacade.info(TAG, "getFaceDancePhoto null");
            return;
        }
        // Decoding runs in doInBackground off the caller's thread, and the resulting Bitmap is
        // handed to onSuccess, which casts it back. BitmapFactory.decodeFile returns null for an
        // unreadable file, which clears photoView.
        TaskScheduler.execute(new TaskScheduler.Task() {
            @Override
            public Object doInBackground() {
                return decodeFacePhoto();
            }

            @Override
            public void onSuccess(Object object) {
                setPhoto((Bitmap) object);
            }

            public Bitmap decodeFacePhoto() {
                return BitmapFactory.decodeFile(facePath);
            }

            public void setPhoto(Bitmap bitmap) {
                photoView.setImageBitmap(bitmap);
                refreshShareImage();
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        Image.cancelDisplayTask(photoView);

        super.onDetachedFromWindow();
    }


    public String getImagePath() {
        return shareImageUtils.getImagePath();
    }

    /**
     * Each call runs clear, getBitmap(true) and generateImage on ShareImageViewUtils in that
     * order. Unlike RedPacketShareView, no interval check can skip it, so every image callback
     * produces a fresh capture.
     */
    public void refreshShareImage() {
        if (shareImageUtils != null) {
            shareImageUtils.clear();
            shareImageUtils.getBitmap(true);
            shareImageUtils.generateImage();
            // Marking happens before checking, so the check judges the interval right after this
            // call's own mark.
            shareInterval.markAction();
            if (!shareInterval.checkAction()) {
                LogFacade.error(this, "[generateImage] interval");
            }
        }
    }

}
