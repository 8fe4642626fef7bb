/*
 * A frame view that lays out the user's nickname, avatar, invite code and a background image, and
 * captures itself as a 750x1334 share image through ShareImageViewUtils. initViews fills in all
 * content during construction, but only when PersonModel has base info for the current uid;
 * otherwise the texts and images stay as inflated. The avatar load and the background load each
 * call refreshShareImage when they finish. The background does so on failure too, after swapping
 * in a bundled drawable. refreshShareImage regenerates only when shareInterval allows it.
 * RedPacketShareDialog also calls it and reads getImagePath to share.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;
import com.duowan.makefriends.singlegame.RedPacketManager;
import com.duowan.makefriends.vl.VLApplication;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class RedPacketShareView extends FrameLayout {
    CircledAvatarImageView avatarView;
    TextView nameView;
    TextView shareCodeView;
    ImageView backgroundView;

    ShareImageViewUtils shareImageUtils;
    /**
     * This interval gates refreshShareImage: a call is skipped when checkAction returns false.
     */
    ActionInterval shareInterval = new ActionInterval(500);

    private Context context;
    private View rootView;


    public RedPacketShareView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.ww_layout_red_packet_share_normal, this, true);
        // Built on this, which equals rootView because inflate attached the layout here.
        shareImageUtils = new ShareImageViewUtils(this);
        shareImageUtils.setWidthAndHeight(750, 1334);

        initViews();
    }

    private void initViews() {
        avatarView = (CircledAvatarImageView) rootView.findViewById(R.id.ww_red_packet_normal_share_avatar);
        nameView = (TextView) rootView.findViewById(R.id.ww_red_packet_normal_share_name);
        shareCodeView = (TextView) findViewById(R.id.ww_red_packet_normal_share_code);
        backgroundView = (ImageView) findViewById(R.id.ww_red_packet_normal_share_background);

        PersonModel model = VLApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo baseInfo = model.getPersonBaseInfo(NativeMapModel.myUid());
        // With no base info, the nickname, invite code, avatar and background are all left unset,
        // and no load callback will trigger a capture.
        if (baseInfo != null) {
            nameView.setText(baseInfo.nickname);
            String code = InviteVerifyModel.instance().getInviteCode();
            shareCodeView.setText(code);

            // Only a successful avatar load refreshes the capture; failed or cancelled loads leave
            // the placeholder without a new image.
            Image.loadPortrait(baseInfo.portrait, avatarView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    refreshShareImage();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            Image.load(RedPacketManager.instance().getInviteShareImage(), backgroundView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The fallback drawable is set before the refresh so that the capture shows a
                    // background even when the remote image fails.
                    if (backgroundView != null) {
                        backgroundView.setImageResource(R.drawable.ww_red_packet_normal_share_bg);
                    }
                    refreshShareImage();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    refreshShareImage();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }


    public String getImagePath() {
        return shareImageUtils.getImagePath();
    }

    /**
     * The capture runs only if checkAction allows it. A refused call is just logged, so a load
     * finishing inside the interval is not captured until a later call, such as the dialog's
     * delayed one in onResume.
     */
    public void refreshShareImage() {
        if (shareImageUtils != null) {
            if (shareInterval.checkAction()) {
                shareImageUtils.getBitmap(true);
                shareImageUtils.generateImage();
                // The mark is set after generation, so the next interval is measured from this
                // completed capture.
                shareInterval.markAction();
            } else {
                LogFacade.error(this, "[generateImage] interval");
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending background load when the view leaves the window.
        Image.cancelDisplayTask(backgroundView);

        super.onDetachedFromWindow();
    }

}
