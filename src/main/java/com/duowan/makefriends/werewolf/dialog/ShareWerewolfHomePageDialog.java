/*
 * Shows a full-screen card with the user's portrait, nickname, game count and win rate for one
 * game mode, plus a bitmap passed in by the caller, and lets the user save the card to the gallery
 * or share it. The static show method builds the dialog, stores the bitmap and mode, and then
 * shows it. The first show runs onCreate, which sets up the window, binds the views, scales the
 * card and fills it from the person and game models. Save and share both go through
 * savePicToLocal, which hides the controls, renders the card view to a JPEG in a fixed file and
 * returns its path, and the dialog is then dismissed.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.share.ShareBaseDialog;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.mobile.util.NumberParser;
import com.yy.mobile.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;

import nativemap.java.Types;

public class ShareWerewolfHomePageDialog extends SafeDialog {
    private static final String TAG = "ShareWerewolfHomePageDialog";

    /**
     * Single fixed file name inside the werewolf directory; each save or share deletes and
     * rewrites it, so only the latest card is kept there.
     */
    private static final String name = "home_page_share.jpg";

    @BindView(R.id.iv_share_close)
    ImageView ivShareClose;

    @BindView(R.id.iv_screen_shot)
    ImageView ivScreenShot;

    @BindView(R.id.share_portrait)
    ImageView sharePortrait;

    @BindView(R.id.tv_share_total)
    TextView tvShareTotal;

    @BindView(R.id.tv_share_win_rate)
    TextView tvShareWinRate;

    @BindView(R.id.tv_share_name)
    TextView tvShareName;

    @BindView(R.id.iv_save)
    ImageView ivSave;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.ll_save_or_share)
    LinearLayout llSaveOrShare;

    @BindView(R.id.iv_share_code)
    ImageView ivShareCode;

    @BindView(R.id.iv_share_home_page_logo)
    ImageView ivShareHomePageLogo;

    @BindView(R.id.rl_share_home_page_root)
    RelativeLayout rlShareHomePageRoot;

    @BindView(R.id.iv_game_mode_data)
    ImageView ivGameModeData;

    @BindView(R.id.tv_share_name_more)
    TextView tvShareNameMore;

    /**
     * Bitmap handed in by show; initData gives it to ivScreenShot once and then drops this
     * reference.
     */
    private Bitmap mBitmap;
    /**
     * Selects whose stats are shown: 0 werewolf, 1 spy, 2 guard. Any other value leaves win and
     * total at zero and keeps the layout's default mode icon. Must be set before onCreate runs.
     */
    private int mGameDataType;

    /**
     * Looked up in onCreate and used by shareTo, which can only be reached after the dialog is
     * shown.
     */
    private ShareModel mShareModel;

    public ShareWerewolfHomePageDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
    }

    private void initDialog() {
        // Runs before setContentView in onCreate because requestFeature must be called before
        // content is added. Zero dim plus a translucent black background drawable gives the
        // backdrop, and the dialog can only be closed through its own buttons.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(R.color.ww_black80);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().getAttributes().dimAmount = 0.0f;
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        setContentView(R.layout.ww_dialog_share_home_page);
        ButterKnife.bind(this);
        // Deferred with post so the root's width and height are known when the pivot is set.
        // Scaling about the centre shrinks the card inward by (1 - scale) / 2 of its size on each
        // side.
        rlShareHomePageRoot.post(new Runnable() {
            @Override
            public void run() {
                rlShareHomePageRoot.setPivotX(rlShareHomePageRoot.getWidth() / 2);
                rlShareHomePageRoot.setPivotY(rlShareHomePageRoot.getHeight() / 2);
                float scale = 0.8053333f;
                rlShareHomePageRoot.setScaleX(scale);
                rlShareHomePageRoot.setScaleY(scale);
                //缩放后按钮位置需要跟着调整
                float translationY = (DimensionUtil.getScreenHeight(getContext()) - getContext().getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_25))
                        * (1 - scale) / 2;
                // Example: on a 1080 px wide screen, 1080 * (1 - 0.8053333) / 2 ≈ 105 px, so the
                // close button moves 105 px left and down by the matching vertical amount, while
                // the save/share bar moves up by it.
                float translationX = DimensionUtil.getScreenWidth(getContext()) * (1 - scale) / 2;
                llSaveOrShare.setTranslationY(-translationY);
                ivShareClose.setTranslationX(-translationX);
                ivShareClose.setTranslationY(translationY);
            }
        });
        // initData reads mGameDataType and mBitmap, so setScreenShotData has to run before the
        // first show.
        initData();
        mShareModel = VLApplication.instance().getModel(ShareModel.class);
    }

    private void initData() {
        int total = 0, win = 0;
        //头像和昵称
        Types.SPersonBaseInfo mine = MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
        if (mine != null) {
            // Portrait and nickname are only set when non-empty; otherwise the layout defaults
            // stay.
            if (!NumberParser.isEmpty(mine.portrait)) {
                Image.loadPortrait(mine.portrait, sharePortrait);
            }
            if (!NumberParser.isEmpty(mine.nickname)) {
                tvShareName.setText(mine.nickname);
                // Names longer than six characters also show the tvShareNameMore view.
                tvShareNameMore.setVisibility(mine.nickname.length() > 6 ? View.VISIBLE : View.GONE);
            }
        }
        // Each case reads the current user's record from the matching model. A null record keeps
        // both counts at 0, which still goes through getWinRateStr below.
        switch (mGameDataType) {
            case 0:
                Types.SWerewolfUserInfo werewolf = WerewolfModel.instance.getMyFightHistory();
                if (werewolf != null) {
                    win = werewolf.winCount;
                    total = werewolf.totalCount;
                }
                ivGameModeData.setImageResource(R.drawable.ww_main_page_game_icon_werewolf);
                break;
            case 1:
                Types.SSpyUserInfo spy = SpyModel.instance.getMyFightHistory();
                if (spy != null) {
                    win = spy.winCount;
                    total = spy.totalCount;
                }
                ivGameModeData.setImageResource(R.drawable.ww_main_page_game_icon_spy);
                break;
            case 2:
                Types.SSpyUserInfo guard = GuardModel.instance.getMyFightHistory();
                if (guard != null) {
                    win = guard.winCount;
                    total = guard.totalCount;
                }
                ivGameModeData.setImageResource(R.drawable.ww_main_page_game_icon_guard);
                break;
            default:
        }
        // Only the '%' character is drawn at 0.6 relative size. For a rate string such as "65%",
        // index is 2 and the span covers [2, 3).
        String rate = WerewolfUserModel.getWinRateStr(win, total);
        int index = rate.indexOf('%');
        SpannableString spanString = new SpannableString(rate);
        RelativeSizeSpan span = new RelativeSizeSpan(0.6f);
        spanString.setSpan(span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvShareWinRate.setText(spanString);
        tvShareTotal.setText(String.valueOf(total));
        // A recycled bitmap is skipped. After handing the bitmap to the ImageView, the dialog
        // clears its own field, so the image is set only once.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            ivScreenShot.setImageBitmap(mBitmap);
            mBitmap = null;
        }
    }

    /**
     * Reports the click and shows the dialog on the current activity; nothing is shown when there
     * is none. setScreenShotData must precede dialog.show(), since show triggers onCreate, which
     * consumes those values.
     */
    public static void show(Bitmap bitmap, int gameDataType) {
        WereWolfStatistics.reportClickEvent(40, 1);
        VLActivity actvity = MakeFriendsApplication.instance().getCurrentActivity();
        if (actvity != null) {
            ShareWerewolfHomePageDialog dialog = new ShareWerewolfHomePageDialog(actvity);
            dialog.setScreenShotData(bitmap, gameDataType);
            dialog.show();
        }
    }

    private void setScreenShotData(Bitmap bitmap, int gameDataType) {
        mBitmap = bitmap;
        mGameDataType = gameDataType;
    }

    @OnClick({R.id.iv_share_close, R.id.iv_save, R.id.iv_share})
    public void onClick(View view) {
        // Save dismisses the dialog whether or not the write succeeded. Share leaves this dialog
        // open until a target is chosen in the picker.
        switch (view.getId()) {
            case R.id.iv_share_close:
                dismiss();
                WereWolfStatistics.reportClickEvent(42, 1);
                break;
            case R.id.iv_save:
                String path = savePicToLocal(true);
                // An empty path means the view could not be rendered to a bitmap or the file write
                // threw.
                if (!TextUtils.isEmpty(path)) {
                    ToastUtil.show("保存到图库成功");
                } else {
                    ToastUtil.show("保存失败");
                }
                dismiss();
                WereWolfStatistics.reportClickEvent(41, 1);
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * 保存本地
     *
     * @return 保存路径
     */
    private String savePicToLocal(boolean needToAlbum) {
        //保存时需要隐藏几个view，且背景去掉
        updateView();
        // Stays empty unless the JPEG is fully written, and callers treat empty as failure. The
        // view changes from updateView are not undone; both callers dismiss the dialog afterwards.
        String path = "";
        if (rlShareHomePageRoot != null) {
            Bitmap bitmap = YYImageUtils.getViewBitmap(rlShareHomePageRoot);
            if (bitmap != null) {
                File dir = new File(FileHelper.WERE_WOLF_DIR);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(dir, name);
                // Deleting first means the stream writes a fresh file under the fixed name.
                if (file.exists()) {
                    file.delete();
                }
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // JPEG at quality 80. The path is only recorded after flush and close return,
                    // and any exception is logged rather than thrown.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                    fos.close();
                    path = file.getAbsolutePath();
                } catch (Exception e) {
                    Logger.error(TAG, "saveError e " + e);
                }
                // For the album, insertImage adds the file to the system media store and the
                // broadcast asks the media scanner to index it. Failures here are logged and do
                // not change the returned path.
                if (needToAlbum) {
                    try {
                        MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + path)));
                    } catch (Exception e) {

                        Logger.error(TAG, " save to album saveError e " + e);
                    }
                }
            }
        }
        return path;
    }

    private void share() {
        final VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        // The application context is only a fallback for constructing the picker; it is shown only
        // when a current activity exists.
        final ShareBaseDialog shareBaseDialog = new ShareBaseDialog(activity != null ? activity : MakeFriendsApplication.getApplication());
        // Reports the picker opening; each choice below reports again with its own target code.
        WerewolfModel.reportShareEvent(5, 1, 0);
        shareBaseDialog.setShareTypeSelectListener(new ShareBaseDialog.OnShareTypeSelectListener() {
            @Override
            public void onWXFriends() {
                shareBaseDialog.dismiss();
                shareTo(ShareModel.ShareType.WXFriends);
                WerewolfModel.reportShareEvent(5, 2, 3);
            }

            @Override
            public void onWXZone() {
                shareBaseDialog.dismiss();
                shareTo(ShareModel.ShareType.WXZone);
                WerewolfModel.reportShareEvent(5, 2, 4);
            }

            @Override
            public void onQQFriends() {
                shareBaseDialog.dismiss();
                shareTo(ShareModel.ShareType.QQFriends);
                WerewolfModel.reportShareEvent(5, 2, 1);
            }

            @Override
            public void onQQZone() {
                shareBaseDialog.dismiss();
                shareTo(ShareModel.ShareType.QQZone);
                WerewolfModel.reportShareEvent(5, 2, 2);
            }

            @Override
            public void onSinaWB() {
                shareBaseDialog.dismiss();
                shareTo(ShareModel.ShareType.SinaWB);
                WerewolfModel.reportShareEvent(5, 2, 5);
            }

            @Override
            public void onXHFriends() {
                // This choice only reports the event; it neither dismisses the picker nor shares.
                WerewolfModel.reportShareEvent(5, 2, 6);
            }
        });
        if (activity != null) {
            shareBaseDialog.show();
        }
    }

    private void shareTo(ShareModel.ShareType shareType) {
        // false skips the gallery insert; the file is written only so its path can be handed to
        // ShareModel.
        String path = savePicToLocal(false);
        if (NumberParser.isEmpty(path)) {
            Logger.error(TAG, "share mBitmap null");
            ToastUtil.show("分享失败");
        } else {
            mShareModel.shareOnlyImage(path, shareType, 5);
        }
        // Dismissed on both success and failure.
        dismiss();
    }

    /**
     * Called only from savePicToLocal, so the rendered bitmap holds the card without controls or
     * background. Nothing restores these views afterwards.
     */
    private void updateView() {
        //截图前隐藏关闭按钮和操作栏
        ivShareClose.setVisibility(View.GONE);
        llSaveOrShare.setVisibility(View.GONE);
        //截图时再显示,自身以及logo
        ivShareCode.setVisibility(View.VISIBLE);
        ivShareHomePageLogo.setVisibility(View.VISIBLE);
        //去掉背景
        rlShareHomePageRoot.setBackgroundDrawable(null);
    }
}
