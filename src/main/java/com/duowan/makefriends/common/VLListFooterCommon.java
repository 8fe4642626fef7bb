/*
 * Footer for a VLListView that spins a loading icon while it is pulled, and shows an end-of-list
 * message once showEndTip is called. Moving from state 2 to state 3 fires the pull-up handler.
 * Collapsing the footer to zero height restores the loading look and clears the end flag.
 */
package com.duowan.makefriends.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLListView;

public class VLListFooterCommon extends VLListView.VLListFooter{
    /**
     * True after showEndTip. It blocks the spinner until the footer collapses to zero height.
     */
    boolean showingEnd = false;
    ImageView loadingIcon;
    Animation animation ;
    TextView loadingTip;
    @Override
    public void onCreate(LayoutInflater layoutInflater, ViewGroup parent) {
        View footer = layoutInflater.inflate(R.layout.ww_loading_listview_footer, parent);
        loadingIcon = (ImageView) footer.findViewById(R.id.loadingIcon);
        animation = AnimationUtils.loadAnimation(loadingIcon.getContext(), R.anim.ww_msg_vllist_loading);
        loadingTip = (TextView) footer.findViewById(R.id.loading_tip);
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
        // Fires only on the 2-to-3 transition, so staying in state 3 does not trigger another
        // load.
        if (oldState == 2 && newState == 3) {
            if(pullUpRefreshHandler != null) {
                pullUpRefreshHandler.onPullUpToRefresh();
            }
        }
    }

    @Override
    protected void setContainerHeight(int height) {
        super.setContainerHeight(height);
        if (height == 0) {
            loadingIcon.clearAnimation();
            loadingTip.setText("加载中...");
            loadingIcon.setVisibility(View.VISIBLE);
            showingEnd = false;
        } else if ((loadingIcon.getAnimation() == null || loadingIcon.getAnimation().hasEnded()) && !showingEnd) {
            loadingIcon.startAnimation(animation);
        }
    }

    public void showEndTip() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        loadingTip.setText("没有更多了");
        showingEnd = true;
    }

    private PullUpRefreshHandler pullUpRefreshHandler;

    public interface PullUpRefreshHandler {
        void onPullUpToRefresh();
    }

    public void setPullUpRefreshHandler(PullUpRefreshHandler pullUpRefreshHandler) {
        this.pullUpRefreshHandler = pullUpRefreshHandler;
    }
}
