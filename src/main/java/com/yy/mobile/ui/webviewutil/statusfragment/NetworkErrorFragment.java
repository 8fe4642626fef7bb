/*
 * Shows an inflated network-error layout whose whole root view acts as a retry target. A click
 * first checks strict network availability. When offline it shows a "network unavailable" toast at
 * most once per two seconds. When online it forwards the click to the listener given through
 * setListener, if one is set.
 */
package com.yy.mobile.ui.webviewutil.statusfragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.NetworkUtils2;
import com.ixnofen.R;

/**
 * 页面网络异常的Fragment.
 *
 */
public class NetworkErrorFragment extends Fragment{
    protected View.OnClickListener mLoadListener;
    /**
     * Time of the last toast in milliseconds; zero means no toast since the view was last created.
     */
    private long clickTime;
    private long now;
    private static final long TWO_SECOND = 2000l;

    private View.OnClickListener mSelfListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Offline clicks are throttled: with clickTime at 10000, a click at 11500 gives 1500,
            // which is not over 2000, so no toast. A click at 12500 gives 2500, which shows the
            // toast and moves clickTime to 12500.
            if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                now = System.currentTimeMillis();
                if (now - clickTime > TWO_SECOND)
                {
                    checkNetToast();
                    clickTime = now;
                }
            }else if (null != mLoadListener){
                mLoadListener.onClick(v);
            }
        }
    };

    public static NetworkErrorFragment newInstance() {
        return new NetworkErrorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting to zero lets the first offline click after each view creation show its toast
        // at once, since the current time minus zero exceeds two seconds.
        clickTime = 0;
        View viewStub = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_network_error, container, false);
        viewStub.setOnClickListener(mSelfListener);
        return viewStub;
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 设置重试按钮的监听
     *
     * @param mLoadListener view的监听
     */
    public void setListener(final View.OnClickListener mLoadListener) {
        this.mLoadListener = mLoadListener;
    }

    public void checkNetToast(){
        Toast.makeText(AppConfig.getInstance().getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
    }
}
