/*
 * Shows a full-screen tip over the current activity with a gift icon and the time left on a
 * new-user gift offer. showDialog builds the dialog from an icon URL, a privilege reply and a
 * link. onCreate sets up the window, inflates the layout, binds the views and fills the icon and
 * remaining time from the reply's end and current times. Tapping the backdrop closes the tip, and
 * tapping the gift area closes it and opens the link in a web page.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.plugin.WerewolfPluginDialog;
import com.yy.mobile.util.log.LogFacade;

public class WerewolfBigGiftTipDialog extends SafeDialog {

	private static final String TAG = "WerewolfBigGiftTipDialog";
	private String iconUrl;
	/**
	 * Supplies newUserEndTime and currentTime, which onCreate reads to choose the timer background
	 * and text; it must not be null.
	 */
	private WerewolfGiftModel.NewUserGiftBagPrivilegeAck ack;
	@BindView(R.id.icon)
	protected ImageView icon;
	@BindView(R.id.root)
	protected View rootView;
	@BindView(R.id.time_left)
	protected TextView timeLeft;
	@BindView(R.id.gift_area)
	protected View giftArea;
	/**
	 * Opened by WebActivity when the gift area is tapped.
	 */
	private String newUserLinkUrl;

	public WerewolfBigGiftTipDialog(@NonNull Context context, String iconUrl, WerewolfGiftModel.NewUserGiftBagPrivilegeAck ack, String newUserLinkUrl) {
		super(context, R.style.ww_full_screen_dialog);
		this.iconUrl = iconUrl;
		this.ack = ack;
		this.newUserLinkUrl = newUserLinkUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window is set to fill the screen and anchored to the bottom-left corner.
		if (getWindow() != null) {
        	getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        	getWindow().setGravity(Gravity.LEFT| Gravity.BOTTOM);
        	// requestFeature must run before setContentView; Android rejects it once content has
        	// been added.
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        	getWindow().setBackgroundDrawableResource(R.color.ww_black80);
        	// Dimming is turned off, so only the semi-transparent black window background darkens
        	// what lies behind.
        	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        	getWindow().getAttributes().dimAmount = 0.0f;
        	setCanceledOnTouchOutside(true);
        	// Because it is not cancelable, Back does not close the tip; the clicks handled in
        	// onClick dismiss it.
        	setCancelable(false);
        }
		setContentView(R.layout.ww_dialog_new_user_gift_tip);
		ButterKnife.bind(this);
		Image.load(iconUrl, icon);
		// Uses the day background when the offer ends more than 24 hours after the current time,
		// and the minutes background otherwise.
		if (WerewolfPluginDialog.more24hours(ack.newUserEndTime, ack.currentTime)) {
			timeLeft.setBackgroundResource(R.drawable.ww_time_day_bg);
		} else {
            timeLeft.setBackgroundResource(R.drawable.ww_time_mins_bg);
		}
		// The text comes from the same pair of times, so both must use the same units.
		timeLeft.setText(TimeUtil.convertTime(ack.newUserEndTime, ack.currentTime));
	}


	@OnClick({R.id.root, R.id.gift_area})
	public void onClick(View view) {
		switch (view.getId()) {
			// Tapping anywhere on the backdrop only closes the tip.
			case R.id.root:
				dismiss();
				break;
			// The gift area has its own listener, so a tap there dismisses the tip first and then
			// opens the link.
			case R.id.gift_area:
				dismiss();
				WebActivity.navigateWebWithCloseDialog(newUserLinkUrl);
				break;
			default:
				break;
		}
	}

	public static void showDialog(String iconUrl, WerewolfGiftModel.NewUserGiftBagPrivilegeAck ack, String newUserLinkUrl) {
		// Without an activity to host the tip, it only logs an error and shows nothing.
		Activity act = MakeFriendsApplication.instance().getActivityForDialog();
		if (act != null) {
			new WerewolfBigGiftTipDialog(act, iconUrl, ack, newUserLinkUrl).show();
		} else {
			LogFacade.error(TAG, "[showDialog] null act");
		}

	}
}
