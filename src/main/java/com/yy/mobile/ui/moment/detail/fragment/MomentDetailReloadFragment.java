/*
 * A full-area "tap to reload" view sized to the space left by the detail header, tab bar and
 * bottom layout. A tap first checks the activity is still usable, then shows a network error when
 * offline, otherwise forwards the tap to the inherited mLoadListener, if one is set.
 */
package com.yy.mobile.ui.moment.detail.fragment;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.common.BaseStatusFragment;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.ixnofen.R;

public class MomentDetailReloadFragment extends BaseStatusFragment{
	
	public static MomentDetailReloadFragment newInstance() {
		MomentDetailReloadFragment instance = new MomentDetailReloadFragment();
		return instance;
	}
	
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reload, container, false);
		Rect visiableRect = new Rect();
        //得到真正显示的区域(不包括顶部通知部分被系统占去的区域)
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visiableRect);
        //计算，并设置reload区域的高度
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // For example, a visible frame 1800 tall with bottom layout 120, header 150 and tab 90
        // gives a height of 1440 pixels.
        lp.height = (int) (visiableRect.bottom - visiableRect.top  - getResources().getDimension(com.duowan.mobile.R.dimen.moment_detail_bottom_layout_height) - getResources().getDimension(com.duowan.mobile.R.dimen.top_header_height) - getResources().getDimension(com.duowan.mobile.R.dimen.moment_detail_tab_heigth));
        view.setLayoutParams(lp);
		view.setOnClickListener(mSelfListener);
		return view;
	}
	
	private View.OnClickListener mSelfListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(checkActivityValid()) {
				if(!NetworkUtils2.isNetworkAvailable(getActivity())) {
					showNetworkError();
				} else {
					if (null != mLoadListener) {
						mLoadListener.onClick(v);
					}
				}
			}
			
		}
	};
	
	/**
	 * Returns false when the fragment is detached or its activity is finishing or destroyed;
	 * isDestroyed exists only from API 17, so older devices skip that check.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid() {
		if(getActivity() == null) {
			Logger.warn(this, "Fragment " + this + " not attached to Activity");
			return false;
		} else if(getActivity().isFinishing()) {
			Logger.warn(this, "activity is finishing");
			return false;
		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
			Logger.warn(this, "activity is isDestroyed");
			return false;
		} else {
			return true;
		}
        
    }
}
