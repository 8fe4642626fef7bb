/*
 * Shows a paged fans ranking for one anchor, plus a panel with the logged-in viewer's own
 * closeness and rank. onCreate reads the anchor uid, wires pull-down refresh to reload page 1 and
 * endless scrolling to fetch the next page, then issues both requests. Results arrive through the
 * two CoreEvent callbacks, which drop replies for other anchors. The shared fields pageNo,
 * isLastPage and shouldClear decide which page is asked for and whether updateData replaces or
 * appends rows. Each request arms a timeout that ends spinners and offers reload if nothing
 * arrived.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.channel.sendheart.LevelHelp;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.truelove.TrueLoveCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorFansListActivity extends BaseActivity {
	public static final String ANCHOR_UID = "anchor_uid";

	private Handler hideLoadingHandler;
	private Runnable hideLoadingCb;
	private PullToRefreshListView listView;
	private EndlessListScrollListener mEndlessListScrollListener;
	private AnchorFansListAdapter fansListAdapter;
	private long anchorId = 0;
	private int pageNo = 1;
	private int pageSize = 20;
	/**
	 * Set when a page comes back empty or with hasNext 0. It blocks further scroll loads until
	 * pull-down resets it.
	 */
	private boolean isLastPage = false; // 是否分页超出边界
	/**
	 * True for page 1, so the adapter list is replaced. False for scroll loads, so rows are
	 * appended.
	 */
	private boolean shouldClear = true;
	private Bundle savedState;
	private View layoutPosition;
	private TextView myQinmidu;
	private RecycleImageView myQinmiduLv;
	private TextView myRank;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		savedState = savedInstanceState;
		setContentView(R.layout.layout_anchor_fans_list);
		// The saved uid wins over the intent, so a recreated activity keeps showing the same
		// anchor (see onSaveInstanceState).
		if (savedState != null) {
			anchorId = savedState.getLong(ANCHOR_UID);
		} else {
			anchorId = getIntent().getLongExtra(ANCHOR_UID, 0);
		}
		Logger.info("hsj", "AnchorFansListActivity anchorId=" + anchorId);
		layoutPosition = findViewById(R.id.layout_position);
		myQinmiduLv = (RecycleImageView) findViewById(R.id.my_qinmidu_lv);
		myQinmidu = (TextView) findViewById(R.id.my_qinmidu);
		myRank = (TextView) findViewById(R.id.my_rank);

		SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.setTitlte("粉丝排行榜");
		// 刷新列表
		listView = (PullToRefreshListView) findViewById(R.id.anchor_fans_list_view);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setScrollingWhileRefreshingEnabled(true);

		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		fansListAdapter = new AnchorFansListAdapter(this, data);
		listView.setAdapter(fansListAdapter);
		fansListAdapter.notifyDataSetChanged();

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// When offline, the spinner is ended after 500 ms without a request, so the list
				// does not stay in the refreshing state.
				if (!checkNetToast()) {
					getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 500);
				} else {
					shouldClear = true;
					pageNo = 1;
					isLastPage = false;
					CoreManager.getCore(ArtistCore.class).requestMyFansInfo(LoginUtil.getUid(), anchorId);
					reqFansList();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});

		mEndlessListScrollListener = new EndlessListScrollListener(
				(StatusLayout) findViewById(R.id.status_container));
		mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {

			@Override
			public void onLoadData() {
				// pageNo advances before the request. With 20 per page, two loaded pages lead to a
				// request for page 3.
				shouldClear = false;
				pageNo += 1;
				reqFansList();
			}

			@Override
			public boolean shouldLoadData() {
				// Declining a load still ends the loading footer after 500 ms.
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

		listView.setOnScrollListener(mEndlessListScrollListener);

		CoreManager.getCore(ArtistCore.class).requestMyFansInfo(LoginUtil.getUid(), anchorId);

		reqFansList();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong(ANCHOR_UID, anchorId);
	}

	private void reqFansList() {
		CoreManager.getCore(ArtistCore.class).requestFansList(anchorId, pageNo, pageSize);
		showListStatusForTimeout();
	}

	private void showListStatusForTimeout() {
		// The timeout runnable is created lazily and dropped by onAnchorFansList, so a new one is
		// built after each reply. A pending one is cancelled first, so only the latest request's
		// 6000 ms timeout runs.
		if (hideLoadingHandler == null) {
			hideLoadingHandler = new Handler();
			hideLoadingCb = new Runnable() {
				@Override
				public void run() {
					hideStatus();
					mEndlessListScrollListener.onLoadComplete();
					listView.onRefreshComplete();
					if (fansListAdapter.getData().isEmpty()) {
						if (LoginUtil.isLogined()) {
							showReload(R.drawable.icon_error, R.string.click_screen_reload);
						} else {
							showReload(R.drawable.icon_neirongkong, R.string.click_login);
						}
					}
				}
			};
		} else {
			hideLoadingHandler.removeCallbacks(hideLoadingCb);
		}

		if (isLogined()) {
			hideLoadingHandler.postDelayed(hideLoadingCb, 6000);
		} else {
			// When logged out, no reply is waited for. The timeout body runs at once and offers a
			// login prompt on an empty list.
			hideLoadingCb.run();
		}
	}

	private synchronized void updateData(List<Map<String, String>> fansListData) {
		if (shouldClear) {

			// Clears the adapter's own list in place, because the adapter keeps a reference to it.
			fansListAdapter.getData().clear();
		}
		fansListAdapter.setAnchorId(anchorId);
		fansListAdapter.getData().addAll(fansListData);
		fansListAdapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		mEndlessListScrollListener.onLoadComplete();
	}

	@Override
	public View.OnClickListener getLoadListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While logged in, the request goes out even when offline. The loading view is
				// shown only when the network is up.
				if (isLogined()) {
					if (isNetworkAvailable()) {
						showLoading();
					}
					reqFansList();
				} else {
					showLoginDialog();
				}
			}
		};
	}

	@CoreEvent(value = IArtistClient.class)
	public void onMyFansListInfo(int result, long fUid, long forFUid, Map<String, String> item, int maxNum) {
		Logger.info("hsj", "AnchorFansListActivity onMyFansListInfo result=" + result);
		// The panel shows only for a successful reply about this viewer and this anchor, when the
		// viewer is not the anchor and isfans is "1". Every other case hides it.
		if (LoginUtil.getUid() == fUid && anchorId == forFUid && result == 0) {
			if (LoginUtil.getUid() != anchorId && item.get("isfans") != null && item.get("isfans").equals("1")) {
				if (item.get("lv") != null && myQinmiduLv != null) {
					int lv = Integer.parseInt(item.get("lv").toString());
					// The level icon comes from the true-love table when TrueLoveCore marks this
					// anchor, and from the closeness table otherwise.
					if (CoreManager.getCore(TrueLoveCore.class).isTrueLove(new Uint32(forFUid)))
						ImageLoader.loadImage(LevelHelp.getTrueLoveLevelDrawable(lv), myQinmiduLv, ImageOptions.getDefault());
					else
						ImageLoader.loadImage(LevelHelp.getClosnessLevelDrawable(lv), myQinmiduLv, ImageOptions.getDefault());
				}
				if (item.get("qinmidu") != null && myQinmidu != null)
					myQinmidu.setText(item.get("qinmidu").toString());
				if (!StringUtils2.isNullOrEmpty(item.get("id")) && myRank != null) {
					int rank = Integer.parseInt(item.get("id"));
					// Negative ranks show as 0, and ranks past a positive maxNum are capped: rank
					// 150 with maxNum 100 shows "100+".
					if (rank <= 0)
						rank = 0;
					if (rank > maxNum && maxNum > 0)
						myRank.setText(maxNum + "+");
					else
						myRank.setText(rank + "");
				}
				layoutPosition.setVisibility(View.VISIBLE);
			} else
				layoutPosition.setVisibility(View.GONE);
		} else
			layoutPosition.setVisibility(View.GONE);
	}

	@CoreEvent(value = IArtistClient.class)
	public void onAnchorFansList(int reason, long forFUid, List<Map<String, String>> fansListData, int hasNext,
			int total) {
		Logger.info("hsj", "AnchorFansListActivity onAnchorFansList result=" + reason);
		if (anchorId == forFUid) {
			hideStatus();
			// A reply cancels the pending timeout and drops the handler, so the next request arms
			// a fresh one.
			if (hideLoadingHandler != null) {
				hideLoadingHandler.removeCallbacks(hideLoadingCb);
				hideLoadingHandler = null;
				hideLoadingCb = null;
			}
			if (reason != 0) {
				listView.onRefreshComplete();
				mEndlessListScrollListener.onLoadComplete();
				showReload(R.drawable.icon_error, R.string.click_screen_reload);
			} else if (CollectionUtils.isEmpty(fansListData)) {
				isLastPage = true;
				listView.onRefreshComplete();
				mEndlessListScrollListener.onLoadComplete();
				// An empty page shows the no-fans message only on a first page or when the list is
				// empty. The message differs when the viewer is the anchor.
				if (!shouldClear && !fansListAdapter.getData().isEmpty()) {
					// A later page with no entries keeps the entries already shown.
				} else if (anchorId == LoginUtil.getUid()) {
					showNoData(0, R.string.str_my_no_fans);
				} else {
					showNoData(0, R.string.str_ta_no_fans);
				}
			} else {
				// hasNext 0 marks the last page even though this page still has rows, and
				// updateData then adds those rows.
				if (hasNext == 0) {
					isLastPage = true;
				}
				updateData(fansListData);
			}
		}
	}
}
