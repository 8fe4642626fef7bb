/*
 * Renders an achievement card that is meant to become a shareable image, with the current user's
 * portrait and nickname, the achievement name, description, medal and a surpass line. On creation
 * it inflates and binds its layout, registers for user-info notifications and fills the user info
 * from PersonModel; later notifications for the current user refresh that info. Callers set the
 * text with setData and the medal with setMedal, then call generateImage once the view is laid
 * out. generateImage captures the view into a bitmap and hands the save to VLScheduler, and
 * getImagePath returns the saved path, which stays empty until the save finishes.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Random;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class AchievementShareView extends FrameLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private static final String TAG = "AchievementShareView";
    public static final String FILE_NAME_PREFIX = "werewolf_achievement_";

    /**
     * mViewBitmap is captured once and reused until a detach clears it; isMedalReady blocks the
     * capture until setMedal has run.
     */
    Bitmap mViewBitmap;
    String mImagePath = "";
    boolean isMedalReady = false;

    @BindView(R.id.portrait)
    PersonCircleImageView mPortrait;
    @BindView(R.id.name)
    TextView mNameTV;
    @BindView(R.id.share_icon)
    ImageView mAchieveIcon;
    @BindView(R.id.share_achieve_name)
    TextView mAchieveName;
    @BindView(R.id.share_achieve_desc)
    TextView mAchieveDesc;
    @BindView(R.id.share_achieve_surpass)
    TextView mAchieveSurpass;

    public AchievementShareView(@NonNull Context context) {
        this(context, null);
    }

    public AchievementShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_achievement_share_view, this);
        setBackgroundResource(R.drawable.ww_share_achievement_bg);
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
        setBaseInfo(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(NativeMapModel.myUid()));
        Random random = new Random();
        // Chosen at random for each view: nextInt(6) gives 0 to 5, so the displayed percent ranges
        // from 85 to 90.
        int percent = random.nextInt(6) + 85;
        mAchieveSurpass.setText(Html.fromHtml(getContext().getString(R.string.ww_werewolf_achievement_surpass_percent, percent)));
    }

    /**
     * Drops the background, the observer registration and the cached bitmap, so a later
     * getViewBitmap captures again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setBackgroundDrawable(null);
        NotificationCenter.INSTANCE.removeObserver(this);
        mViewBitmap = null;
    }

    public void setData(String name, String desc) {
        LogFacade.info(TAG, "[setData] name: %s, desc: %s", name, desc);
        mAchieveName.setText(name);
        mAchieveDesc.setText(desc);
    }

    public void setMedal(Bitmap bitmap) {
        mAchieveIcon.setImageBitmap(bitmap);
        isMedalReady = true;
    }

    /**
     * Applies only the current user's info; null info or info for another uid is ignored, since
     * the notification handler passes every fetched info here.
     */
    private void setBaseInfo(Types.SPersonBaseInfo info){
        if (info == null || info.uid != NativeMapModel.myUid()) {
            return;
        }
        Image.loadPortrait(info.portrait, mPortrait);
        mNameTV.setText(info.nickname);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        setBaseInfo(info);
    }

    /**
     * Needs a positive width and a non-null bitmap; the bitmap stays null until setMedal has run,
     * so an earlier call only logs an error. The save runs as a VLScheduler block that writes
     * mImagePath, so getImagePath may still return the previous value right after this returns.
     */
    public void generateImage() {
        if (getWidth() > 0) {
            if (getViewBitmap() != null) {
                // save the view bitmap to a local file through the scheduler
                VLScheduler.instance.schedule(0, 2, new VLBlock() {
                    @Override
                    protected void process(boolean isCanceled) {
                        mImagePath = YYImageUtils.saveImgToLocal(getViewBitmap(), FILE_NAME_PREFIX + "temp", null);
                    }
                });
            } else {
                LogFacade.error(TAG, "[generateImage] create null bitmap");
            }
        }  else {
            LogFacade.error(TAG, "[generateImage] view is not ready!");
        }
    }

    @Nullable
    public Bitmap getViewBitmap() {
        // Captures only when the view is laid out, nothing is cached yet and the medal is set;
        // with zero width it logs and returns whatever is cached, which may be null.
        if (getWidth() > 0 && mViewBitmap == null && isMedalReady) {
            mViewBitmap = YYImageUtils.getViewBitmap(this);
        } else if (getWidth() <= 0) {
            LogFacade.error(TAG, "[getViewBitmap] view is not ready!");
        }
        return mViewBitmap;
    }

    public String getImagePath() {
        return mImagePath;
    }

    /**
     * Gives a new name on each call, based on the current millisecond time, unlike the fixed
     * "temp" name that generateImage saves under.
     */
    public String getFileName() {
        return FILE_NAME_PREFIX + System.currentTimeMillis();
    }
}
