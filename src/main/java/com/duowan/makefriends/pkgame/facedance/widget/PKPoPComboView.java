/*
 * Custom frame layout that inflates one SVGAImageView and plays a one-shot combo SVGA showing the
 * count as digit images. showComboSvga cancels any earlier request, then builds the drawable in a
 * background task: it fills the "zhan1"/"zhan2" digit slots and parses the raw SVGA. onSuccess
 * stops the current playback and plays the new drawable once. A callback hides the view when
 * playback finishes.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.pkgame.PKUtils;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.SvgaController;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.util.log.LogFacade;

public class PKPoPComboView extends FrameLayout {
    private final static String TAG = "MyComboView";

    @BindView(R.id.combo_svga)
    SVGAImageView mComboSvga;

    private TaskScheduler.Task mParseTask;

    public PKPoPComboView(@NonNull Context context) {
        super(context);
        init();
    }

    public PKPoPComboView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PKPoPComboView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_my_combo, this);
        ButterKnife.bind(this);
    }

    public void showComboSvga(final int count) {
        // Zero or negative counts do nothing, and any earlier request stays as it was.
        if (count > 0) {
            if (mParseTask != null) {
                // Flags the earlier task so that only the newest count is meant to be shown.
                mParseTask.setCanceled(true);
            }
            LogFacade.info(TAG, "showComboSvga");
            mParseTask = new TaskScheduler.Task<SVGADrawable>() {
                @Override
                public SVGADrawable doInBackground() {
                    SVGADrawable drawable = null;
                    try {
                        // The class-level lock serialises building and parsing across every
                        // instance of this view.
                        synchronized (PKPoPComboView.class) {
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            // Digit slots: 7 fills only "zhan1"; 42 puts 4 in "zhan1" and 2 in
                            // "zhan2"; 100 or more is capped and shown as 99.
                            if (count < 10) {
                                dynamicEntity.setDynamicImage(CommonUtils.getResBitmap(PKUtils.getComboNumberResource(count)), "zhan1");
                            } else if (count >= 10 && count < 100) {
                                dynamicEntity.setDynamicImage(CommonUtils.getResBitmap(PKUtils.getComboNumberResource(count/10)), "zhan1");
                                dynamicEntity.setDynamicImage(CommonUtils.getResBitmap(PKUtils.getComboNumberResource(count%10)), "zhan2");
                            } else {
                                dynamicEntity.setDynamicImage(CommonUtils.getResBitmap(PKUtils.getComboNumberResource(9)), "zhan1");
                                dynamicEntity.setDynamicImage(CommonUtils.getResBitmap(PKUtils.getComboNumberResource(9)), "zhan2");
                            }

                            SVGAParser parser = new SVGAParser(MakeFriendsApplication.getApplication());
                            SVGAVideoEntity entity = parser.parse(MakeFriendsApplication.getApplication().getResources().openRawResource(R.raw.ww_svga_pop_combo), "pk_combo");
                            // A null parse result is only logged, and the drawable is still built
                            // from it.
                            if (entity == null) {
                                LogFacade.error(TAG, "[playSvga] null entity for pk combo");
                            }
                            LogFacade.info(TAG, "doInBackground %s", isCanceled());
                            drawable = new SVGADrawable(entity, dynamicEntity);
                        }
                    } catch (Exception e) {
                        // Any exception in the block leaves drawable null, so onSuccess skips
                        // playback.
                        LogFacade.exception(TAG, "[getVideoItemSync]", e);
                    }
                    return drawable;
                }

                @Override
                public void onSuccess(SVGADrawable drawable) {
                    // Stops whatever is playing before the new drawable replaces it, even when the
                    // new drawable is null.
                    mComboSvga.stopAnimation();
                    if (drawable != null) {
                        mComboSvga.setVisibility(View.VISIBLE);
                        mComboSvga.setImageDrawable(drawable);
                        // Plays once and clears the image when it stops; the finish callback below
                        // also hides the view.
                        mComboSvga.setClearsAfterStop(true);
                        mComboSvga.setLoops(1);
                        mComboSvga.startAnimation();
                    }
                }
            };
            // The callback is set before the task runs, so it is already in place when playback
            // finishes.
            mComboSvga.setCallback(new SvgaController.SimpleSvgaCallback(){
                @Override
                public void onFinished() {
                    mComboSvga.setVisibility(View.GONE);
                    LogFacade.info(TAG, "onFinished");
                }
            });
            TaskScheduler.execute(mParseTask);
        }
    }
}
