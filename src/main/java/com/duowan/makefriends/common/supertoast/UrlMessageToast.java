/*
 * Shows a top-of-screen invite toast built from a chat UrlMessage. onCreateView inflates the
 * layout and caches its child views, and onPrepareDisplay fills them with the message's logo and
 * push title. It also wires a click that joins the top-rush game, reports a statistic and
 * dismisses the toast. While it lives, the toast is a NotificationCenter observer: it registers in
 * the constructor and is removed in onDismiss or onCancel. A broadcast dismissToast or a
 * PK-matching-start callback closes it, and show may add a delayed horizontal shake when the
 * friend tag is visible.
 */
package com.duowan.makefriends.common.supertoast;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.toprush.ITopRushGameLogic;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class UrlMessageToast extends WerewolfBaseSuperToast implements IToastCallback, IPKCallback.IPKMatchingStarCallback{
    ChatMessages.UrlMessage mUrlMessage;
    private final static String TAG = "UrlMessageToast";
    View root;
    ImageView portrait;
    TextView tip;
    TextView join;
    TextView ignore;
    ImageView friendTag;
    View bgView;
    ImageView intimecyIcon;
    ImageView intimecyRightBg;

    public UrlMessageToast(ChatMessages.UrlMessage urlMessage) {
        super();
        NotificationCenter.INSTANCE.addObserver(this);
        mUrlMessage = urlMessage;
        LogFacade.info(TAG, "UrlMessageToast gameId: %s, subType: %s, title: %s", urlMessage.url, urlMessage.subType, urlMessage.getOnlyPushTitle());
    }

    @Override
    protected View onCreateView(Context context, LayoutInflater inflater) {
        // The layout is inflated with a null parent, so layout params from the XML root are not
        // applied until the toast container adds the view.
        root = inflater.inflate(R.layout.ww_top_rush_im_invite_toast, null);
        portrait = root.findViewById(R.id.portrait);
        tip = root.findViewById(R.id.tip);
        join =  root.findViewById(R.id.join);
        ignore = root.findViewById(R.id.ignore);
        friendTag = root.findViewById(R.id.friend_tag);
        bgView = root.findViewById(R.id.super_toast_bg);
        intimecyIcon = root.findViewById(R.id.initmecy_bg_icon);
        intimecyRightBg = root.findViewById(R.id.intimacy_right_bg);
        return root;
    }

    @Override
    protected void onDismiss() {
        LogFacade.info(TAG, "on dissmiss");
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void show() {
        super.show();
        // The shake depends on the friend tag being visible, and onPrepareDisplay in this class
        // sets that tag to GONE.
        if (friendTag.getVisibility() == View.VISIBLE) {
            startAnimation(getView());
        }
    }

    @Override
    protected void onCancel() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Does nothing here; the observer is removed only in onDismiss and onCancel.
     */
    @Override
    protected void onRemove() {

    }

    @Override
    protected boolean canShow() {
        return super.canShow();
    }

    private void startAnimation(final  View view) {
        // Waits 800 ms, then shakes the whole toast along X for 1000 ms. Offsets go 0, -20, 20,
        // -20, 20, -20, 0 px at 0%, 15%, 30%, 45%, 60%, 75% and 100% of the run, so the last
        // quarter glides back to rest.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Keyframe k0 = Keyframe.ofFloat(0f, 0);
                Keyframe k1 = Keyframe.ofFloat(0.15f, -20f);
                Keyframe k2 = Keyframe.ofFloat(0.3f, 20f);
                Keyframe k3 = Keyframe.ofFloat(0.45f, -20f);
                Keyframe k4 = Keyframe.ofFloat(0.6f, 20f);
                Keyframe k5 = Keyframe.ofFloat(0.75f, -20f);
                Keyframe k6 = Keyframe.ofFloat(1f, 0);
                PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, k0, k1, k2, k3, k4, k5, k6);
                ObjectAnimator rotationAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhRotation).setDuration(1000);
                rotationAnimator.start();
                LogFacade.debug(this, "startAnimation");
            }
        }, 800);
    }

    @Override
    protected void onPrepareDisplay() {
        super.onPrepareDisplay();
        // Nothing is filled in when no view was created.
        if (getView() != null) {
            Image.loadPortrait(mUrlMessage.logo, portrait);

            tip.setText(mUrlMessage.getOnlyPushTitle());
            join.setText("进入");

            // One listener serves both the join button and the root, so a tap anywhere on the
            // toast joins, reports click_ok and dismisses.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogFacade.debug(TAG, "click");
                    CoreContext.getService(ITopRushGameLogic.class).joinTopRush();
                    WereWolfStatistics.reportToastGoInEvent("click_ok", "top_banner_push", 1);
                    dismiss();
                }
            };
            join.setOnClickListener(onClickListener);
            // Hides the friend tag and the ignore button, then the SuperToastUtil calls below
            // restyle the background and both buttons by the message's uid.
            friendTag.setVisibility(View.GONE);
            ignore.setVisibility(View.GONE);

            root.setOnClickListener(onClickListener);

            SuperToastUtil.setSuperToastBg(bgView, intimecyIcon, intimecyRightBg, mUrlMessage.getUid());
            SuperToastUtil.setSuperToastPositiveBtn(join, mUrlMessage.getUid());
            SuperToastUtil.setSuperToastNegativeBtn(ignore, mUrlMessage.getUid());
        }
    }

    @Override
    public void dismissToast() {
        LogFacade.info(TAG, "dismissToast");
        dismiss();
    }

    @Override
    public void onPKMatchingStar() {
        LogFacade.info(TAG, "onPKMatchingStar");
        dismiss();
    }
}
