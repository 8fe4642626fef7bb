/*
 * Full-screen dialog fragment that shows a randomly chosen punishment after a same-screen game.
 * showDialog creates it, records which side won (1 for top, 2 for bottom) and shows it on the
 * current activity if that activity is alive. Creating the view binds the layout, picks a random
 * index from 0 to 7 and passes it to the punish view's animation. When that animation stops, the
 * winner and loser texts of the chosen item from the service's punish list go to the top and
 * bottom views and scale in together. After that, one stop button appears, and either stop button
 * dismisses the dialog. onDestroy stops the callback and the animation, unbinds the views and
 * unregisters the dialog.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.duowan.makefriends.pkgame.samescreen.entity.SameScreenPunishData;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;
import java.util.Random;

/**
 * 游戏惩罚dialog
 */
public class SameScreenPunishDialog extends SafeDialogFragment {

    private static final String TAG = "SameScreenPunishDialog";

    @BindView(R.id.ww_same_screen_stop_punish_top)
    View mTopStopView;    // 上面惩罚者停止键

    @BindView(R.id.ww_same_screen_stop_punish)
    View mStopView;       // 下面惩罚者停止键

    @BindView(R.id.ww_same_screen_punish_content)
    SameScreenPunishView mSameScreenPunishView;

    @BindView(R.id.ww_same_screen_top_punish)
    TextView mTopPunishView;

    @BindView(R.id.ww_same_screen_bottom_punish)
    TextView mBottomPunishView;

    int mWinner;                 // 胜者: 1、2（1为上面）
    int mPunishIndex;            // 输家受到的是第几种惩罚
    /**
     * Created only after the punish view reports its stop, so it can still be null when the dialog
     * is destroyed.
     */
    AnimatorSet textSet;
    /**
     * Kept so onDestroy can release the bound views.
     */
    Unbinder unbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style is applied before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered for the fragment's life and removed in onDestroy, not tied to the view.
        NotificationCenter.INSTANCE.addObserver(this);

        View rootView = inflater.inflate(R.layout.ww_dialog_same_screen_punish,container);
        unbinder = ButterKnife.bind(this,rootView);

        // The animation starts as soon as the views are bound, before the view is returned.
        startPunishAnim();
        return rootView;
    }


    @OnClick({R.id.ww_same_screen_stop_punish_top, R.id.ww_same_screen_stop_punish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ww_same_screen_stop_punish_top:
            case R.id.ww_same_screen_stop_punish:
                    // Both stop buttons dismiss the same way.
                    dismiss();
                break;
            default:
        }
    }

    /**
     * Must be called before show. With any value other than 1 or 2, both texts show loserText and
     * the bottom stop button appears.
     */
    public void setData(int winner) {
        this.mWinner = winner;
    }

    private void showPunishText() {

        List<SameScreenPunishData.PunishItemData> punishItemDatas = CoreContext.getService(ISameScreen.class).getPunishData();
        // With an empty list the method returns before any text or animation is set, so it shows
        // no stop button.
        if (StringUtils2.isEmpty(punishItemDatas)) {
            return;
        }

        // The index is drawn from 0 to 7 regardless of the list, so the list is expected to hold
        // at least 8 items.
        SameScreenPunishData.PunishItemData data = punishItemDatas.get(mPunishIndex);
        if (data == null) {
            return;
        }
        // With winner 1 the top shows winnerText and the bottom shows loserText; with winner 2 it
        // is the reverse.
        String punishText1 = mWinner == 1 ? data.winnerText : data.loserText;     // 上面的Punish
        String punishText2 = mWinner == 2 ? data.winnerText : data.loserText;     // 下面的Puninsh
        mTopPunishView.setText(punishText1);
        mBottomPunishView.setText(punishText2);

        textSet =  new AnimatorSet();
        textSet.playTogether(
                ObjectAnimator.ofFloat(mTopPunishView,View.SCALE_X,0,1),
                ObjectAnimator.ofFloat(mTopPunishView,View.SCALE_Y,0,1),
                ObjectAnimator.ofFloat(mBottomPunishView,View.SCALE_X,0,1),
                ObjectAnimator.ofFloat(mBottomPunishView,View.SCALE_Y,0,1));
        textSet.setDuration(1000);
        // The stop button appears only after the 1000 ms scale-in ends: the top one for winner 1,
        // otherwise the bottom one.
        textSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mWinner == 1) {
                    mTopStopView.setVisibility(View.VISIBLE);
                } else {
                    mStopView.setVisibility(View.VISIBLE);
                }
            }
        });
        textSet.start();
        // The views are made visible only after start has set their scale to 0, so they grow in
        // instead of showing at full size first.
        mTopPunishView.setVisibility(View.VISIBLE);
        mBottomPunishView.setVisibility(View.VISIBLE);
    }

    private void startPunishAnim() {
        // nextInt(8) yields 0 to 7.
        mPunishIndex = new Random().nextInt(8);
        LogFacade.debug(TAG, "startPunishAnim index:%d", mPunishIndex);
        SameScreenPunishView.PunishStopCallback callback = new SameScreenPunishView.PunishStopCallback() {
            @Override
            public void onPunishStop() {
                showPunishText();
                // 播放动画
            }
        };
        // The callback fires when the punish view's animation stops, and it leads to
        // showPunishText.
        mSameScreenPunishView.startPunishAnim(mPunishIndex, callback);
    }

    public static void showDialog(int winner) {
        SameScreenPunishDialog dialog = new SameScreenPunishDialog();

        // The dialog is shown on whatever activity the application reports as current. If that is
        // null or finishing, the new instance is dropped unshown.
        VLActivity vlActivity = VLApplication.instance().getCurrentActivity();

        if(vlActivity!=null && !vlActivity.isFinishing()){
            dialog.setData(winner);
            // Shown with an empty tag.
            dialog.show(vlActivity.getSupportFragmentManager(),"");
        }else{
            LogFacade.info(TAG, "activity is null or finished");
        }

    }



    @Override
    public void onDestroy() {
        // The stop callback is removed first so showPunishText cannot run after destroy.
        mSameScreenPunishView.removeCallBack();
        if (textSet != null) {
            // Must come before unbind: cancelling still calls onAnimationEnd, which reads the
            // bound stop views.
            textSet.cancel();
        }
        // After this the bound view fields are null.
        unbinder.unbind();
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();
    }
}
