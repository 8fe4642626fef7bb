/*
 * A dialog fragment that shows two lines of HTML guide text, an optional banner with open and
 * close times, and one button. What the button shows and does depends on mOpenTime. The caller
 * passes the flag to the constructor and calls setBannerTime and setConformListener before the
 * view is created. The flag and the times are saved in onSaveInstanceState and read back in
 * onCreate, so an instance rebuilt through the no-argument constructor shows the same content. The
 * listener is not saved, so a rebuilt dialog's button only dismisses unless the listener is set
 * again.
 */
package com.duowan.makefriends.room.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.util.StringUtils;

/**
 * The lint check is suppressed because of the extra constructor; the state it sets is carried
 * across recreation by the bundle instead.
 */
@SuppressLint("ValidFragment")
public class RoomNightGuideDialog extends SafeDialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the custom theme is applied.
		setStyle(STYLE_NORMAL, R.style.ww_style_loadingbox_custom);
		if (savedInstanceState != null) {
			// If the key is absent, the current mOpenTime value is kept.
			mOpenTime = savedInstanceState.getBoolean("room_night_guide_open_state", mOpenTime);
			openTime = savedInstanceState.getString("room_night_guide_open_time");
			closeTime = savedInstanceState.getString("room_night_guide_close_time");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("room_night_guide_open_state", mOpenTime);
		outState.putString("room_night_guide_open_time", openTime);
		outState.putString("room_night_guide_close_time", closeTime);
	}

	public interface conformListener {
		public void conform();
	};

	private conformListener mConformListener;
	private ImageView mDialogButton;
	private TextView firstText;
	private TextView secondText;
	private TextView bannerText;
	private String openTime;
	private String closeTime;
	private String bannerStr;
	/**
	 * When true, the button calls the listener; when false, the button gets a different image and
	 * only dismisses.
	 */
	private boolean mOpenTime;

	public RoomNightGuideDialog(boolean openTime) {
		mOpenTime = openTime;
	}

	public RoomNightGuideDialog() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View myView = inflater.inflate(R.layout.ww_dialog_room_night_guide, container, false);
		mDialogButton = (ImageView) myView.findViewById(R.id.iv_room_night_guide_btn);
		firstText = (TextView) myView.findViewById(R.id.tv_line_1);
		secondText = (TextView) myView.findViewById(R.id.tv_line_2);
		bannerText = (TextView) myView.findViewById(R.id.room_dialog_night_guide_banner);
		firstText.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_room_night_guide_dialog_text_line_1)));
		secondText.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_room_night_guide_dialog_text_line_2)));
		// The banner text is replaced only when both times are non-empty. For example, "22:00" and
		// "02:00" render as those two times in white, joined by a dash and followed by the fixed
		// suffix text.
		if (!StringUtils.isNullOrEmpty(openTime) && !StringUtils.isNullOrEmpty(closeTime)) {
			bannerStr = String.format("<font color=\"#ffffff\">%s</font>-<font color=\"#ffffff\">%s</font>限时开放", openTime, closeTime);
			bannerText.setText(Html.fromHtml(bannerStr));
		}
		if (!mOpenTime) {
			mDialogButton.setImageResource(R.drawable.ww_room_night_guide_back_later);
		}
		View close = myView.findViewById(R.id.room_night_guide_dialog_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		myView.findViewById(R.id.iv_room_night_guide_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Outside the open time, or with no listener set, a tap only dismisses.
				if (mOpenTime && mConformListener != null) {
					mConformListener.conform();
				}
				RoomNightGuideDialog.this.dismiss();
			}
		});

		return myView;
	}

	/**
	 * This only affects the banner if it is called before onCreateView runs, because the banner
	 * text is built there.
	 */
	public void setBannerTime(String open, String close) {
		openTime = open;
		closeTime = close;
	}

	public void setConformListener(conformListener listener) {
		this.mConformListener = listener;
	}
}
