/*
 * Runs the werewolf "B style" home page: a pull-to-refresh two-column staggered grid of
 * play-with-me items under a header view, with a sticky filter bar, a broadcast strip and a
 * publish area that are each inflated from a ViewStub. init loads the models, inflates the layout,
 * registers with NotificationCenter, builds the list, reads the saved gender filter and sends the
 * first request once SDK init info is available. Request results come back through the
 * PersonCallBack methods, which reload the adapter from PersonModel. Scroll position drives the
 * publish area and the sticky filter bar. mTheyPlayingFiltRate is shared by the filter views and
 * every list request.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.addialog.WerewolfAdDialog;
import com.duowan.makefriends.addialog.WerewolfCommonAdLogic;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.mainpage.BStyle.adapter.MainListAdapter;
import com.duowan.makefriends.werewolf.mainpage.BStyle.dialog.GenderFiltrateDialog;
import com.duowan.makefriends.werewolf.mainpage.BStyle.dialog.PublishDialog;
import com.duowan.makefriends.werewolf.mainpage.BStyle.widget.WerewolfMainPageHeadView;
import com.duowan.makefriends.werewolf.mainpage.IWerewolfMainPage;
import com.duowan.makefriends.werewolf.mainpage.MainPageConfig;
import com.duowan.makefriends.werewolf.mainpage.broadcast.MainPageBroadCastLogic;
import com.duowan.makefriends.werewolf.mainpage.broadcast.MainPageBroadcastView;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.handmark.pulltorefresh.library.extras_view.StaggeredGridView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Each implemented callback interface maps to a method below; several of the PersonCallBack ones
 * end by reloading the adapter from PersonModel through updateUITheyPlaying.
 */
public class WereWolfMainPageViewB extends RelativeLayout implements View.OnClickListener,View.OnTouchListener, PersonCallBack.PhotosWallUpdateCallback,
												  					 PersonCallBack.SendPublicVideoCallback, 	
												  					 PersonCallBack.sendDelPhotosCalbck,
												  					 PersonCallBack.sendGetPlayWithMeListCalbck,
												  					 PersonCallBack.sendPublishPhotoCalbck,
                                                                    BStyleCallBack.GenderFiltrateCallback,
                                                                     IWerewolfMainPage,
                                                                     MainPageConfig.ConfigChangeNotification,
                                                                     IWWUserCallback.IMyTaskPrivCount,
                                                                     NativeMapModelCallback.LoginNotificationCallback,
                                                                     NativeMapModelCallback.QueryInitInfoNotificationCallback {
	/**
	 * TAG is also the preference key for the filter value in readConfig and the fragment name
	 * given to GenderFiltrateDialog and matched in onGenderFiltrateCallback, so changing it loses
	 * the saved filter and breaks that match.
	 */
	public static final String TAG = "WereWolfMainPageViewB";
	private PullToRefreshStaggeredGridView mMainList;
	private WerewolfMainPageHeadView mListHeaderView;
	private MainListAdapter mMainListAdapter; 
	private MainModel mMainModel;
	private EndlessListScrollListener mEndlessListScrollListener;
	private PersonModel mPersonModel;
	private RelationModel mRelationModel;
	
	/**
	 * Sticky copy of the header's filter bar; it is shown only while the header is scrolled out of
	 * view.
	 */
	private View mTheyPlayingStikyView; 
	private TextView mTheyPlayingFilterView2; 
	
	/**
	 * Both stay null until initUIPunish inflates the publish area on the first scroll past the
	 * header.
	 */
	protected TextView mPunishTip;
	protected View mPunishArea;
	
	/**
	 * Makes the first reqData(true) happen once, although trySendRequest runs from init and again
	 * on every onQueryInitInfoNotification.
	 */
	private boolean mSendRequested = false;
	/**
	 * Set when a popup-ad query starts and cleared only when the answer carries a non-empty title,
	 * so goAdConfigLogic sends no second query while this stays true.
	 */
	private boolean mRequestMainPagePopupAd = false;
	
	public WereWolfMainPageViewB(Context context, AttributeSet atts) {
		super(context, atts);
		init(context);
	}
	
	public WereWolfMainPageViewB(Context context) {
		this(context, null);
	}
	
	/**
	 * readConfig runs synchronously before trySendRequest, so the first list request already uses
	 * the stored filter, even though initUIMainList also reads it on a background thread.
	 */
	private void init(Context context) {
		mMainModel = MakeFriendsApplication.instance().getModel(MainModel.class);
		mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
		mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
		LayoutInflater.from(context).inflate(R.layout.ww_werewolf_main_page_view_b, this);
		NotificationCenter.INSTANCE.addObserver(this);
		ButterKnife.bind(this);
		initUIMainList();
		MainPageConfig.getInstance().downloadConfig();
		goAdConfigLogic();
		// The saved gender filter is read first, so the first request already uses it. That request
		// is sent only if SDK init info is already queried; otherwise onQueryInitInfoNotification
		// retries it later.
		readConfig();
		trySendRequest();
	}
	
	@Override
	public void onPause() {
		mListHeaderView.onPause();
	}
	
	/**
	 * Clears the dialog counter kept in the werewolf user model and asks the model to recover the
	 * last game each time the page resumes.
	 */
	@Override
	public void onResume() {
		mListHeaderView.onResume();
		WerewolfModel.instance.recoverLastGame();
		WerewolfModel.instance.userModel().mShowingDialogCount = 0;
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	/**
	 * Undoes the addObserver from init and releases the adapter; init is not run again on
	 * reattach.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		NotificationCenter.INSTANCE.removeObserver(this);
		if (mMainListAdapter != null) {
			mMainListAdapter.onDestroy();
		}
	}
	
	private ICallBackTemplate.IP1<MainPageBroadCastLogic> mBroadCastRequestCb;
	private MainPageBroadcastView mMainPageBroadcastView;
	private View mMainPageBroadcastViewPlaceHolder;
	/**
	 * The first call creates the callback, registers it and runs it once with the current state,
	 * so data already loaded shows without waiting; every call then asks the logic to try a
	 * request.
	 */
	private void requestBroadCast() {
		if (mBroadCastRequestCb == null) {
			mBroadCastRequestCb = new ICallBackTemplate.IP1<MainPageBroadCastLogic>() {
				@Override
				public void onCallBack(MainPageBroadCastLogic arg0) {
					// With data present the strip is inflated after a delay; updateUIBroadCastArea
					// does nothing until the view exists, and the inflation path calls it again
					// itself.
					if (arg0.getBroadCastDatas() != null) {
						initUIMainPageBroadCastAreaDelay();
					}
					updateUIBroadCastArea();
				}
			};
			MainPageBroadCastLogic.getInstance().callWhenRequestFinish(MemoryHelper.weakPoxy(mBroadCastRequestCb));
			mBroadCastRequestCb.onCallBack(MainPageBroadCastLogic.getInstance());
		}
		MainPageBroadCastLogic.getInstance().tryRequest();
	}
	
	private Runnable mRunnableInitUIMainPageBroadCast;
	/**
	 * Posts the inflation 200 ms later while the strip is not inflated; if the same runnable is
	 * posted twice, the second run finds the view already set and does nothing.
	 */
	private void initUIMainPageBroadCastAreaDelay() {
		if (mMainPageBroadcastView == null) {
			if (mRunnableInitUIMainPageBroadCast == null) {
				mRunnableInitUIMainPageBroadCast = new Runnable() {
					@Override
					public void run() {
						initUIMainPageBroadCastArea();
						mRunnableInitUIMainPageBroadCast = null;
					}
				};
			}
			TaskScheduler.runOnUIThread(MemoryHelper.weakPoxy(mRunnableInitUIMainPageBroadCast), 200);
		}
	}
	
	/**
	 * A ViewStub can be inflated only once, after which findViewById no longer finds it, which is
	 * why the stub is null-checked.
	 */
	private void initUIMainPageBroadCastArea() {
		if (mMainPageBroadcastView == null) {
			ViewStub stub =	(ViewStub)findViewById(R.id.stub_werewolf_broadcast);
			if (stub != null) {
				mMainPageBroadcastView = (MainPageBroadcastView)stub.inflate();
				mMainPageBroadcastView.setOnVisibleChange(new ICallBackTemplate.IP1<Boolean>() {
					@Override
					public void onCallBack(Boolean arg) {
						if (arg) {
						}
					}
				});
			}
			updateUIBroadCastArea();
		}
	}
	
	private void updateUIBroadCastArea() {
		if (mMainPageBroadcastView != null) {
			mMainPageBroadcastView.updateUI(MainPageBroadCastLogic.getInstance().getBroadCastDatas());
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// The request fires only when both the changed view (this or an ancestor) and this view
		// are VISIBLE; for example an ancestor becoming VISIBLE while this view is GONE sends
		// nothing.
		boolean isShow = visibility == View.VISIBLE && this.getVisibility() == View.VISIBLE;
		if (isShow) {
			requestBroadCast();
		}
	}
	
	
	private void initUIMainList() {
		mMainList = (PullToRefreshStaggeredGridView) findViewById(R.id.main_list);
		mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout)findViewById(R.id.statustype_container));
        mEndlessListScrollListener.setListType(0);

        mListHeaderView = new WerewolfMainPageHeadView(getContext());
        mMainList.getRefreshableView().addHeaderView(mListHeaderView);

        // Two columns with a 5 dp gap: on a 1080 px screen at density 3 the gap is 15 px, so each
        // item is (1080 - 15) / 2 = 532 px after integer division.
        int itemWidth = (getResources().getDisplayMetrics().widthPixels - DimensionUtil.dpToPx(5, getContext())) / 2;
		// The context is cast to Activity here and to VLActivity in the ad callback, so this view
		// must be created with such an activity.
		mMainListAdapter = MainListAdapter.createInstance((Activity) getContext(), itemWidth);
		mMainList.setAdapter(mMainListAdapter);
        readFilterConfigAndUpdateUI();
        mMainList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<StaggeredGridView>(){
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
				// Pull-down records a statistic and refreshes without the first-request flag;
				// pull-up is empty because paging is done by the endless scroll listener.
				ABTestStatisticHelper.start()
                        .addFunctionId("freshen")
                        .addTabId(4)
				 		.addTabId(4)
				 		.end();
				reqData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
			}
        });
        // onScroll uses mTheyPlayingStikyView without a null check, so the layout must contain
        // this stub.
        ViewStub viewStub = (ViewStub)findViewById(R.id.stub_they_playing_stiky);
        if (viewStub != null) {
        	mTheyPlayingStikyView = viewStub.inflate();
        	mTheyPlayingFilterView2 = (TextView) mTheyPlayingStikyView.findViewById(R.id.theyplaying_filter);
        	mTheyPlayingFilterView2.setOnClickListener(this);
        	mTheyPlayingFilterView2.setOnTouchListener(this);
        	mTheyPlayingStikyView.setVisibility(View.GONE);
        }

        // shouldLoadData always allows paging; whether a page is actually requested is left to
        // reqGetMorePlayWithMeList.
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            
            @Override
            public void onLoadData() {
                reqMoreData();
            }

			@Override
			public boolean shouldLoadData() {
				return true;
			}
        });
        
        mEndlessListScrollListener.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			// Position 0 is the header added above, so any later first position means the header
			// has left the screen; for example firstVisibleItem 5 shows the publish area and
			// sticky bar and also tries the one-time tip, which needs at least 3.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if(firstVisibleItem <= 0){
					showPunishBnt(false);
					mTheyPlayingStikyView.setVisibility(View.GONE);
				}else{
					showPunishBnt(true);
					mTheyPlayingStikyView.setVisibility(View.VISIBLE);
				}
				if (firstVisibleItem >= 3) {
					showPunishTip();
				}
			}
		});
        mMainList.setOnScrollListener(mEndlessListScrollListener);
	}
	
	/**
	 * Handles the publish button and the sticky filter; the filter dialog is refused with a toast
	 * while PersonModel reports a photo-wall request in progress.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bnt_punish) {
            PublishDialog.showDialog();
            ABTestStatisticHelper.start()
                    .addFunctionId("publish")
                    .addTabId(4)
                    .addTabId(4)
                    .end();
            
        } else if (id == R.id.theyplaying_filter) {
        	ABTestStatisticHelper.start()
        			.addFunctionId("filter")
            	 	.addTabId(4)
                 	.addTabId(4)
                 	.end();
        	if (!mPersonModel.isReqingPhotosWall()) {
        		GenderFiltrateDialog.showDialog(TAG);
        	} else {
        		MakeFriendsApplication.showToast(R.string.ww_room_lure_record_too_freq);
        	}
        }
	}

    /**
     * Presses shrink the view to 98% and up or cancel restores it; a non-clickable view shows a
     * toast instead. Returning false lets the click still be delivered.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if(event.getAction() == MotionEvent.ACTION_DOWN){
        	if (v.isClickable()) {
        		v.setScaleX(0.98f);
				v.setScaleY(0.98f);
        	} else {
        		MakeFriendsApplication.showToast(R.string.ww_room_lure_record_too_freq);
        	}
        }else if(event.getAction() == MotionEvent.ACTION_UP || 
			event.getAction() == MotionEvent.ACTION_CANCEL){
			v.setScaleX(1f);
			v.setScaleY(1f);
        }
        return false;
    }
	
	/**
	 * Retries the first list request, which init skips if SDK init info was not yet queried.
	 */
	@Override
	public void onQueryInitInfoNotification() {
		trySendRequest();
	}

	@Override
	public void onMyTaskPrivCount(Types.TRoomResultType result, Types.SWerewolfTaskCountStatus count) {
		if (result == Types.TRoomResultType.kRoomResultTypeOk) {
		}
	}

	@Override
	public void onConfigChangeNotification(MainPageConfig.JsonData jsonData) {
		goLogicIsShowTip();
	}
	
	private void trySendRequest() {
		if (!mSendRequested && SdkWrapper.instance().isInitInfoQueried()) {
			mSendRequested = true;
			reqData(true);
		}
	}

    /**
     * Page size used for both refresh and load-more requests.
     */
    private static final int PRE_REQUEST_THEYPLAYING_COUNT = 30;
    /**
     * When the model does not send the request, the refresh and load-more indicators are cleared
     * after 1 s, because otherwise only onSendGetPlayWithMeList ends them.
     */
    public void reqMoreData() {
    	if (!mPersonModel.reqGetMorePlayWithMeList(mTheyPlayingFiltRate,PRE_REQUEST_THEYPLAYING_COUNT)) {
    		resetReqingLoadingDelay(1000);
    	}
    }
    /**
     * Refreshes the header together with the grid; isFirst is true only on the call from
     * trySendRequest.
     */
    public void reqData(boolean isFirst){
    	mListHeaderView.reqData(isFirst);
    	if (!mPersonModel.reqFefreshGetPlayWithMeList(mTheyPlayingFiltRate,PRE_REQUEST_THEYPLAYING_COUNT)) {
    		resetReqingLoadingDelay(1000);
    	}
    }
    
	// Ends the pull-to-refresh and load-more states, immediately or after the given delay in ms
	private void resetReqingLoadingDelay(int delay) {
		if (delay == 0) {
			if (mMainList != null) {
				mMainList.onRefreshComplete();
	        }
	        if (mEndlessListScrollListener != null) {
	        	mEndlessListScrollListener.onLoadComplete();
	        }
		} else {
			// The null checks run when the runnable fires, 1 s later in every call shown here.
			MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mMainList != null) {
						mMainList.onRefreshComplete();
			        }
			        if (mEndlessListScrollListener != null) {
			        	mEndlessListScrollListener.onLoadComplete();
			        }
				}
			}, delay);
		}
	}

	/**
	 * goAdConfigLogic needs a non-zero uid, which may not exist yet during init, so it is retried
	 * after login.
	 */
	@Override
	public void onLoginSucceccedNotification() {
		goAdConfigLogic();
	}

	@Override
	public void onLoginFailedNotification(Types.LoginResultData failedReason) {
	}
	
	/**
	 * Inflates the publish area once, sets the tip text from the current config and checks the tip
	 * rule once the user storage has been read. The two fade effects are parsed on a background
	 * thread and assigned on the UI thread, then showPunishBnt is forced with the saved state so
	 * the first fade uses them; before that, showPunishBnt only records the state.
	 */
	private void initUIPunish() {
		if (mPunishArea == null) {
	    	ViewStub stub =	(ViewStub)findViewById(R.id.stub_werewolf_punish);
			if (stub != null) {
				View punishAreaRoot = stub.inflate();
				mPunishArea = punishAreaRoot.findViewById(R.id.punish_area);
				View punishBnt = punishAreaRoot.findViewById(R.id.bnt_punish);
				punishBnt.setOnClickListener(this);
				mPunishTip = (TextView) punishAreaRoot.findViewById(R.id.punish_tip);
				MainPageConfig.JsonData jsonData = MainPageConfig.getInstance().getJsonData();
				
				if (jsonData != null) {
					mPunishTip.setText(jsonData.punishTip);
				}
				ConfigStorage storage = CommonModel.getCurrentUserStorage();
				if (storage != null) {
					storage.callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
						@Override
						public void onCallBack(ConfigStorage arg) {
							goLogicIsShowTip();
						}
					});
				}
		        
		        TaskScheduler.execute(new Runnable() {
					@Override
					public void run() {
						final Effect effectIn = EffectHelper.makeEffectFromXmlRes(null, R.raw.ww_effect_mainpageb_punish_area, "punishbnt_alpha_in");
				        final Effect effectOut = EffectHelper.makeEffectFromXmlRes(null, R.raw.ww_effect_mainpageb_punish_area, "punishbnt_alpha_out");
				        TaskScheduler.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								mEffectPunishIn = effectIn;
				                mEffectPunishOut = effectOut;
				                showPunishBnt(mShowPunishArea, true);
							}
						});
					}
				});
		        
			}
		}
	}
	
	/**
	 * Shows each distinct non-empty config tip at most once per user storage: with "A" stored and
	 * "B" in config, "B" is saved and mNeedShowTip is set, and with "B" already stored nothing
	 * happens. It does nothing until the publish area exists and the storage has finished reading.
	 */
	private void goLogicIsShowTip() {
		if (mPunishTip != null) {
			ConfigStorage storage = CommonModel.getCurrentUserStorage();
			if (storage != null && storage.isReadFinish()) {
				MainPageConfig.JsonData JsonData = MainPageConfig.getInstance().getJsonData();
				if (JsonData != null) {
					String onceTip = storage.getString("werewolf_mainpageb_tip", "");
					if (!TextUtils.isEmpty(JsonData.punishTip) && 
							!JsonData.punishTip.equals(onceTip)) {
						storage.putString("werewolf_mainpageb_tip", JsonData.punishTip);
						if (mPunishTip != null) {
							mPunishTip.setText(JsonData.punishTip);
						}
						mNeedShowTip = true;
					}
				}
			}
		}
	}
	
	private Effect mEffectPunishIn;
	private Effect mEffectPunishOut;
	/**
	 * Acts only on a change of state or when forced; the opposite effect is stopped before the new
	 * one starts, so fade-in and fade-out do not run on the area together.
	 */
	private void showPunishBnt(boolean showPunishArea, boolean force) {
		if (force || mShowPunishArea != showPunishArea) {
			mShowPunishArea = showPunishArea;
    		if (mShowPunishArea) {
    			initUIPunish();
    		}
			if (mPunishArea != null && mEffectPunishIn != null && mEffectPunishOut != null) {
				if (mShowPunishArea) {
					mEffectPunishOut.stop();
					mEffectPunishIn.setWeakView(mPunishArea, false, false);
					mEffectPunishIn.start();
				} else {
					mEffectPunishIn.stop();
					mEffectPunishOut.setWeakView(mPunishArea, false, false);
					mEffectPunishOut.start();
				}
			}
			return;
		}
	}
	
	private void showPunishBnt(boolean showPunishArea) { 
		showPunishBnt(showPunishArea, false);
	}
	
	private boolean mNeedShowTip = false;
	private boolean mShowPunishArea = false;
	/**
	 * Needs the area inflated and shown and a pending tip; the flag is cleared first, so each
	 * pending tip is shown once, for 5 s.
	 */
	private void showPunishTip() {
		if (mPunishArea != null && mShowPunishArea && mNeedShowTip) {
			mNeedShowTip = false;
    		mPunishTip.setVisibility(View.VISIBLE);
    		TaskScheduler.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					mPunishTip.setVisibility(View.GONE);
				}
			}, 5000);
		}
	}
	
	private ICallBackTemplate.IP5<Boolean, String, String, Boolean, Boolean> mOnAdDialogCallBack;
	/**
	 * Queries only with a logged-in uid and no query pending. A non-empty title clears the pending
	 * flag, a non-empty url gets the web token appended, and the dialog opens only if the activity
	 * is resumed. An empty title leaves the flag set, so later calls, including the one after
	 * login, send no new query.
	 */
	private void goAdConfigLogic() {
		if (0 != NativeMapModel.myUid() && !mRequestMainPagePopupAd) {
			mRequestMainPagePopupAd = true;
			if (mOnAdDialogCallBack == null) {
				mOnAdDialogCallBack = new  ICallBackTemplate.IP5<Boolean, String, String, Boolean, Boolean>() {
					@Override
					public void onCallBack(Boolean isShow, String title, String url, Boolean needWWToken, Boolean bWithSecurity) {
						if (!TextUtils.isEmpty(title)) {
							WereWolfMainPageViewB.this.mRequestMainPagePopupAd = false;
							
							if (!TextUtils.isEmpty(url)) {
								url = WebUtils.appendWebToken(url, "", needWWToken, bWithSecurity, false);
							}
							
							VLActivity ma = (VLActivity) getContext();
							if (ma != null && ma.isMFActivityResumed()) {
								WerewolfAdDialog.showDialog(ma.getSupportFragmentManager(), title, url);
							}
						}
					}
				};
			}
			WerewolfCommonAdLogic.getInstance().isShowWerewolfMainPagePopupAd(MemoryHelper.weakPoxy(mOnAdDialogCallBack));
		}
	}
	
	/**
	 * True while the list is scrolled past its header, as tracked by the publish area state.
	 */
	private boolean isInTheyPlayingArea() {
		return mShowPunishArea;
	}
	
	/**
	 * Rebuilds the adapter from PersonModel's current play-with-me items and the user's own
	 * published photos and videos, not from any callback argument.
	 */
	private void updateUITheyPlaying() {
		mMainListAdapter.setItemDatas(mPersonModel.getPlayWidthMeItems(), mPersonModel.getMyPublishPhotosVideos());
	}
	
	/**
	 * Loading indicators end 1 s later whatever the code; an OK reply with no items shows the
	 * end-of-list toast and keeps the items already shown.
	 */
	@Override
	public void onSendGetPlayWithMeList(Types.TResponseCode code, List<Types.SPlayWithMeItem> items) {
		resetReqingLoadingDelay(1000);
		if (code == Types.TResponseCode.kRespOK) {
			if (items == null || items.isEmpty()) {
				MakeFriendsApplication.showToast(R.string.ww_common_load_end);
			} else {
				updateUITheyPlaying();
			}
		}
	}
	@Override
	public void onSendGetPlayWithMeTimeOut() {
		MakeFriendsApplication.showToast(R.string.ww_room_web_time_out);
	}
	
	/**
	 * 0 means no gender filter and gives the default dark text and icon; any non-zero value
	 * highlights both filter views. It is written on a background thread and read on the UI
	 * thread.
	 */
	private int mTheyPlayingFiltRate = 0;
	private void readFilterConfigAndUpdateUI() {
		TaskScheduler.runOnBackgroundThread(new Runnable() {
			@Override
			public void run() {
				readConfig();
				TaskScheduler.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						updateUITheyPlayingFilter();
					}
				});
			}
		});
	}
	
	private void readConfig() {
		mTheyPlayingFiltRate = CommonModel.getUserPreference().getInt(TAG, 0);
	}
	
	/**
	 * Reacts only to the dialog opened with this TAG: it re-reads the stored filter, restyles both
	 * filter views and refreshes the list. The request's return value is ignored here, so a
	 * request that is not sent leaves the indicators untouched.
	 */
	@Override
	public void onGenderFiltrateCallback(String fragmentName) {
		if (!TextUtils.isEmpty(fragmentName) && fragmentName.equals(TAG)) {
			TaskScheduler.runOnBackgroundThread(new Runnable() {
				@Override
				public void run() {
					readConfig();
					TaskScheduler.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							updateUITheyPlayingFilter();
							mPersonModel.reqFefreshGetPlayWithMeList(mTheyPlayingFiltRate,PRE_REQUEST_THEYPLAYING_COUNT);
						}
					});
				}
			});
		}
	}
	
	private void setTheyPlayingFilterView(TextView view) {
		if (view != null) {
			if (mTheyPlayingFiltRate == 0) {
				// Colors are ARGB with full alpha.
				view.setTextColor(0xff1b1b1b);
				ViewUtils.setTextViewDrawable(view, 0, 0,  R.drawable.ww_filtrate_icon, 0);
			} else {
				view.setTextColor(0xfffea631);
				ViewUtils.setTextViewDrawable(view, 0, 0,  R.drawable.ww_filtrate_icon2, 0);
			}
		}
	}
	
	/**
	 * The header's filter view and the sticky copy are restyled together so both always show the
	 * same filter state.
	 */
	private void updateUITheyPlayingFilter() {
		setTheyPlayingFilterView(mListHeaderView.getTheyPlayingFilterView());
		setTheyPlayingFilterView(mTheyPlayingFilterView2);
	}

	@Override
	public void onSendPublishPhoto(Types.TResponseCode code, Types.SPunishPhotosRes photos) {
		// photos is read without a null check when the code is OK, and the grid reloads only if at
		// least one photo came back.
		if (code == Types.TResponseCode.kRespOK) {
			if (!photos.photoInfos.isEmpty()) {
				updateUITheyPlaying();
			}
		}
	}
	
	@Override
	public void onSendPublicVideo(int code, Types.SPlayWithMeItem photos) {
		// Here code 0 is taken as success, and a null item skips the reload.
		if (code == 0 && photos != null) {
			updateUITheyPlaying();
		}
	}

	@Override
	public void onSendDelPhotos(Types.TResponseCode code,Types.SDelPhotosRes photos) {
		if (code == Types.TResponseCode.kRespOK) {
			updateUITheyPlaying();
		}
	}

	@Override
	public void onPhotosWallUpdate() {
		updateUITheyPlaying();
	}
	
}
