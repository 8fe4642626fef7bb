/*
 * Builds a shareable result photo for a competition and saves it as a local image file. It shows a
 * rank badge, or the rank number beyond third place, plus rank text, today's date, and the current
 * user's nickname and portrait, then renders the whole view into a bitmap. The capture needs two
 * conditions: the view must be laid out (width > 0) and the portrait must have loaded
 * (isMedalReady). So generateImage is tried once after layout through post and again when the
 * portrait arrives. The captured bitmap is cached until detach, and a copy of it is saved;
 * getImagePath exposes the saved file's path.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.data.CompetitionResultData;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class WerewolfCompetitionWinPhotoView extends FrameLayout {

    View mRootView;

    View mRoot;
    ImageView mRibbonView;
    View mContentView;

    View mNormalRankLayout;
    ImageView mRankTopView;
    TextView mNormalRankTitleTextView;

    TextView mRankTextView;
    View mLightView;

    PersonCircleImageView mPersonCircleImageView;
    TextView mNameTextView;
    TextView mRewardTextView;

    CompetitionResultData mData;

    /**
     * Keeps its initial value until the save block in generateImage assigns the saved file's path.
     */
    String mImagePath = "";

    /**
     * Cached capture of the view; once set, getViewBitmap keeps returning it, so later visual
     * changes are not captured until onDetachedFromWindow clears it.
     */
    Bitmap mViewBitmap;

    Context mContext;

    private static final String TAG = "CompetitionWinPhoto";
    public static final String FILE_NAME_PREFIX = "werewolf_competition_";

    /**
     * Set to true only when a non-null portrait bitmap loads; until then getViewBitmap will not
     * capture.
     */
    boolean isMedalReady = false;


    public WerewolfCompetitionWinPhotoView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfCompetitionWinPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WerewolfCompetitionWinPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.ww_competition_result_win_photo, this, true);
        findView(mRootView);
        // mData is still null at this point, so this call draws nothing; the real fill happens
        // when setData is called.
        showData();
        loadImage();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void findView(View view){
        mRoot = view.findViewById(R.id.ww_competition_win_photo_root);
        mRibbonView = (ImageView) view.findViewById(R.id.ww_competition_result_photo_ribbon_view);
        mContentView = view.findViewById(R.id.ww_competition_result_photo_content);

        mNormalRankLayout = view.findViewById(R.id.ww_competition_result_photo_normal_layout);
        mRankTopView = (ImageView) view.findViewById(R.id.ww_competition_result_photo_rank_top);
        mNormalRankTitleTextView = (TextView) view.findViewById(R.id.ww_competition_result_photo_rank_normal);

        mRankTextView = (TextView) view.findViewById(R.id.ww_competition_photo_win_rank_text);

        mLightView = view.findViewById(R.id.ww_competition_result_photo_award_light);
        mPersonCircleImageView = (PersonCircleImageView) view.findViewById(R.id.ww_competition_result_photo_portrait);
        mNameTextView = (TextView) view.findViewById(R.id.ww_competition_photo_name);
        mRewardTextView = (TextView) view.findViewById(R.id.ww_competition_result_photo_rewards_lab);
        // Posted so generateImage runs after the view is attached and measured; if the portrait
        // has not loaded yet, it logs a null bitmap and the portrait callback retries.
        mRewardTextView.post(new Runnable() {
            @Override
            public void run() {
                generateImage();
            }
        });
    }

    private void loadImage(){
        // Any Throwable raised while setting these drawables is logged, and the background steps
        // after the failing one are skipped.
        try {
            mRoot.setBackgroundResource(R.drawable.ww_competition_win_bg);
            mRibbonView.setBackgroundResource(R.drawable.ww_competition_result_photo_ribbon);
            mLightView.setBackgroundResource(R.drawable.ww_werewolf_speak_award_light);
            mContentView.setBackgroundResource(R.drawable.ww_competition_result_content_win_photo_bg);
        } catch (Throwable e) {
            Logger.error(TAG, "loadImage throwable");
        }

    }

    public void setData(CompetitionResultData data){
        this.mData = data;
        showData();
    }

    public void showData(){
        if(mData != null){
            // Ranks 1 to 3 get badge images. Any other rank hides the badge and shows the number
            // instead, so rank 5 shows "5" in the plain-rank layout.
            switch (mData.rank){
                case 1:
                    mRankTopView.setImageResource(R.drawable.ww_competition_first);
                    break;
                case 2:
                    mRankTopView.setImageResource(R.drawable.ww_competition_second);
                    break;
                case 3:
                    mRankTopView.setImageResource(R.drawable.ww_competition_third);
                    break;
                default:
                    mRankTopView.setVisibility(GONE);
                    mNormalRankLayout.setVisibility(VISIBLE);
                    mNormalRankTitleTextView.setText(String.valueOf(mData.rank));
            }
            String rankText = getContext().getString(R.string.ww_competition_photo_text, mData.rank);
            mRankTextView.setText(Html.fromHtml(rankText));
            // Converts milliseconds to seconds before passing the time to TimeUtil for the date
            // shown in the reward text.
            long curTime = System.currentTimeMillis() / 1000;
            String date = TimeUtil.getYMD2TimeTip(curTime);
            String rewardText = getContext().getString(R.string.ww_competition_photo_rewards_text, date);
            mRewardTextView.setText(rewardText);
            // The nickname and portrait come from the logged-in user's own info, not from mData.
            Types.SPersonBaseInfo myInfo = NativeMapModel.getUserBaseInfo(NativeMapModel.myUid());
            if(myInfo != null){
                mNameTextView.setText(myInfo.nickname);
                Image.loadPortratSync(myInfo.portrait, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Failed, cancelled or null loads leave isMedalReady false, so no photo is
                        // generated for them.
                        if(loadedImage != null) {
                            mPersonCircleImageView.setImageBitmap(loadedImage);
                            isMedalReady = true;
                            generateImage();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            } else {
                Log.i(TAG, "showData: info is null");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        NotificationCenter.INSTANCE.removeObserver(this);
        // Recycles and clears the cached capture, so a later getViewBitmap call captures the view
        // again.
        if(mViewBitmap != null) {
            mViewBitmap.recycle();
            mViewBitmap = null;
        }
        super.onDetachedFromWindow();
    }

    public void generateImage() {
        // A zero width means the view has not been laid out, so there is nothing to draw yet.
        if(getWidth() > 0) {
            final Bitmap viewBitmap = getViewBitmap();
            if(viewBitmap != null) {
                // The copy is saved instead of the cached bitmap, which onDetachedFromWindow may
                // recycle while the save is still pending.
                final Bitmap saveBitmap = viewBitmap.copy(viewBitmap.getConfig(), false);
                // mImagePath is assigned inside this scheduled block, so getImagePath reflects the
                // file only after the block has run.
                VLScheduler.instance.schedule(0, 2, new VLBlock() {
                    @Override
                    protected void process(boolean isTimeout) {
                        if (saveBitmap != null) {
                            mImagePath = YYImageUtils.saveImgToLocal(saveBitmap, "werewolf_competition_temp", null);
                        }
                    }
                });
            } else {
                Logger.warn(TAG, "[generateImage] create null bitmap");
            }
        } else {
            Logger.warn(TAG, "[generateImage] view is not ready!");
        }
    }

    @Nullable
    public Bitmap getViewBitmap(){
        // Captures at most once: it needs a laid-out view, the portrait loaded, and no cached
        // bitmap; otherwise it returns the cache, which may be null.
        if(getWidth() > 0 && mViewBitmap == null && isMedalReady){
            mViewBitmap = YYImageUtils.getViewBitmap(this);
        } else if (getWidth() <= 0){
            Logger.warn(TAG, "[getViewBitmap] view is not ready!");
        }
        return mViewBitmap;
    }

    public String getImagePath(){
        return mImagePath;
    }

    /**
     * Returns a new name on each call, e.g. the prefix plus the current millisecond count; it is
     * not the name of the file saved by generateImage.
     */
    public String getFileName(){
        return FILE_NAME_PREFIX + System.currentTimeMillis();
    }

}
