/*
 * Draws one guest seat: an avatar, a number badge, hat icons with level labels, state and choice
 * labels, a select button, and ripple and gift-light animations. The gender picks the drawables
 * and colors: initResource caches the resource ids, and setGender reloads them and redraws the
 * number badge. The select button reads its own text to tell whether it is selected, toggles it,
 * and reports the uid, or 0 on deselect, to an optional LoveCallback. closeAll, which also runs on
 * detach, hides the overlays, clears the name and avatar, stops the ripple and resets the chorus
 * colors.
 */
package com.duowan.makefriends.engagement.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GuestAvatar extends FrameLayout{
	
	private RippleBackground mRippleBackground;
	private ThrowFlowersBackground mFlowerBackground;
	private FrameLayout mGiftLight;
	private ImageView mSwing;
	private ImageView mLeftHat;
	private ImageView mRightHat;
	private TextView mStateText;
	private TextView mLoveText;
	private TextView mLeftLevel;
	private TextView mRightLevel;
	private TextView mSeqText;
	private TextView mGuestName;
	private Button mLove;
	private Avatar mAvatar;
	
	/**
	 * Optional; with no callback set, clicks only change the button's look.
	 */
	private LoveCallback mLoveCallback;
	/**
	 * Defaults to MAN, so the constructor's initResource uses the man drawables until setGender is
	 * called.
	 */
	private Gender mGender = Gender.MAN;
	public static enum Gender{
		MAN, WOMAN
	}
	/**
	 * Drawable ids chosen by gender in initResource; mHatRes is read later by showHat.
	 */
	private int mSwingRes;
	private int mSeq;
	private int mSeqRes;
	private int mHatRes;
	private int mNumber;
	/**
	 * Reported to LoveCallback when the button selects this guest.
	 */
	private long uid;
	private long mLevel;
	
	public GuestAvatar(Context context) {
		this(context, null);
	}

	public GuestAvatar(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.engagement_guest_avatar, this, true);
		initView(view);
		initResource();
		initListener();
		// The view starts disabled.
		setEnabled(false);
	}
	
	public void setNumber(int number) {
		mNumber = number;
	}

	public int getNumber() {
		return mNumber;
	}

	private void initView(View view){
		mRippleBackground = (RippleBackground) view.findViewById(R.id.guest_avatar_rippleBackground);
		mFlowerBackground = (ThrowFlowersBackground) view.findViewById(R.id.guest_avatar_flowerBackground);
		mSwing = (ImageView) view.findViewById(R.id.guest_avatar_swing);
		mGiftLight = (FrameLayout) view.findViewById(R.id.guest_avatar_GiftBackground);
		
		mAvatar = (Avatar) view.findViewById(R.id.guest_avatar_avatar);
		mLeftHat = (ImageView) view.findViewById(R.id.guest_avatar_left_hat);
		mRightHat = (ImageView) view.findViewById(R.id.guest_avatar_right_hat);
		mSeqText = (TextView) view.findViewById(R.id.guest_avatar_seq_text);
		mStateText = (TextView) view.findViewById(R.id.guest_avatar_state_text);
		mLoveText = (TextView) view.findViewById(R.id.guest_avatar_love_text);
		mLeftLevel = (TextView) view.findViewById(R.id.guest_avatar_left_level);
		mRightLevel = (TextView) view.findViewById(R.id.guest_avatar_right_level);
		
		mGuestName = (TextView) view.findViewById(R.id.guest_avatar_name);
		mLove = (Button) view.findViewById(R.id.guest_avatar_select);
	}
	
	
	
	private void initListener() {
		mLove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button's label is its only state: if it shows the unselect text, the guest
				// is selected, so a click deselects and reports 0; otherwise the click selects and
				// reports uid.
				if (mLove.getText().equals(getResources().getString(R.string.engagement_unSelect))) {
					selectLoveButton(false);
					
					if (mLoveCallback != null) {
						mLoveCallback.onLoveCallback(0);
					}
				} else {
					StatisticsLogic.getInstance().reportEvent("v2_ChooseLove_Show");
					selectLoveButton(true);
					
					if (mLoveCallback != null) {
						mLoveCallback.onLoveCallback(uid);
					}
				}
			}
		});
	}
	
	public void setLoveCallback(LoveCallback loveCallback) {
		mLoveCallback = loveCallback;
	}
	
	public void setName(String name){
		mGuestName.setText(name);
	}
	
	public String getName() {
		return mGuestName.getText().toString();
	}
	
	/**
	 * Hides the overlays and clears the name and avatar URL; the number badge and the gift light
	 * are left as they are.
	 */
	private void clean() {
		mSwing.setVisibility(View.INVISIBLE);
		mLeftHat.setVisibility(View.INVISIBLE);
		mRightHat.setVisibility(View.INVISIBLE);
		mStateText.setVisibility(View.INVISIBLE);
		mLeftLevel.setVisibility(View.INVISIBLE);
		mRightLevel.setVisibility(View.INVISIBLE);
		mLove.setVisibility(View.INVISIBLE);
		mLoveText.setVisibility(View.INVISIBLE);
		mGuestName.setText("");
		mAvatar.setAvatarUrl("");
	}
	
	/**
	 * 显示选择状态按钮
	 * @param select true则显示选择状态  false则显示未选择状态
	 */
	public void selectLoveButton(boolean select) {
		// Selecting shows the unselect label and background, so the button then offers to undo the
		// choice; the text color depends only on gender.
		if (select) {
			if (mGender == Gender.MAN) {
				mLove.setBackgroundResource(R.drawable.engagement_guest_unselect_man);
				mLove.setTextColor(getResources().getColor(R.color.engagement_textColor_blue));
			} else {
				mLove.setBackgroundResource(R.drawable.engagement_guest_unselect_woman);
				mLove.setTextColor(getResources().getColor(R.color.engagement_textColor_red));
			}
			mLove.setText(getResources().getString(R.string.engagement_unSelect));
			
		} else {
			if (mGender == Gender.MAN) {
				mLove.setBackgroundResource(R.drawable.engagement_guest_select_man);
				mLove.setTextColor(getResources().getColor(R.color.engagement_textColor_blue));
			} else {
				mLove.setBackgroundResource(R.drawable.engagement_guest_select_woman);
				mLove.setTextColor(getResources().getColor(R.color.engagement_textColor_red));
			}
			mLove.setText(getResources().getString(R.string.engagement_select));
		}
	}
	
	public void showLoveButton(boolean show) {
		if (show) {
			mLove.setVisibility(View.VISIBLE);
		} else {
			mLove.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Clicks only while the button is visible, so a hidden button neither toggles nor calls the
	 * callback.
	 */
	public void onClickLove() {
		if (mLove.getVisibility() == View.VISIBLE) {
			mLove.performClick();
		}
	}
 	
	/**
	 * 显示未被选中状态
	 */
	public void showUnSelectState() {
		mStateText.setBackgroundResource(R.drawable.engagement_unselect_state);
		mStateText.setText(getResources().getString(R.string.engagement_unSelect_state));
		mStateText.setVisibility(View.VISIBLE);
	} 

	/**
	 * 显示被选中状态
	 */
	public void showSelectState() {
		if (mGender == Gender.MAN) {
			mStateText.setBackgroundResource(R.drawable.engagement_select_state_man);
		} else {
			mStateText.setBackgroundResource(R.drawable.engagement_select_state_woman);
		}
		mStateText.setText(getResources().getString(R.string.engagement_select_state));
		mStateText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 关闭被选中状态
	 */
	public void closeSelectState() {
		mStateText.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 设置该嘉宾是Man还是Woman及其序号
	 */
	public void setGender(Gender gender, int seq) {
		// initResource must run before showSeq so the badge background matches the new gender.
		mGender = gender;
		mSeq = seq;
		initResource();
		showSeq();
	}
	
	/**
	 * 展示序号
	 */
	public void showSeq() {
		mSeqText.setText(String.valueOf(mSeq));
		mSeqText.setVisibility(View.VISIBLE);
	}

	/**
	 * 展示帽子图标及等级
	 * @param url 图标url地址
	 * @param leftOrRight true 则显示到右端 false 则显示到左端
	 * @param level 等级
	 */
	public void showHat(String url, boolean leftOrRight, long level, final long uid) {
		// true uses the right hat slot and false the left one.
		final ImageView hat;
		final TextView textLevel;
		if (leftOrRight) {
			hat = mRightHat;
			textLevel = mRightLevel;
		} else {
			hat = mLeftHat;
			textLevel = mLeftLevel;
		}

		hat.setVisibility(View.VISIBLE);
		boolean second = false;
		// The default tag holds the loaded URL, so the same URL is not loaded again.
		if (hat.getTag() == null || !hat.getTag().equals(url)) {
			Image.load(url, hat);
			hat.setTag(url);
			second = true;
		}

		// The uid is stored on either hat under the key R.id.guest_avatar_right_hat; it is null on
		// the first call, and the check unboxes it to compare.
		Long oldUid = (Long)hat.getTag(R.id.guest_avatar_right_hat);
		if (oldUid == null || oldUid != uid) {
			second = true;
			hat.setTag(R.id.guest_avatar_right_hat, new Long(uid));
		}

		// The level label is shown only when the URL or uid changed: a repeat call with the same
		// URL and uid leaves it alone.
		if (second) {
			textLevel.setBackgroundResource(mHatRes);
			textLevel.setVisibility(View.VISIBLE);
			textLevel.setText(getResources().getString(R.string.room_hat_lv, level));

			// Each shown label schedules its own hide after 2000 ms; a later call does not cancel
			// a hide still pending.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					textLevel.setVisibility(View.INVISIBLE);
				}
			}, 2000);
		}
	}
	
	public void closeHat() {
		mRightHat.setVisibility(INVISIBLE);
		mLeftHat.setVisibility(INVISIBLE);
		mRightLevel.setVisibility(INVISIBLE);
		mLeftLevel.setVisibility(INVISIBLE);
	}
	
	/**
	 * 展示 swing 图标
	 */
	public void showSwing(boolean show) {
		if (show) {
			mSwing.setBackgroundResource(mSwingRes);
			mSwing.setVisibility(View.VISIBLE);
		} else {
			mSwing.setVisibility(View.INVISIBLE);
		}
	}
	
	private void startRippleAnimation(){
		mRippleBackground.startRippleAnimation();
	}
	
	private void closeRippleAnimation(){
		mRippleBackground.closeRippleAnimation();
	}
	
	@SuppressWarnings("unused")
	private void startFlowerAnimation(){
		mFlowerBackground.startAnimation();
	}
	
	/**
	 * Casts the background to AnimationDrawable and restarts it from the first frame if it is
	 * already running.
	 */
	public void startGiftLightAnimation() {
		mGiftLight.setVisibility(View.VISIBLE);
		AnimationDrawable anim = (AnimationDrawable)mGiftLight.getBackground();
		if (anim.isRunning()) {
			anim.stop();
		}
		anim.start();
	}
	
	private void initResource() {
		if (mGender == Gender.MAN) {
			mSwingRes = R.drawable.engagement_swing_man;
			mSeqRes = R.drawable.engagement_num_man;
			mHatRes = R.drawable.engagement_hat_level_man;
		} else {
			mSwingRes = R.drawable.engagement_swing_woman;
			mSeqRes = R.drawable.engagement_num_woman;
			mHatRes = R.drawable.engagement_hat_level_woman;
		}
		// The badge background is set here, so the constructor and setGender both refresh it.
		mSeqText.setBackgroundResource(mSeqRes);
	}
	
	public void setChorusState(boolean chorus) {
		// In chorus, men get blue and women red, and the first argument is true only for women;
		// outside chorus, gray is used for both.
		if (chorus) {
			if (mGender == Gender.MAN) {
				mAvatar.reSet(false, getResources().getColor(R.color.engagement_textColor_blue), getResources().getColor(R.color.engagement_textColor_white));
			} else {
				mAvatar.reSet(true, getResources().getColor(R.color.engagement_textColor_red), getResources().getColor(R.color.engagement_textColor_white));
			}
		} else {
			mAvatar.reSet(false, getResources().getColor(R.color.gray), getResources().getColor(R.color.engagement_textColor_white));
		}
	}
	
	public void closeAll() {
		clean();
		closeRippleAnimation();
		setChorusState(false);
	}

	public interface LoveCallback{
		void onLoveCallback(long selectUid);
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getUid() {
		return uid;
	}
	
	public void setLover(long who) {
		// who is zero-based and the label shows who + 1, so who = 2 shows 3; the state text is
		// hidden while the label shows, and a negative who clears the label.
		if (who >= 0) {
			mLoveText.setText(String.format("选%d", who + 1));
			if (mGender == Gender.MAN) {
				mLoveText.setBackgroundResource(R.drawable.engagement_select_state_man);
			} else {
				mLoveText.setBackgroundResource(R.drawable.engagement_select_state_woman);
			}
			mLoveText.setVisibility(View.VISIBLE);
			mStateText.setVisibility(View.INVISIBLE);
		} else {
			mLoveText.setText("");
			mLoveText.setVisibility(View.INVISIBLE);
		}
	}
	
	public void setShowTakingStates(boolean showTakingState) {
		if (showTakingState) {
			startRippleAnimation();
		} else {
			closeRippleAnimation();
		}
	}
	
	public void setAvatar (String url) {
		mAvatar.setAvatarUrl(url);
	}
	
	public String getAvatar() {
		return mAvatar.getAvatarUrl();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pending hat image loads are cancelled before closeAll clears the views.
		ImageLoader.getInstance().cancelDisplayTask(mLeftHat);
		ImageLoader.getInstance().cancelDisplayTask(mRightHat);
		closeAll();
	}

}
