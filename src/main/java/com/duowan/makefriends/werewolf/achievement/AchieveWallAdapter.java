/*
 * Binds the user's achievement list to a RecyclerView. Each cell shows the achievement's name,
 * either an obtain date or a "not obtained" text with a shadow overlay, and a medal image. The
 * list is read from the werewolf user model in the constructor and again on each initData call,
 * and the position serves as the stable item id. The medal bitmap loads first, and only when it
 * arrives is a level 1 or level 2 SVGA animation loaded and played on the same view. Pressing a
 * medal shrinks it; release or cancel restores its size, and only release opens the detail dialog.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.achievement.bean.UserAchievementVo;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.AchieveWallItemHolder;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class AchieveWallAdapter extends RecyclerView.Adapter<AchieveWallItemHolder> {
    private static final String TAG = "AchieveWallAdapter";
    private List<UserAchievementVo.UserAchievement> mMyAchieves;
    private WerewolfUserModel mWerewolfUserModel;
    /**
     * One SVGA load listener is added here for each animation request, so each listener stays
     * referenced by the adapter after its load starts.
     */
    private List<SvgaHelper.SVGAVideoEntityLoadListener> loadListener = new ArrayList<>();
    private long mUid;
    private Context context;
    /**
     * Holds the medal size saved on ACTION_DOWN, so that ACTION_UP or ACTION_CANCEL can restore
     * it. The value is shared by every item.
     */
    private int mImageHeight = 0;
    private int mImageWidth = 0;

    public AchieveWallAdapter(Context context, long uid) {
        this.context = context;
        this.mUid = uid;
        mWerewolfUserModel = WerewolfModel.instance.userModel();
        // Stable ids work here because getItemId returns the position itself.
        setHasStableIds(true);
        initData();
    }

    @Override
    public AchieveWallItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ww_item_werewolf_achieve_wall, parent, false);
        return new AchieveWallItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AchieveWallItemHolder achieveWallItemHolder, int position) {
        if (mMyAchieves == null ) {
                LogFacade.info(TAG, "onBindViewHolder error, myAchieves or mAchievementConfig is null, position:%d", position);
                return;
        }

        try {
            UserAchievementVo.UserAchievement achievement = mMyAchieves.get(position);

            // The switch below treats -1 as not obtained, 1 as the low level and 2 as the high
            // level.
            int achieveLevel = mWerewolfUserModel.getAchieveLevel(achievement);
            UserAchievementVo.UserAchievement.LevelInfo levelInfo = mWerewolfUserModel.getLevelInfoByLevel(achievement, achieveLevel);

            // With no level info for the current level, such as a not-obtained achievement, the
            // first level's medal URL is used. An empty levelInfos list throws here, and the catch
            // below logs it.
            if (levelInfo == null) {
                levelInfo = achievement.levelInfos.get(0);
            }

            // The "showing" badge needs both things: the model marks this aid as the showing one,
            // and the user has obtained the achievement.
            boolean showing = mWerewolfUserModel.mShowingAchievementAid == achievement.aid
                    && achieveLevel != -1;

            achieveWallItemHolder.mAchievementShowing.setVisibility(showing ? View.VISIBLE : View.GONE);
            achieveWallItemHolder.mAchieveNameTV.setText(achievement.name);
            // The medal loads asynchronously, and any level animation starts only from its
            // completion callback.
            loadMedelImg(levelInfo.medalUrl, achieveLevel, achieveWallItemHolder.mAchieveIconIV);
            setImageOnTouchEvent(achieveWallItemHolder.mAchieveIconIV, achievement);

            // -1: not obtained, 1: low level, 2: high level
            switch (achieveLevel) {
                case -1:
                    achieveWallItemHolder.mAchieveObtainTime.setText(context.getString(R.string.ww_achieve_wall_obtain_null));
                    achieveWallItemHolder.mShadowV.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    achieveWallItemHolder.mAchieveObtainTime.setText(String.format(context.getString(R.string.ww_achieve_wall_obtain_time),
                            TimeUtil.getYMD2TimeTip(achievement.levelInfos.get(0).date)));
                    achieveWallItemHolder.mShadowV.setVisibility(View.GONE);
                    break;
                // Level 2 reads the date of the second entry, so it needs at least two levelInfos.
                // With fewer, the index error is caught and logged below.
                case 2:
                    achieveWallItemHolder.mAchieveObtainTime.setText(String.format(context.getString(R.string.ww_achieve_wall_obtain_time),
                            TimeUtil.getYMD2TimeTip(achievement.levelInfos.get(1).date)));
                    achieveWallItemHolder.mShadowV.setVisibility(View.GONE);
                    break;
                // Any other level leaves the obtain text and shadow exactly as they were last
                // bound on this holder.
                default:
                    break;
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "onBindViewHolder error, msg:%s", e, e.getMessage());
        }
    }

    public void setImageOnTouchEvent(final ImageView iv, final UserAchievementVo.UserAchievement userAchievement) {
        iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(toString(), "action=" + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    ViewGroup.LayoutParams para = iv.getLayoutParams();

                    // The unshrunk size is saved before scaling, so the restore on release does
                    // not compound the shrink. For example, 100x100 becomes 96x96 while pressed
                    // and returns to 100x100.
                    mImageHeight = para.height;
                    mImageWidth = para.width;

                    // shrink slightly while pressed
                    para.height = (int) (para.height * 0.96);
                    para.width = (int) (para.width * 0.96);

                    iv.setLayoutParams(para);
                    // Returning true on ACTION_DOWN claims the gesture, which is what lets this
                    // listener receive the matching ACTION_UP or ACTION_CANCEL.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture, such as the list scrolling away, only restores the size
                    // and does not open the dialog.
                    if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                        AchievementDetailDialog.showDialog(context, userAchievement,mUid);
                    }

                    ViewGroup.LayoutParams para = iv.getLayoutParams();
                    para.height = mImageHeight;
                    para.width = mImageWidth;
                    iv.setLayoutParams(para);
                    return false;
                }
                return false;
            }
        });
    }

    private void loadMedelImg(String url, final int mAchieveLevel, final SVGAImageView mIconIv) {
        Image.loadWerewolfAchieve(url, mIconIv, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                LogFacade.error(TAG, "low medal img load fail");
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                // The bitmap goes to the background, so the SVGA drawable set later with
                // setImageDrawable plays on top of the static medal.
                view.setBackgroundDrawable(new BitmapDrawable(bitmap));

                // Level 2 plays the high animation and level 1 the low one. A not-obtained item
                // keeps only the static medal.
                if (mAchieveLevel == 2) {
                    initLowAchieveAnimation(mIconIv,R.raw.werewolf_achieve_high);
                } else if (mAchieveLevel == 1) {
                    initLowAchieveAnimation(mIconIv,R.raw.werewolf_achieve_low);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    private void initLowAchieveAnimation(final SVGAImageView mAchieveIconIV, int rawId) {

        SvgaHelper.SVGAVideoEntityLoadListener listener = new SvgaHelper.SVGAVideoEntityLoadListener() {
            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity svgaVideoEntity, String s) {
                // A null entity means the animation failed to load, and the view keeps showing the
                // background bitmap alone.
                if (svgaVideoEntity != null) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity,
                            new SVGADynamicEntity());
                    mAchieveIconIV.setImageDrawable(drawable);
                    mAchieveIconIV.startAnimation();
                }
            }
        };
        loadListener.add(listener);
        // The key joins a fixed prefix with the raw id, so the high and low animations load under
        // different keys.
        SvgaHelper.loadSVGAVideoEntity(rawId, "werewolf_achieve"+rawId, listener);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been loaded, so no rows are bound.
        return mMyAchieves != null ? mMyAchieves.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void initData() {
        // This only replaces the list reference and sends no change notification. A visible list
        // shows the new data only after the caller notifies the adapter.
        mMyAchieves = WerewolfModel.instance.userModel().getMyAchieve();
    }
}
