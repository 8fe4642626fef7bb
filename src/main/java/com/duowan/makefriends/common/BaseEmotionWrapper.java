/*
 * Plays per-user emotion animations on image views keyed by uid, and shows PK game system text in
 * per-user text views. Emotions from three notification sources all go to dealWithEmotion, which
 * drops those of another template type or from an unknown sender and then loads the drawables on
 * the AsyncTask pool. onDrawableLoaded posts to the main handler to show and start the animation,
 * and MultiAnimTimer schedules the stop or the result frame. Text and animation exclude each
 * other: starting an animation hides that user's text, and text is not shown while the animation
 * view is visible. The constructor registers with NotificationCenter, and onDestroy must be called
 * to unregister and drop every runnable posted with this as token.
 */
package com.duowan.makefriends.common;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.ui.widget.BdImageView;
import com.duowan.makefriends.msg.INotifyMessageCallback;
import com.duowan.makefriends.pkgame.PKConfig;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.voicepanel.LoadDrawalbeTask;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.werewolf.plugin.MultiAnimTimer;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class BaseEmotionWrapper implements
		IEmotionCallback.SendEmotionCallback,
		INotifyMessageCallback.IPKGameSystemMsgCallback,
		LoadDrawalbeTask.OnLoadedListener,
		NativeMapModelCallback.PluginSendEmotionNotification,
		NativeMapModelCallback.WerewolfSendEmotionNotification {

	/**
	 * Keyed by uid, but MultiAnimTimer and onDrawableLoaded address views by their position in
	 * this array, not by uid.
	 */
	private LongSparseArray<ImageView> mEmotionIconViews;
	/**
	 * Holds the pending hide runnable per uid; it exists only when a text map was supplied.
	 */
	private LongSparseArray<Runnable> txtRunnables;
	private LongSparseArray<TextView> mEmotionTextViews;
	private MultiAnimTimer mAnimTimer;
	/**
	 * Only emotions whose templateType equals this value are handled.
	 */
	private int mType = TemplateTypeWerwolf;
	private Handler mHandler = new SafeDispatchHandler(MakeFriendsApplication.getApplication().getMainLooper());

	public static final int TemplateTypeWerwolf	= 0;
	public static final int kETemplateTypePK = 1;

	@Retention(RetentionPolicy.SOURCE)
	public @interface TemplateType {
	}

	private MakeFriendsActivity mActivity;
	private EmotionCallback mEmotionCallback;

	public BaseEmotionWrapper(@TemplateType int type, @NonNull LongSparseArray<ImageView> emotionViews, @Nullable LongSparseArray<TextView> emotionTxtMap, @NonNull MakeFriendsActivity activity, @Nullable EmotionCallback emotionCallback) {
		mType = type;
		mEmotionIconViews = emotionViews;
		mEmotionTextViews = emotionTxtMap;
		// onPKGameSystemMsg returns early when the text map is null, so it never reaches the null
		// txtRunnables.
		if(mEmotionTextViews != null) {
			txtRunnables = new LongSparseArray<>();
		}
		mActivity = activity;
		// Replaces the handler created by the field initializer.
		mHandler = MakeFriendsApplication.instance().getMainHandler();
		// Starts delivery of emotion and PK message notifications through the implemented callback
		// interfaces; onDestroy removes it again.
		NotificationCenter.INSTANCE.addObserver(this);
		mEmotionCallback = emotionCallback;
	}

	@Override
	public void onSendEmotion(Types.SRoomEmotion emotion) {
		LogFacade.debug(this, "[onSendEmotion] emotion: %s", JsonHelper.toJson(emotion));
		dealWithEmotion(emotion);
	}

	@Override
	public void onWerewolfSendEmotionNotification(Types.SRoomEmotion emotion) {
		LogFacade.debug(this, "[onWerewolfSendEmotionNotification] emotion: %s", JsonHelper.toJson(emotion));
		dealWithEmotion(emotion);
	}

	@Override
	public void onPluginSendEmotionNotification(Types.SRoomEmotion emotion) {
		LogFacade.debug(this, "[onPluginSendEmotionNotification] emotion: %s", JsonHelper.toJson(emotion));
		dealWithEmotion(emotion);
	}

	public boolean contain(long uid) {
		return mEmotionIconViews != null && mEmotionIconViews.indexOfKey(uid) >= 0;
	}

	@Override
	public void onPKGameSystemMsg(final long sendUid, String text) {
		if(mEmotionTextViews == null) {
			return;
		}
		TextView emotionTxt = mEmotionTextViews.get(sendUid);
		// The constructor declares the icon array NonNull, so it is read here without a check.
		ImageView emotionAnimImg = mEmotionIconViews.get(sendUid);
		if(null != emotionTxt) {
			// 表情动画显示中时不显示文字
			if(emotionAnimImg == null || emotionAnimImg.getVisibility() != View.VISIBLE) {
				emotionTxt.setVisibility(View.VISIBLE);
				emotionTxt.setText(text);
				// Cancels this uid's earlier hide timer, so a new message restarts the display
				// period.
				mHandler.removeCallbacks(txtRunnables.get(sendUid));
				setEmotionTxtStatus(sendUid, true);
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						setEmotionTxtStatus(sendUid, false);
					}
				};
				txtRunnables.append(sendUid, runnable);
				// The hide time is now plus the configured seconds; a value of 3 gives uptime +
				// 3000 ms. The token this lets onDestroy cancel it.
				mHandler.postAtTime(runnable, this, SystemClock.uptimeMillis() + PKConfig.instance.getPKGameSystemMsgShowTime() * 1000);
			}

		}
	}

	public void addEmotionIcon(long uid, ImageView emotionView) {
		if(mEmotionIconViews != null) {
			// LongSparseArray keeps keys sorted, so adding a new uid can shift the positions of
			// larger uids that the timer refers to by index.
			mEmotionIconViews.put(uid, emotionView);
		}
	}

	public void addEmotionTxt(long uid, TextView view) {
		if(mEmotionTextViews != null) {
			mEmotionTextViews.put(uid, view);
		}
	}

	private void dealWithEmotion(final Types.SRoomEmotion emotion) {
		if(emotion == null) {
			return ;
		}

		if (emotion.templateType != mType) {
			LogFacade.error(this, "[dealWithEmotion] mType: %d, type: %d", mType, emotion.templateType);
			return;
		}
		if(mEmotionIconViews == null) {
			LogFacade.error(this, "[dealWithEmotion] null list");
			return ;
		}

		int index = mEmotionIconViews.indexOfKey(emotion.senderUid);
		if (index >= 0 && index < mEmotionIconViews.size()) {
			// The timer is created lazily on the first accepted emotion, and its callbacks read
			// the array at call time, so they follow later additions.
			if(mAnimTimer == null) {
				mAnimTimer = new MultiAnimTimer(new MultiAnimTimer.EmotionTimerCallback() {
					@Override
					public ImageView getEmotionView(int index) {
						return (mEmotionIconViews != null && index < mEmotionIconViews.size()) ? mEmotionIconViews.valueAt(index) : null;
					}

					@Override
					public int getSize() {
						return mEmotionIconViews == null ? 0 : mEmotionIconViews.size();
					}

					@Override
					public void onEmotionEnd(int index) {
						if(mEmotionCallback != null && mEmotionIconViews != null && index >= 0 && index < mEmotionIconViews.size()) {
							final long uid = mEmotionIconViews.keyAt(index);
							final ImageView view = mEmotionIconViews.valueAt(index);
							mEmotionCallback.onEmotionEnd(uid, view);
						}
					}
				});
			}
			// With no config for the emotion, nothing is loaded.
			Types.SRoomEmotionConfig emotionInfo = PluginModel.getInstance().getPkEmotionConfig(emotion.emotionID);
			if (emotionInfo == null) {
				LogFacade.info("BaseEmotionWrapper", "dealWithEmotion mEmotionInfo == null");
				return;
			}
			// The sender uid is passed as gestureId and comes back in onDrawableLoaded to find the
			// view.
			LoadDrawalbeTask task = new LoadDrawalbeTask(this, emotion, emotion.senderUid);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, emotionInfo);
		}
	}

	@Override
	public void onDrawableLoaded(final Types.SRoomEmotion emotion, long gestureId, final ArrayList<Drawable> drawables) {
		if(mEmotionIconViews == null) {
			LogFacade.error(this, "[onDrawableLoaded] null for list");
			return ;
		}

		// The position is recomputed from the uid, because the array may have changed while the
		// drawables loaded.
		final int index = mEmotionIconViews.indexOfKey(gestureId);
		// Skips the emotion when an activity is set but not resumed; a null activity does not
		// block it.
		if ((mActivity == null || mActivity.isResume()) && (index >= 0 && index < mEmotionIconViews.size())) {
			if(mAnimTimer != null) {
				// Clears whatever the timer held for this slot before the new animation takes it.
				mAnimTimer.clearEmotion(index);
			}

			final Types.SRoomEmotionConfig mEmotionInfo = PluginModel.getInstance().getPkEmotionConfig(emotion.emotionID);
			if (mEmotionInfo == null) {
				LogFacade.info("BaseEmotionWrapper", "onDrawableLoaded mEmotionInfo == null");
				return;
			}
			if (drawables == null) {
				LogFacade.info("BaseEmotionWrapper", "onDrawableLoaded drawables == null");
				return;
			}

			// Posted at the current uptime, so it runs on the main thread as soon as possible,
			// with the token this so onDestroy can remove it.
			mHandler.postAtTime(new Runnable() {
				@Override
				public void run() {
					if (drawables == null ||
							drawables.size() <= 0 ||
							mEmotionIconViews == null || mEmotionInfo == null) {
						return ;
					}
					// The first drawable is cast to AnimationDrawable; the optional second one is
					// the result frame.
					final AnimationDrawable playDrawable = (AnimationDrawable) drawables.get(0);
					final Drawable stopDrawable = drawables.size() > 1 ? drawables.get(1) : null;
					final ImageView view = mEmotionIconViews.valueAt(index);
					//设置动图的比率
					if(view instanceof BdImageView) {
						final BdImageView emView = (BdImageView) view;
						// A non-positive aspect ratio falls back to a scale of 1.
						float scale = PluginModel.getEmotionAspectRatio(mEmotionInfo);
						if(scale > 0) {
							emView.setScale(scale);
						} else {
							emView.setScale(1);
						}
					}
					if(view != null) {
						// Any animation still on the view is stopped before the view is reused.
						if(view.getDrawable() instanceof AnimationDrawable) {
							AnimationDrawable animationDrawable = (AnimationDrawable) view.getDrawable();
							animationDrawable.stop();
							view.setImageDrawable(null);
						}
						view.setVisibility(View.VISIBLE);
						view.setImageDrawable(playDrawable);
						// Play time is repeatCount × animationDuration; for example, 3 repeats of
						// 800 give 2400. resultDuration is how long the result frame stays.
						setEmotionStatus(index, playDrawable, mEmotionInfo.repeatCount * mEmotionInfo.animationDuration, stopDrawable, mEmotionInfo.resultDuration);
					}
				}
			}, this, SystemClock.uptimeMillis());
		}
	}

	/**
	 * The stop is scheduled before start(); without a stop drawable the timer only stops after
	 * duration, otherwise it also shows the stop drawable for result.
	 */
	private void setEmotionStatus(int index, AnimationDrawable playDrawable, long duration, Drawable stopDrawable, long result) {
		if (playDrawable != null) {

					if(mAnimTimer != null) {
						if(stopDrawable == null) {
							mAnimTimer.setScheduleStop(index, duration);
						} else {
							mAnimTimer.setScheduleShowAndStop(index, duration, stopDrawable, result);
						}
					}
					playDrawable.start();
					if(mEmotionCallback != null && mEmotionIconViews != null && index >= 0 && index < mEmotionIconViews.size()) {
						final long uid = mEmotionIconViews.keyAt(index);
						final ImageView view = mEmotionIconViews.valueAt(index);
						// Hides this user's text while the animation plays.
						setEmotionTxtStatus(uid, false);
						mEmotionCallback.onEmotionStart(uid, view);
					}
		}
	}

	/**
	 * True shows the text and notifies; false hides it and notifies only when it was visible, so
	 * onEmotionTxtEnd fires once for each time the text was shown.
	 */
	private void setEmotionTxtStatus(final long uid, boolean isAnimation) {
		if (isAnimation){
			if (mEmotionTextViews != null) {
				TextView emotionText = mEmotionTextViews.get(uid);
				if(null != emotionText) {
					emotionText.setVisibility(View.VISIBLE);
					if (mEmotionCallback != null) {
						mEmotionCallback.onEmotionTxtStart(uid, emotionText);
					}
				}
			}
		}else {
			if (mEmotionTextViews != null) {
				TextView emotionText = mEmotionTextViews.get(uid);
				if(null != emotionText) {
					if(emotionText.getVisibility() == View.VISIBLE){
						emotionText.setVisibility(View.GONE);
						if (mEmotionCallback != null) {
							mEmotionCallback.onEmotionTxtEnd(uid, emotionText);
						}
					}
				}
			}
		}
	}



	/**
	 * Stops all animations, drops this wrapper's pending posts on the handler, and unregisters, so no
	 * further emotion notifications arrive.
	 */
	public void onDestroy() {
		if(mAnimTimer != null) {
			mAnimTimer.stopAllEmotions();
		}
		mHandler.removeCallbacksAndMessages(this);
		NotificationCenter.INSTANCE.removeObserver(this);
		// A load that finishes later sees a null activity, which the resume check in
		// onDrawableLoaded does not block.
		mActivity = null;
	}

	public static interface EmotionCallback {
		public void onEmotionStart(long uid, ImageView imageView);
		public void onEmotionEnd(long uid, ImageView imageView);
		public void onEmotionTxtStart(long uid, TextView textView);
		public void onEmotionTxtEnd(long uid, TextView textView);
	}
}
