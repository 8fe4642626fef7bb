/*
 * Builds a wrap-content popup with two online-state choices, online and hidden, inflated from a
 * layout. The state given to the constructor decides which of the two text views gets the
 * highlight color and which gets the plain one. A tap on either choice calls the matching listener
 * method, if a listener was given, and then dismisses the popup. The popup is focusable and closes
 * on touches outside it.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.mobile.R;

/**
 * 描述：聊天对象在线状态选择
 */
public class OnlineStateChangePopupWindow extends PopupWindow {
	/**
	 * Values for the constructor's state argument: 0 highlights the online choice and 1 highlights
	 * the hidden one.
	 */
	public static int STATE_ONLINE = 0;
	public static int STATE_HIDE = 1;

	private View mContentView;
	private TextView mOnline;
	private TextView mHide;

	private OnlineStateChangeListener mListener;

	public OnlineStateChangePopupWindow(Context context, int state,
			OnlineStateChangeListener li) {
		super(context);
		init(context, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, state, li);
	}

	private void init(Context context, int width, int height, int state,
			OnlineStateChangeListener li) {
		mListener = li;

		mContentView = LayoutInflater.from(context).inflate(
                R.layout.mychat_onlinestate_change_popupwindow, null);
		mOnline = (TextView) mContentView
				.findViewById(R.id.mychat_state_online);
		mHide = (TextView) mContentView.findViewById(R.id.mychat_state_hide);
		// A state other than these two values leaves both text views in the colors the layout
		// gives them.
		if (state == STATE_HIDE) {
			mHide.setTextColor(context.getResources().getColor(R.color.bg_high_light));
			mOnline.setTextColor(context.getResources().getColor(R.color.common_color_9));
		} else if (state == STATE_ONLINE) {
			mOnline.setTextColor(context.getResources().getColor(R.color.bg_high_light));
			mHide.setTextColor(context.getResources().getColor(R.color.common_color_9));
		}

		mOnline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener may be null; the popup is dismissed after either tap all the same.
				if (null != mListener){
					mListener.clickOnline();
				}
				dismiss();
			}
		});
		mHide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (null != mListener){
					mListener.clickHide();
				}
				dismiss();
			}
		});

		// Both sizes come from the constructor as WRAP_CONTENT, so the popup takes the size of the
		// inflated layout.
		this.setWidth(width);
		this.setHeight(height);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A background drawable is set so that outside touches can reach the popup and dismiss it.
		this.setBackgroundDrawable(new ColorDrawable());
		this.setTouchable(true);
		this.setContentView(mContentView);
	}


	public interface OnlineStateChangeListener {
		void clickOnline();
		void clickHide();
	}
}
