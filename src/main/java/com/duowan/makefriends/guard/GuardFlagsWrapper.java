/*
 * Draws a row of five mission markers from GuardModel and plays SVGA animations over the root view
 * at the marker of the latest mission. The constructor gathers each marker's child views into
 * FlagHolders, then refreshAllFlag paints every marker from the model's mission results and
 * per-round member counts. startGuardAnim places an AnimHolder at the point from getAnimPoint,
 * loads its video through SvgaHelper and passes it to addSvgaView, which reuses one SVGAImageView.
 * currentAnimHolder is the shared record of the pending or playing animation; it is cleared on a
 * failed load or on finish, and once onDestory is called the finish callback does nothing.
 */
package com.duowan.makefriends.guard;

import android.graphics.Point;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class GuardFlagsWrapper {

    /**
     * Animation view size before conversion by WerewolfUtils.getPercentDimen; the converted values
     * are animWidth and animHeight.
     */
    static final int GUARD_DRIVE_VIEW_WIDTH = 200;
    static final int GUARD_DRIVE_VIEW_HEIGHT = 140;

    /**
     * Marker container ids in display order; flagHolders is filled in this order, so holder i
     * belongs to the i-th id and to mission result i.
     */
    int[] flagIds = {
            R.id.guard_flag_item1,
            R.id.guard_flag_item2,
            R.id.guard_flag_item3,
            R.id.guard_flag_item4,
            R.id.guard_flag_item5,
    };

    /**
     * Number of markers refreshed and the upper bound for the animation index; it matches the five
     * ids in flagIds and the five x,y pairs in animLeftTop.
     */
    static final int FLAG_SUM = 5;

    ArrayList<FlagHolder> flagHolders = new ArrayList<>(flagIds.length);

    GuardModel guardModel;
    int animWidth = WerewolfUtils.getPercentDimen(GUARD_DRIVE_VIEW_WIDTH);
    int animHeight = WerewolfUtils.getPercentDimen(GUARD_DRIVE_VIEW_HEIGHT);
    /**
     * Top-left corner of the animation for each marker as x,y pairs: marker i uses entries 2i and
     * 2i+1, e.g. marker 2 uses 262 and 80, both passed through getPercentDimen.
     */
    int[] animLeftTop = {
            6, 144,
            134, 144,
            262, 80,
            390, 146,
            496, 30
    };

    ViewGroup mRootView;
    Handler handler;
    AnimHolder currentAnimHolder;

    public GuardFlagsWrapper(View rootView) {
        // initFlags must run before refreshAllFlag so that flagHolders holds all five holders that
        // refreshFlag indexes.
        initFlags(rootView);
        mRootView = (ViewGroup) rootView;
        guardModel = GuardModel.instance;
        refreshAllFlag();
    }

    private void initFlags(View rootView) {
        for (int id : flagIds) {
            View flagView = rootView.findViewById(id);
            initFlag(flagView);
        }
    }

    private void initFlag(View rootView) {
        FlagHolder holder = new FlagHolder();
        holder.rootView = rootView;
        holder.base = rootView.findViewById(R.id.guard_step_base);
        holder.flag = rootView.findViewById(R.id.guard_step_flag);
        holder.manNum = (TextView) rootView.findViewById(R.id.guard_step_num);
        flagHolders.add(holder);
    }

    public void refreshAllFlag() {
        for (int index = 0; index < FLAG_SUM; index++) {
            // A result list shorter than five, or no list at all, leaves the later markers in the
            // null state.
            if(guardModel.mMissionResults != null && guardModel.mMissionResults.size() > index) {
                refreshFlag(index, guardModel.mMissionResults.get(index));
            } else {
                refreshFlag(index, null);
            }
        }
    }

    private void refreshFlag(int index, Types.SGuardMissionResult missionResult) {

        FlagHolder holder = flagHolders.get(index);
        List<Integer> manNum = guardModel.getRoundMemberSize();

        // No result yet gives a gray base and no flag. A result of any status turns the base
        // yellow, but only success or fail shows a flag, with the man or wolf drawable.
        if(missionResult == null) {
            holder.flag.setVisibility(View.GONE);
            holder.base.setBackgroundResource(R.drawable.ww_guard_base_gray);
        } else {
            holder.base.setBackgroundResource(R.drawable.ww_guard_base_yellow);
            holder.flag.setVisibility(View.VISIBLE);
            switch (missionResult.status) {
                case GuardTypes.kGuardMissionInProgress:
                    holder.flag.setVisibility(View.GONE);
                    break;
                case GuardTypes.kGuardMissionSuccess:
                    holder.flag.setBackgroundResource(R.drawable.ww_guard_man_flag);
                    break;
                case GuardTypes.kGuardMissionFail:
                    holder.flag.setBackgroundResource(R.drawable.ww_guard_wolf_flag);
                    break;
                default:
                    holder.flag.setVisibility(View.GONE);
                    break;
            }
        }

        // The member count label shows only when the per-round size list has an entry for this
        // marker; e.g. with two entries, markers 2 to 4 hide it.
        if (FP.size(manNum) <= index) {
            holder.manNum.setVisibility(View.GONE);
        } else {
            holder.manNum.setVisibility(View.VISIBLE);
            holder.manNum.setText(holder.manNum.getResources().getString(R.string.ww_guard_task_man_num, manNum.get(index)));
        }

    }


    /**
     * Uses the last mission result as the marker: three results give index 2 and the point (262,
     * 80) before scaling. An empty list gives -1 and more than five results give an index past 4;
     * both fall back to marker 0.
     */
    public Point getAnimPoint() {
        int index = guardModel.mMissionResults.size() - 1;
        if (index < 0 || index > FLAG_SUM - 1) {
            index = 0;
        }
        return new Point(WerewolfUtils.getPercentDimen(animLeftTop[index * 2]),
                WerewolfUtils.getPercentDimen(animLeftTop[index * 2 + 1]));
    }

    /**
     * True only while an animation is pending or playing and its key equals the given key; false
     * once currentAnimHolder has been cleared.
     */
    public boolean isPlayAnim(String key) {
        if (currentAnimHolder != null) {
            return key.equals(currentAnimHolder.key);
        }
        return false;
    }

    public void startGuardAnim(final AnimHolder animHolder) {

        final Point point = getAnimPoint();
        // Recorded before loading starts, so isPlayAnim already reports this key while the video
        // loads.
        currentAnimHolder = animHolder;
        animHolder.x = point.x;
        animHolder.y = point.y;
        // Held in a field until the callback runs, which then sets the field back to null.
        guardAnimListener = new SvgaHelper.SVGAVideoEntityLoadListener() {

            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String key) {

                if (videoItem != null) {
                    animHolder.videoItem = videoItem;
                    addSvgaView(animHolder);
                } else if (currentAnimHolder == animHolder) {
                    currentAnimHolder = null;
                }
                guardAnimListener = null;
            }
        };
        SvgaHelper.loadSVGAVideoEntity(animHolder.resId, animHolder.key, guardAnimListener);
    }

    SvgaHelper.SVGAVideoEntityLoadListener guardAnimListener;
    SVGAImageView svgaImageView = null;

    private void addSvgaView(final AnimHolder holder) {

        if (holder.videoItem != null) {

            // One view is reused for every animation. Before reuse, its callback is removed so the
            // previous animation's onFinished cannot run. It is also detached, because Android
            // refuses to add a view that still has a parent.
            if (svgaImageView == null) {
                svgaImageView = new SVGAImageView(mRootView.getContext());
            } else {
                svgaImageView.setCallback(null);
                mRootView.removeView(svgaImageView);
            }
            SVGADrawable drawable = new SVGADrawable(holder.videoItem);
            svgaImageView.setImageDrawable(drawable);
            // Looping animations get 0 loops, which the SVGA player treats as endless; others play
            // one pass.
            if (holder.loops) {
                svgaImageView.setLoops(0);
            } else {
                svgaImageView.setLoops(1);
            }
            svgaImageView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    // After onDestory nothing here runs, so the view and the runnable are left
                    // alone.
                    if(!isDestoryed) {
                        currentAnimHolder = null;
                        if (holder.runnable != null) {
                            holder.runnable.run();
                        }
                        // stay keeps the view on its last frame, and the frame check avoids
                        // stepping to -1 for an empty video. Otherwise the view is detached and
                        // its drawable dropped.
                        if (holder.stay) {
                            if (holder.videoItem.getFrames() > 0) {
                                svgaImageView.stepToFrame(holder.videoItem.getFrames() - 1, false);
                            }
                        } else {
                            mRootView.removeView(svgaImageView);
                            svgaImageView.setImageDrawable(null);
                        }
                    }

                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int i, double v) {
                }
            });
            svgaImageView.startAnimation();
            // Position comes from getAnimPoint through startGuardAnim; the size is the scaled 200
            // by 140.
            svgaImageView.setY(holder.y);
            svgaImageView.setX(holder.x);
            mRootView.addView(svgaImageView, new FrameLayout.LayoutParams(animWidth, animHeight));
        }
    }

    /**
     * Child views of one marker: the base, the flag over it and the member count label.
     */
    public static class FlagHolder {
        public View base;
        public View flag;
        public TextView manNum;
        public View rootView;
    }

    /**
     * One animation request. key identifies it for isPlayAnim and resId is the SVGA resource.
     * videoItem is set once loaded, and x and y are filled in by startGuardAnim. runnable runs
     * from onFinished, stay keeps the last frame and loops repeats playback.
     */
    public static class AnimHolder {
        String key;
        int resId;
        SVGAVideoEntity videoItem;
        Runnable runnable;
        int x;
        int y;
        boolean stay = false;
        boolean loops = false;
    }

    /**
     * Only sets the flag checked in onFinished; it neither removes the view nor cancels a pending
     * load.
     */
    public void onDestory() {
        isDestoryed = true;
    }
    boolean isDestoryed = false;
}
