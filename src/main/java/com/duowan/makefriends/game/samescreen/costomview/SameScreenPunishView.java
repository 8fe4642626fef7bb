/*
 * Punishment wheel. At construction it inflates its layout into itself, finds the turntable, the
 * pointer and the pointer decoration, and fills the turntable with icons from the shared
 * punishment data. startSpin rotates all three for 1.5 seconds and stores a callback that runs
 * when the pointer's rotation ends. clearCallback drops that callback, so a spin that ends later
 * reports nothing.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.samescreen.ISameScreen;
import com.duowan.makefriends.game.samescreen.entity.SameScreenPunishData;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 同屏的惩罚转盘
 * <p>
 * 通过配置项展示惩罚项目图标，根据下标停留在指向的地方
 */

public class SameScreenPunishView extends FrameLayout {
    private Context context;

    private View rootView;
    View pointerView;
    View pointerDecorate;
    SameScreenPunishTurntableView turntableView;
    PunishStopCallback stopCallback;

    public SameScreenPunishView(@NonNull Context context) {
        this(context, null);
    }

    public SameScreenPunishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameScreenPunishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attach set to true, inflate returns this view itself, so lookups through rootView
        // search the inflated children.
        rootView = inflater.inflate(R.layout.game_samescreen_punish, this, true);

        findViews();

        loadPunishItems();
    }

    private void findViews() {
        pointerView = rootView.findViewById(R.id.ww_same_screen_punish_pointer_view);
        pointerDecorate = rootView.findViewById(R.id.ww_same_screen_pointer_decorate);

        turntableView = rootView.findViewById(R.id.ww_same_screen_turntable_item);
    }

    private void loadPunishItems() {
        ISameScreen sameScreen = Transfer.getImpl(ISameScreen.class);
        List<SameScreenPunishData.PunishItemData> itemDatas = sameScreen.getPunishData();
        // Items are read only here, during construction; if the data is empty at that point, the
        // turntable stays without icons.
        if (FP.isEmpty(itemDatas)) {
            return;
        }

        List<String> iconUrls = new ArrayList<>();
        for (SameScreenPunishData.PunishItemData item : itemDatas) {
            iconUrls.add(item.iconUrl);
        }

        // The count passed is the list's own size, so the size check in setItemData passes here.
        turntableView.setItemData(iconUrls.size(), iconUrls);
    }

    public void startSpin(int stopIndex, PunishStopCallback callback) {
        stopCallback = callback;

        // 转盘旋转到指定下标
        ObjectAnimator pointerAnim = ObjectAnimator.ofFloat(turntableView, "rotation", 0, 630 - 45 * stopIndex);
        // The turntable ends at 630 − 45 × stopIndex degrees, 45 degrees per slot: index 0 stops
        // at 630 (one and three quarter turns) and index 3 at 495; every spin starts again from 0.
        pointerAnim.setDuration(1500);

        // The pointer turns three full turns backwards and the decoration four turns forwards, so
        // both end at their starting angle and only the turntable angle marks the chosen slot.
        ObjectAnimator mainPinAnim = ObjectAnimator.ofFloat(pointerView, "rotation", 0, -1080);
        mainPinAnim.setDuration(1500);

        ObjectAnimator viceTurntableAnim = ObjectAnimator.ofFloat(pointerDecorate, "rotation", 0, 1440);
        viceTurntableAnim.setDuration(1500);

        // Only the pointer animation reports the stop; all three animations share the same 1500 ms
        // duration and start together.
        mainPinAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (stopCallback != null) {
                    stopCallback.onPunishStop();
                }
            }
        });

        pointerAnim.start();
        mainPinAnim.start();
        viceTurntableAnim.start();
    }

    public void clearCallback() {
        stopCallback = null;
    }

    public interface PunishStopCallback {
        void onPunishStop();
    }
}
