/*
 * Shows one user's favourite songs in a pull-to-refresh list that loads page by page; the uid
 * comes from the launching intent and is 0 if absent. Online, reqQuerySongFavor asks ShareService
 * for page mPageNo and arms a six-second timeout. Offline, it replays the FavorSongCache contents
 * through onQueryShenquFavorList. That callback cancels the timeout, and updateData then replaces
 * or appends rows according to shouldClear, stores the reply in the cache and moves mPageNo
 * forward unless the reply was the last page. Add, cancel, reload and login events go back to page
 * 1 and reload.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquDetailMarshall;
import com.garvato.core.shenqu.ShareService;

import java.util.List;

public class FavorSongActivity extends BaseActivity {
	private MyFavorSongAdapter mAdapter;
	private PullToRefreshListView mListView;
	private Handler hideLoadingHandler;
	private Runnable hideLoadingCb;
	private EndlessListScrollListener mEndlessListScrollListener;
	/**
	 * The next page to request. It starts at 1, and only updateData moves it forward, so a
	 * load-more request simply asks for the current value.
	 */
	private int mPageNo = 1;
	private int mPageSize = 20;
	private boolean isLastPage = false;
	private boolean shouldClear = true;
	/**
	 * Whose favourites are listed. It is compared with the logged-in uid to pick the empty-list
	 * text.
	 */
	private long uid = 0l;
	public FavorSongActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favor_song);
		Intent intent = getIntent();
		if(intent != null){
			uid = intent.getLongExtra("uid", 0);
		}
		Logger.info(this, "zg, get uid = " +uid );
		initTitleBar();
		initListView();
		reqQuerySongFavorLoading();

	}

	private void initTitleBar() {
		SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftImageBtn(R.drawable.icon_nav_back,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		titleBar.setTitlte("收藏的神曲");
	}


	private void initListView() {
		mListView = (PullToRefreshListView) findViewById(R.id.favorSonglist);
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setScrollingWhileRefreshingEnabled(true);
		mAdapter = new MyFavorSongAdapter(getContext(), uid);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new PauseOnScrollListener(
				true, true, mEndlessListScrollListener));
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Offline, no request is sent, and the refresh header is closed after 500 ms.
				if (!checkNetToast()) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mListView.onRefreshComplete();
						}
					}, 500);
					checkNetToast();
					return;
				}
				shouldClear = true;
				mPageNo = 1;
				reqQuerySongFavor(mPageNo, mPageSize);

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}
		});

		mEndlessListScrollListener = new EndlessListScrollListener(
				(StatusLayout) findViewById(R.id.status_container));
		mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {

			@Override
			public void onLoadData() {
				// Appends to the existing rows; mPageNo already points at the following page
				// because updateData moved it forward.
				shouldClear = false;
				reqQuerySongFavor(mPageNo, mPageSize);
			}

			@Override
			public boolean shouldLoadData() {
				// With no more pages or no network, the footer is reset after 500 ms and the load
				// is refused.
				if (isLastPage || !isNetworkAvailable()) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mEndlessListScrollListener.onLoadComplete();
						}
					}, 500);
					return false;
				}
				return true;
			}
		});

		mListView.setOnScrollListener(mEndlessListScrollListener);
	}

	private void reqQuerySongFavor(int pageNo, int pageSize) {
		// Stays true unless the device is offline with no cache. In that case the reload prompt
		// stays up instead of being hidden after 500 ms.
		boolean bRefresh = true ;
		if (isNetworkAvailable()) {
			Logger.debug(this,"reqQuerySongFavor mPageNo=%d,mPageSize=%d",pageNo, pageSize);
			ShareService shareService = CoreManager.getCore(ShareService.class);
			// If no service is returned, nothing is requested and no timeout is armed.
			if(null!=shareService){
				shareService.queryFavorSongList(uid,pageNo,pageSize);
				showListStatusForTimeout();
			}
		} else {
			// Offline, both the pull and load-more indicators close after 500 ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mEndlessListScrollListener.onLoadComplete();
					mListView.onRefreshComplete();
				}
			}, 500);
			// Offline: fall back to the cached list
			if(FavorSongCache.newInstance().getCache()!= null){
				// The cached list replaces the rows, with code 0 and isLastPage false. updateData
				// therefore writes it back to the cache and moves the page forward, for example
				// from 1 to 2.
				shouldClear = true;
				onQueryShenquFavorList(0, FavorSongCache.newInstance().getCache(), false);
			}else{
				showReload(R.drawable.icon_error, R.string.click_screen_reload);
				bRefresh = false;
			}
			if(bRefresh){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						hideStatus();
					}
				}, 500);
			}
		}

	}

	/**
	 * The cache receives only this reply's list, not the merged rows. The rows are edited in place
	 * through the adapter's getData.
	 */
	private synchronized void updateData(List<ShenquDetailMarshall> shenquList,boolean isLastPage){
		if (shouldClear) {
			mAdapter.getData().clear();
		}
		// 记录缓存
		FavorSongCache.newInstance().setCache(shenquList);
		this.isLastPage = isLastPage;
		// After page 1 with isLastPage false, mPageNo becomes 2. On the last page it stays where
		// it is, and isLastPage then blocks further scroll loading.
		this.mPageNo = this.isLastPage ? (this.mPageNo) : (this.mPageNo + 1);
		mAdapter.getData().addAll(shenquList);
		mAdapter.notifyDataSetChanged();
		mListView.onRefreshComplete();
		mEndlessListScrollListener.onLoadComplete();
	}

	@CoreEvent(cls = IShenquClient.class)
	public void onQueryShenquFavorList(final int code, final List<ShenquDetailMarshall> shenquList,final boolean isLastPage) {
		Logger.debug(this,"onQueryShenquFavorList result=%d,list=%s,isEnd=%s", code, shenquList, isLastPage);
		hideStatus();

		if (hideLoadingHandler != null) {
			hideLoadingHandler.removeCallbacks(hideLoadingCb);
			hideLoadingHandler = null;
			hideLoadingCb = null;
		}

		// On failure the existing rows and mPageNo are left unchanged and the reload prompt is
		// shown.
		if (code != 0) {
			showDataLoadFail();
			return;
		}

		updateData(shenquList, isLastPage);

		// The check uses the merged rows, so an empty later page shows no tip while earlier rows
		// exist. The tip's wording depends on whether the listed uid is the logged-in user.
		if (CollectionUtils.isEmpty(mAdapter.getData())) {
			if(this.uid == LoginUtil.getUid()){
				showNoData(0, R.string.str_shenqu__favor_empty_tip);
			}else{
				showNoData(0, R.string.str_shenqu__favor_ta_empty_tip);
			}
		}

	}

	private void showDataLoadFail() {
		showReload();
	}

	@Override
	public View.OnClickListener getLoadListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A reload tap restarts from page 1.
				mPageNo = 1;
				reqQuerySongFavorLoading();
			}
		};
	}

	@Override
	@CoreEvent(cls = IAuthClient.class)
	public void onLoginSucceed(long uid) {
		super.onLoginSucceed(uid);
		mPageNo = 1;
		shouldClear = true;
		reqQuerySongFavorLoading();
	}

	/**
	 * Unlike the channel list, this always waits the full six seconds whatever the login state. If
	 * the list is still empty when the timer fires, the reload prompt appears.
	 */
	private void showListStatusForTimeout(){
		if (hideLoadingHandler == null) {
			hideLoadingHandler = new Handler();
			hideLoadingCb = new Runnable() {
				@Override
				public void run() {
					hideStatus();
					mEndlessListScrollListener.onLoadComplete();
					mListView.onRefreshComplete();
					if (mAdapter.getData().isEmpty()) {
						showDataLoadFail();
					}
				}
			};
		} else {
			hideLoadingHandler.removeCallbacks(hideLoadingCb);
		}
		hideLoadingHandler.postDelayed(hideLoadingCb, 6*1000);
	}

	/**
	 * 添加收藏回调
	 */
	@CoreEvent(cls = IShenquClient.class)
	public void onAddShenquFavor(int result, final long songId) {
		//add favor success
		Logger.debug(this, "onAddShenquFavor");
		// A successful add reloads from page 1 and replaces all rows.
		if(result == 0) {  // 更新收藏列表
			mPageNo = 1;
			shouldClear = true;
			reqQuerySongFavorLoading();
		}
	}

	/**
	 * 取消收藏回调
	 */
	@CoreEvent(cls = IShenquClient.class)
	public void onCancelShenquFavor(int result, final long songId) {
		//for cancel favor
		Logger.debug(this, "onCancelShenquFavor");
		if(result == 0) {  //收藏列表重新请求
			mPageNo = 1;
			shouldClear= true;
			reqQuerySongFavorLoading();
		}
	}


	private void reqQuerySongFavorLoading() {

		// The loading view shows even when offline; the offline path hides it again after 500 ms
		// when a cache exists.
		showLoading();

		reqQuerySongFavor(mPageNo, mPageSize);
	}

}
