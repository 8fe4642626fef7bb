/*
 * Shows the punishment wheel. On construction it inflates its layout, finds the pointer, its
 * decoration and the turntable, and fills the turntable with icon URLs read from the ISameScreen
 * service. startPunishAnim then spins all three for 1.5 seconds and reports the stop through a
 * PunishStopCallback, which removeCallBack can clear beforehand.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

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

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.duowan.makefriends.pkgame.samescreen.entity.SameScreenPunishData;

import java.util.ArrayList;
import java.util.List;

public class SameScreenPunishView extends FrameLayout {

    View mPunishPointerView;

    View mPointerDecorateView;

    SameScreenPunishTurntableView mPunishTurntablesView;

    private View mRootView;
    private Context mContext;

    /**
     * Read when the pointer animation ends, not when it starts, so a later startPunishAnim or
     * removeCallBack changes who gets notified.
     */
    PunishStopCallback mPunishStopCallback;

    public interface PunishStopCallback {
        void onPunishStop();
    }

    public SameScreenPunishView(@NonNull Context context) {
        this(context, null);
    }

    public SameScreenPunishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameScreenPunishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // this view's own children.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.ww_layout_same_screen_punish, this, true);
        findViews();
        initTurnTable();
    }

    private void findViews() {
        mPunishPointerView = mRootView.findViewById(R.id.ww_same_screen_punish_pointer_view);
        mPointerDecorateView = mRootView.findViewById(R.id.ww_same_screen_pointer_decorate);
        mPunishTurntablesView = (SameScreenPunishTurntableView) mRootView.findViewById(R.id.ww_same_screen_turntable_item);
    }

    private void initTurnTable() {
        List<SameScreenPunishData.PunishItemData> punishItemTimesList = CoreContext.getService(ISameScreen.class).getPunishData();
        // If the service has no punishment data yet, the turntable is left without items, and
        // nothing in this class refills it later.
        if (FP.empty(punishItemTimesList)) {
            return;
        }
        List<String> urlList = new ArrayList<>();
        for (SameScreenPunishData.PunishItemData data : punishItemTimesList) {
            urlList.add(data.iconUrl);
        }
        mPunishTurntablesView.setItemData(urlList.size(), urlList);
    }

    /**
     * Each call restarts all three rotations from 0 degrees and replaces any earlier callback.
     */
    public void startPunishAnim(int startPos, PunishStopCallback callback) {
        mPunishStopCallback = callback;
        // The turntable ends at 630 - 45 * startPos degrees. For example, startPos 0 gives 630
        // (one and three quarter turns), and startPos 2 gives 540.
        ObjectAnimator turntableAnimator = ObjectAnimator.ofFloat(mPunishTurntablesView, "rotation", 0, 630 - startPos * 45);
        turntableAnimator.setDuration(1500);

        // The pointer makes three full turns backwards while its decoration below makes four turns
        // forward. All three animators run for the same 1500 ms.
        ObjectAnimator pointerAnimator = ObjectAnimator.ofFloat(mPunishPointerView, "rotation", 0, -1080);
        pointerAnimator.setDuration(1500);

        ObjectAnimator decorateAnimator = ObjectAnimator.ofFloat(mPointerDecorateView, "rotation", 0, 1440);
        decorateAnimator.setDuration(1500);

        // Only the pointer carries a listener. Because the durations match, its end marks the end
        // of the whole spin.
        pointerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mPunishStopCallback != null) {
                    mPunishStopCallback.onPunishStop();
                }
            }
        });

        turntableAnimator.start();
        pointerAnimator.start();
        decorateAnimator.start();
    }

    public void removeCallBack() {
        mPunishStopCallback = null;
    }
}
