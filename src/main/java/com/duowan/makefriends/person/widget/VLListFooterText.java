/*
 * List footer that shows either a spinning loading icon or a limit text tip, and forwards a
 * pull-up release to a registered handler. onCreate inflates the views and must run before the
 * other methods, since they use the views it stores. The spin animation starts and stops as the
 * footer container's height changes.
 */
package com.duowan.makefriends.person.widget;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLListView;

/**
 * 文本显示加载条
 */
public class VLListFooterText extends VLListView.VLListFooter {

    private View rootView;
    /**
     * 当前显示模式
     */
    private ShowMode mShowMode;
    private static String TAG = "makefriends.VLListFooterText";
    private TextView mTextTip;
    private ImageView mLoadingIcon;
    private View mLoadingArea;
    private Animation animation;

    @Override
    public void onCreate(LayoutInflater inflater, ViewGroup parent) {
        rootView = inflater.inflate(R.layout.texttip_listview_footer, parent);
        mTextTip = (TextView) rootView.findViewById(R.id.tip);
        mLoadingIcon = (ImageView) rootView.findViewById(R.id.loadingIcon);
        mLoadingArea = rootView.findViewById(R.id.loading_area);
        animation = AnimationUtils.loadAnimation(mLoadingIcon.getContext(),
                R.anim.msg_vllist_loading);
        setShowMode(ShowMode.LoadingMode);
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
        Log.d(TAG,"" + oldState+"to"+newState);
        // released after pulling up past the footer
        if ((oldState == 2) && (newState == 3)) {
            // The handler is optional; with none registered, the release is only logged.
            if (mPullUpRefreshHandler != null) {
                mPullUpRefreshHandler.onPullUpToRefresh();
            }
        }
    }

    /**
     * 设置显示模式
     * 
     * @param showMode
     */
    public void setShowMode(ShowMode showMode) {
        // mShowMode starts null, so the first call from onCreate always applies LoadingMode, and
        // later calls with the current mode change nothing. Exactly one of the loading area and
        // the tip text is visible after each change.
        if (mShowMode != showMode) {
            mShowMode = showMode;
            mLoadingArea.setVisibility((mShowMode == ShowMode.LoadingMode) ? View.VISIBLE
                    : View.GONE);
            mTextTip.setVisibility((mShowMode == ShowMode.LimitMode) ? View.VISIBLE : View.GONE);
        }
    }

    public ShowMode getShowMode() {
        return mShowMode;
    }

    /**
     * 设置封顶模式下的提示文字
     * 
     * @param tip
     */
    public void setTextTip_onLimitMode(String tip) {
        mTextTip.setText(tip);
    }

    /**
     * 设置封顶模式下的提示文字
     * 
     * @param resid
     */
    public void setTextTip_onLimitMode(int resid) {
        mTextTip.setText(resid);
    }

    /**
     * 显示模式
     */
    public static enum ShowMode {
        /**
         * 加载状态，表示当前列表尚在加载数据，等待更多的返回
         */
        LoadingMode,
        /**
         * 封顶模式，表示列表中的数据已达到数量限制，无法再加载更多
         */
        LimitMode
    }

    /**
     * Set through setPullUpRefreshHandler; it may stay null.
     */
    private PullUpRefreshHandler mPullUpRefreshHandler;

    public void setPullUpRefreshHandler(PullUpRefreshHandler handler) {
        mPullUpRefreshHandler = handler;
    }

    /**
     * 向上拉刷新处理接口
     */
    public interface PullUpRefreshHandler {
        void onPullUpToRefresh();
    }

    /**
     * Hides the whole inflated footer with GONE rather than INVISIBLE, so it takes no space.
     */
    public void hideFooterView(boolean isHidden) {
        if (isHidden) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void setContainerHeight(int height) {
        super.setContainerHeight(height);
        // A zero height means the footer is collapsed, so the spin stops. Otherwise the spin
        // starts only when no animation is attached or the last one has ended, so repeated height
        // changes while pulling do not restart it.
        if(height==0){
            mLoadingIcon.clearAnimation();

        } else {
            if (mLoadingIcon.getAnimation() == null || mLoadingIcon.getAnimation().hasEnded()) {
                mLoadingIcon.startAnimation(animation);
            }
        }
    }
}
