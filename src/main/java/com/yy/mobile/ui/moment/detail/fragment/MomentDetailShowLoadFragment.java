/*
 * A loading view sized, like the reload view, to the window's visible height minus the bottom
 * layout, header and tab heights. The frame is read through the focused view, and any exception
 * during sizing, for example when no view has focus, is caught, leaving the inflated layout
 * height.
 */
package com.yy.mobile.ui.moment.detail.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.common.BaseStatusFragment;
import com.ixnofen.R;

public class MomentDetailShowLoadFragment extends BaseStatusFragment{
	 public static MomentDetailShowLoadFragment newInstance() {
		 MomentDetailShowLoadFragment instance = new MomentDetailShowLoadFragment();
		 return instance;
	 }
	 
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		 View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_loading, container, false);
		 try {
			 Rect visiableRect = new Rect();
			 //得到真正显示的区域(不包括顶部通知部分被系统占去的区域)
			 getActivity().getCurrentFocus().getWindowVisibleDisplayFrame(visiableRect);
			 //计算，并设置loading区域的高度
			 ViewGroup.LayoutParams lp = view.getLayoutParams();
			 // Same subtraction as the reload view: visible 1800 minus 120, 150 and 90 gives 1440
			 // pixels.
			 lp.height = (int) (visiableRect.bottom - visiableRect.top - getResources().getDimension(com.duowan.mobile.R.dimen.moment_detail_bottom_layout_height) - getResources().getDimension(com.duowan.mobile.R.dimen.top_header_height) - getResources().getDimension(com.duowan.mobile.R.dimen.moment_detail_tab_heigth));
			 view.setLayoutParams(lp);
		 } catch (Exception e) {

		 }
		 return view;
	}
}
