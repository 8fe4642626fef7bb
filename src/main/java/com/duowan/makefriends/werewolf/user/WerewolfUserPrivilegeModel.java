/*
 * Holds the star shine privilege config as a lazily created singleton and uses it to style
 * portraits and one-to-one chat bubbles. queryUserStarUserPrivilegeConfig fetches the config
 * through AppConfigManager, stores it, then asks ImageLoader to load both bubble backgrounds ahead
 * of time. The static helpers read the stored config through getInstance and do nothing, or apply
 * plain styling, until a query has succeeded. updateChatContentBg records which message each
 * TextView shows in a weak map. When the background image arrives later, it is applied only if
 * that view still shows the same message.
 */
package com.duowan.makefriends.werewolf.user;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.data.StarShinePrivilegeConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import nativemap.java.NativeMapModel;

public class WerewolfUserPrivilegeModel {

    private static final String TAG = "WerewolfUserPrivilegeModel";
    private static volatile WerewolfUserPrivilegeModel sInstance;

    /**
     * Double-checked locking on a volatile field: only the first caller enters the synchronized
     * block and creates the instance.
     */
    public static WerewolfUserPrivilegeModel getInstance() {
        if (sInstance == null) {
            synchronized (WerewolfUserPrivilegeModel.class) {
                if (sInstance == null) {
                    LogFacade.debug(TAG, "WerewolfUserPrivilegeModel getInstance but no inited yet, create one");
                    sInstance = new WerewolfUserPrivilegeModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * Text and link color applied whenever the star shine bubble is not used for a message.
     */
    private static final String defaultTextColor = "#4D4D4D";
    // Latest message bound to each bubble view, so a late image load for a previous message is skipped.
    private static final WeakHashMap<TextView, ImMessage> sBubbleOwners = new WeakHashMap<>();
    /**
     * Null until a query succeeds; set in the success callback and read by the static helpers
     * through getStarShineConfig.
     */
    private StarShinePrivilegeConfig mConfig;
    private WerewolfUserPrivilegeModel() {
        try {
            LogFacade.debug(TAG, "PKGameVolumeModel construct");
            // Registration errors are only logged, so the singleton is still created.
            NotificationCenter.INSTANCE.addObserver(this);
        } catch (Throwable tr) {
            LogFacade.exception(TAG, "PKGameVolumeModel construct error", tr);
        }
    }

    public void queryUserStarUserPrivilegeConfig() {
        // On error, only a log line is written, and any config stored earlier stays in place.
        AppConfigManager.queryAndSaveCache("starShinePrivilegeConfig",
                new TaskCallback.Callback<StarShinePrivilegeConfig>() {
                    @Override
                    public void onSuccess(StarShinePrivilegeConfig starShinePrivilegeConfig) {
                        LogFacade.info(TAG, "getUserStarUserPrivilegeConfig success");
                        LogFacade.info(TAG, "getUserStarUserPrivilegeConfig info: %s",
                                JsonHelper.toJson(starShinePrivilegeConfig));
                        mConfig = starShinePrivilegeConfig;
                        // Runs after the assignment because prepareChatContentBg reads the config
                        // through getInstance.
                        prepareChatContentBg();
                    }

                    @Override
                    public void onError(ErrorBundle errorBundle) {
                        LogFacade.exception(TAG, "getUserStarUserPrivilegeConfig fail, reason:%s",
                                errorBundle.getException(), errorBundle.getErrorMessage());
                    }
                });
    }

    /**
     * Loads the star shine privilege portrait into the given view.
     */
    public static void setStarPriConfigImage(ImageView iv) {
        StarShinePrivilegeConfig config = getInstance().getStarShineConfig();
        // Does nothing if there is no config yet or it has no portrait URL; load failures are only
        // logged.
        if (config == null || StringUtils.isNullOrEmpty(config.portrait)) {
            return;
        }
        try {
            Image.loadNoDefault(config.portrait, iv);
        } catch (Throwable tr) {
            LogFacade.error(TAG, "setStarPriConfigImage error  " + tr);
            System.gc();
        }
    }

    /**
     * Styles a chat TextView for the message's sender. It returns early for a null view or a group
     * message. It uses default colors when the sender lacks the privilege, does nothing without
     * config, and otherwise sets colors and padding by direction and loads a nine-patch background
     * asynchronously.
     */
    public static void updateChatContentBg(ImMessage message, final TextView textView) {
        if (textView != null) {
            // The owner is recorded before the group and privilege checks. Any rebinding, even to
            // a message that gets no bubble, therefore makes a pending load for an earlier message
            // skip this view.
            sBubbleOwners.put(textView, message);
        }
        if (textView == null || message.isGroup()) {
            return;
        }
        long uid;
        // For sent messages the privilege is checked on the local user's uid; otherwise on the
        // sender's uid.
        if (message.isSendByMe()) {
            uid = NativeMapModel.myUid();
        } else {
            uid = message.getUid();
        }
        // privilege type 20 enables the star shine chat bubble
        if (!WerewolfModel.instance.userModel().hasPriv(uid, 20)) {
            textView.setTextColor(Color.parseColor(defaultTextColor));
            textView.setLinkTextColor(Color.parseColor(defaultTextColor));
            return;
        }
        StarShinePrivilegeConfig config = getInstance().getStarShineConfig();
        // Without config the view's colors and padding are left exactly as they were.
        if (config == null) {
            return;
        }

        // Defaults are 12 left and right, 16 top and 10 bottom, from dimension resources.
        final int defaultLeftPadding = getDimensionPixelOffset(com.duowan.makefriends.R.dimen.ww_rhythm_12);
        final int defaultRightPadding = getDimensionPixelOffset(com.duowan.makefriends.R.dimen.ww_rhythm_12);
        final int defaultTopPadding = getDimensionPixelOffset(R.dimen.ww_rhythm_16);
        final int defaultBottomPadding = getDimensionPixelOffset(R.dimen.ww_rhythm_10);

        int paddingLeft = defaultLeftPadding;
        int paddingRight = defaultRightPadding;
        int paddingTop = defaultTopPadding;
        int paddingBottom = defaultBottomPadding;
        try {
            StarShinePrivilegeConfig.BubbleBean.AndroidBean.ArgumentsBean sendArguments;
            String send_bg;
            // Sent bubbles use 14 left and 10 right padding; received bubbles mirror this as 10
            // and 14. Top and bottom keep their defaults.
            if (message.isSendByMe()) {
                paddingLeft = getDimensionPixelOffset(R.dimen.ww_rhythm_14);
                paddingRight = getDimensionPixelOffset(R.dimen.ww_rhythm_10);
                // A missing bubble or android section throws here, and the catch at the end
                // applies default colors and the padding chosen so far.
                sendArguments = config.bubble.android.sendArguments;
                send_bg = config.bubble.send_bg;
            } else {
                paddingLeft = getDimensionPixelOffset(R.dimen.ww_rhythm_10);
                paddingRight = getDimensionPixelOffset(R.dimen.ww_rhythm_14);
                sendArguments = config.bubble.android.receiverArguments;
                send_bg = config.bubble.receive_bg;
            }
            // No nine-patch bounds for this direction: default colors and padding, with no
            // background image.
            if (sendArguments == null) {
                textView.setTextColor(Color.parseColor(defaultTextColor));
                textView.setLinkTextColor(Color.parseColor(defaultTextColor));
                textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                return;
            }
            // Color.parseColor throws on a malformed color string, which also falls through to the
            // default styling in the catch.
            textView.setTextColor(Color.parseColor(config.bubble.android.originTextColor));
            textView.setLinkTextColor(Color.parseColor(config.bubble.android.textLinkColor));
            // Copies are needed because paddingLeft and paddingRight are reassigned, so the
            // listener cannot capture them. paddingTop and paddingBottom are never reassigned and
            // can be used directly.
            final int finalPaddingRight = paddingRight;
            final int finalPaddingLeft = paddingLeft;
            DisplayMetrics metrics = MakeFriendsApplication.getApplication().getResources().getDisplayMetrics();
            // NonViewAware, sized to the screen with CROP scaling, loads the bitmap without
            // binding it to the view. Reusing the view does not cancel the load, so the listener
            // checks ownership itself.
            NonViewAware imageSize = new NonViewAware(new ImageSize(metrics.widthPixels, metrics.heightPixels), ViewScaleType.CROP);
            ImageLoader.getInstance().displayImage(send_bg, imageSize,
                    Image.getPhotoDisImgOpt(),
                    new ImageLoadingListener() {
                        // Held weakly so a pending load does not keep a discarded view alive.
                        WeakReference<TextView> textViewReference = new WeakReference<>(textView);

                        @Override
                        public void onLoadingStarted(String uri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String uri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                            try {
                                TextView target = textViewReference.get();
                                // Compares by identity: if the view is bound to message A and then
                                // to message B before A's image arrives, A's callback finds B in
                                // the map and leaves the view alone.
                                if (target != null && loadedImage != null
                                        && sBubbleOwners.get(target) == message) {
                                    LogFacade.debug(TAG, "onLoadingComplete width:%d," +
                                            "height:%d", loadedImage.getWidth(), loadedImage.getHeight());
                                    // Builds the nine-patch with stretch bounds taken from this
                                    // direction's arguments; a null result leaves the view
                                    // unchanged.
                                    NinePatchDrawable drawable = CommonUtils.
                                            createNinePatchDrawable(MakeFriendsApplication.getApplication().getResources(),
                                                    loadedImage,
                                                    sendArguments.left,
                                                    sendArguments.right,
                                                    sendArguments.top,
                                                    sendArguments.bottom);
                                    if (drawable != null) {
                                        // setBackground exists from API 16; older devices use
                                        // setBackgroundDrawable.
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            target.setBackground(drawable);
                                        } else {
                                            target.setBackgroundDrawable(drawable);
                                        }
                                        // Padding is set after the background because setting a
                                        // background that has its own padding replaces the view's
                                        // padding.
                                        target.setPadding(finalPaddingLeft, paddingTop,
                                                finalPaddingRight, paddingBottom);
                                    }
                                }
                            } catch (Throwable tr) {
                                // Errors while applying the image are logged, and the view keeps
                                // its current look.
                                LogFacade.exception(TAG, "VLChatMsgSendListViewType  onLoadingComplete error", tr);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String uri, View view) {
                        }
                    });
        } catch (Throwable throwable) {
            // Any failure in the styling above ends with default colors and the direction-specific
            // padding picked before the failure.
            LogFacade.error(TAG, "VLChatMsgSendListViewType error  isSendByMe: %b",
                    message.isSendByMe(), throwable);
            System.gc();
            textView.setTextColor(Color.parseColor(defaultTextColor));
            textView.setLinkTextColor(Color.parseColor(defaultTextColor));
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public static int getDimensionPixelOffset(int resId) {
        // Resolves the dimension against the application's resources, so it does not depend on any
        // view's context.
        return MakeFriendsApplication.getApplication().getResources().getDimensionPixelOffset(resId);
    }
    
    /**
     * Starts loading both bubble images as soon as config arrives, using the same screen-sized
     * target and display options as updateChatContentBg. If either URL is empty, neither image is
     * loaded.
     */
    private static void prepareChatContentBg() {
        StarShinePrivilegeConfig config = getInstance().getStarShineConfig();
        if (config == null || config.bubble == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(config.bubble.receive_bg)
                || StringUtils.isNullOrEmpty(config.bubble.send_bg)) {
            return;
        }
        DisplayMetrics metrics = MakeFriendsApplication.getApplication().getResources().getDisplayMetrics();
        NonViewAware imageSize = new NonViewAware(new ImageSize(metrics.widthPixels, metrics.heightPixels), ViewScaleType.CROP);
        ImageLoader.getInstance().displayImage(config.bubble.receive_bg, imageSize,
                Image.getPhotoDisImgOpt());
        ImageLoader.getInstance().displayImage(config.bubble.send_bg, imageSize,
                Image.getPhotoDisImgOpt());
    }

    @Nullable
    public StarShinePrivilegeConfig getStarShineConfig() {
        return mConfig;
    }
}
