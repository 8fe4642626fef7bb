/*
 * Shows a paged list of live items for one label: arguments set by newInstance are read in
 * onCreate (or from saved state in onCreateView) and used to request pages from LiveNavCore, and
 * the results come back through onRequestLabelPage, which drops any response carrying another tag.
 * Each request posts a ten-second timeout runnable that a matching response cancels. mPageNo is
 * advanced before a request and moved back on failure or timeout. Pull-to-refresh, the retry click
 * listener and refreshToHead restart from page 1, while the endless scroll listener asks for
 * following pages until the last-page flag is set.
 */
package com.yy.mobile.ui.home.label;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LiveDataTypes;
import com.garvato.core.live.livedata.HomeItem;
import com.garvato.core.live.livenav.LiveNavTab;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.statistic.StatisticCore;

import java.util.List;

/**
 * 直播导航，标签详情导航页的fragment
 */
public class LivingLabelPageFragment extends PagerFragment implements HeadRefreshable{

	/**
	 * Bundle keys shared by the newInstance arguments and onSaveInstanceState, so both sources are
	 * read the same way.
	 */
	public static final String KEY_LABEL = "key_label";
	public static final String KEY_MODULE_ID = "key_module_id";
	public static final String KEY_NAV_INFO = "key_nav_info";
	public static final String KEY_SUB_NAV_INFO = "key_sub_nav_info";
	public static final String KEY_FROM = "key_from";
	public static final String KEY_PAGE_NO = "key_page_no";

	private String from;
	private String label;
	private PullToRefreshListView mListView;
	private LivingLabelPageAdapter mAdapter;
	private EndlessListScrollListener mEndlessListScrollListener;
	private SubLiveNavItem subNavInfo;
	/**
	 * Page number of the latest request, where 1 is the first page; after a failed load it is
	 * moved back so the next load asks for the same number again.
	 */
	private int mPageNo = 0;
	private LiveNavTarget navInfo;
	private int moduleId;
	/**
	 * onRequestLabelPage ignores every response while this equals -1.
	 */
	private int index = 1000;
	/**
	 * Set from the result code of each response, where 1 marks the last page; while true, the
	 * endless listener requests nothing more.
	 */
	private boolean isLastPage = false;
	/**
	 * Set in onCreateView and sent with each request; responses tagged differently are dropped.
	 */
	private String TAG = "";
	/**
	 * Upward swipes counted since the last pull refresh; reported and reset in onRefresh.
	 */
	private int scrollUpCount = 0;
	/**
	 * While this is the touch state, onScroll records into firstPos/firstTop; otherwise it records
	 * into lastPos/lastTop.
	 */
	private int state = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
	private int firstPos, lastPos, firstTop, lastTop;

	private Property property;

	/**
	 * A null tab still gets an empty bundle, so onCreate then reads null label and from and a
	 * moduleId of 0.
	 */
	public static LivingLabelPageFragment newInstance(LiveNavTab info) {
		LivingLabelPageFragment fragment = new LivingLabelPageFragment();
		Bundle bundle = new Bundle();
		if(info != null) {
			bundle.putParcelable(KEY_NAV_INFO, info.liveNavInfo);
			bundle.putParcelable(KEY_SUB_NAV_INFO, info.subLiveNavItem);
			bundle.putInt(KEY_MODULE_ID, info.moduleId);
			bundle.putString(KEY_LABEL, info.label);
			bundle.putString(KEY_FROM, info.from);
		}
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Bundle arg = getArguments();
		if (null != arg){
			navInfo = arg.getParcelable(KEY_NAV_INFO);
			subNavInfo = arg.getParcelable(KEY_SUB_NAV_INFO);
			moduleId = arg.getInt(KEY_MODULE_ID);
			label = arg.getString(KEY_LABEL);
			from = arg.getString(KEY_FROM);

		}

		//埋点
		initStatics(label, from);
	}

	/**
	 * Reuses a single Property; the label is URL-encoded before it is sent as key1 along with the
	 * user id.
	 */
	private void initStatics(String label, String from) {
		if(property ==null) {
			property = new Property();
		}
		property.putString("key1", Uri.encode(label));
		property.putString("key2", from);
		CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUserId(), "52201", "0001", property);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_living_more_page, container, false);
		initListView(v);

		TAG = "fragment_tag_label";

		// Restored values replace the onCreate ones before the first request, but initListView has
		// already handed navInfo and subNavInfo to the adapter above.
		if(savedInstanceState != null){
			navInfo = (LiveNavTarget)savedInstanceState.getParcelable(KEY_NAV_INFO);
			subNavInfo = (SubLiveNavItem)savedInstanceState.getParcelable(KEY_SUB_NAV_INFO);
			moduleId = savedInstanceState.getInt(KEY_MODULE_ID);
			label = savedInstanceState.getString(KEY_LABEL);
			from = savedInstanceState.getString(KEY_FROM);
			loadFirstPage(true, v);
		}else{
			loadFirstPage(true, v);
		}

		return v;
	}

	private void initListView(View v){
		mListView = (PullToRefreshListView)v.findViewById(R.id.living_more_page_list_view);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Reports the swipe count for this nav biz only when navInfo exists, and resets
				// the count before reloading page 1 without the progress view.
				if (navInfo != null) {
					CoreManager.getCore(LiveNavCore.class).notifyPullRefresh(TAG, navInfo.biz);
					LivingStatisticUtils.sendStaticsForScroll(navInfo.biz, true, scrollUpCount);
				}
				scrollUpCount = 0;
				loadFirstPage(false, getView());
			}

		});

		mAdapter = new LivingLabelPageAdapter(getActivity());
		mAdapter.setNav(navInfo, subNavInfo);

		mListView.setAdapter(mAdapter);
		((ListView)mListView.getRefreshableView()).setSelector(R.drawable.transparent);

		mEndlessListScrollListener  = new EndlessListScrollListener((StatusLayout)v.findViewById(R.id.living_more_page_container));
		mEndlessListScrollListener.setThreshold(3);
		mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {

			@Override
			public void onLoadData() {
				// Without a network the load state and refresh indicator are ended so a later
				// scroll can trigger again; on the last page nothing is requested.
				if(checkNetToast()) {
					if(!isLastPage) {
						loadMorePage(false, getView());
					}
				} else {
					mEndlessListScrollListener.onLoadComplete();
					mListView.onRefreshComplete();
				}
			}

			@Override
			public boolean shouldLoadData() {
				return checkNetToast() && !isLastPage;
			}

		});

		mEndlessListScrollListener.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
					// Example: a drag that starts with item 4 first and settles at item 7 counts
					// as upward; if the first item stays the same but its top goes from 0 to -40,
					// that also counts.
					if (firstPos < lastPos) {
						// 上滑
						scrollUpCount++;
					} else if (firstPos == lastPos && firstTop > lastTop) {
						scrollUpCount++;
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					state = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
					break;
				default:
					// Fling and any other state count as not touching, so onScroll keeps updating
					// the last position until the list settles.
					state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					firstPos = firstVisibleItem;
					if (view.getChildAt(0) != null) {
						firstTop = view.getChildAt(0).getTop();
					}
				} else {
					lastPos = firstVisibleItem;
					if (view.getChildAt(0) != null) {
						lastTop = view.getChildAt(0).getTop();
					}
				}
			}
		});

		// The endless listener is wrapped so it still receives every scroll event.
		mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		outState.putParcelable(KEY_NAV_INFO, navInfo);
		outState.putParcelable(KEY_SUB_NAV_INFO, subNavInfo);
		outState.putInt(KEY_MODULE_ID, moduleId);
		outState.putString(KEY_LABEL, label);
		outState.putString(KEY_FROM, from);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels any pending timeout so it cannot touch the list after its view is gone.
		if (getHandler() != null) {
			getHandler().removeCallbacks(checkRequestTimeoutTask);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops a running refresh animation so it isn't left showing when the page returns.
		if (mListView.isRefreshing()) {
			mListView.onRefreshComplete();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void loadMorePage(boolean showProgress, View v) {
		// The page number is advanced before the request; the response handler or the timeout
		// moves it back on failure.
		mPageNo ++;
		if(showProgress) {
			showLoading(v, 0, 0);
		}
		// Posted before the request; onRequestLabelPage removes it when a response with this
		// fragment's tag arrives.
		getHandler().postDelayed(checkRequestTimeoutTask, 10 * 1000);
		CoreManager2.getCore(LiveNavCore.class).requestLabelPage(label, mPageNo, moduleId, TAG);
	}

	private void loadFirstPage(boolean showProgress, View v) {
		mPageNo = 1;
		if(showProgress) {
			showLoading(v, 0, 0);
		}
		getHandler().postDelayed(checkRequestTimeoutTask, 10 * 1000);
		CoreManager2.getCore(LiveNavCore.class).requestLabelPage(label, mPageNo, moduleId, TAG);
	}

	private Runnable checkRequestTimeoutTask = new Runnable() {

		@Override
		public void run() {
			// Page 1 is never moved back here. Example: a timed-out request for page 3 leaves
			// mPageNo at 2, so the next load asks for 3 again.
			if (mPageNo > 1) {
				mPageNo--;
			}
			mEndlessListScrollListener.onLoadComplete();
			mListView.onRefreshComplete();

			// The empty-state view appears only when no items were loaded before; otherwise the
			// existing list stays.
			if(mAdapter == null || mAdapter.getCount() == 0) {
				showNoData(R.drawable.icon_no_anchors, R.string.str_no_label_data_mesaage);
			}
		}
	};

	@CoreEvent(coreClientClass = ILiveCoreClient.class)
	public void onRequestLabelPage(List<HomeItem> data, int result, String tag) {

		if(index == -1) {
			return;
		}

		if(!TAG.equals(tag)) {
			return;
		}

		// Any result code other than 1 clears the flag, so a refreshed first page enables loading
		// more pages again.
		if (result == 1) {
			isLastPage = true;
		} else {
			isLastPage = false;
		}

		getHandler().removeCallbacks(checkRequestTimeoutTask);
		mEndlessListScrollListener.onLoadComplete();
		mListView.onRefreshComplete();

		hideStatus();
		if(data != null) {
			// Page 1 replaces the adapter contents (setData with true) and later pages add to them
			// (false); an empty first page drops mPageNo to 0 and clears the list.
			if (mPageNo == 1) {
				mAdapter.setTag(TAG);
				getHandler().removeCallbacks(checkRequestTimeoutTask);

				if(CollectionUtils.isEmpty(data)) {
					mPageNo --;

					mAdapter.clearData();

					showNoData(R.drawable.icon_no_anchors, R.string.str_no_label_data_mesaage);

				} else {
					// Adds an item of type 109 as the list's end marker; its third argument is
					// that type's position in TYPE_ORDER plus one.
					if (isLastPage) {
						//没有更多直播啦，显示一个空HomeItem
						data.add(new HomeItem(0, 109, LiveDataTypes.TYPE_ORDER.indexOf(Integer.valueOf(109))+1));
					}
					mAdapter.setData(data, true);
				}
			} else {
				if (isLastPage) {
					//没有更多直播啦，显示一个空HomeItem
					data.add(new HomeItem(0, 109, LiveDataTypes.TYPE_ORDER.indexOf(Integer.valueOf(109))+1));
				}

				mAdapter.setData(data, false);
			}
		} else {
			// A null list is a failed load: on page 1 the empty or network-error view is shown
			// only when nothing is listed yet, while a failed later page moves mPageNo back.
			if(mPageNo == 1) {
				getHandler().removeCallbacks(checkRequestTimeoutTask);
				if(mAdapter == null || mAdapter.getCount() <= 0) {
					if(isNetworkAvailable()) {
						showNoData(R.drawable.icon_no_anchors, R.string.str_no_label_data_mesaage);
					} else {
						showNetworkErr();
					}
				} else {
					checkNetToast();
				}
			} else {
				mPageNo --;

				checkNetToast();
			}
		}
	}

	@Override
	public View.OnClickListener getLoadListener() {
		return mOnclick;
	}

	@Override
	public View.OnClickListener getNoMobileLiveDataListener() {
		return mOnclick;
	}

	/**
	 * The same handler serves both the retry and the no-data hooks, and it reloads page 1 with the
	 * progress view.
	 */
	View.OnClickListener mOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loadFirstPage(true, getView());

		}
	};

	@Override
	public void onPageSelected(int flag) {
		super.onPageSelected(flag);
	}

	@Override
	public void onPageUnselected(int flag) {
		super.onPageUnselected(flag);
	}

	@Override
	public void refreshToHead() {
		// Ignored while a refresh is running; otherwise the list jumps to the top and page 1 is
		// reloaded quietly.
		if(mListView != null && !mListView.isRefreshing()){
			((ListView)mListView.getRefreshableView()).setSelection(0);

			loadFirstPage(false, getView());
		}
	}
}
