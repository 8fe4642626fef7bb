/*
 * Landscape-aware variant of the NoDataFragment2 empty-data placeholder: it builds the parent's
 * view and, in landscape, resizes the icon to 100 by 100 dp.
 */
package com.yy.mobile.ui.common;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garvato.baseapi.R;

/**
 *
 * 页面暂无数据的占位图提示占位页面，横屏时调整图标尺寸
 *
 */
public class NoDataFragment extends NoDataFragment2 {

	/**
	 * Stores the tip text and drawable resource id in the arguments under "TIP_PARAM" and
	 * "DRAWABLE_PARAM". The declared return type is NoDataFragment2, though the instance is a
	 * NoDataFragment.
	 */
	public static NoDataFragment2 newInstance(int resId, CharSequence text) {
        Bundle args = new Bundle();
        args.putCharSequence("TIP_PARAM", text);
        args.putInt("DRAWABLE_PARAM", resId);
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // Any failure here, such as a missing icon, non-RelativeLayout params or no attached
        // activity, is logged and the parent's view is returned unchanged.
        try {
        	if (getActivity().getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {//屏幕方向是否为横向的
        		View icon = result.findViewById(R.id.no_data_icon);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                layoutParams.width = dpToPx(100);
                layoutParams.height = dpToPx(100);
                icon.setLayoutParams(layoutParams);
			}
		} catch (Throwable e) {
			Log.e("Fit...NoDataFragment", "Empty Catch on onCreateView", e);
		}
        return result;
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 100 dp gives 200.5, truncated to 200; at
     * density 1.5 it gives 150.5, truncated to 150.
     */
    protected int dpToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (scale * dp + 0.5f);
    }
}
