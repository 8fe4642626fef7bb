/*
 * Shows a full-screen dialog that downloads a story image from the URL given to showDialog and
 * overlays the user's portrait and nickname. It then renders the share container into a bitmap
 * saved as a JPEG and only after that enables the five share buttons. onCreate registers for
 * notifications and initData starts a spinner and the image load. onLoadingComplete shows the
 * image and calls getImg, which waits until the container is laid out before createImage saves the
 * snapshot and schedules enableShare. If the user's info arrives later, the notification refreshes
 * portrait and nickname and schedules one delayed re-render; dismissal unregisters, cancels that
 * block, and asks GameDialogManager to show its first queued dialog.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ScreenShotUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.dialog.SafeManagerBaseDialog;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.GameDialogManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.util.Locale;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class WerewolfMagicalEndingShareDialog extends SafeManagerBaseDialog implements DialogInterface.OnDismissListener, View.OnClickListener, ScreenShotUtil.ScreenShotReceiver, IWWCallback.IUpdateGameDialogCountCallback, ImageLoadingListener, NativeMapModelCallback.UserBaseInfoFetchedNotification {


    public static final String IMG_NAME = "WerewolfMagicalEndingShare.jpg";
    private static final String TAG = "WerewolfMagicalEndingShareDialog";
    PersonCircleImageView mPortrait;
    TextView mNick;
    ImageView mBgView;
    ImageView mLoading;
    RotateAnimation mLoadingAnimation;
    PercentRelativeLayout mShareContainer;
    ImageView mWXFriendShare;
    ImageView mWXZonShare;
    ImageView mQQFriendShare;
    ImageView mQQZonShare;
    ImageView mWbShare;
    /**
     * Path returned by saveImage; empty until the snapshot is saved, and onClick refuses to share
     * while it is empty.
     */
    String mShareImg = "";
    WerewolfResultModel mWolfShareModel;
    /**
     * Guards the global layout listener, which is never removed, so the snapshot is taken on the
     * first layout pass only.
     */
    boolean hasLayout = false;
    /**
     * Set by the first notification carrying the user's own info; the null check keeps later
     * notifications from scheduling again, and onDismiss cancels it.
     */
    VLBlock mImgBlock;
    ShareModel mShareModel;
    /**
     * Must be set before show, because onCreate runs during the first show and initData reads it
     * to start the download.
     */
    private String mShareUrl;
    View mAllSkip;
    TextView mSkipCountView;

    public WerewolfMagicalEndingShareDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
        mWolfShareModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
    }

    private void initDialog() {
        if (getWindow() == null) {
            return;
        }
        // -1 is MATCH_PARENT for both sides, so the dialog fills the screen; the no-title request
        // must come before setContentView.
        getWindow().setLayout(-1, -1);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.ww_black80);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
        initDialog();
        setContentView(R.layout.ww_dialog_werewolf_magical_share);
        findAllViews();
        initData();
        // Records one statistics event each time the dialog is created.
        WereWolfStatistics.reportRoomClickEvent(1, 12);
    }

    void findAllViews() {
        mPortrait = (PersonCircleImageView) findViewById(R.id.portrait);
        mNick = (TextView) findViewById(R.id.nick_name);
        mBgView = (ImageView) findViewById(R.id.iv_show);
        mLoading = (ImageView) findViewById(R.id.werewolf_loading);
        mShareContainer = (PercentRelativeLayout) findViewById(R.id.share_container);
        mWXFriendShare = (ImageView) findViewById(R.id.werewolf_share_wx_friends);
        // Every share button starts disabled and is enabled only by enableShare after the image is
        // saved.
        mWXFriendShare.setEnabled(false);
        mWXFriendShare.setOnClickListener(this);
        mWXZonShare = (ImageView) findViewById(R.id.werewolf_share_wx_zone);
        mWXZonShare.setEnabled(false);
        mWXZonShare.setOnClickListener(this);
        mQQFriendShare = (ImageView) findViewById(R.id.werewolf_share_qq_friends);
        mQQFriendShare.setEnabled(false);
        mQQFriendShare.setOnClickListener(this);
        mQQZonShare = (ImageView) findViewById(R.id.werewolf_share_qq_zone);
        mQQZonShare.setEnabled(false);
        mQQZonShare.setOnClickListener(this);
        mWbShare = (ImageView) findViewById(R.id.werewolf_share_weibo);
        mWbShare.setEnabled(false);
        mWbShare.setOnClickListener(this);
        View closeBtn = findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_all_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip-all empties the GameDialogManager queue before dismissing, so the
                // showFirstDialog call in onDismiss runs against the emptied queue.
                GameDialogManager.instance().clearAll();
                dismiss();
            }
        });
        mAllSkip = findViewById(R.id.all_skip_container);
        mSkipCountView = (TextView) findViewById(R.id.tv_count_message);
    }


    void initData() {
        mShareModel = MakeFriendsApplication.instance().getModel(ShareModel.class);
        // Spinner turns from 360 to 0 degrees about its centre, one turn per 500 ms, linearly and
        // forever, until the image load completes or fails.
        mLoadingAnimation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mLoadingAnimation.setDuration(500);
        mLoadingAnimation.setRepeatCount(Animation.INFINITE);
        mLoadingAnimation.setRepeatMode(Animation.RESTART);
        mLoadingAnimation.setInterpolator(new LinearInterpolator());
        mLoading.startAnimation(mLoadingAnimation);
        // This dialog is the load listener, so the onLoading callbacks below drive the rest of the
        // flow.
        ImageLoader.getInstance().loadImage(mShareUrl, this);
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        // Cached info may be absent; portrait and nickname then wait for
        // onUserBaseInfoFetchedNotification.
        Types.SPersonBaseInfo personBaseInfo = personModel.getPersonBaseInfo(NativeMapModel.myUid());
        if (personBaseInfo != null) {
            Image.loadPortrait(personBaseInfo.portrait, mPortrait);
            setNick(personBaseInfo.nickname);
        }
        // Sets the skip-all bar and count text for the current queue size.
        onUpdateCount();
    }

    private void setNick(String nickname) {
        // Null or empty nicknames show as blank; a 12-character name becomes its first 10
        // characters plus "...", while a 10-character name is kept whole.
        if (FP.empty(nickname)) {
            nickname = "";
        } else if (nickname.length() > 10) {
            nickname = nickname.substring(0, 10) + "...";
        }
        mNick.setText(nickname);
    }

    @Override
    public void onClick(View v) {
        Activity activity = WerewolfCommonDialog.getWerewolfActivity();
        // Sharing needs both the game activity and the saved image path; the log says which one
        // was missing.
        if (activity == null || FP.empty(mShareImg)) {
            if (FP.empty(mShareImg)) {
                LogFacade.error(TAG, "[onClick], share fail with empty url");
            } else {
                LogFacade.error(TAG, "[onClick], share fail with null activity");
            }
            return;
        }
        ShareModel.ShareType type = null;
        int i = v.getId();
        // Each button maps to a share type and a report code: QQ friends 1, QQ zone 2, WeChat
        // friends 3, WeChat moments 4, Weibo 5.
        if (i == R.id.werewolf_share_wx_friends) {
            type = ShareModel.ShareType.WXFriends;
            WerewolfModel.reportShareEvent(3, 2, 3);
        } else if (i == R.id.werewolf_share_wx_zone) {
            type = ShareModel.ShareType.WXZone;
            WerewolfModel.reportShareEvent(3, 2, 4);
        } else if (i == R.id.werewolf_share_qq_friends) {
            type = ShareModel.ShareType.QQFriends;
            WerewolfModel.reportShareEvent(3, 2, 1);
        } else if (i == R.id.werewolf_share_weibo) {
            type = ShareModel.ShareType.SinaWB;
            WerewolfModel.reportShareEvent(3, 2, 5);
        } else if (i == R.id.werewolf_share_qq_zone) {
            type = ShareModel.ShareType.QQZone;
            WerewolfModel.reportShareEvent(3, 2, 2);
        }
        if (type != null) {
            // Only the saved image file is shared, with 3 as the source argument.
            mShareModel.shareOnlyImage(mShareImg, type, 3);
            LogFacade.debug(TAG, "[onClick], share type: %s", type.name());
        } else {
            LogFacade.error(TAG, "[onClick], null share type");
        }
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed download stops the spinner, closes the dialog and shows an error toast, so the
        // share buttons never become usable.
        LogFacade.error(TAG, "[onLoadingFailed], url: %s, reason: %s", imageUri, failReason.getType());
        if (mLoadingAnimation != null) {
            mLoadingAnimation.cancel();
        }
        mLoading.clearAnimation();
        mLoading.setVisibility(View.GONE);
        dismiss();
        MFToast.showError("神剧情图片加载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (mLoadingAnimation != null) {
            mLoadingAnimation.cancel();
        }
        mLoading.clearAnimation();
        mLoading.setVisibility(View.GONE);
        // Portrait and nickname are revealed together with the image so the snapshot includes
        // them.
        mPortrait.setVisibility(View.VISIBLE);
        mNick.setVisibility(View.VISIBLE);
        mBgView.setImageBitmap(loadedImage);
        getImg();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }


    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Notifications for other users are ignored; only the current user's info changes this
        // card.
        if (personBaseInfo == null || personBaseInfo.uid != NativeMapModel.myUid()) {
            return;
        }
        Image.loadPortrait(personBaseInfo.portrait, mPortrait);
        setNick(personBaseInfo.nickname);
        LogFacade.debug(TAG, "[onUserBaseInfoFetchedNotification]");
        if (mImgBlock == null) {
            // Schedules a re-render after 500 ms so the snapshot picks up the new portrait and
            // nickname; scheduled at most once per dialog.
            mImgBlock = VLScheduler.instance.schedule(500, 0, new ImageBlock(this));
        }
    }

    public static void showDialog(String shareUrl) {
        Activity activity = WerewolfCommonDialog.getWerewolfActivity();
        if (activity != null) {
            WerewolfMagicalEndingShareDialog dialog = new WerewolfMagicalEndingShareDialog(activity);
            dialog.mShareUrl = shareUrl;
            dialog.show();
        } else {
            LogFacade.error(TAG, "[showDialog], null activity");
        }
        // The open event is reported even when no activity was found and nothing is shown.
        WerewolfModel.reportShareEvent(3, 1, 0);
    }

    public void getImg() {
        // A positive width means the container is already laid out and can be drawn; otherwise
        // capture waits for the first global layout.
        if (mShareContainer.getWidth() > 0) {
            createImage();
        } else {
            mShareContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!hasLayout) {
                        hasLayout = true;
                        createImage();
                    }
                }
            });
        }
    }

    public void createImage() {
        // Snapshot of the whole share container: image, portrait and nickname; if no bitmap is
        // produced, nothing is saved and the buttons stay disabled.
        final Bitmap finalB = YYImageUtils.getViewBitmap(mShareContainer);
        if (finalB != null) {
            VLScheduler.instance.schedule(0, 2, new VLBlock() {
                @Override
                protected void process(boolean timeout) {
                    // Saves under the fixed IMG_NAME, so each capture replaces the previous file,
                    // and the bitmap is recycled once written.
                    mShareImg = WerewolfResultModel.saveImage(finalB, IMG_NAME);
                    if (!finalB.isRecycled()) {
                        finalB.recycle();
                    }
                    // enableShare runs in a separate block scheduled with mode 0 after saving
                    // finishes, so buttons never enable before mShareImg is set.
                    VLScheduler.instance.schedule(0, 0, new VLBlock() {
                        @Override
                        protected void process(boolean timeout) {
                            enableShare();
                        }
                    });
                }
            });
        }
    }

    void enableShare() {
        mWXFriendShare.setEnabled(true);
        mWXZonShare.setEnabled(true);
        mQQFriendShare.setEnabled(true);
        mQQZonShare.setEnabled(true);
        mWbShare.setEnabled(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        NotificationCenter.INSTANCE.removeObserver(this);
        // Cancels the pending re-render and logs the result and whether any block was ever
        // scheduled.
        boolean cancel = VLScheduler.instance.cancel(mImgBlock, false);
        LogFacade.debug(TAG, "[dismiss] cancel result: %b, block is null: %b", cancel, mImgBlock == null);
        // Hands control back to GameDialogManager so the next queued game dialog can appear.
        GameDialogManager.instance().showFirstDialog();
    }


    @Override
    public void onScreenShotted(String path, long dateTaken) {
        // Screenshots are counted only while this dialog is showing.
        if (isShowing()) {
            WereWolfStatistics.reportScreenShotEvent("story", "-1");
        }
    }

    @Override
    public void onUpdateCount() {
        if (mAllSkip != null && mSkipCountView != null) {
            int count = GameDialogManager.instance().size();
            // The skip-all bar appears only when two or more dialogs are queued; the count text is
            // formatted with the default locale.
            mAllSkip.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
            mSkipCountView.setText(String.format(Locale.getDefault(), "剩余%d条信息", count));
        }
    }

    /**
     * Delayed re-render task; it reaches the dialog through a weak reference and redraws only if
     * the dialog still exists and is showing, and it does nothing when its flag is true.
     */
    private class ImageBlock extends VLBlock {

        WeakReference<WerewolfMagicalEndingShareDialog> mDialogRef;

        public ImageBlock(WerewolfMagicalEndingShareDialog dialog) {
            mDialogRef = new WeakReference<>(dialog);
        }

        @Override
        protected void process(boolean timeout) {
            if (timeout) {
                return;
            }
            WerewolfMagicalEndingShareDialog dialog;
            LogFacade.debug(TAG, "[process]");
            if (mDialogRef != null && (dialog = mDialogRef.get()) != null && dialog.isShowing()) {
                dialog.getImg();
            }
        }
    }
}
