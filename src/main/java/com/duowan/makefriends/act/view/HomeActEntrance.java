/*
 * Rounded image view that shows the home activity entrance from ActModel and opens its web page
 * when tapped. It reads the model once during construction. It reads it again on each
 * onUpdateActEntrance, which arrives through NotificationCenter only while the view is attached.
 * When there is no entrance or canShow is false, the view is GONE. Clicks fetch the entrance from
 * the model again instead of caching it, so they act on the current entry.
 */
package com.duowan.makefriends.act.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.act.ActEntranceCallback;
import com.duowan.makefriends.act.ActModel;
import com.duowan.makefriends.act.bean.ActEntranceListBean;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class HomeActEntrance extends RoundedImageView implements ActEntranceCallback {
    /**
     * Refers to this view itself (assigned in initView), so the image load and click listener
     * target the view.
     */
    ImageView ivHomeAct;

    public HomeActEntrance(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeActEntrance(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeActEntrance(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. The listener forwards to the public onClick, so the same
     * path can also be called directly.
     */
    private void initView(Context context) {
        ivHomeAct = this;
        ivHomeAct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActEntrance.this.onClick();
            }
        });

        setScaleType(ScaleType.CENTER_CROP);
        // Converts 10 dp to pixels for the device density and uses it for all four corners.
        int roundCorners = DimensionUtil.dipToPx(10.0f);
        setCornerRadius(roundCorners, roundCorners, roundCorners, roundCorners);
        updateView();
    }


    /**
     * Each run that finds a showable entrance reloads the picture and reports another show event.
     * Every model update while visible therefore logs a fresh show. GONE also frees the layout
     * space.
     */
    private void updateView() {
        ActEntranceListBean.ActEntrance entrance = ActModel.instance().getHomeActEntrance();
        if (entrance != null && entrance.canShow()) {
            Image.load(entrance.entrancePic, ivHomeAct);
            setVisibility(VISIBLE);
            LogFacade.debug(this, "act entrance show：" + entrance.entrancePic);
            PKStaticsHelper.reportHomeFragmentEvent("activity_ent_show", "");
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with removal on detach, so the notification center drops this
        // view when it leaves the window. The view does not call updateView on reattach, so
        // changes made while detached appear only at the next update.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Does nothing offline. When jumpWeb is true the URL opens in WebActivity, otherwise in a web
     * dialog. The click event is reported only when an entrance exists.
     */
    public void onClick() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        ActEntranceListBean.ActEntrance entrance = ActModel.instance().getHomeActEntrance();
        if (entrance != null) {
            if (entrance.jumpWeb) {
                WebActivity.navigateFrom(getContext(), entrance.jumpToWebUrl);
            } else {
                WebActivity.navigateWebDialog(entrance.jumpToWebUrl, true, true);
            }
            PKStaticsHelper.reportHomeFragmentEvent("activity_ent_click", "");
        }
    }

    @Override
    public void onUpdateActEntrance() {
        updateView();
    }
}
