/*
 * Supplies the state views for LoadingAnimator. Loading is an inflated layout whose image spins
 * with a rotation animation. Failure is an inflated retry layout whose button calls the subclass's
 * reload. No empty view is supplied. Subclasses only have to implement reload.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.duowan.makefriends.R;

public abstract class CommonViewFactory extends LoadingAnimator.ViewFactory {
    public CommonViewFactory(Context context) {
        super(context);
    }

    @Override
    protected View createLoadingView(Context context) {
        View loadingView =  LayoutInflater.from(context).inflate(R.layout.ww_main_list_loading, null, false);
        ImageView imageView = (ImageView) loadingView.findViewById(R.id.mainListLoadingImage);
        Animation rotateAnimation =  AnimationUtils.loadAnimation(context, R.anim.ww_msg_vllist_loading);
        // The animation starts as soon as the view is built, before it is shown.
        imageView.startAnimation(rotateAnimation);
        return loadingView;
    }

    @Override
    protected View createFailureView(Context context) {
        View failureView =  LayoutInflater.from(context).inflate(R.layout.ww_main_list_retry, null, false);
        failureView.findViewById(R.id.mainListFailureReload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        return failureView;
    }

    @Override
    protected View createEmptyView(Context context) {
        // Returning null means no empty-state view is supplied.
        return null;
    }

    /**
     * Called on the main thread when the failure view's reload button is tapped.
     */
    protected abstract void reload();
}
