/*
 * Queues gift-sent events and shows them one at a time as banners that slide across the screen.
 * addGift pushes into the shared mInfos queue. checkAnimation fills in missing names and portraits
 * from cached person info and calls runAnimation once all four are known. runAnimation pops an
 * entry; initGiftView fills either a simple banner (level -1) or a tiered banner with effect
 * images, and initGiftViewAnimation slides it in, holds it, then slides it out. When that
 * animation ends or is cancelled, mIsRunning clears and checkAnimation starts the next entry, so
 * the queue drains as a chain.
 */
package com.duowan.makefriends.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.InputLengthUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.gift.LoopList;
import com.duowan.makefriends.gift.bean.GiftEffectUrls;
import com.duowan.makefriends.gift.bean.GiftLevel;
import com.duowan.makefriends.gift.bean.SendGiftInfo;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLApplication;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Registered with NotificationCenter so that user info fetched later can complete queued entries
 * whose names or portraits were unknown when they arrived.
 */
public class RoomGiftAnimationController implements NativeMapModelCallback.UserBaseInfoFetchedNotification{
	private static final String TAG = "makefriends.ChristmasGiftAnimationController";
	/**
	 * Slide-in and slide-out each take 500 ms. With a 3000 ms short stay the banner is on screen
	 * for 4000 ms in total; with the 5000 ms long stay it is 6000 ms.
	 */
	private static final int SLIDE_IN_DURATION = 500;
	private static final int SLIDE_OUT_DURATION = 500;
	private static final int STAY_SHORT_DURATION = 3000;
	private static final int STAY_LONG_DURATION = 5000;
	private Activity mActivity;
	private GiftBannerView mGiftBannerView;
	private SimpleBannerView mSimpleBannerView;
	/**
	 * Set when the animator set starts and cleared when it ends or is cancelled. runAnimation pops
	 * nothing while it is set, so only one banner plays at a time.
	 */
	private boolean mIsRunning = false;
	private LoopList<SendGiftInfo> mInfos = new LoopList<SendGiftInfo>(null, 50); 
	private ViewGroup mParentView;
	private PersonModel mPersonModel;
	
	
	/**
	 * Registers this object as an observer right away. onDestroy must be called to undo the
	 * registration.
	 */
	public RoomGiftAnimationController(Activity activity, ViewGroup parentView) {
		mPersonModel = VLApplication.instance().getModel(PersonModel.class);
		mActivity = activity;
		mParentView = parentView;
		NotificationCenter.INSTANCE.addObserver(this);
	}

	/**
	 * The push always comes before the check, so a gift whose names are already cached can start
	 * playing at once if no banner is running.
	 */
	public void addGift(SendGiftInfo info) {
		mInfos.push(info);
		checkAnimation();
	}

	/**
	 * Only removes the observer. An animation already running is not stopped here.
	 */
	public void onDestroy() {
		NotificationCenter.INSTANCE.removeObserver(this);
	}

	/**
	 * Looks at the last queued entry and fills missing names and portraits from PersonModel's
	 * cached info. It plays only when both names and both portraits are known. Otherwise the entry
	 * waits until onUserBaseInfoFetchedNotification supplies them.
	 */
	public void checkAnimation() {
		if(!mInfos.empty()){
			SendGiftInfo info = mInfos.getAt(mInfos.size()-1);
			if(info != null){
				if(info.getFromName()==null){
					// The sender lookup goes through MakeFriendsApplication, while the receiver
					// lookup below uses mPersonModel. A cache hit fills the name and the portrait
					// together.
					Types.SPersonBaseInfo specialInfo =  MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.getFromUid()) ;
					if(specialInfo != null){
						info.setFromName(specialInfo.nickname);
						info.setSenderPortrait(specialInfo.portrait);
					}
				}
				if(info.getToName()==null){
					Types.SPersonBaseInfo specialInfo =  mPersonModel.getPersonBaseInfo(info.getToUid()) ;
					if(specialInfo != null){
						info.setToName(specialInfo.nickname);
						info.setReceiverPortrait(specialInfo.portrait);
					}
				}
			}else{
				// drop the empty entry and look at the next one
				mInfos.pop();
				// Recursing after the pop means a run of null entries is skipped until a real
				// entry or an empty queue is reached.
				checkAnimation();
				return;
			}
			// The check needs all four values. If any is still null the entry stays queued, and
			// onUserBaseInfoFetchedNotification calls this method again once the missing user
			// arrives.
			if(info.getFromName() != null
					&& info.getReceiverPortrait() != null
					&& info.getSenderPortrait() != null
					&& info.getToName() != null){
				runAnimation();
			}
		}
	}

	/**
	 * Does nothing while a banner is playing; the end or cancel listener calls checkAnimation
	 * again later. A null pop goes back to checkAnimation, which looks for the next usable entry.
	 */
	public void runAnimation() {
		if(!mIsRunning){
			SendGiftInfo item;
			item = mInfos.pop();
			if(item == null){
				checkAnimation();
				return;
			}
			initGiftView(item);
			initGiftViewAnimation(item.getLevel());
		}
	}

	/**
	 * Banner views are created lazily and then reused. Once both kinds exist, the image callbacks
	 * below update both of them, whichever one is about to be shown.
	 */
	private void initGiftView(final SendGiftInfo item) {
		// Level -1 means the plain banner with just the names and the count. Names are cut to 5
		// units by InputLengthUtil.getShort in both branches.
		if(item.getLevel() == -1){
			if(mSimpleBannerView==null){
				mSimpleBannerView = new SimpleBannerView(mActivity,mParentView);
			}
			mSimpleBannerView.setName(InputLengthUtil.getShort(item.getToName(), 5),InputLengthUtil.getShort(item.getFromName(), 5));
			mSimpleBannerView.setGiftCount(item.getAmount());
		}else{
			if(mGiftBannerView==null){
				mGiftBannerView = new GiftBannerView(mActivity,mParentView);
			}
			final GiftEffectUrls bgurl;
			bgurl = getGiftEffectUrls(item);
			// If no GiftLevel matches the item's level, none of the tiered setup runs: names,
			// colours, count and background keep whatever the reused view last held. Only the
			// portraits and the gift icon below are still loaded.
			if(bgurl != null){
				Image.loadSync(bgurl.getAvartCir(), new ImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				    	  mGiftBannerView.setPortraitRingDrawable(new BitmapDrawable(mActivity.getResources(), loadedImage));
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						
					}

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
				});

				mGiftBannerView.setName(InputLengthUtil.getShort(item.getToName(), 5),InputLengthUtil.getShort(item.getFromName(), 5));
				mGiftBannerView.setSendTextColor(bgurl.getNumClr());
				mGiftBannerView.setNicknameColor(bgurl.getNickClr());
				Image.loadSync(bgurl.getNumCir(), new ImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				    	  mGiftBannerView.setCountBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), loadedImage));
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						
					}

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
				});
				mGiftBannerView.setGiftCount(item.getAmount());
				// Levels 3 and up show the count as four digit images instead of plain text.
				if(item.getLevel() >= 3){
					// Splits the amount into its last four decimal digits. For 1203 this gives 1,
					// 2, 0, 3. For 12345 it gives 2, 3, 4, 5, because anything above four digits
					// is dropped.
					int thousandsNum = item.getAmount() / 1000 % 10;
					int hundredsNum = item.getAmount() / 100 % 10;
					int tensNum = item.getAmount() / 10 % 10;
					int onesNum = item.getAmount() % 10;
					// 去除前置0
					if (thousandsNum == 0){
						if(hundredsNum == 0){
							if(tensNum == 0){
								thousandsNum=10;
								hundredsNum=10;
								tensNum=10;
							}else{
								thousandsNum=10;
								hundredsNum=10;
							}
						}else{
							thousandsNum=10;
						}
					}
					mGiftBannerView.setGiftCountImage(getNumImage(item.getLevel(),thousandsNum),getNumImage(item.getLevel(),hundredsNum),getNumImage(item.getLevel(),tensNum),getNumImage(item.getLevel(),onesNum));
				}
				// Uses the first-send background only when the item is a first send and that URL
				// is non-empty. Otherwise it falls back to the common background.
				String imageUri = item.isFirstSend() && !StringUtils.isNullOrEmpty(bgurl.getFirst()) ? bgurl.getFirst() : bgurl.getCommon();
				Image.loadSync(imageUri, new ImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View arg1, Bitmap loadedImage) {
						mGiftBannerView.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), loadedImage));
					}


					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						LogFacade.debug(RoomGiftAnimationController.this, "common bg cancel,%s", imageUri);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						LogFacade.debug(RoomGiftAnimationController.this, "common bg fail,%s", imageUri);
					}

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						LogFacade.debug(RoomGiftAnimationController.this, "common bg ,%s", imageUri);
					}
				});
				
				
			}
		}
		
		// Runs for both banner kinds. When the sender and receiver portrait URLs are equal,
		// whichever load completes fills both slots, so both avatars show even if only one
		// callback arrives.
		Image.loadPortratSync(item.getSenderPortrait(), new ImageLoadingListener() {

			@Override
			public void onLoadingComplete(String imageUri, View arg1, Bitmap loadedImage) {
				LogFacade.debug(RoomGiftAnimationController.this, "sender portrat onLoadingComplete,%s", imageUri);
				if(mGiftBannerView!=null){
					mGiftBannerView.setSenderPortrait(loadedImage);
				}
				if(mSimpleBannerView!=null){
					mSimpleBannerView.setSenderPortrat(loadedImage);
				}
				
				if(StringUtils.equal(item.getReceiverPortrait(), item.getSenderPortrait())){
					if(mGiftBannerView!=null){
						mGiftBannerView.setReceiverPortrait(loadedImage);
					}
					if(mSimpleBannerView!=null){
						mSimpleBannerView.setReceiverPortrait(loadedImage);
					}
				}
			}


			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				LogFacade.error(RoomGiftAnimationController.this, "sender portrat fail,%s  failReason,%s", imageUri,failReason.getType());
			}

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				LogFacade.debug(RoomGiftAnimationController.this, "sender portratstart,%s", imageUri);
			}
		});
		
		Image.loadPortratSync(item.getReceiverPortrait(),new ImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View arg1, Bitmap loadedImage) {
				LogFacade.debug(RoomGiftAnimationController.this, "receiver portrat onLoadingComplete,%s", imageUri);
				if(mGiftBannerView!=null){
					mGiftBannerView.setReceiverPortrait(loadedImage);
				}
				if(mSimpleBannerView!=null){
					mSimpleBannerView.setReceiverPortrait(loadedImage);
				}
				if(StringUtils.equal(item.getReceiverPortrait(), item.getSenderPortrait())){
					if(mGiftBannerView!=null){
						mGiftBannerView.setSenderPortrait(loadedImage);
					}
					if(mSimpleBannerView!=null){
						mSimpleBannerView.setSenderPortrat(loadedImage);
					}
				}
			}


			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				LogFacade.error(RoomGiftAnimationController.this, "receiverr portrat fail,%s  failReason,%s", imageUri,failReason.getType());
			}

			@Override
			public void onLoadingStarted(String imageUri, View arg1) {
				LogFacade.debug(RoomGiftAnimationController.this, "receiver portratstart,%s", imageUri);
			}
		});

		
		// The gift icon goes to whichever banner views exist, in the same way as the portraits.
		Image.loadSync(item.getGift().getIcon(), new ImageLoadingListener() {


			@Override
			public void onLoadingComplete(String imageUri, View arg1, Bitmap loadedImage) {
				LogFacade.debug(RoomGiftAnimationController.this, "gift onLoadingComplete,%s", imageUri);
				if(mGiftBannerView!=null){
					mGiftBannerView.setGiftLogo(loadedImage);
				}
				if(mSimpleBannerView!=null){
					mSimpleBannerView.setGift(loadedImage);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				LogFacade.error(RoomGiftAnimationController.this, "load gift fail,%s  failReason,%s", imageUri,failReason.getType());
			}

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				LogFacade.debug(RoomGiftAnimationController.this, " giftstart,%s", imageUri);
			}
		});
			
	}
	/**
	 * Returns the effect URLs of the first GiftLevel whose level equals the item's level. Returns
	 * null if the item, its gift or the level list is missing, or if nothing matches.
	 */
	private GiftEffectUrls getGiftEffectUrls(SendGiftInfo info) {
		if(info != null && info.getGift()!=null && info.getGift().getGiftLevelList() != null){
			for(GiftLevel level:info.getGift().getGiftLevelList()){
				if(level.getLevel()==info.getLevel()){
					return level.getEffectUrls();
				}
			}
		}
		return null;
	}
	private void initGiftViewAnimation(final int level) {
		// Bails out if the banner view needed for this level was never created.
		if(level!=-1&&mGiftBannerView == null){
			return;
		}
		if(level==-1&&mSimpleBannerView==null){
			return;
		}
		AnimatorSet animatorSet = new AnimatorSet();//组合动画
		// The banner travels from one screen width off to the left, to 0, then one screen width
		// off to the right. On a 1080-pixel-wide screen that is -1080 to 0 to 1080.
		int parentViewWidth = DimensionUtil.getScreenWidth(mActivity);
		ObjectAnimator anim1 = null;
		ObjectAnimator anim2 =null;
		if(level==-1){
			 anim1 = ObjectAnimator.ofFloat(mSimpleBannerView.getView(), "translationX", -parentViewWidth , 0.0f);
			 anim2 = ObjectAnimator.ofFloat(mSimpleBannerView.getView(), "translationX", 0.0f , parentViewWidth);
		}else{
			 anim1 = ObjectAnimator.ofFloat(mGiftBannerView, "translationX", -parentViewWidth , 0.0f);
			 anim2 = ObjectAnimator.ofFloat(mGiftBannerView, "translationX", 0.0f , parentViewWidth);
		}
		anim1.setDuration(SLIDE_IN_DURATION);
		anim2.setDuration(SLIDE_OUT_DURATION);


		// Only levels above 3 get the long stay; level 3 and below, including -1, get the short
		// one. Because anim2 is played after anim1, its start delay counts from the end of the
		// slide-in.
		if(level > 3){
			anim2.setStartDelay(STAY_LONG_DURATION);
		}else{
			anim2.setStartDelay(STAY_SHORT_DURATION);
		}

		animatorSet.play(anim1).before(anim2);
        animatorSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				if(level==-1){
					// The view is made visible when the animation starts, so it appears already
					// offset to the left.
					mSimpleBannerView.show();
            	}else{
                	mGiftBannerView.setVisibility(View.VISIBLE);
                }
        		mIsRunning = true;
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				// Hides both banner views, not only the one that was animated, so a view left from
				// an earlier level cannot stay on screen.
				if(mSimpleBannerView !=null){
					mSimpleBannerView.hide();
            	}
            	if(mGiftBannerView !=null){
                	mGiftBannerView.hide();
                }
				mIsRunning = false;
        		// Pulls the next entry, so queued gifts play back to back without another call to
        		// addGift.
        		checkAnimation();
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				if(mSimpleBannerView !=null){
					mSimpleBannerView.hide();
            	}
            	if(mGiftBannerView !=null){
                	mGiftBannerView.hide();
                }
				// Cancel takes the same path as a normal end, so the queue keeps draining after a
				// cancelled banner.
				mIsRunning = false;
		        checkAnimation();
			}
		});
        animatorSet.start(); 
	}
	@Override
	public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo pTypes) {
		LogFacade.info(this, "onUserNameNotice");
		int hitCount = 0;
		int size = mInfos.size();
		for (int i = 0; i < size; i++) {
			SendGiftInfo gift_step_one = mInfos.getAt(i);
    		if(gift_step_one.getToUid() == pTypes.uid){
    			gift_step_one.setToName(pTypes.nickname);
    			gift_step_one.setReceiverPortrait(pTypes.portrait);
    			hitCount++;
    		}
    		if(gift_step_one.getFromUid() == pTypes.uid){
    			gift_step_one.setFromName(pTypes.nickname);
    			gift_step_one.setSenderPortrait(pTypes.portrait);
    			hitCount++;
    		}
    	}
		if(hitCount != 0){
    		checkAnimation();
    	}

	}
	/**
	 * Picks the level-3 digit set for level 3 and the level-4 set for any other level. It is only
	 * called for levels 3 and up.
	 */
	private int getNumImage(int level,int num) {
		if(level == 3){
			return getLevel3NumImage(num);
		}else{
			return getLevel4NumImage(num);
		}
	}
	/**
	 * Maps a digit from 0 to 9 to its drawable. Any other value, such as the 10 used for a hidden
	 * leading zero, returns 0.
	 */
	private int getLevel3NumImage(int num) {
		int imageId = 0;
		switch (num) {
		case 0:
			imageId = R.drawable.ww_gift_num_3_0;
			break;
		case 1:
			imageId = R.drawable.ww_gift_num_3_1;
			break;
		case 2:
			imageId = R.drawable.ww_gift_num_3_2;
			break;
		case 3:
			imageId = R.drawable.ww_gift_num_3_3;
			break;
		case 4:
			imageId = R.drawable.ww_gift_num_3_4;
			break;
		case 5:
			imageId = R.drawable.ww_gift_num_3_5;
			break;
		case 6:
			imageId = R.drawable.ww_gift_num_3_6;
			break;
		case 7:
			imageId = R.drawable.ww_gift_num_3_7;
			break;
		case 8:
			imageId = R.drawable.ww_gift_num_3_8;
			break;
		case 9:
			imageId = R.drawable.ww_gift_num_3_9;
			break;
		default:
			break;
		}
		return imageId;
	}
	/**
	 * Same mapping as getLevel3NumImage but using the level-4 digit drawables. Values outside 0 to
	 * 9 return 0.
	 */
	private int getLevel4NumImage(int num) {
		int imageId = 0;
		switch (num) {
		case 0:
			imageId = R.drawable.ww_gift_num_4_0;
			break;
		case 1:
			imageId = R.drawable.ww_gift_num_4_1;
			break;
		case 2:
			imageId = R.drawable.ww_gift_num_4_2;
			break;
		case 3:
			imageId = R.drawable.ww_gift_num_4_3;
			break;
		case 4:
			imageId = R.drawable.ww_gift_num_4_4;
			break;
		case 5:
			imageId = R.drawable.ww_gift_num_4_5;
			break;
		case 6:
			imageId = R.drawable.ww_gift_num_4_6;
			break;
		case 7:
			imageId = R.drawable.ww_gift_num_4_7;
			break;
		case 8:
			imageId = R.drawable.ww_gift_num_4_8;
			break;
		case 9:
			imageId = R.drawable.ww_gift_num_4_9;
			break;
		default:
			break;
		}
		return imageId;
	}
	
}
