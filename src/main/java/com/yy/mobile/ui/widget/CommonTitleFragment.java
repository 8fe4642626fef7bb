/*
 * A fragment that builds a title bar from layout_common_title: a back button on the left, a centre
 * title that shows either text or an image, and a right-hand container of buttons. Title state is
 * kept in mTitleText and mImageTitleResId, so a title set before onCreateView is shown once the
 * views exist. SetBackBtnState, setBackBtnEnableState and the right-button methods use the views
 * directly, so they need onCreateView to have run. Right buttons are described by RightBtnInfo
 * objects, recorded in mInfos, inflated through BtnCreator and tagged with their info so click
 * listeners can read it back.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.DpUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.live.gson.RightBtnInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonTitleFragment extends BaseFragment {
	/**
	 * Argument key read in onCreateView; without arguments the back button stays visible.
	 */
	public static final String IS_SHOW_BACK_BTN = "isShowBackBtn";
	/**
	 * mBack's own listener reads this field at click time, so setBackListener may be called before
	 * or after onCreateView.
	 */
	private android.view.View.OnClickListener mBackListener;
	/**
	 * Infos of the right buttons added so far; only clearTitle empties it, together with the
	 * container.
	 */
	private List<RightBtnInfo> mInfos = new ArrayList<RightBtnInfo>();
	private TextView mTextTitle;
	private ImageView mImageTitle;
	private String mTitleText;
	/**
	 * -1 means no image title; a positive id takes priority over the text when onCreateView
	 * restores the title.
	 */
	private int mImageTitleResId = -1;
	private RecycleImageView mBack;
	private ViewGroup mRightContainer;
	private boolean isShowBackBtn = true;
	private View divider;
	private ViewGroup root;

	/**
	 * Sets no arguments, so isShowBackBtn keeps its default of true and the back button is shown.
	 */
	public static CommonTitleFragment getInstance() {
		CommonTitleFragment fragment = new CommonTitleFragment();
		return fragment;
	}
	public static CommonTitleFragment getInstance(boolean isShowBackBtn){
		CommonTitleFragment fragment=new CommonTitleFragment();
		Bundle args=new Bundle();
		args.putBoolean(IS_SHOW_BACK_BTN, isShowBackBtn);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_common_title, container, false);
		if(getArguments()!=null){
			// If arguments exist but lack the key, getBoolean returns false and the back button is
			// hidden.
			this.isShowBackBtn=getArguments().getBoolean(IS_SHOW_BACK_BTN);
		}
		mTextTitle = (TextView) view.findViewById(R.id.text_title);
		mImageTitle = (ImageView) view.findViewById(R.id.image_title);
		mBack = (RecycleImageView) view.findViewById(R.id.back);
		mRightContainer = (ViewGroup) view.findViewById(R.id.right_container);

		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBackListener != null) {
					mBackListener.onClick(v);
				}
			}
		});
		mBack.setVisibility(isShowBackBtn==true?View.VISIBLE:View.GONE);

		// Restores a title set before the view existed; the image wins when both were set, and an
		// empty text shows neither.
		if (mImageTitleResId > 0) {
			setTitleImage(mImageTitleResId);
		} else if (!CollectionUtils.isEmpty(mTitleText)) {
			setTitleText(mTitleText);
		}
        // root and divider are only looked up here, and setMyBackground relies on them.
        divider = view.findViewById(R.id.divider);
        root = (ViewGroup) view.findViewById(R.id.root);
		return view;
	}

	/**
	 * <p>
	 * 隐藏title的文字
	 */
	public void hideTitleText() {
		// The text is cleared and hidden, but mTitleText is kept, so a later onCreateView shows it
		// again.
		if (mTextTitle != null) {
			mTextTitle.setText("");
			mTextTitle.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 动态变化顶部的title文字
	 */
	public void setTitleText(String title) {
		// Resetting the image id stops a stale image from overriding this text when onCreateView
		// restores the title.
		mTitleText = title;
		mImageTitleResId = -1;

		if (mTextTitle != null && mImageTitle != null) {
			mTextTitle.setText(mTitleText);
			mImageTitle.setVisibility(View.INVISIBLE);
			mTextTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 动态变化title 字体颜色
	 */
	public void setTitleTextColor(int color) {
		// The colour is not stored, so a call made before onCreateView has no effect.
		if (mTextTitle != null && mImageTitle != null) {
			mTextTitle.setTextColor(color);
		}
	}

	/**
	 * 动态变化标题，显示顶部图片
	 */
	public void setTitleImage(int imagResId) {
		// Clearing the text keeps onCreateView from restoring it; a resource id of zero or below
		// hides both title views.
		mTitleText = "";
		mImageTitleResId = imagResId;

		if (mTextTitle != null && mImageTitle != null) {
			mImageTitle.setVisibility(View.VISIBLE);
			mTextTitle.setVisibility(View.INVISIBLE);
			if (mImageTitleResId > 0) {
				mImageTitle.setImageResource(mImageTitleResId);
			} else {
				mImageTitle.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 清除标题头
	 */
	public void clearTitle() {
		// Removes only the right-hand buttons, clearing their views and mInfos together so the two
		// stay in step.
		if (mRightContainer != null && mInfos != null) {
			mRightContainer.removeAllViews();
			mInfos.clear();
		}
	}

	/**
	 * Expects one of View.VISIBLE, INVISIBLE or GONE; mBack is null until onCreateView has run.
	 */
	public void SetBackBtnState(int state) {
		mBack.setVisibility(state);
	}

	/**
	 * 左上角返回按钮的状态
	 */
	public void setBackBtnEnableState(boolean state) {
		// The filter is cleared first, so enabling the button removes the tint left by an earlier
		// disable.
		mBack.clearColorFilter();
		if (state) {
			mBack.setEnabled(true);
		} else {
			mBack.setEnabled(false);
			mBack.setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN);
		}
	}

	public void setBackListener(View.OnClickListener listener) {
		mBackListener = listener;
	}

	/**
	 * @param width not used
	 */
	public void setRightContainerWidth(int width) {
	}

	/**
	 * A known icon code becomes an image button with a fixed drawable: icon 1003 gets the long
	 * width, and the other codes get the short width. Any other icon shows info.title as text,
	 * with width info.width, or the long width when that is 0. An optional size sets the text size
	 * in sp only when exactly one value is passed; otherwise the size is 20.
	 */
	public void addRightBtn(RightBtnInfo info, View.OnClickListener listener, float... size) {
		if (info != null) {
			boolean shortBtn = false;
			int imageId = -1;
			int width = 0;
			switch (info.icon) {
			case RightBtnIcon.SHARE_ICON_IMAGE: {
                imageId = R.drawable.selector_sharp_girl_share;
				shortBtn = true;
				width = (int) getResources().getDimension(R.dimen.right_btn_short_width);
				break;
			}
			case RightBtnIcon.POST_ICON_IMAGE: {
                imageId = R.drawable.selector_sharp_girl_post;
				shortBtn = true;
				width = (int) getResources().getDimension(R.dimen.right_btn_short_width);
				break;
			}
			case RightBtnIcon.MSG_ICON_IMAGE: {
                imageId = R.drawable.selector_sharp_girl_msg;
				shortBtn = true;
				width = (int) getResources().getDimension(R.dimen.right_btn_short_width);
				break;
			}
			case RightBtnIcon.POSTTOOWNER_ICON_IMAGE: {
                imageId = R.drawable.selector_sharp_girl_only_owner;
				shortBtn = true;
				width = (int) getResources().getDimension(R.dimen.right_btn_long_width);
				break;
			}
			case RightBtnIcon.CLOSE_ICON_IMAGE: {
                imageId = R.drawable.selector_sharp_girl_close;
				shortBtn = true;
				width = (int) getResources().getDimension(R.dimen.right_btn_short_width);
				break;
			}
			case RightBtnIcon.CLEARMESSAGE_ICON_IMAGE: {
                imageId = R.drawable.selector_sharp_girl_clear;
				shortBtn = true;
				width = (int) getResources().getDimension(R.dimen.right_btn_short_width);
				break;
			}
			case RightBtnIcon.SHARE_BLACK_ICON_IMAGE: {
                imageId = R.drawable.selector_sharp_girl_share;
				shortBtn = true;
				width = (int) getResources().getDimension(R.dimen.right_btn_short_width);
				break;
			}
			default: {
				if (info.width == 0) {
					width = (int) getResources().getDimension(R.dimen.right_btn_long_width);
				} else {
					width = info.width;
				}
				break;
			}
			}

			if (imageId < 0 && shortBtn) {
				return;
			}

			// The info is recorded before the view is built, and before any listener can fire.
			mInfos.add(info);
			View container = BtnCreator.create(LayoutInflater.from(getActivity()), R.layout.layout_sharp_girl_right_btn);
			ImageView img = (ImageView) container.findViewById(R.id.image_btn);
			TextView text = (TextView) container.findViewById(R.id.text_btn);

			if (shortBtn) {
				img.setImageResource(imageId);
				img.setVisibility(View.VISIBLE);
				text.setVisibility(View.GONE);
			} else {
				text.setText(info.title);
				if(size.length==1){
					text.setTextSize(size[0]);
				}else{
					text.setTextSize(20);
				}
				text.setVisibility(View.VISIBLE);
				img.setVisibility(View.GONE);

                if (info.changeColor) {
                    text.setTextColor(Color.parseColor("#FF8900"));
                }
			}

			// badge view takes the button identifier as its id
			TextView news = (TextView) container.findViewById(R.id.news);
			// updateMsgStatus finds this badge later through the activity's findViewById, which
			// returns the first match, so identifiers should be unique on screen.
			news.setId(info.identifier);

			if (CollectionUtils.isEmpty(info.badge)) {
				news.setVisibility(View.INVISIBLE);
			} else {
				news.setVisibility(View.VISIBLE);
				news.setText(info.badge);
			}

			if (info.selectable) {
				// Passing false draws the icon for the current info.selected without flipping it.
				updateBtnCheckedState(container, info, false);
			}

			// The listener covers the whole container; the tag set below lets it get the
			// RightBtnInfo through getTag.
			container.setOnClickListener(listener);

			int containerHeight = (int) getResources().getDimension(R.dimen.top_header_height);
			container.setTag(info);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, containerHeight);
			mRightContainer.addView(container, lp);
		}
	}

	/**
	 * info.style must be non-null, because equals is called on it. Task styles are built entirely
	 * by CommTitleUICreator into mRightContainer; all other styles become a text button of size
	 * 15, with an optional 16dp left icon loaded from info.img.
	 */
	public void addNewRightBtn(RightBtnInfo info, View.OnClickListener listener) {
		if (info == null) {
			return;
		}
		if (info.style.equals(RightBtnInfo.STYLE_TASK) || info.style.equals(RightBtnInfo.STYLE_TASK_DEFAULT)){
			mInfos.add(info);
			CommTitleUICreator.createTaskRightView(getContext(),info,mRightContainer,listener);
			return;
		}
		int width = (int) getResources().getDimension(R.dimen.right_btn_long_width);

		mInfos.add(info);
		View container = BtnCreator.create(LayoutInflater.from(getActivity()), R.layout.layout_sharp_girl_right_btn);
		ImageView img = (ImageView) container.findViewById(R.id.image_btn);
		TextView text = (TextView) container.findViewById(R.id.text_btn);
		if (!StringUtils2.isEmpty(info.img)) {
			// The weak reference keeps a pending load from holding the button view; if the view is
			// gone, the bitmap is still cached.
			WeakReference<TextView> textBtnRef = new WeakReference<TextView>(text);
			final ImageOptions imageConfig = ImageOptions.getDefault();
			BitmapDrawable cachedDrawable = ImageLoader.loadCachedDrawable(info.img, imageConfig);
			int avatorSize = DpUtils.dpToPx(getContext(),16);
			if(cachedDrawable != null){
				Bitmap scaled = BitmapUtils.scaleBitmap(cachedDrawable.getBitmap(), avatorSize, avatorSize);
				if(scaled != null){
					BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(),scaled);
					// setCompoundDrawables draws with the bounds as given, so without setBounds
					// the icon would not show at 16dp.
					drawable.setBounds(0, 0, avatorSize, avatorSize);
					text.setCompoundDrawables(drawable,null,null,null);
				}
			}else{
				final String url = info.img;
				// Uses the application context, so the load and callback do not depend on the
				// fragment still being attached.
				ImageLoader.loadImage(AppEnvironment.getInstance().getApplicationContext(), url, new ImageLoader.ImageLoadCallback() {
					@Override
					public void onLoadSuccess(Bitmap bitmap) {

						if(bitmap != null){
							Context context = AppEnvironment.getInstance().getApplicationContext();
							// Caches the unscaled bitmap under the url with the same options, so
							// the next button with this url takes the synchronous cache path
							// above.
							ImageLoader.cacheDrawable(url,new BitmapDrawable(context.getResources(), bitmap),imageConfig);
							TextView textView = textBtnRef.get();
							if(textView != null){
								int avatorSize = DpUtils.dpToPx(context,16);
								Bitmap b = BitmapUtils.scaleBitmap(bitmap, avatorSize, avatorSize);
								if(b != null){
									BitmapDrawable drawable = new BitmapDrawable(context.getResources(),b);
									drawable.setBounds(0, 0, avatorSize, avatorSize);
									textView.setCompoundDrawables(drawable,null,null,null);
								}
							}
						}
					}

					@Override
					public void onLoadFailed(Exception e) {
						// On failure the button keeps its text without an icon; nothing is
						// retried.
						Logger.error("webview rightitem","load img error");
					}
				});
			}
		}
		text.setText(info.title);
		text.setTextSize(15);
		text.setVisibility(View.VISIBLE);
		img.setVisibility(View.GONE);
		// Disabled buttons get the fixed colour here and lose their enabled state below.
		if (!info.enable) {
			text.setTextColor(Color.parseColor("#cccccc"));
		}

		// badge view takes the button identifier as its id
		TextView news = (TextView) container.findViewById(R.id.news);
		news.setId(info.identifier);

		if (CollectionUtils.isEmpty(info.badge)) {
			news.setVisibility(View.INVISIBLE);
		} else {
			news.setVisibility(View.VISIBLE);
			news.setText(info.badge);
		}

		if (info.selectable) {
			updateBtnCheckedState(container, info, false);
		}

		if(info.enable){
			container.setEnabled(true);
		}else{
			container.setEnabled(false);
			// The click listener is set on right_btn_layout, so that view is disabled too;
			// disabling only the outer container would not stop its clicks.
			container.findViewById(R.id.right_btn_layout).setEnabled(false);
		}

		container.findViewById(R.id.right_btn_layout).setOnClickListener(listener);

		int containerHeight = (int) getResources().getDimension(R.dimen.top_header_height);
		container.setTag(info);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, containerHeight);
		// Hidden buttons are still added and recorded in mInfos; GONE keeps them from taking up
		// space.
		if(info.hidden){
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
		}
		mRightContainer.addView(container, lp);
	}

	/**
	 * Icon codes compared with RightBtnInfo.icon in addRightBtn and updateBtnCheckedState.
	 */
	private interface RightBtnIcon {
		/** 分享按钮图标类型 */
		public static final int SHARE_ICON_IMAGE = 1002;
		/** 发帖按钮图标类型 */
		public static final int POST_ICON_IMAGE = 1000;
		/** 消息按钮图标类型 */
		public static final int MSG_ICON_IMAGE = 1001;
		/** 只看楼主的按钮图标类型 */
		public static final int POSTTOOWNER_ICON_IMAGE = 1003;
		/** 关闭的按钮图标类型 */
		public static final int CLOSE_ICON_IMAGE = 1004;
		/** 清空消息的按钮图标类型 */
		public static final int CLEARMESSAGE_ICON_IMAGE = 1005;
		/** 分享的黑色按钮图标类型 */
		public static final int SHARE_BLACK_ICON_IMAGE = 1006;
		/** 发帖按钮的标识符 */
		public static final int POST_IDENTIFIER = 0;
		/** 消息按钮的标识符 */
		public static final int MSG_IDENTIFIER = 1;
		/** 分享按钮的标识符 */
		public static final int SHARE_IDENTIFIER = 2;
		/** 释放按钮的标识符 */
		public static final int RELEASE_IDENTIFIER = 3;
		/** 取消按钮的标识符 */
		public static final int CANCEL_IDENTIFIER = 4;
	}

	public static class BtnCreator {
		/**
		 * Inflates with no parent, so the layout's root parameters are dropped; callers give the
		 * layout parameters when they add the view.
		 */
		public static View create(LayoutInflater inflater, int res) {
			return inflater.inflate(res, null);
		}
	}

	/**
	 * Flips info.selected, then redraws the icon.
	 */
	public void updateBtnCheckedState(View view, RightBtnInfo info) {
		updateBtnCheckedState(view, info, true);
	}

	/**
	 * @param toSwitch 是否切换状态
	 */
	public void updateBtnCheckedState(View view, RightBtnInfo info, boolean toSwitch) {
		if (view == null || info == null) {
			return;
		}

		if (toSwitch) {
			// Changes the shared info object in place, so the tag on the view and the entry in
			// mInfos see the new state.
			info.selected = !info.selected;
		}

		int image = -1;
		// For example, MSG_ICON_IMAGE with selected true gives tab_msg_icon_pressed.
		// SHARE_BLACK_ICON_IMAGE and non-icon buttons leave image at -1, so the view is left
		// unchanged.
		switch (info.icon) {
		case RightBtnIcon.MSG_ICON_IMAGE: {
			image = info.selected ? R.drawable.tab_msg_icon_pressed : R.drawable.tab_msg_icon_unpressed;
			break;
		}
		case RightBtnIcon.SHARE_ICON_IMAGE: {
			image = info.selected ? R.drawable.sharp_girl_share_pressed : R.drawable.sharp_girl_share_normal;
			break;
		}
		case RightBtnIcon.POST_ICON_IMAGE: {
			image = info.selected ? R.drawable.tab_post_icon_pressed : R.drawable.tab_post_icon_unpressed;
			break;
		}
		case RightBtnIcon.POSTTOOWNER_ICON_IMAGE: {
			image = info.selected ? R.drawable.tab_only_owner_icon_pressed : R.drawable.tab_only_owner_icon_upressed;
			break;
		}
		case RightBtnIcon.CLOSE_ICON_IMAGE: {
			image = info.selected ? R.drawable.tab_close_icon_pressed : R.drawable.tab_close_icon_unpressed;
			break;
		}
		case RightBtnIcon.CLEARMESSAGE_ICON_IMAGE: {
			image = info.selected ? R.drawable.tab_clear_icon_pressed : R.drawable.tab_clear_icon_unpressed;
			break;
		}
		default:
			break;
		}

		if (image >= 0) {
			view.setTag(info);
			ImageView img = (ImageView) view.findViewById(R.id.image_btn);
			img.setImageResource(image);
		}
	}

	public int createBtnId(RightBtnInfo info) {
		// Shifts the identifier left by two, so identifier 3 gives 12.
		int btnId = info.identifier << 2;
		return btnId;
	}

	public void updateMsgStatus(int id, String msg) {
		Logger.debug(this, "devuser, id = " + id + ", badge = " + msg);
		// getActivity() is used directly, so the fragment must be attached; an id with no matching
		// view is ignored.
		TextView tv = (TextView) getActivity().findViewById(id);
		if (tv != null) {
			if (CollectionUtils.isEmpty(msg)) {
				tv.setVisibility(View.INVISIBLE);
			} else {
				tv.setVisibility(View.VISIBLE);
				tv.setText(msg);
			}
		}
	}

	public void addLeftButtonWithImageUlr(String url){
		// Loads the remote image into the back button, replacing its drawable.
		ImageLoader.displayImage(url, mBack, ImageOptions.getDefault(), 0);
	}
	public void addRightButtonWithImageUlr(String url, View.OnClickListener listener){
		// Replaces every right-hand view with a single image, but mInfos is left as it was.
		mRightContainer.removeAllViews();
		RecycleImageView recycleImageView=new RecycleImageView(getContext());
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRightContainer.addView(recycleImageView, params);
		ImageLoader.displayImage(url, recycleImageView, ImageOptions.getDefault(), 0);

		// The listener goes on the whole container rather than the image, so a tap anywhere in the
		// right area fires it.
		mRightContainer.setOnClickListener(listener);
	}

    public void setMyBackground(int color) {
        // The title views are non-null only after onCreateView, which also assigns root, so they
        // serve as the check that the view exists.
        if (mTextTitle == null || mImageTitle == null) {
        } else {
            root.setBackgroundColor(color);
            if (divider != null) {
                divider.setBackgroundColor(color);
            }
        }
    }
}
