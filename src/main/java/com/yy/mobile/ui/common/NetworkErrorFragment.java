/*
 * Full-screen network error placeholder whose whole view is clickable. With a usable network, a
 * click is forwarded to the listener set through setClickListener; otherwise a toast appears, at
 * most once every two seconds.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.util.NetworkUtils2;
import com.garvato.baseapi.R;

/**
 * 网络错误页面，点击时会自己判断网络然后给出对应的提示 用法参看:
 * {@link #newInstance()}.
 */
public class NetworkErrorFragment extends BaseStateFragment {

    private static final long TWO_SECOND = 2 * 1000;

    /**
     * Time in milliseconds of the last toast shown; zero means none has been shown yet.
     */
    private long clickTime;

    private long now;

    private View.OnClickListener mSelfListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            } else {
                now = System.currentTimeMillis();
                // Example: a toast shows at 10000 ms. A click at 11000 is skipped (1000 ≤ 2000),
                // while one at 12500 shows (2500) and becomes the new clickTime. Only shown toasts
                // move clickTime.
                if (now - clickTime > TWO_SECOND) {
                    showNetworkError();
                    clickTime = now;
                }
            }

        }

    };

    public static NetworkErrorFragment newInstance() {
        return new NetworkErrorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset here so the first offline click on a newly created view always shows the toast.
        clickTime = 0;
        View iView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_network_error, container, false);
        iView.setOnClickListener(mSelfListener);
        return iView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
