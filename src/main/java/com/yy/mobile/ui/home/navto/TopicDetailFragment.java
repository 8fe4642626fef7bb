/*
 * Shows a paged list of live streams for one topic, fetching pages through LiveNavCore and
 * receiving the results in the onTopicDetailInfo core event. Pull-to-refresh and the retry buttons
 * reload page 1, while endless scrolling raises mPageNo and asks for the next page. A 10-second
 * timeout task ends the loading indicators and rolls the page number back if no reply comes. Each
 * reply is merged into mFeatureInfo, which is saved with the instance state, then converted to
 * HomeItems and handed to the inner adapter. The adapter adds a banner header row and, on the last
 * page, a footer, and it draws each remaining row as a pair of live items that open a stream or
 * replay when clicked.
 */
package com.yy.mobile.ui.home.navto;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.home.IRefreshTitle;
import com.yy.mobile.ui.home.LivingClientConstant;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableListener;
import com.yy.mobile.ui.widget.headerviewpager.DefaultViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableViewDelegate;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreEvent;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipChannelParam;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.SlipChannelUtils;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.TopicDetailInfo;
import com.garvato.core.live.livedata.DoubleLiveInfo;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livedata.HomeItem;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.slipchannel.SlipChannelCore;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailFragment extends PagerFragment implements ScrollableListener<AbsListView>  {
	/**
	 * Item type of the header row that setData puts at the top of the list; getView matches it to
	 * inflate the topic banner layout.
	 */
	private static final int LIVE_MODULE_TOPICS_HEADER = 1003;

	/**
	 * Argument key written by newInstance and read back in onCreateView.
	 */
	private static final String KEY_FEATURE_ID = "KEY_FEATURE_ID";
	/**
	 * Keys for the banner holder fields, saved in onSaveInstanceState and restored in
	 * onCreateView.
	 */
	public static final String KEY_TOPIC_NAME = "KEY_TOPIC_NAME";
	public static final String KEY_TOPIC_DESC = "KEY_TOPIC_DESC";
	public static final String KEY_BANNER_URL = "KEY_BANNER_URL";
	
	private static final String DATA_LIST = "DATA_LIST";
	/**
	 * Keys for the paging state, restored only when savedInstanceState is non-null.
	 */
	public static final String KEY_PAGE_NO = "KEY_PAGE_NO";
	public static final String KEY_IS_LAST_PAGE = "KEY_IS_LAST_PAGE";
	/**
	 * Key under which the accumulated TopicDetailInfo is parcelled, so the list can be rebuilt
	 * without a network request.
	 */
	private static final String MOBILE_LIVE_FEATURE_INFO = "mobile_live_feature_info";// 首页专题直播
	
	/**
	 * body listview
	 */
	private PullToRefreshListView mListView;
	private TopicDetailAdapter mAdapter;
	private EndlessListScrollListener mEndlessListScrollListener;
	private DefaultViewDelegate mViewDelegate = new DefaultViewDelegate();
	
	/**
	 * Receives the topic title and banner from the first successful reply; if it is still unset at
	 * that point, no title is pushed.
	 */
	private IRefreshTitle iRefreshTitle;
	
	/**
	 * data
	 */
	private int mPageNo = 1;
	private int featureId;//用于区别哪个频道的数据
	/**
	 * Copied from each successful reply; while true, shouldLoadData blocks further endless-scroll
	 * requests.
	 */
	private boolean isLastPage = false;
	/**
	 * Cleared once a first load has been started or state has been restored, so onPageSelected
	 * does not start another load on that basis alone.
	 */
	private boolean isFirstLoadData = true;
	/**
	 * Lets the banner be pushed to iRefreshTitle once per fragment instance, on the first
	 * successful reply.
	 */
	private boolean isFirstLoadBanner = true;
	
	/**
	 * Filled from the first reply and saved with the instance state; the header row reads its
	 * banner URL from here.
	 */
	private FeatureBannerHolder fbHolder = new FeatureBannerHolder();
	
	/**
	 * Scratch list that is cleared and refilled with converted rows for each reply before being
	 * passed to the adapter.
	 */
	private List<HomeItem> recommendInfos = new ArrayList<HomeItem>();
	/**
	 * Accumulates the items of every page received so far; the header row reads the topic name and
	 * description from it. It may become null if restored state holds no parcel under its key.
	 */
	private TopicDetailInfo mFeatureInfo = new TopicDetailInfo();
	
	/**
	 * Posted 10 s before each request and removed when a reply arrives or the view is destroyed.
	 * On firing it undoes the page increment so the next scroll asks for the same page again, for
	 * example 3 back to 2 and then up to 3 on the next load. Page 1 is never lowered.
	 */
	private Runnable checkRequestTimeoutTask = new Runnable() {
		@Override
		public void run() {
			mEndlessListScrollListener.onLoadComplete();
			mListView.onRefreshComplete();
			if (mPageNo > 1) {
				mPageNo--;
			}
			
			// The count includes the header row, so the empty view appears only if no page has
			// ever been set or clearData emptied the list.
			if (mAdapter == null || mAdapter.getCount() == 0) {
				showNoMobileLiveData();
			}
		}
	};
	
	/**
	 * Stores featureId in the arguments so that it survives the fragment being recreated.
	 */
	public static TopicDetailFragment newInstance(int featureId) {
		TopicDetailFragment livingFragment = new TopicDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_FEATURE_ID, featureId);
		livingFragment.setArguments(bundle);
        return livingFragment;
    }
	
    public void setIRefreshTitle(IRefreshTitle iRefreshTitle) {
		this.iRefreshTitle = iRefreshTitle;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Read on every view creation, because the whole list depends on which topic is requested.
    	Bundle bundle = getArguments();
    	if (bundle != null) {
    		featureId = bundle.getInt(KEY_FEATURE_ID);
    	}	
    	
        View view = inflater.inflate(R.layout.fragment_lvbc_hot, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.lvbc_listview_h);
        // Pull-to-refresh reloads page 1 without the full-screen loading view, so the current rows
        // stay visible.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage(false, getView());
            }
        });
        mAdapter = new TopicDetailAdapter(getActivity());
        // Writes the same value back into the fragment's featureId field.
        mAdapter.setFeatureID(featureId);
        mListView.setAdapter(mAdapter);
        ((ListView) mListView.getRefreshableView()).setSelector(R.drawable.transparent);

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.lvbc_container_h));
        // load more items when the last item comes within 3 items of the bottom.
        mEndlessListScrollListener.setThreshold(3);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // With no network the loading indicators are ended and mPageNo is left unchanged,
                // so nothing needs to be undone.
                if (!checkNetToast()) {
                    mEndlessListScrollListener.onLoadComplete();
                    mListView.onRefreshComplete();
                    return;
                }

                // Raised before the request; the timeout task or a failed reply lowers it again.
                mPageNo++;

                // check for a request timeout after 10s.
                getHandler().postDelayed(checkRequestTimeoutTask, 10 * 1000);
                CoreManager2.getCore(LiveNavCore.class).requestTopicDetail(mPageNo, featureId);
            }

            @Override
            public boolean shouldLoadData() {
                // Lets endless scrolling start a load only when checkNetToast passes and the last
                // page has not yet been received.
                return checkNetToast() && !isLastPage;
            }
        });
        mEndlessListScrollListener.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The endless listener is passed into the image-pausing listener so that it still receives
        // the list's scroll events.
        mListView.setOnScrollListener(new PauseOnScrollListener(false, true, mEndlessListScrollListener));

		// On recreation the page number, last-page flag, banner and accumulated items are
		// restored, and the list is rebuilt locally instead of being fetched again.
		if (savedInstanceState != null) {
			isFirstLoadData = false;
			mPageNo = savedInstanceState.getInt(KEY_PAGE_NO, 1);
			isLastPage = savedInstanceState.getBoolean(KEY_IS_LAST_PAGE, false);
			fbHolder.bannerUrl = savedInstanceState.getString(KEY_BANNER_URL);
			fbHolder.topicName = savedInstanceState.getString(KEY_TOPIC_NAME);
			fbHolder.topicDesc = savedInstanceState.getString(KEY_TOPIC_DESC);
			mFeatureInfo = savedInstanceState.getParcelable(MOBILE_LIVE_FEATURE_INFO);
			
			// The copy is built only when mFeatureInfo is non-null; otherwise an empty item list
			// is converted, and setData still adds the header row.
			TopicDetailInfo caInfo = new TopicDetailInfo();
			if (mFeatureInfo != null && !CollectionUtils.isEmpty(mFeatureInfo.dataList)) {
				caInfo.dataList.addAll( mFeatureInfo.dataList);
			}
			if (mFeatureInfo != null) {
				caInfo.isLastPage = mFeatureInfo.isLastPage;
				caInfo.bannerUrl = mFeatureInfo.bannerUrl;
				caInfo.topicName = mFeatureInfo.topicName;
				caInfo.topicDesc = mFeatureInfo.topicDesc;
			}
			
			CoreManager2.getCore(LiveNavCore.class).convertToHomeItems(caInfo.dataList, recommendInfos);
			// Uses the saved last-page flag, so a footer reappears only if the last page had been
			// received.
			mAdapter.setData(recommendInfos, true, isLastPage);

		}else {
			// On first creation the first page is requested with the loading view shown.
			if (isFirstLoadData) {
				isFirstLoadData = false;
				loadFirstPage(true, view);
			}
		}
		
        return view;
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves everything that the restore branch of onCreateView reads back.
		outState.putBoolean(KEY_IS_LAST_PAGE, isLastPage);
		outState.putString(KEY_TOPIC_NAME, fbHolder.topicName);
		outState.putString(KEY_TOPIC_DESC, fbHolder.topicDesc);
		outState.putString(KEY_BANNER_URL, fbHolder.bannerUrl);
		outState.putInt(KEY_PAGE_NO, mPageNo);
		outState.putParcelable(MOBILE_LIVE_FEATURE_INFO, mFeatureInfo);
	}

	@Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending timeout so it cannot run against a destroyed view.
        if (getHandler() != null) {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
        }
    }

	@Override
	public void onPause() {
		super.onPause();
		
		// Ends a pull-to-refresh animation left running when the page is paused; a reply that
		// arrives later is still handled.
		if(((PullToRefreshListView) mListView).isRefreshing()) {
			((PullToRefreshListView) mListView).onRefreshComplete();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		if ((isFirstLoadData || (mAdapter != null && mAdapter.getCount() == 0))  && isNetworkAvailable()) {
			loadFirstPage(true, getView());
		}
		isFirstLoadData = false;
	}

	/**
	 * Resets paging to page 1, optionally shows the loading view, and arms the timeout before
	 * sending the request.
	 */
	private void loadFirstPage(boolean showLoanding, View view) {
	    mPageNo = 1;
        if (showLoanding) {
            showLoading(view, 0, 0);
        }
        getHandler().postDelayed(checkRequestTimeoutTask, 10 * 1000);
        CoreManager2.getCore(LiveNavCore.class).requestTopicDetail(mPageNo, featureId);
	}

	@CoreEvent(value = ILiveCoreClient.class)
	public void onTopicDetailInfo(int code, TopicDetailInfo info) {
		// Removed first so that a failed reply for page 2 or later lowers mPageNo only once, in
		// the failure branch.
		getHandler().removeCallbacks(checkRequestTimeoutTask);

		mEndlessListScrollListener.onLoadComplete();
		mListView.onRefreshComplete();
		hideStatus();

		if (code == 0 && info != null) {
			if (mPageNo == 1) {
				getHandler().removeCallbacks(checkRequestTimeoutTask);

				// An empty first page empties the adapter, removing even the header, and shows the
				// no-data view.
				if (CollectionUtils.isEmpty(info.dataList)) {
					//没有数据
					mAdapter.clearData();
					showNoMobileLiveData();
				} else {
					// A new first page replaces both the saved items and the adapter rows; setData
					// then adds the header again because its list was cleared.
					recommendInfos.clear();
					addData(info, true);
					CoreManager2.getCore(LiveNavCore.class).convertToHomeItems(info.dataList, recommendInfos);
					mAdapter.setData(recommendInfos, true, info.isLastPage());
				}
			} else {
				// Only the new page's items are converted and appended. The header is not added
				// again because the adapter list is already non-empty.
				addData(info, false);
				recommendInfos.clear();
				CoreManager2.getCore(LiveNavCore.class).convertToHomeItems(info.dataList, recommendInfos);
				mAdapter.setData(recommendInfos, false, info.isLastPage());
			}

			isLastPage = info.isLastPage();
			//get topic banner info
			if (isFirstLoadBanner) {
				if(iRefreshTitle != null){
					fbHolder.topicName = info.topicName;
					fbHolder.topicDesc = info.topicDesc;
					fbHolder.numCare = "0";
					fbHolder.bannerUrl = info.bannerUrl;
					iRefreshTitle.refreshTitle(fbHolder);
				}
				
				isFirstLoadBanner = false;
			}
		}else{
			if (mPageNo == 1) {
				getHandler().removeCallbacks(checkRequestTimeoutTask);

				// A failed first page keeps any rows already shown and only runs the network
				// check; with no rows it shows either the no-data view or the network error.
				if (mAdapter != null && mAdapter.getCount() > 0) {
					checkNetToast();
				}
				else {
					if (isNetworkAvailable()) {
						showNoMobileLiveData();
					} else {
						showNetworkErr();
					}
				}
			} else {
				// Undoes the increment from onLoadData, for example 4 back to 3, so the next
				// scroll asks for page 4 again.
				mPageNo--;
				checkNetToast();
			}
		}
	}

	/**
	 * Merges a reply into mFeatureInfo only when it carries items, so an empty page leaves the
	 * stored name, banner and last-page flag unchanged. clearData true replaces the list for page
	 * 1.
	 */
	private void addData(TopicDetailInfo info, boolean clearData) {
		if(!CollectionUtils.isEmpty(info.dataList)){
			if (clearData) {
				mFeatureInfo.dataList.clear();
			}
			mFeatureInfo.isLastPage = info.isLastPage;
			mFeatureInfo.bannerUrl = info.bannerUrl;
			mFeatureInfo.topicName = info.topicName;
			mFeatureInfo.topicDesc = info.topicDesc;
			mFeatureInfo.dataList.addAll(info.dataList);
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
	 * Retry reloads page 1 with the full loading view.
	 */
	View.OnClickListener mOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loadFirstPage(true, getView());
		}
	};

	@Override
	public ScrollableViewDelegate<AbsListView> getViewDelegate() {
		return mViewDelegate;
	}

	@Override
	public AbsListView getDelegateView() {
		return mListView.getRefreshableView();
	}

	/**
	 * Renders three row kinds: the topic header, the end-of-list footer (item type 109) and rows
	 * holding two live items (item type 1005).
	 */
	private class TopicDetailAdapter extends BaseAdapter {

		/**
		 * Android requires getItemViewType to return a value from 0 to getViewTypeCount() - 1, so
		 * HomeItem.viewType must stay below 30.
		 */
		private int TYPE_COUNT = 6 * 5;
		private Context mContext;
		private List<HomeItem> mData = new ArrayList<HomeItem>();
		/**
		 * Scratch reference reassigned on every two-item row bind.
		 */
		private DoubleLiveViewHolder doubleHolder;
		/**
		 * Built from every two-item row added since the last clear, and attached to the slip
		 * channel request on every click.
		 */
		private List<SlipChannelInfo> slipChannelInfos = new ArrayList<SlipChannelInfo>();
		
		public TopicDetailAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public HomeItem getItem(int i) {
			return mData.get(i);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}
		
		@Override
		public int getItemViewType(int position) {
			// Chooses the view type from viewType, while getView switches on itemType; the two
			// fields are separate.
			return getItem(position).viewType;
		}

		@Override
		public int getViewTypeCount() {
			return TYPE_COUNT;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DoubleLiveInfo doubleInfo = null;

			HomeItem item = getItem(position);
			switch (item.itemType) {
			case 109:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_broadcast_footer, parent, false);
				break;

			case LIVE_MODULE_TOPICS_HEADER:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_topic_detail_header, parent, false);

				TopicTitleHeader headerHolder = new TopicTitleHeader();
				headerHolder.title = (TextView) convertView.findViewById(R.id.mobile_feature_title);
				headerHolder.bannerImg = (RecycleImageView) convertView.findViewById(R.id.mobile_live_feature_banner);
				headerHolder.description = (TextView)convertView.findViewById(R.id.mobile_feature_description);
				
				if (headerHolder != null && mFeatureInfo != null) {
					if(!StringUtils2.isEmpty(mFeatureInfo.topicName)){
						headerHolder.title.setText(mFeatureInfo.topicName);
					}
					if(!StringUtils2.isEmpty(mFeatureInfo.topicDesc)){
						headerHolder.description.setText(mFeatureInfo.topicDesc);
					}
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerHolder.bannerImg.getLayoutParams();
					// The banner spans the screen width at a 16:9 ratio; a 1080 px wide screen
					// gives 1080 * 9 / 16 = 607 px of height with integer division.
					DisplayMetrics dm = getResources().getDisplayMetrics();;
					lp.width = dm.widthPixels;
					lp.height = dm.widthPixels * 9 / 16;
					headerHolder.bannerImg.setLayoutParams(lp);
					// Takes the banner URL from fbHolder rather than from mFeatureInfo, and falls
					// back to a default drawable.
					ImageLoader.displayImage(fbHolder.bannerUrl, headerHolder.bannerImg, ImageOptions.getDefaultOptions(), R.drawable.mbl_feature_default);
				}
				
				break;
				
			case 1005:
				doubleInfo = (DoubleLiveInfo) getItem(position).data;
				if(convertView == null){
					convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_topic_detail_style, parent, false);
					
					doubleHolder = new DoubleLiveViewHolder();
					doubleHolder = getItemHolderS(convertView);
					convertView.setTag(doubleHolder);
				}else{
					doubleHolder = (DoubleLiveViewHolder) convertView.getTag();
				}
				
				setDoubleLiveS(doubleHolder,doubleInfo);
				break;
			}
			return convertView;
		}

		/**
		 * 设置数据
		 * @param data
		 * @param isClear
		 * @param isLastPage		是否最后一页
		 */
		public void setData(List<HomeItem> data, boolean isClear,boolean isLastPage) {
			// A null list is ignored. The header is inserted whenever the list is empty after the
			// optional clear, and the footer is appended when the last page is reached. For
			// example, a first page of 5 rows gives a count of 6, and a final page of 3 more gives
			// header, 8 rows and footer, a count of 10.
			if (data != null) {
				if (isClear) {
					mData.clear();
					slipChannelInfos.clear();
				} 
				if(mData.size() == 0){
					HomeItem headerItem = new HomeItem();
					headerItem.itemType = LIVE_MODULE_TOPICS_HEADER;
					mData.add(headerItem);
				}

				mData.addAll(data);
				// Only the newly added rows are scanned, so earlier slip entries are kept across
				// appended pages.
				setSlipChannelInfo(data);
				
				if (isLastPage) {
					//add footer after the last page
					HomeItem footerItem = new HomeItem();
					footerItem.itemType = 109;
					mData.add(footerItem);
				}
				
				notifyDataSetChanged();
			}
		}

		/**
		 * Empties the rows but not slipChannelInfos; a count of 0 here is what onPageSelected and
		 * the timeout task test for.
		 */
		public void clearData() {
			mData.clear();
			notifyDataSetChanged();
		}

		/**
		 * 列表哪个模块的数据
		 * @param f_id
		 */
		public void setFeatureID(int f_id){
			// Sets the enclosing fragment's featureId, not a field of the adapter.
			featureId = f_id;
		}
		// ------double live single live
		public class SingleLiveViewHolder{
			View container;
			PressedRecycleImageView thumb;
			TextView isReplay;
            TextView liveTag;
            TextView liveDesc;
            TextView everSeen;
            CircleImageView avatar;
            TextView stageName;
            ImageView verify;
		}
		private class DoubleLiveViewHolder {
			SingleLiveViewHolder left = new SingleLiveViewHolder();
			SingleLiveViewHolder right = new SingleLiveViewHolder();
		}

		/**
		 * Binds the left half to the _asl views and the right half to the _asr views of one
		 * inflated row.
		 */
		private DoubleLiveViewHolder getItemHolderS(View convertView){
			DoubleLiveViewHolder holder = new DoubleLiveViewHolder();
			holder.left.container = convertView.findViewById(R.id.topic_detail_container_left);
			holder.left.thumb = (PressedRecycleImageView) convertView.findViewById(R.id.topic_detail_thumb_asl);
			holder.left.isReplay = (TextView) convertView.findViewById(R.id.topic_detail_live_asl);
			holder.left.liveTag = (TextView) convertView.findViewById(R.id.topic_detail_tag_asl);
			holder.left.liveDesc = (TextView) convertView.findViewById(R.id.topic_detail_livedesc_asl);
			holder.left.everSeen = (TextView) convertView.findViewById(R.id.topic_detail_ever_seen_asl);
			
			holder.right.container = convertView.findViewById(R.id.topic_detail_container_right);
			holder.right.thumb = (PressedRecycleImageView) convertView.findViewById(R.id.topic_detail_thumb_asr);
			holder.right.isReplay = (TextView) convertView.findViewById(R.id.topic_detail_live_asr);
			holder.right.liveTag = (TextView) convertView.findViewById(R.id.topic_detail_tag_asr);
			holder.right.liveDesc = (TextView) convertView.findViewById(R.id.topic_detail_livedesc_asr);
			holder.right.everSeen = (TextView) convertView.findViewById(R.id.topic_detail_ever_seen_asr);
			return holder;
		}
		
		/**
		 * The left half is always bound. A missing right item is made INVISIBLE, which keeps its
		 * space in the layout, and recycled rows are made VISIBLE again.
		 */
		private void setDoubleLiveS(DoubleLiveViewHolder holder,DoubleLiveInfo info){
			if (holder == null || info == null)
				return;

			setSingleLiveS(holder.left,info.left);
			if(info.right == null){
				holder.right.container.setVisibility(View.INVISIBLE);
			}else{
				holder.right.container.setVisibility(View.VISIBLE);
				setSingleLiveS(holder.right,info.right);
			}
		}

		/**
		 * Types 1, 4 and 8 hide the replay label, and type 2 shows it with horizontal padding of 8
		 * dp converted to pixels and raw 4 and 5 px vertical padding.
		 */
		private void setSingleLiveS(SingleLiveViewHolder holder,LiveItemInfo2 info){
			if(holder == null || info == null)
				return;

			switch (info.type) {
				case 1:
	                setCommonItemS(holder, info);
	                holder.isReplay.setVisibility(View.GONE);
					break;
				case 2:
					setCommonItemS(holder, info);
	                holder.isReplay.setVisibility(View.VISIBLE);
					holder.isReplay.setText(getResources().getString(R.string.living_replay));
	                holder.isReplay.setBackgroundResource(R.drawable.living_tag_replay_bg);
	                holder.isReplay.setPadding(DensityUtil.dip2px(mContext, 8), 4, DensityUtil.dip2px(mContext, 8), 5);
					break;
				case 4:
					setCommonItemS(holder, info);
	                holder.isReplay.setVisibility(View.GONE);
					break;
				case 8:
					setCommonItemS(holder, info);
					holder.isReplay.setVisibility(View.GONE);
					break;
			}
		}
		
	    /**
	     * A tag appears only when tagStyle is non-zero. The click listener is replaced on each
	     * bind so that it captures the item currently shown.
	     */
	    private void setCommonItemS(SingleLiveViewHolder holder,final LiveItemInfo2 item) {
			holder.liveDesc.setText(item.desc);
	        if (item.tagStyle == 0) {
	            holder.liveTag.setVisibility(View.GONE);
	        } else {
	            holder.liveTag.setVisibility(View.VISIBLE);
	            holder.liveTag.setBackgroundResource(R.drawable.live_tag_bg_gray);
	            holder.liveTag.setText(item.tag);
	            holder.liveTag.setPadding(DensityUtil.dip2px(mContext, 5), 0, DensityUtil.dip2px(mContext, 7), 0);
	        }
	        ImageLoader.displayImage(item.thumb2, holder.thumb, ImageOptions.getDefaultOptions(), R.drawable.living_default_bg);

	        holder.everSeen.setText(LivingClientConstant.formatCount(item.users));
	        holder.container.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
					doOnClick(item);
	            }
	        });
	    }

		/**
		 * Type 1 and types 4 and 8 first send the slip channel list, reusing the core's existing
		 * parameter when one exists, and then open the live stream; type 1 also passes uid and
		 * thumbnail. Type 2 opens a replay. Any other type does nothing.
		 */
		private void doOnClick(final LiveItemInfo2 item){
			switch (item.type) {
				case 1:
					SlipChannelParam param = CoreManager2.getCore(LiveNavCore.class).getSlipChannelParam();
					if(param == null){
						param = new SlipChannelParam();
					}
					param.setSlipChannelInfos(slipChannelInfos);
					CoreManager3.getCore(SlipChannelCore.class).sendSlipChannel(15, param);
					if (CoreManager3.getCore(MobileLiveCore.class) != null) {
						CoreManager3.getCore(MobileLiveCore.class).getLiveJumper().startLive(mContext, item.sid, item.ssid, item.uid, "homePage", String.valueOf(item.tpl), item.thumb2, 0, null);
					}
					break;
				case 2:
					NavigationUtils.toMobileLiveReplayWithTitle(mContext, item.pid, item.uid, item.url, item.thumb2, item.desc, MobileLiveConstants.REPLAY_SOURCE);
					break;
				case 4:
				case 8:
					SlipChannelParam param1 = CoreManager2.getCore(LiveNavCore.class).getSlipChannelParam();
					if(param1 == null){
						param1 = new SlipChannelParam();
					}
					param1.setSlipChannelInfos(slipChannelInfos);
					CoreManager3.getCore(SlipChannelCore.class).sendSlipChannel(15, param1);
					if (CoreManager3.getCore(MobileLiveCore.class) != null) {
						CoreManager3.getCore(MobileLiveCore.class).getLiveJumper().startLiveByTpl(mContext, item.sid, item.ssid, "homePage", String.valueOf(item.tpl), null);
					}
					break;
			}
		}
		
		/**
		 * Skips null rows and rows whose data is not a DoubleLiveInfo, and adds the left item
		 * before the right one so that the list follows display order. Duplicates are not
		 * filtered.
		 */
		private void setSlipChannelInfo(List<HomeItem> data){
			for(int i = 0;i < data.size();i++){
				HomeItem h = data.get(i);
				if(h == null)
					continue;

				DoubleLiveInfo di = null;
				if (h.data instanceof DoubleLiveInfo) {
					di = (DoubleLiveInfo) h.data;
				}else{
					continue;
				}
				
				LiveItemInfo2 l = di.left;
				if(l != null && SlipChannelUtils.isSlipChannelType(l.type)){
					slipChannelInfos.add(new SlipChannelInfo(l.uid,l.sid,l.ssid,l.tpl));
				}
				LiveItemInfo2 r = di.right;
				if(r != null && SlipChannelUtils.isSlipChannelType(r.type)){
					slipChannelInfos.add(new SlipChannelInfo(r.uid,r.sid,r.ssid,r.tpl));
				}
			}
		}
		
	}
	
	/**
	 * Built anew for each header inflation and not stored as a view tag.
	 */
	private class TopicTitleHeader {
		TextView title;
		RecycleImageView bannerImg;
		TextView description;
	}
	
	/**
	 * Sent to IRefreshTitle.refreshTitle and saved with the instance state.
	 */
	public class FeatureBannerHolder{
		String topicName;
		String topicDesc;
		String numCare;
		String bannerUrl;
	}
	
}
