/*
 * Shows a game-meeting prompt built from a PKGameMeetMessage and reports its outcome to
 * TimerOfLastNDays. Construction inflates the layout and creates the SuperToast. bindData then
 * fills in the avatar, the HTML prompt, the label tag and the button handlers. show() enqueues the
 * card only when canShow2 passes, shakes it and plays a sound when the tag is visible, and
 * schedules a 5-second auto-dismiss. Join opens the game and records the prompt as shown, ignore
 * records a refusal, and every dismiss asks TimerOfLastNDays for requestData2 unless join was
 * clicked.
 */
package com.duowan.makefriends.home.toast;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.audio.IGameAudioService;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.toast.SuperToast;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.context.Background;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.CornerLabelView;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.statis.HomeStatis;
import com.duowan.makefriends.home.toast.data.PKGameMeetMessage;
import com.duowan.makefriends.home.toast.timer.TimerOfLastNDays;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;

import me.yokeyword.fragmentation.ISupportFragment;

public class PkLast3daysInviteToast extends FrameLayout {
    View rootView;
    ImageView portraitView;
    TextView tipView;
    TextView joinView;
    TextView ignoreView;


    CornerLabelView friendTagView;
    PKGameMeetMessage meetMessage;
    View superToastBgView;

    private SuperToast superToast;
    /**
     * Join sets this flag before calling dismiss, so onDismiss skips requestData2. It is never
     * reset, so later dismisses of this view, including the 5-second timer, also skip it.
     */
    private boolean joinClicked;
    /**
     * This is the second argument to reportMsgCenterWithGame on every reportStat call.
     */
    private String accelerateStatKey = "game_accelerate";

    public PkLast3daysInviteToast(@NonNull Context context) {
        super(context);
        // The context must be an Activity. It is also cast to BaseSupportActivity and
        // IFragmentSupport later.
        initView((Activity) context, LayoutInflater.from(context));
    }

    public PkLast3daysInviteToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView((Activity) context, LayoutInflater.from(context));
    }

    public PkLast3daysInviteToast(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView((Activity) context, LayoutInflater.from(context));
    }

    /**
     * bindData must come before show(), which reads the tag visibility set here, and before any
     * click, since reportStat reads meetMessage.
     */
    public PkLast3daysInviteToast bindData(PKGameMeetMessage meetMessage) {
        this.meetMessage = meetMessage;
        updateContent();
        return this;
    }

    protected View initView(Activity activity, LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_pk_last3day_invite_toast, this);
        portraitView = rootView.findViewById(R.id.portrait);
        tipView = rootView.findViewById(R.id.tip);
        joinView = rootView.findViewById(R.id.join);
        ignoreView = rootView.findViewById(R.id.ignore);
        friendTagView = rootView.findViewById(R.id.friend_tag);
        superToastBgView = rootView.findViewById(R.id.super_toast_bg);
        // The ignore button's gray background is fixed at construction and does not depend on the
        // bound message.
        ignoreView.setBackgroundResource(R.drawable.home_default_btn_gray_bg_cycle);
        superToast = SuperToast.create(activity, this, "last_3days_invite");
        return rootView;
    }


    /**
     * This runs on every dismiss. Only a dismiss that did not come after a join click triggers a
     * data refresh.
     */
    protected void onDismiss() {
        //如果没有点击跳转游戏，手动更新数据
        SLog.i("PkLast3daysInviteToast", "on dissmiss");
        if (!joinClicked) {
            TimerOfLastNDays.getInstance().requestData2();
        }
    }


    public void show() {
        // When canShow2 is false, nothing is queued and no timer is posted.
        if (canShow2()) {
            superToast.enqueue();
            if (friendTagView.getVisibility() == View.VISIBLE) {
                startShakeAnimation(this);
                // The sound, like the shake, plays only when a label is present.
                Transfer.getImpl(IGameAudioService.class).play("pkImMsgReceiveVoice");
            }
            reportStat("show");

            // This runs 5000 ms after show() whether or not a button has already dismissed the
            // card. After an ignore click, requestData2 is therefore requested again when the
            // timer fires.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    //五秒后仍未点击弹窗，自动消失
                    SLog.i("PkLast3daysInviteToast", "not click, dismiss");
                    PkLast3daysInviteToast.this.dismiss();
                }
            }, 5000);
        }
    }


    /**
     * When isForeground() returns true, the result is false and the page is never checked.
     * Otherwise the result is whether isHomePage holds. For example, a HomeRootFragment on another
     * tab gives false and, inside HomeActivity, also calls scheduleCheckPage.
     */
    protected boolean canShow2() {
        boolean isForground = Background.INSTANCE.isForeground();
        boolean homePage = false;
        if (!isForground) {
            homePage = isHomePage();
            // 主界面不可见，监听主界面可见
            if (!homePage && isInHomeActivity()){
                TimerOfLastNDays.getInstance().scheduleCheckPage();
            }
        }

        SLog.d("PkLast3daysInviteToast", "canShow() called, isHomePage: " + homePage);
        return !isForground && homePage;
    }

    public boolean isHomePage() {
        // The result is true only when the top fragment is a HomeRootFragment with its game tab
        // checked. A null fragment fails the instanceof check and gives false.
        ISupportFragment iSupportFragment = ((BaseSupportActivity) getContext()).restartApplication();
        boolean isHomePage = iSupportFragment instanceof HomeRootFragment;
        if (isHomePage) {
            return (((HomeRootFragment) iSupportFragment).isGameTabChecked());
        }
        return isHomePage;
    }
    public boolean isInHomeActivity(){
        return getContext() instanceof HomeActivity;
    }


    /**
     * This is the same shake as the invite toast: it starts after 800 ms and lasts 1000 ms.
     */
    private void startShakeAnimation(View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 左右抖动：在各关键帧处沿X轴平移±20px，最后回到原位
                PropertyValuesHolder zeroKeyframe = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(.15f, -20f), Keyframe.ofFloat(.30f, 20f),
                        Keyframe.ofFloat(.45f, -20f), Keyframe.ofFloat(.60f, 20f),
                        Keyframe.ofFloat(.75f, -20f), Keyframe.ofFloat(1.0f, 0f));
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{zeroKeyframe});
                objectAnimator.setDuration(1000);
                objectAnimator.start();
                SLog.d("PkLast3daysInviteToast", "startAnimation");
            }
        }, 800);
    }

    protected void updateContent() {
        // The placeholder is home_last3day_female when sex equals TSex.EMale's value, and
        // home_last3day_male for any other value.
        int maleDrawable = R.drawable.home_last3day_male;
        if (meetMessage.sex == TSex.EMale.getValue()) {
            maleDrawable = R.drawable.home_last3day_female;
        }

        Images.with(getContext()).load(meetMessage.avatar).placeholder(maleDrawable).into(portraitView);
        // promptText is rendered as HTML, so markup in the message formats the tip.
        tipView.setText(Html.fromHtml(meetMessage.promptText));
        joinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // joinClicked must be set before dismiss runs so that onDismiss skips
                // requestData2. recordPromptShown also runs before the card closes.
                jumpToGame();
                reportStat("click_ok");
                joinClicked = true;
                TimerOfLastNDays.getInstance().recordPromptShown();
                dismiss();
            }
        });
        ignoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refusal is recorded, and because joinClicked stays false, the dismiss that
                // follows also triggers requestData2.
                reportStat("click_miss");
                TimerOfLastNDays.getInstance().recordRefuse();
                dismiss();
            }
        });
        // A null label hides the tag, which also turns off the shake and sound in show(). Any
        // non-null label, even an empty one, shows the tag.
        if (meetMessage.label == null){
            friendTagView.setVisibility(GONE);
        } else {
            friendTagView.setVisibility(VISIBLE);
            friendTagView.setText(meetMessage.label);
        }
    }


    /**
     * onDismiss runs right after the cancel. Unlike the invite toast, there is no Transfer
     * subscription to drop here.
     */
    private void dismiss() {
        superToast.cancel();

        onDismiss();
    }


    private void jumpToGame() {
        // The game opens with the message's game id and null as the third argument.
        Transfer.getImpl(IGame.class).toGame((IFragmentSupport) getContext(), meetMessage.gameId, null);
    }

    /**
     * Both reports use the uid from meetMessage rather than the logged-in uid, together with
     * accelerateStatKey, a count of 1 and the game id.
     */
    public void reportStat(String key) {
        //  双统计备份
        HomeStatis.getInstance(AppContext.instance.getContext()).reportMsgCenterWithGame(key, accelerateStatKey, meetMessage.getUid(), 1, meetMessage.gameId);
        HomeStatis.getInstance(AppContext.instance.getContext()).reportImPkGame(key, meetMessage.getUid(), 1, meetMessage.gameId);
    }
}
