/*
 * A compound view that inflates the privilege layout into itself and exposes setters for the icon
 * and label found there. Every constructor calls initView, so both child views are looked up
 * before any setter can run.
 */
package com.duowan.makefriends.personaldata.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.personaldata.R;

public class PrivilegeItem extends RelativeLayout{
	private ImageView iconView;
	private TextView textView;
	
	public PrivilegeItem(Context context) {
		super(context);
		initView();
	}
	public PrivilegeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public PrivilegeItem(Context context, AttributeSet attrs, int flag) {
		super(context, attrs, flag);
		initView();
	}
	
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.pd_layout_privilege, this);
		iconView = (ImageView) this.findViewById(R.id.iv_privilege_icon);
		textView = (TextView) this.findViewById(R.id.tv_privilege);
	}
	
	public void setPrivilegeIcon(Bitmap bp) {
		iconView.setImageBitmap(bp);
	}
	public void setPrivilegeText(CharSequence text) {
		textView.setText(text);
	}
	public void setPrivilegeIcon(int resId) {
		iconView.setImageResource(resId);
	}
	/**
	 * Takes a color resource id, not a color value, and resolves it through resources.
	 */
	public void setTextColor(int colorId){
		textView.setTextColor(getContext().getResources().getColor(colorId));
	}
	public void setTextSize(int dimenId){
		// The dimension resource is resolved to pixels and applied as COMPLEX_UNIT_PX, so the text
		// size is not scaled a second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(dimenId));
	}
}
