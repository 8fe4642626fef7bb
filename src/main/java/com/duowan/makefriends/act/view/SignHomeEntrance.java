/*
 * Frame layout for the sign-in entrance: an icon from ActModel's sign entrance and a red dot that
 * mirrors the hasSignRed flag on the werewolf user model. updateView runs at construction and on
 * every ActEntranceCallback. When the entrance is showable it loads the picture and refreshes the
 * dot. Otherwise the view goes INVISIBLE and keeps its layout space. The dot also updates on its
 * own through SignRedDotCallback. Both callbacks arrive through NotificationCenter only while the
 * view is attached.
 */
package com.duowan.makefriends.act.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.act.ActEntranceCallback;
import com.duowan.makefriends.act.ActModel;
import com.duowan.makefriends.act.bean.ActEntranceListBean;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

public class SignHomeEntrance extends FrameLayout implements ActEntranceCallback, IWWUserCallback.SignRedDotCallback {

    @BindView(R.id.sign_icon)
    ImageView signIcon;

    @BindView(R.id.iv_sign_red_dot)
    ImageView ivSignRedDot;

    public SignHomeEntrance(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SignHomeEntrance(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SignHomeEntrance(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Binding must come before updateView, which writes to signIcon and ivSignRedDot.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_sign_entrance_layout, this);
        ButterKnife.bind(this);
        updateView();
    }

    /**
     * An empty entrancePic leaves whatever image the icon already had. The dot is refreshed only
     * in the showable branch, so a hidden entrance keeps its last dot state.
     */
    private void updateView () {
        ActEntranceListBean.ActEntrance entrance = ActModel.instance().getSignEntrance();
        if (entrance != null && entrance.canShow()) {
            setVisibility(VISIBLE);
            if (!FP.empty(entrance.entrancePic)) {
                Image.load(entrance.entrancePic, signIcon);
            }
            onSignRedDot();
        } else {
            // INVISIBLE keeps the layout space, unlike GONE.
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Bound to the icon only. Offline taps are ignored, an entrance with an empty URL does
     * nothing, and the click event is reported after navigation starts.
     */
    @OnClick(R.id.sign_icon)
    public void onClick() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        ActEntranceListBean.ActEntrance entrance = ActModel.instance().getSignEntrance();
        if (entrance != null && !FP.empty(entrance.jumpToWebUrl)){
            if (entrance.jumpWeb) {
                WebActivity.navigateFrom(getContext(), entrance.jumpToWebUrl);
            } else {
                WebActivity.navigateWebDialog(entrance.jumpToWebUrl, true, true);
            }
            PKStaticsHelper.reportHomeFragmentEvent("sig_ent_click", "");
        }
    }

    @Override
    public void onSignRedDot() {
        if (ivSignRedDot != null) {
            ivSignRedDot.setVisibility(WerewolfModel.instance.userModel().hasSignRed ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onUpdateActEntrance() {
        updateView();
    }
}
